package app.data;

import engine.Resource;

import checks.Preconditions2;

/**
 * A lightweight resource that wraps
 * a raw {@code byte[]} and returns it directly via {@link #get()}.
 */
public class ByteArrayFetcher implements Resource {

    private final byte[] bytes;

    public ByteArrayFetcher(byte[] bytes) {
        this.bytes = (byte[]) Preconditions2.checkNotNull(bytes);
    }

    /**
     * Returns the stored array itself, so a caller's changes show in later reads.
     */
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    /**
     * Size in bytes is the array length, e.g. 4096 for 4096 elements.
     */
    @Override
    public int getSize() {
        return bytes.length;
    }
}
