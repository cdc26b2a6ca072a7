/*
 * Glide transformation that inverts image colors with GPUImage's color invert filter. It has no
 * per-instance settings, so every instance is equal to the others and shares one hash and one
 * cache key.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

public class InvertFilterTransformation extends GPUFilterTransformation {

    private static final int VERSION = 1;
    /**
     * Fed into the disk cache key. Changing VERSION changes the key and stops reuse of results
     * cached under the old one.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation." + VERSION;

    public InvertFilterTransformation() {
        super(new GPUImageColorInvertFilter());
    }

    @Override
    public String toString() {
        return "InvertFilterTransformation()";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InvertFilterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant to match equals, which treats all instances as equal.
        return 2014901395;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Encodes the ID with the CHARSET constant from Glide's Key contract.
        messageDigest.update((ID).getBytes(CHARSET));
    }
}
