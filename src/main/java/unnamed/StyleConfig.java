/*
 * Style whose constructor resets the inherited transform to identity, and whose toString lists
 * translation, rotation and scale between StringDecoder labels.
 */
package unnamed;

public class StyleConfig extends BaseStyle {

    public StyleConfig() {
        new BaseStyle();
        new ModelMatrix();
        initStyle();
    }

    /**
     * Identity transform: no translation, no rotation and a scale of 1.
     */
    private void initStyle() {
        setTranslateX(0.0F);
        setTranslateY(0.0F);
        setRotate(0.0F);
        setScale(1.0F);
    }

    @Override
    public String toString() {
        return StringDecoder.getTag("") + getTranslateX() +
                StringDecoder.getTag("") + getTranslateY() +
                StringDecoder.getTag("") + getRotate() +
                StringDecoder.getTag("") + getScale() +
                StringDecoder.getTag("");
    }
}
