/*
 * Hosts the template pager and a back button that closes the screen.
 */
package ob.invite.card.retirementgreetings.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.alladapters.GreetingCard_ViewPagerAdapter;

/**
 * The templates screen: a pager whose pages are the template grids of GreetingCard_ViewPagerAdapter.
 */
public class GreetingCard_TemplateSelection extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_templateselection);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter receives this activity and the platform fragment manager, so its pages are
        // android.app fragments.
        viewPager.setAdapter(new GreetingCard_ViewPagerAdapter(this, getFragmentManager()));

        findViewById(R.id.imageButton_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }
}
