package unnamed;

import java.nio.charset.Charset;

/**
 * The charset the disk cache's journal is written in.
 */
public final class Charsets {

    public static final Charset DEFAULT = Charset.forName("US-ASCII");
}
