package ob.invite.card.retirementgreetings.extra;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always uses the asset font "ffont38.ttf", applied by every constructor, including
 * XML inflation.
 */
public class GreetingCard_TextView2 extends TextView {

	public GreetingCard_TextView2(final Context context) {
		super(context);
		createFont();
	}

	/**
	 * Here the actual work is done, the custom font is loaded and set to the text view.
	 */
	private void createFont() {
		// Loaded anew per instance; a missing asset makes construction fail.
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "ffont38.ttf");
		setTypeface(font);
	}

	public GreetingCard_TextView2(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		createFont();
	}

	public GreetingCard_TextView2(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		createFont();
	}
}
