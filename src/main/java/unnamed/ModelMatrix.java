/*
 * Holds one 4x4 OpenGL matrix as 16 floats, initialized to identity.
 */
package unnamed;

import android.opengl.Matrix;

public class ModelMatrix {
    public float[] matrix = new float[16];

    public ModelMatrix() {
        Matrix.setIdentityM(this.matrix, 0);
    }
}
