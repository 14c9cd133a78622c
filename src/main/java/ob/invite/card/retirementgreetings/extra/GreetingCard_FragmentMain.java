/*
 * Shows a grid of card templates for the category named by the "categoryName" argument.
 * onCreateView wires up the views and starts LoadDataOperationAsync, which reads templates from
 * GreetingCard_DBHandler off the UI thread and then gives them to GreetingCard_MyFramesAdapter.
 * Tapping a cell opens GreetingCard_EditorCard for a result, passing the position and category,
 * and then shows an interstitial ad if one has loaded. The ad is created and loaded again in each
 * onResume.
 */
package ob.invite.card.retirementgreetings.extra;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.activities.GreetingCard_EditorCard;
import ob.invite.card.retirementgreetings.alladapters.GreetingCard_MyFramesAdapter;

public class GreetingCard_FragmentMain extends Fragment {

    String catName;
    /**
     * Reassigned, not filled, by doInBackground, so onPostExecute sees whichever list the task
     * left. It stays empty unless the category is "BIRTHDAY_TEMP".
     */
    private ArrayList<GreetingCard_TemplateInfo> templateList;
    private GridView gridView;
    private GreetingCard_MyFramesAdapter myFramesAdapter;
    LoadDataOperationAsync loadDataAsync = null;
    ProgressBar progress_bar;
    private Animation animSlideDown;
    RelativeLayout lay_dialog;
    TextView txt_dialog;
    SharedPreferences prefs;

    public GreetingCard_FragmentMain() {
        templateList = new ArrayList<GreetingCard_TemplateInfo>();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        if (visible) {
            super.setMenuVisibility(visible);
        } else {
            super.setMenuVisibility(visible);
        }
    }

    /**
     * Read by the grid click listener, which relies on onResume having already created it.
     */
    private InterstitialAd dkiad;
    @Override
    public void onResume() {
        super.onResume();
        // A new ad is made on every resume, so an earlier ad that loaded but was never shown is
        // dropped.
        dkiad = new InterstitialAd(getActivity());
        dkiad.setAdUnitId(getString(R.string.DK_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        dkiad.loadAd(adRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.greetingscard_templates, container, false);

        // Arguments must be set before the view is created; the pager adapter sets them.
        catName = getArguments().getString("categoryName");
        // Read for "isInAppTemp" on clicks and also passed to the grid adapter.
        prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

        gridView = view.findViewById(R.id.gridview_template);
        progress_bar = view.findViewById(R.id.progressBar_templateLoading);
        // Stays hidden until onPreExecute shows it.
        progress_bar.setVisibility(ProgressBar.GONE);

        lay_dialog = view.findViewById(R.id.layout_prompt);
        txt_dialog = view.findViewById(R.id.textView_promptMsg);
        animSlideDown = GreetingCard_Constants.getAnimDown(getActivity());


        // Started only after all views are found, because onPreExecute and onPostExecute touch
        // progress_bar, gridView and lay_dialog.
        loadDataAsync = new LoadDataOperationAsync();
        // doInBackground ignores this argument.
        loadDataAsync.execute("");

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Any category other than "BIRTHDAY_TEMP" always opens the editor. "BIRTHDAY_TEMP"
                // opens it only while "isInAppTemp" is true, and that preference defaults to true
                // when unset.
                if (!catName.equals("BIRTHDAY_TEMP")) {
                    Intent i = new Intent(getActivity(), GreetingCard_EditorCard.class);
                    i.putExtra("position", position);
                    i.putExtra("loadUserFrame", false);
                    i.putExtra("Temp_Type", catName);
                    // Started through the activity, so the result with request code 10000 goes to
                    // the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(i, 10000);
                } else {
                    if (prefs.getBoolean("isInAppTemp", true)) {
                        Intent i = new Intent(getActivity(), GreetingCard_EditorCard.class);
                        i.putExtra("position", position);
                        i.putExtra("loadUserFrame", false);
                        i.putExtra("Temp_Type", catName);
                        getActivity().startActivityForResult(i, 10000);
                    }
                }
                // Runs whether or not the editor opened. isLoaded is false while loading is still
                // pending or after it failed.
                if (dkiad.isLoaded()) {
                    dkiad.show();
                }

            }
        });

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class LoadDataOperationAsync extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... param) {
            try {
                // Cleared first, so a category that skips the database query leaves an empty list.
                templateList.clear();
                GreetingCard_DBHandler dh = GreetingCard_DBHandler.getDbHandler(getActivity());

                if (catName.equals("BIRTHDAY_TEMP")) {
                    // The database is queried with the key "BIRTHDAY", not with the category name
                    // itself.
                    templateList = dh.getTemplateList("BIRTHDAY");
                }
                dh.close();
            } catch (NullPointerException e) {
            }


            // A constant result that onPostExecute does not use.
            return "yes";
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            progress_bar.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            progress_bar.setVisibility(ProgressBar.GONE);

            Log.e("size is", "" + templateList.size());

            // An empty list leaves the grid without a new adapter.
            if (templateList.size() != 0) {
                myFramesAdapter = new GreetingCard_MyFramesAdapter(getActivity(), templateList, catName, prefs);
                gridView.setAdapter(myFramesAdapter);
            }
            // For "MY_TEMP", a visible prompt layout starts its slide-down animation and is set to
            // GONE at once.
            if (catName.equals("MY_TEMP")) {
                if (lay_dialog.getVisibility() == View.VISIBLE) {
                    lay_dialog.startAnimation(animSlideDown);
                    lay_dialog.setVisibility(View.GONE);
                }
            }

        }
    }
}
