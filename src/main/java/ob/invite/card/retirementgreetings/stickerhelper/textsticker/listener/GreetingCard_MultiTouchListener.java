/*
 * Turns touches on a text sticker into drags, turns or taps. A single-finger move shifts the view
 * by the change in raw screen position. With two fingers, each move rotates the view by the angle
 * between the previous and the current finger-to-finger vector, then keeps the current vector for
 * the next move. The moved flag, set by a drag past the slop or by a second finger, decides
 * whether ACTION_UP counts as a click.
 */
package ob.invite.card.retirementgreetings.stickerhelper.textsticker.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a text sticker with one finger and turns it with two; a touch that does not move is a tap,
 * passed on to the view's click listener.
 */
public class GreetingCard_MultiTouchListener implements View.OnTouchListener {
    /**
     * In raw pixels. A first move of 10 or less on both axes neither moves the view nor counts as
     * a drag, so a slightly shaky tap still clicks.
     */
    private static final float TOUCH_SLOP = 10;
    private float lastX, lastY;
    private GreetingCard_Vector2D lastSpan;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not change as the view itself moves, unlike view-local
                // ones, so the drag does not feed back on itself.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(view, event);
                // A second finger marks the gesture as moved, so lifting afterwards never clicks.
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && lastSpan != null) {
                    GreetingCard_Vector2D span = span(view, event);
                    // getAngle normalizes its arguments in place, so it gets copies.
                    float angle = GreetingCard_Vector2D.getAngle(new GreetingCard_Vector2D(lastSpan.x, lastSpan.y),
                            new GreetingCard_Vector2D(span.x, span.y));
                    // For example, a span of (100, 0) that becomes (0, 100) adds 90 degrees, which
                    // is what EditorTest checks.
                    view.setRotation(view.getRotation() + angle);
                    lastSpan = span;
                } else if (event.getPointerCount() == 1) {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                    if (moved || Math.abs(dx) > TOUCH_SLOP || Math.abs(dy) > TOUCH_SLOP) {
                        moved = true;
                        view.setX(view.getX() + dx);
                        view.setY(view.getY() + dy);
                        // Moving the base point means each event adds only the change since the
                        // previous one.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /** The vector from the first finger to the second, in the parent's coordinates. */
    private static GreetingCard_Vector2D span(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        // The view's matrix maps view-local points into parent coordinates, undoing the view's own
        // rotation. This way the angle is measured in a frame that does not turn with the view.
        view.getMatrix().mapPoints(points);
        return new GreetingCard_Vector2D(points[2] - points[0], points[3] - points[1]);
    }
}
