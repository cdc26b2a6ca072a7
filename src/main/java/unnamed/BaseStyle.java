/*
 * Plain mutable holder of a drawn item's translation, rotation and scale. Nothing checks the
 * values, and a new instance starts at zero in every field.
 */
package unnamed;

/** A drawn item's placement: its translation, rotation (degrees) and scale. */
public class BaseStyle {
    private float translateX;
    private float translateY;
    private float rotate;
    /**
     * Starts at 0 rather than 1, so a caller that never sets it has a scale of zero.
     */
    private float scale;

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
