/*
 * Supplies bitmaps and scratch arrays to a FrameDecoder and takes them back afterwards. Bitmaps
 * always come from and return to the Glide BitmapPool. Byte and int arrays go through the
 * ArrayPool when one is given; otherwise they are freshly allocated and simply dropped on release.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Supplies bitmaps from a {@link BitmapPool} and arrays from an optional {@link ArrayPool}.
 */
public final class BitmapPoolAdapter implements FrameDecoder.Adapter {
  public final BitmapPool bitmapPool;
  /**
   * May be null, and every array method checks for that before using it.
   */
  public final ArrayPool arrayPool;

  public BitmapPoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
    return bitmapPool.get(width, height, config);
  }

  @Override
  public void releaseByteArray(byte[] bytes) {
    // With no pool, the array is left for the garbage collector.
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }



  @Override
  public byte[] getByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    }
    return arrayPool.get(size, byte[].class);
  }

  @Override
  public void releaseIntArray(int[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public int[] getIntArray(int size) {
    if (arrayPool == null) {
      return new int[size];
    }
    return arrayPool.get(size, int[].class);
  }

  @Override
  public void releaseBitmap(Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }
}
