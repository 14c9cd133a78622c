/*
 * Float point built on PointF that scales itself to unit length and gives the signed angle between
 * two vectors.
 */
package ob.invite.card.retirementgreetings.stickerhelper.textsticker.listener;

import android.graphics.PointF;

public class GreetingCard_Vector2D extends PointF {
    public GreetingCard_Vector2D(float x, float y) {
        super(x, y);
    }

    public GreetingCard_Vector2D() {
    }

    /**
     * Both arguments are normalized in place; (1,0) to (0,1) gives 90 - 0 = 90 degrees, and the
     * result is not wrapped, so it can lie between -360 and 360.
     */
    public static float getAngle(GreetingCard_Vector2D v1, GreetingCard_Vector2D v2) {
        v1.normalize();
        v2.normalize();

        double rad = Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x);
        float angle = (float) (rad * (180 / Math.PI));

        return angle;
    }

    public void normalize() {
        float d = (float) Math.sqrt(x * x + y * y);
        x /= d;
        y /= d;
    }
}
