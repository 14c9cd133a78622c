/*
 * Robolectric tests of the first screens. The splash hands over to GreetingCard_FirstPage after
 * five seconds. The home screen's more popup starts share, rate, privacy and more-apps intents.
 * Back asks before finishing. Each test drives the main looper by hand and reads started intents
 * through nextStarted, so nothing posted runs until the looper is idled.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_ScreenSplash;

public class AppStartTest extends AppTestBase {

    /** Also the README's start command: it prints the screen in front after the splash. */
    @Test
    public void splashOpensTheHomeScreenAfterFiveSeconds() {
        GreetingCard_ScreenSplash splash = Robolectric.setupActivity(GreetingCard_ScreenSplash.class);
        // Idling 4900 ms of the delay must start nothing, and the next 100 ms must start the home
        // screen. Together these pin the delay to between 4.9 and 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = nextStarted();
        assertEquals(GreetingCard_FirstPage.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it leaves the back stack once the home screen is up.
        assertTrue(splash.isFinishing());

        // The home screen is started with the splash's own intent, as the system would start it.
        GreetingCard_FirstPage home = start(GreetingCard_FirstPage.class, next);
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("In front: " + home.getClass().getSimpleName() + "\nTexts:" + texts);
        assertTrue(texts.toString().contains("Templates"));
        // Both views must carry a typeface set by the app, not the default one.
        assertNotEquals(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.txt_load)).getTypeface());
        assertNotEquals(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.btn_more)).getTypeface());
    }

    /**
     * Depth-first walk that appends each visible TextView's text on its own indented line. isShown
     * also requires every ancestor to be visible, so texts inside hidden groups are left out.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void morePopupStartsItsFourIntents() {
        GreetingCard_FirstPage home = startHome();
        // Both the shared text and the rate intent must point at the store page built from this
        // package name.
        String store = "http://play.google.com/store/apps/details?id=" + home.getPackageName();

        // The share entry wraps an ACTION_SEND plain-text intent in a chooser, so the test reads
        // the inner intent from EXTRA_INTENT.
        Intent share = clickInMorePopup(home, R.id.layout_shareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        Intent rate = clickInMorePopup(home, R.id.layout_rateApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        Intent privacy = clickInMorePopup(home, R.id.layout_privacyPolicy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example", privacy.getDataString());

        Intent moreApps = clickInMorePopup(home, R.id.layout_moreApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    /**
     * The popup is reopened for every entry, because picking an entry must dismiss it. The intent
     * returned is the one that entry started.
     */
    private static Intent clickInMorePopup(GreetingCard_FirstPage home, int entry) {
        home.findViewById(R.id.btn_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
        return nextStarted();
    }

    @Test
    public void backAsksBeforeExiting() {
        GreetingCard_FirstPage home = startHome();

        // The negative button must close the dialog and leave the screen running. The second
        // round's positive button must finish it. idle runs the work that the clicks post.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
