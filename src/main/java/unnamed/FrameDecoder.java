package unnamed;

import android.graphics.Bitmap;

/**
 * Decodes the frames of an animated image; the frames and the decoder's work arrays come from an
 * Adapter, so they can be pooled.
 */
public interface FrameDecoder {

    /** Hands out and takes back the bitmaps and arrays a decoder works with. */
    interface Adapter {

        Bitmap getBitmap(int width, int height, Bitmap.Config config);

        void releaseBitmap(Bitmap bitmap);

        byte[] getByteArray(int size);

        void releaseByteArray(byte[] bytes);

        int[] getIntArray(int size);

        void releaseIntArray(int[] array);
    }
}
