package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

/**
 * An image transformation that converts an image into a sketch.
 */
public class SketchFilterTransformation extends GpuFilterTransformation
{

    private static final int VERSION = 1;
    private static final String ID = "jp.wasabeef.glide.transformations.gpu." +
            "SketchFilterTransformation." + VERSION;

    public SketchFilterTransformation()
    {
        super(new GPUImageSketchFilter());
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof SketchFilterTransformation;
    }

    @Override
    public int hashCode()
    {
        return -1790215191;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        messageDigest.update(ID.getBytes(CharacterSets.CHARSET));
    }

    @Override
    public String toString()
    {
        return "SketchFilterTransformation()";
    }
}
