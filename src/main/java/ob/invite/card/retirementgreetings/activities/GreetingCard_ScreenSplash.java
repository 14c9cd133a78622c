/*
 * Shows a full-screen splash, starts loading an interstitial and sets the static doubledis to 1.
 * After 5000 ms the posted task opens the first page in a cleared task, finishes the splash and
 * shows the interstitial if it has loaded by then. onDestroy removes the pending task, so leaving
 * early never starts the first page.
 */
package ob.invite.card.retirementgreetings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ob.invite.card.retirementgreetings.R;

public class GreetingCard_ScreenSplash extends Activity {

    /**
     * Public and static, so it can be read from anywhere in the app. Every splash start sets it to
     * 1.
     */
    public static int  doubledis ;
    private InterstitialAd dkiad;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_screensplash);

        dkiad=new InterstitialAd(this);
        dkiad.setAdUnitId(getString(R.string.DK_Interstitial));
        AdRequest dkadRequest=new AdRequest.Builder().build();
        dkiad.loadAd(dkadRequest);
        doubledis = 1;

        handler = new Handler();
        // The delay of 5000 ms, passed as the last argument, is also the time the interstitial has
        // to load.
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                Intent intent = new Intent(getApplicationContext(), GreetingCard_FirstPage.class);
                // Clearing the task leaves the first page as the task's only activity, so Back
                // from it does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                finish();

                // Checked only once, when the delay ends. An ad that loads later is not shown.
                if(dkiad.isLoaded()){
                    dkiad.show();
                }


            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 5 seconds are up cancels the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
