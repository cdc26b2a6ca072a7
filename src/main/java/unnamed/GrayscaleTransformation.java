/*
 * Glide bitmap transformation that draws the source image in grayscale onto a pooled bitmap of the
 * same size. Every instance is equal, so Glide's memory and disk caches treat them as one
 * transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {
    private static final int transformationVersion = 1;
    /**
     * Written into the disk cache key; changing it makes earlier cached outputs miss.
     */
    private static final String transformationId = "jp.wasabeef.glide.transformations.GrayscaleTransformation.1";

    /**
     * The class has no state, so any two instances are interchangeable for caching.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GrayscaleTransformation;
    }

    /**
     * A constant matches equals, which treats all instances as equal.
     */
    @Override
    public int hashCode() {
        return -1580689316;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((transformationId).getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }

    /**
     * Ignores the requested width and height and keeps the source size. It falls back to ARGB_8888
     * when the source reports no config, and saturation 0 removes all color while drawing.
     */
    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int i, int i2) {
        Bitmap bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap2;
    }
}
