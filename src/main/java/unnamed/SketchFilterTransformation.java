/*
 * Glide image transformation that runs a GPUImage sketch filter over each bitmap. Equality, the
 * hash code and the disk-cache key are all fixed per class, so every instance counts as the same
 * transformation for caching.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/**
 * An image transformation that converts an image into a sketch.
 */
public class SketchFilterTransformation extends GPUFilterTransformation
{

    private static final int VERSION = 1;
    /**
     * Cache identity string; the VERSION suffix changes the key, so raising it makes older cached
     * results miss.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.gpu." +
            "SketchFilterTransformation." + VERSION;

    public SketchFilterTransformation()
    {
        super(new GPUImageSketchFilter());
    }

    @Override
    public boolean equals(Object o)
    {
        // Any two instances are equal because the filter takes no parameters.
        return o instanceof SketchFilterTransformation;
    }

    @Override
    public int hashCode()
    {
        // A constant, so every equal instance also has the same hash code.
        return -1790215191;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // Feeds the fixed ID into the digest so that sketched results get their own disk-cache
        // entries.
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public String toString()
    {
        return "SketchFilterTransformation()";
    }
}
