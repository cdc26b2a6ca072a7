/*
 * Timer task run repeatedly to animate a WheelView fling. On the first run it clamps the starting
 * velocity to ±2000. Each run moves totalScrollY by velocity/100, pins non-looping wheels at their
 * ends, slows by 20 and asks the view's handler to redraw. Once |velocity| ≤ 20 it cancels the
 * scheduled task and sends MSG_SETTLE.
 */
package unnamed;

import com.pipi.wallpaper.view.wheel.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;
    private float velocity;

    public WheelFlingTask(final WheelView wheelViewCandidateInSquareRoot3Rule, final float initialVelocity) {
        wheelView = wheelViewCandidateInSquareRoot3Rule;
        this.initialVelocity = initialVelocity;
        // MAX_VALUE marks velocity as not yet set; the first run replaces it.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Example: -3500 becomes -2000, while 1500 stays 1500.
            if (Math.abs(initialVelocity) > 2000) {
                velocity = initialVelocity > 0 ? 2000 : -2000;
            } else {
                velocity = initialVelocity;
            }
        }

        // Example: starting at 2000 and losing 20 per run, velocity hits 20 after 99 runs, and the
        // 100th run settles.
        if (Math.abs(velocity) >= 0 && Math.abs(velocity) <= 20) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(WheelView.MSG_SETTLE);
            return;
        }

        // Truncates toward zero, so velocity 1999 moves 19; a positive velocity lowers
        // totalScrollY.
        int velocityDistance = (int) (velocity / 100);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityDistance);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float topBottomThreshold = (-wheelView.getInitPosition()) * itemHeight;
            float lowestBottomThreshold = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item past an edge, that edge is moved to the position held before
            // this step.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < topBottomThreshold) {
                topBottomThreshold = wheelView.getTotalScrollY() + velocityDistance;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > lowestBottomThreshold) {
                lowestBottomThreshold = wheelView.getTotalScrollY() + velocityDistance;
            }

            // Pinning sets ±40, which the deceleration below turns into ±20, so the next run
            // settles.
            if (wheelView.getTotalScrollY() <= topBottomThreshold) {
                velocity = 40;
                wheelView.setTotalScrollY((int) topBottomThreshold);
            } else if (wheelView.getTotalScrollY() >= lowestBottomThreshold) {
                wheelView.setTotalScrollY((int) lowestBottomThreshold);
                velocity = -40;
            }
        }

        // Decelerate towards zero.
        if (velocity < 0) {
            velocity += 20;
        } else {
            velocity -= 20;
        }

        wheelView.getHandler().sendEmptyMessage(WheelView.MSG_INVALIDATE);
    }

}
