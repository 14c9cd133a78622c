/*
 * Shared Robolectric base for the app tests. It makes AsyncTask work run inline, starts activities
 * through their whole lifecycle, drains the main looper, grants or denies storage permission and
 * pops started intents. The helpers are static and use the application's shadow, so an intent
 * started by any screen stays queued until a test reads it.
 */
package ob.invite.card.retirementgreetings;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;

/** Starts the app's screens as the phone would, with background tasks run in turn. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void runTasksInTurn() {
        // Runs each AsyncTask's work at once on the calling thread. Background work thus finishes
        // inside execute, and its results are posted before the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start, resume and visible. idle then runs what those steps posted,
        // such as the first-start writes.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static GreetingCard_FirstPage startHome() {
        // A null intent starts the home screen as a launcher would, with no extras.
        return start(GreetingCard_FirstPage.class, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A tap on a home-screen button that asks for storage, with the request denied. */
    protected static void tapWithStorageDenied(GreetingCard_FirstPage home, int button, int requestCode) {
        home.findViewById(button).performClick();
        assertEquals(requestCode, shadowOf(home).getLastRequestedPermission().requestCode);
        // Discards whatever the tap itself started, so the final check sees only what follows the
        // denial.
        nextStarted();
        // Both permissions are answered as denied, which must show the toast and start no screen.
        home.onRequestPermissionsResult(requestCode, shadowOf(home).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("You have to set permission first.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The next screen that the app started, from any of its activities. */
    protected static Intent nextStarted() {
        // Each call removes one intent from the queue, oldest first, and returns null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
