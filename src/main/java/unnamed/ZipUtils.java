/*
 * Both methods work wholly in memory. compress writes through a GZIP stream into a growing buffer.
 * decompress reads the data back in 4096-byte chunks until the stream reports -1.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzips the body of a payment SDK packet and unzips it again.
 */
public final class ZipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(out);
        zip.write(data);
        // Close must come before toByteArray. Closing finishes the deflater and writes the gzip
        // trailer, so reading the buffer earlier would give truncated data.
        zip.close();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        // Input without a gzip header throws an IOException here.
        GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = zip.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        zip.close();
        return out.toByteArray();
    }
}
