package ob.invite.card.retirementgreetings.extra;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always uses the asset font "myfont.otf". Every constructor applies it, so views
 * inflated from XML get it too.
 */
public class GreetingCard_TextView extends TextView {

    public GreetingCard_TextView(final Context context) {
        super(context);
        createFont();
    }

    /**
     * Here the actual work is done, the custom font is loaded and set to the text view.
     */
    private void createFont() {
        // A new Typeface is loaded for each instance. The asset must exist or construction fails.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "myfont.otf");
        setTypeface(font);
    }

    public GreetingCard_TextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public GreetingCard_TextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }
}
