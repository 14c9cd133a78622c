/*
 * The state here is static and lasts as long as the process; the editor and the preview read and
 * write it without synchronisation.
 */
package ob.invite.card.retirementgreetings.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;

/**
 * The card's current texts and photo, kept while the user tries templates, and the converters from
 * the templates' design screen (9:16) to this screen, whose size GreetingCard_FirstPage.init stores.
 */
public class GreetingCard_Constants {
    public static final float DESIGN_WIDTH = 720f;
    public static final float DESIGN_HEIGHT = 1280f;

    public static String str_name, str_wish, str_yourname, str_From;
    public static Bitmap bmp_photo;
    /** True when the preview was opened by the editor's save, false when by the saved cards. */
    public static boolean isFromEdit;

    /**
     * Scales by the stored screen width: on a 1080-pixel-wide screen, x 360 becomes 360 * 1080 /
     * 720 = 540.
     */
    public static float getNewX(float x) {
        return x * GreetingCard_FirstPage.width / DESIGN_WIDTH;
    }

    public static float getNewY(float y) {
        return y * GreetingCard_FirstPage.height / DESIGN_HEIGHT;
    }

    /**
     * Widths use the horizontal factor and heights the vertical one, so shapes stretch when the
     * screen is not 9:16.
     */
    public static float getNewWidth(float width) {
        return getNewX(width);
    }

    public static float getNewHeight(float height) {
        return getNewY(height);
    }

    public static Animation getAnimDown(Context context) {
        // Slides the view down by its own height, from its place to just below it, over 500 ms.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(500);
        return anim;
    }
}
