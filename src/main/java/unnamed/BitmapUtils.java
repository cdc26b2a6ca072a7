/*
 * Shrinks, rotates and re-encodes images given as file paths or content URIs. compressImageFile
 * reads the EXIF rotation through readExifRotation and, only when it is non-zero, decodes at a
 * sample size from calculateInSampleSize, turns the bitmap with rotateBitmap and overwrites the
 * source through compressToStream. computeSampleDimensions separately pairs calculateInSampleSize
 * with getMemoryBudget to find dimensions that fit a memory cap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.basic.PictureContentResolver;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * 100 MiB, that is 100 × 1024 × 1024 bytes.
     */
    private static final int MAX_MEMORY_CAP = 104857600;
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Picks a decode sample size from the ratio of short side to long side, after rounding odd
     * sides up to even. Ratios above 0.5625 step on the long side: 4000×3000 has ratio 0.75 and
     * gives 2. Ratios in (0.5, 0.5625], as for 1920×1080, give long side / 1280 but at least 1.
     * Narrower images give ceil(long / (1280 / ratio)): 3000×1000 gives ceil(3000 / 3840) = 1.
     */
    public static int calculateInSampleSize(int width, int height) {
        if (width % 2 == 1) {
            ++width;
        }
        if (height % 2 == 1) {
            ++height;
        }
        int w = Math.max(width, height);
        int h = Math.min(width, height);
        float mar = (float)h / (float)w;
        if (mar <= 1.0f && (double)mar > 0.5625) {
            if (w < 1664) {
                return 1;
            }
            if (w < 4990) {
                return 2;
            }
            // A long side of exactly 4990 fails both tests and falls through to 4990 / 1280 = 3.
            if (w > 4990 && w < 10240) {
                return 4;
            }
            return w / 1280;
        }
        if ((double)mar <= 0.5625 && (double)mar > 0.5) {
            int reSize = w / 1280;
            return reSize != 0 ? reSize : 1;
        }
        return (int)Math.ceil(w / (1280.0 / mar));
    }

    public static Bitmap rotateBitmap(Bitmap origin, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Maps the EXIF Orientation tag to clockwise degrees: 6 to 90, 3 to 180, 8 to 270. Every other
     * value, a missing tag (read as 1) and any exception all give 0.
     */
    public static int readExifRotation(Context context, String imagePath) {
        ExifInterface exifInterface;
        InputStream stream = null;
        try {
            if (PictureMimeType.isContent(imagePath)) {
                stream = PictureContentResolver.openInputStream(context, Uri.parse(imagePath));
                exifInterface = new ExifInterface(stream);
            } else {
                exifInterface = new ExifInterface(imagePath);
            }
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            int rotation = 0;
            switch (orientation) {
                case 6: {
                    rotation = 90;
                    break;
                }
                case 3: {
                    rotation = 180;
                    break;
                }
                case 8: {
                    rotation = 270;
                    break;
                }
            }
            int result = rotation;
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
            int rotation = 0;
            return rotation;
        }
        finally {
            PictureFileUtils.close(stream);
        }
    }

    /**
     * totalMemory is the heap the runtime holds now, not the most it may grow to; the result never
     * exceeds 100 MiB.
     */
    public static long getMemoryBudget() {
        long totalMemory = Runtime.getRuntime().totalMemory();
        return totalMemory > 104857600L ? 104857600L : totalMemory;
    }

    /**
     * Divides both sides by a sample size that starts at calculateInSampleSize and doubles until
     * width × height × 4 bytes fits the budget. 8000×6000 starts at 4 and yields {2000, 1500},
     * which is 12,000,000 bytes. Both sides zero return {-1, -1}.
     */
    public static int[] computeSampleDimensions(int width, int height) {
        if (width == 0 && height == 0) {
            return new int[]{-1, -1};
        }
        int sampleSize = BitmapUtils.calculateInSampleSize(width, height);
        boolean withinBudget = false;
        int newW = -1;
        int newH = -1;
        long budget = BitmapUtils.getMemoryBudget();
        while (!withinBudget) {
            newW = width / sampleSize;
            newH = height / sampleSize;
            long byteCount = newW * newH * 4;
            if (byteCount > budget) {
                sampleSize *= 2;
                continue;
            }
            withinBudget = true;
        }
        return new int[]{newW, newH};
    }

    /**
     * Acts only when the EXIF rotation is non-zero; errors are printed and swallowed, so the
     * caller gets no result either way.
     */
    public static void compressImageFile(Context context, String bitmapFile) {
        Bitmap bitmap = null;
        InputStream stream = null;
        FileOutputStream fileOutputStream = null;
        try {
            BitmapFactory.Options options;
            int rotate = BitmapUtils.readExifRotation(context, bitmapFile);
            if (rotate > 0) {
                options = new BitmapFactory.Options();
                // First pass fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                if (PictureMimeType.isContent(bitmapFile)) {
                    stream = PictureContentResolver.openInputStream(context, Uri.parse(bitmapFile));
                    BitmapFactory.decodeStream(stream, null, options);
                } else {
                    BitmapFactory.decodeFile(bitmapFile, options);
                }
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                // The bounds pass consumed the content stream, so it is closed and a fresh one
                // opened.
                if (PictureMimeType.isContent(bitmapFile)) {
                    PictureFileUtils.close(stream);
                    stream = PictureContentResolver.openInputStream(context, Uri.parse(bitmapFile));
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                } else {
                    bitmap = BitmapFactory.decodeFile(bitmapFile, options);
                }
                if (bitmap != null) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, rotate);
                    // The result overwrites the source; a content URI's output stream is cast to
                    // FileOutputStream.
                    fileOutputStream = PictureMimeType.isContent(bitmapFile) ? (FileOutputStream)PictureContentResolver.openOutputStream(context, Uri.parse(bitmapFile)) : new FileOutputStream(bitmapFile);
                    BitmapUtils.compressToStream(bitmap, fileOutputStream);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            PictureFileUtils.close(stream);
            PictureFileUtils.close(fileOutputStream);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Encodes at JPEG quality 60, then flushes and closes stream; errors are printed, not thrown.
     */
    private static void compressToStream(Bitmap bitmap, FileOutputStream stream) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The JPEG goes straight into the target stream; the buffer stays empty.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            byte[] compressData = baos.toByteArray();
            stream.write(compressData);
            stream.flush();
            stream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            PictureFileUtils.close(stream);
            PictureFileUtils.close(baos);
        }
    }
}
