/*
 * Downsamples and re-encodes an image into a file. The constructor reads only the dimensions;
 * compress() picks a sample size from them, decodes the reduced bitmap, rotates JPEGs by their
 * reported orientation and writes PNG or JPEG at quality 60. The source is opened four times
 * (bounds, decode, JPEG check, orientation), so each open call must supply the image from its
 * start.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Checker;

public class ImageCompressor {
    private File outputFile;
    private boolean keepTransparency;
    private int width;
    private int height;
    private ImageSource source;

    public ImageCompressor(ImageSource source, File outputFile, boolean keepTransparency) throws IOException {
        this.outputFile = outputFile;
        this.source = source;
        this.keepTransparency = keepTransparency;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight without allocating pixels; both are -1 if decoding
        // fails.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeStream(source.open(), null, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private int calculateSampleSize() {
        // Rounds odd sides up to even and stores them back in the fields.
        if (width % 2 == 1) width++;
        if (height % 2 == 1) height++;
        int maxWidth = Math.max(width, height);
        float ratio = (float) Math.min(width, height) / maxWidth;
        int max = 1280;
        int sampleSize;
        // Near-square images use fixed steps, e.g. 3000x4000 has ratio 0.75 and long side 4000,
        // giving 2; a long side of exactly 4990 reaches the else branch and gets 4990/1280 = 3.
        if (ratio <= 1.0f && ratio > 0.5625f) {
            if (maxWidth < 1664) {
                sampleSize = 1;
            } else if (maxWidth < 4990) {
                sampleSize = 2;
            } else if (maxWidth > 4990 && maxWidth < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = maxWidth / max;
            }
        } else if (ratio <= 0.5625f && ratio > 0.5f) {
            sampleSize = Math.max(maxWidth / max, 1);
        } else {
            // Thin images divide the long side by 1280/ratio and round up, e.g. 1000x4000 (ratio
            // 0.25) gives ceil(4000/5120) = 1.
            sampleSize = (int) Math.ceil(maxWidth / (max / (double) ratio));
        }
        return sampleSize;
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateSampleSize();

        Bitmap tagBitmap = BitmapFactory.decodeStream(source.open(), null, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        if (Checker.SINGLE.isJPG(source.open())) {
            tagBitmap = rotateBitmap(tagBitmap, Checker.SINGLE.getOrientation(source.open()));
        }

        // Quality 60 only affects JPEG; PNG is lossless and is chosen when transparency is
        // requested or the bitmap has alpha.
        tagBitmap.compress(keepTransparency || tagBitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, stream);
        tagBitmap.recycle();

        FileOutputStream fos = new FileOutputStream(outputFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();

        return outputFile;
    }
}
