/*
 * Glide bitmap transformation that cuts the source image to the shape of a drawable mask.
 * transform draws the mask into a pooled ARGB_8888 bitmap the size of the source and then draws
 * the source over it with a SRC_IN paint, so the source shows only where the mask has alpha.
 * equals, hashCode and updateDiskCacheKey all depend only on maskId, so two instances with the
 * same mask are treated as the same transformation by Glide's caches.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import androidx.core.content.ContextCompat;

import java.security.MessageDigest;

/**
 * Glide 变换实现，使用遮罩图片来裁剪源图片的形状
 */
public class MaskTransformation extends BitmapTransformation {
    private static final int VERSION = 1;
    private static final String ID = "jp.wasabeef.glide.transformations.MaskTransformation." + VERSION;

    /**
     * One static Paint is shared by all instances; its transfer mode is set once in the static
     * initializer below.
     */
    private static Paint maskPaint = new Paint();

    static {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private int maskId;

    public MaskTransformation(int maskId) {
        this.maskId = maskId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskId == maskId;
    }

    @Override
    public int hashCode() {
        // Depends only on maskId, so instances that are equal under equals always get the same
        // hash code.
        return -1949385457 + maskId * 10;
    }

    @Override
    public String toString() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output takes the source's size, not outWidth and outHeight, so the mask is fitted to
        // the image as it arrives.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Keeps the alpha channel so areas outside the mask stay transparent.
        bitmap.setHasAlpha(true);

        Drawable mask = ContextCompat.getDrawable(context.getApplicationContext(), maskId);

        Canvas canvas = new Canvas(bitmap);
        // Stretches the mask over the whole bitmap, whatever the drawable's own size.
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        // With SRC_IN a source pixel is kept, scaled by the mask's alpha at that point, so where
        // the mask alpha is 0 the result is fully transparent.
        canvas.drawBitmap(toTransform, 0f, 0f, maskPaint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key combines ID, which carries VERSION, with maskId, so results for different masks
        // are cached separately.
        messageDigest.update((ID + maskId).getBytes(CHARSET));
    }
}
