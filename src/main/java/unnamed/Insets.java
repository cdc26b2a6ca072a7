/*
 * Holds four public, mutable edge values. Only right and bottom are marked non-negative, and that
 * marking is an annotation checked by lint, not at runtime.
 */
package unnamed;

import androidx.annotation.IntRange;

public class Insets {

    public int left;
    public int top;
    @IntRange(from = 0)
    public int right;
    @IntRange(from = 0)
    public int bottom;

    public Insets(int left, int top, @IntRange(from = 0) int right,
                  @IntRange(from = 0) int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
