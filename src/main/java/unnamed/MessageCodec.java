/*
 * Frames byte records as a five-digit, zero-padded ASCII length followed by the bytes, and builds
 * packets from an envelope and a body. pack may compress the body and, in encrypted mode, encrypts
 * it with a per-instance key that is itself encrypted with CipherConfig.encryptionKey. unpack
 * reads an envelope record and a body record, then decrypts and decompresses with the same
 * instance key. The compressed flag travels in Packet, not in the bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class MessageCodec {

    /**
     * Generated once per codec by KeyUtils.generateKey, and used by DesCipher both to encrypt
     * bodies in pack and to decrypt them in unpack.
     */
    public String key        = null;

    public boolean encrypted = false;

    public MessageCodec(boolean encrypted) {
        this.encrypted = encrypted;
        this.key = KeyUtils.generateKey();
    }

    /**
     * For the record hi this writes 00002hi. Returns null when there are no records or when any
     * step throws, for example on a null record. Lengths must stay below 100000, since a sixth
     * digit would not fit the five-byte field that unpack reads.
     */
    public static byte[] packMessages(final byte[]... messageArray) {

        if (messageArray.length == 0) {
            return null;
        }

        byte[] result = null;

        ByteArrayOutputStream byteStream = null;
        DataOutputStream dataStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(byteStream);

            for (int i = 0; i < messageArray.length; ++i) {
                int msgLen = messageArray[i].length;
                dataStream.write(String.format(Locale.US, "%05d", msgLen).getBytes());
                dataStream.write(messageArray[i]);
            }
            dataStream.flush();

            result = byteStream.toByteArray();
        } catch (Exception exception) {
            // ignore
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception exception) {
                    // ignore
                }
            }
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (Exception exception) {
                    // ignore
                }
            }
        }
        return result;
    }

    public final Packet pack(Envelope envelope, boolean compressed) {

        Packet packet = null;

        byte[] envBytes = envelope.envelop.getBytes();
        byte[] bodyBytes = envelope.body.getBytes();
        byte[] packedBytes = null;

        if (compressed) {
            try {
                bodyBytes = ZipUtils.compress(bodyBytes);
            } catch (Exception exception) {
                // If compression fails, the raw body is sent and the packet is marked
                // uncompressed, so unpack will not try to decompress it.
                compressed = false;
            }
        }

        if (encrypted) {
            // Compression runs before encryption here, matching unpack, which decrypts first and
            // then decompresses.
            packedBytes = MessageCodec.packMessages(envBytes, KeyCipher.encrypt(this.key, CipherConfig.encryptionKey),
                    DesCipher.encryptBytes(this.key, bodyBytes));
        } else {
            packedBytes = MessageCodec.packMessages(envBytes, bodyBytes);
        }
        packet = new Packet(compressed, packedBytes);

        return packet;
    }

    public final Envelope unpack(Packet packet) {

        Envelope envelope = null;
        ByteArrayInputStream byteStream = null;
        String envelop = null;
        String body = null;
        int envelopLen = -1;
        int bodyLen = -1;
        try {
            byteStream = new ByteArrayInputStream(packet.bytes);

            byte[] lenBuf = new byte[5];
            // A short or missing length field leaves zero bytes in the buffer, so parseInt throws
            // and unpack returns null.
            byteStream.read(lenBuf);

            String envLenStr = new String(lenBuf);
            envelopLen = Integer.parseInt(envLenStr);
            byte[] envelopBuf = new byte[envelopLen];
            byteStream.read(envelopBuf);
            envelop = new String(envelopBuf);

            byte[] bodyLenBuf = new byte[5];
            byteStream.read(bodyLenBuf);
            String bodyLenStr = new String(bodyLenBuf);
            bodyLen = Integer.parseInt(bodyLenStr);
            // A zero body length leaves body null, so 00003abc00000 unpacks to the envelope abc
            // with a null body.
            if (bodyLen > 0) {
                byte[] bodyBuf = new byte[bodyLen];
                byteStream.read(bodyBuf);
                if (encrypted) {
                    bodyBuf = DesCipher.decryptBytes(this.key, bodyBuf);
                }
                if (packet.compressed) {
                    bodyBuf = ZipUtils.decompress(bodyBuf);
                }
                body = new String(bodyBuf);
            }

        } catch (Exception exception) {
            return null;
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception exception) {
                    // ignore
                }
            }
        }

        if (envelop == null && body == null) {
           return envelope;
        }

        envelope = new Envelope(envelop, body);

        return envelope;
    }

}
