/*
 * Holds six shader-named strings, each produced by StringDecoder.emptyString when the class
 * initializes, and hands them out through read-only getters on a shared singleton. The names group
 * them into three pairs (simple, 4D and vid), each with a vertex and a fragment member. Callers
 * pick a pair and read both of its getters. The static fields are assigned in declaration order
 * before INSTANCE, so each getter sees an assigned value once the class is loaded.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.common;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

/**
 * Keep tells code shrinking to retain this class and its members, so the getters stay reachable
 * under these names.
 */
@Keep
/**
 * 着色器
 */
public final class ShadersNew {
    /**
     * 简单顶点着色器
     */
    private static String SimpleVertexShader = StringDecoder.emptyString("RFtbVltDVBFUUUUBEkV5Z2l8WERDXEoLPlBNRUtZU0BGVRRHXFINEFBlXUNdRVBeVws7VEZERlhbRE1VEUNXUwYRWGVcSEVAQFV3XlZDXQs7Q1NCTVhXVhlGVFYAEEJlXElNRUNQcV9bQ10KM0ZeXFYQWVBQXxEZEU44EBRWVW5pX0JcRllbXxkMGUV8Y2J9VUVLWEEQGxVTYFtCUEVQX18OOBAUR21UQURER1dzW15LVRkNEVRmVUxFTENcc15aQFQPO0Q7");
    /**
     * 简单片段着色器
     */
    private static String SimpleFragmentShader = StringDecoder.emptyString("QUdXU11CUF5XEFlcVVhEEV9dVlFFDjhGVUNAWFdXEUNXUwYRT2VcSEVAQFV3XlZDXQs7QFxZUl5LXBlDUFhCXFFDC3UZQ2VQSkRBQ1wKM0ZeXFYQWVBQXxEZEU44EBRWVW5/QlBScV9YXksRBBBFUEpEQUNcA30YQmFXSEBES1QVEEdhV0hAREtUel9eR1YZDztQVxFXXWp0QlVWel5VX0MbUxAJDBkBFwAYTlZZR1JYQ10LTD9POg==");
    /**
     * 顶点着色器
     */
    private static String VertexShader4D = StringDecoder.emptyString("RFtbVltDVBFUUUUBEkV5Z2l8WERDXEoLPlBNRUtZU0BGVRRHXFINEFBlXUNdRVBeVws7VEZERlhbRE1VEUNXUwYRWGVcSEVAQFV3XlZDXQs7Q1NCTVhXVhlGVFYAEEJlXElNRUNQcV9bQ10KM0ZQR0tZWlYZR1xTAxVfd01DVgozRl5cVhBZUFBfERkRTjgQFFZVbmlfQlxGWVtfGQwZRXxjYn1VRUtYQRAbFVNgW0JQRVBfXw44EBRHbVRBRERHV3NbXktVGQ0RVGZVTEVMQ1xzXlpAVA87RDs=");
    /**
     * 片段着色器
     */
    private static String FragmentShader4D = StringDecoder.emptyString("QUdXU11CUF5XEFlcVVhEEV9dVlFFDjhGVUNAWFdXEUNXUwYRT2VcSEVAQFV3XlZDXQs7QFxZUl5LXBlDUFhCXFFDC3UZQ2VQSkRBQ1wKM0VfXFRfRlwZQlhdQVlXQgZ1GVdtVUlBR0JRCjNEV1lXWkBdFEdcUgsQXHJLQlsKM0dWWVUVX1FdXxEYGUs7FRJGUVINEVRRQXZdXFtDGQwZRFRNRkVGVAt1EVZlUEpEQUNcHRlGZVBKREFDXHJWX0NRGws+ERlHXFMDFVZZR0FVUFpVXFBcRBQMGUdcUwMdX3dNQ1YRExAZHV9RRHJWXVZCH1ISHRQBFwQQEBsVAB4EGBARAjoRFVVca3dLUF5zXlldQhQMGUVcSEVAQFUGdRFCbVVJQUdCUR0ZR21VSUFHQlFyVl5LVBpRW0NEXVhSXF1UW0YZDztQVxFXXWp0QlVWel5VX0MbUxAJDBkBFwAYTlZZR1JYQ10LTD9POg==");
    /**
     * 顶点着色器vid
     */
    private static String mVertexShaderVid = StringDecoder.emptyString("RFtbVltDVBFUUUUBEkV5Z2l8WERDXEoLPlBNRUtZU0BGVRRHXFINEFBlXUNdRVBeVws7VEZERlhbRE1VEUNXUwYRWGVcSEVAQFV3XlZDXQs7Q1NCTVhXVhlGVFYAEEJlXElNRUNQcV9bQ10KM0ZeXFYQWVBQXxEZEU44EBRWVW5pX0JcRllbXxkMGUV8Y2J9VUVLWEEQGxVTYFtCUEVQX18OOBAUR21UQURER1dzW15LVRkNEVRmVUxFTENcc15aQFQPO0Q7");
    /**
     * 片段着色器vid
     */
    private static String mFragmentShaderVid = StringDecoder.emptyString("ElBKRFFfSlhWXhFyfm97dGpufHd9altdVVZcblxIRVBAXlVdGQsZQlRER1lGVDNBS1VSXEFZW18ZWVBXWUUSVlheWEUCOkdUQEldX14RT1VSBxJGYFRBRUxCVHZdX0ZVAjtMXlhTXUJZEUpQVEBdUEB1TEVcQ1dRXXp3YxRCbVRBRERHVws+R1ZYXRBcVFteHBgZSjMQEVJeb3JDWFZ6X11aQBAJEU1UQURER1cCcBlKZVxIRUBAVRgRT2VcSEVAQFV3XlZDXRkKP086");

    /**
     * Public and non-final, so other code could reassign it; the getters read static fields, so
     * they return the same strings through any instance.
     */
    public static ShadersNew INSTANCE = new ShadersNew();

    public final String getFragmentShader4D() {
        return FragmentShader4D;
    }

    public final String getMFragmentShaderVid() {
        return mFragmentShaderVid;
    }

    /**
     * Built from the same literal passed for SimpleVertexShader, so the vid pair shares its vertex
     * input with the simple pair while its fragment input differs.
     */
    public final String getMVertexShaderVid() {
        return mVertexShaderVid;
    }

    public final String getSimpleFragmentShader() {
        return SimpleFragmentShader;
    }

    public final String getSimpleVertexShader() {
        return SimpleVertexShader;
    }

    public final String getVertexShader4D() {
        return VertexShader4D;
    }
}
