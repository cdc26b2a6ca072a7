/*
 * Crops a Glide bitmap to a square whose side is the larger of the requested width and height.
 * transform stores that side in size, and equals, hashCode and the disk cache key are built from
 * it. Before the first transform call, size is 0, so all fresh instances compare equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CropSquareTransformation extends BitmapTransformation {

  private static final int VERSION = 1;
  private static final String ID =
      "jp.wasabeef.glide.transformations.CropSquareTransformation." + VERSION;

  private int size;

  public CropSquareTransformation() {
    super();
  }

  @Override
  public Bitmap transform(
      @NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
    // Example: outWidth 300 and outHeight 200 give size 300, so the source is scaled and
    // center-cropped to 300×300.
    int size = Math.max(outWidth, outHeight);
    this.size = size;

    return TransformationUtils.centerCrop(pool, source, size, size);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CropSquareTransformation &&
           ((CropSquareTransformation) o).size == size;
  }

  @Override
  public int hashCode() {
    return -789843280 + size * 10;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Appending size gives crops of different sizes different disk cache entries under the same ID
    // prefix.
    messageDigest.update((ID + size).getBytes(CHARSET));
  }

  @Override
  public String toString() {
    return "CropSquareTransformation(size=" + size + ")";
  }

}
