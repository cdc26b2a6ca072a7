package unnamed;

public class ModelMatrix {
    public float[] matrix = new float[16];

    public ModelMatrix() {
        MatrixUtils.setIdentity(this.matrix, 0);
    }
}
