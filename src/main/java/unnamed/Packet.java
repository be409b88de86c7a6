package unnamed;

/**
 * A packed payment SDK message: the bytes MessageCodec made, and whether its body is gzipped.
 */
public final class Packet {
    public final boolean compressed;
    public final byte[] bytes;

    public Packet(boolean compressed, byte[] bytes) {
        this.compressed = compressed;
        this.bytes = bytes;
    }
}
