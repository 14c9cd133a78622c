/*
 * Shows, newest first, a grid of the files in a folder named after the app under external storage,
 * with a banner ad and an interstitial that is loaded in advance. getFromSdcard fills the static
 * array_Files and count, plus image_paths in the same order. The inner ImageAdapter reports count
 * as its size and loads each cell from array_Files through Universal Image Loader. onCreate and
 * onResume both rescan and attach a new adapter, so files saved or deleted elsewhere show on
 * return. Tapping a cell opens the preview activity with that file's path.
 */
package ob.invite.card.retirementgreetings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.extra.GreetingCard_Constants;

public class GreetingCard_SavedCake extends Activity {

    /**
     * Static, so it is shared by every instance. getView overwrites it with the position being
     * bound, so it holds the last cell drawn, not the last one tapped.
     */
    static int position;
    /**
     * Static file list from the last successful scan, newest first. getView indexes it directly,
     * so it must hold at least count entries.
     */
    static File[] array_Files;
    /**
     * Number of files found by the last successful scan. The adapter uses it as its size.
     */
    int count = 0;
    /**
     * Absolute paths in the same order as array_Files, so one index names the same file in both.
     */
    ArrayList<String> image_paths = new ArrayList<String>();
    GridView gridView_savedcakes;
    ImageAdapter myimageAdapter;

    private InterstitialAd dkiad;

    TextView textView_nopictures;
    RelativeLayout layout_nopictures;
    RelativeLayout.LayoutParams layout_parameters;

    SharedPreferences preferences;
    Context context;
    int width, height;

    DisplayImageOptions options;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_savedcards);


        dkiad=new InterstitialAd(this);
        dkiad.setAdUnitId(getString(R.string.DK_Interstitial));
        AdRequest dkadRequest2=new AdRequest.Builder().build();

        dkiad.loadAd(dkadRequest2);

        com.google.android.gms.ads.AdView dkadView = findViewById(R.id.adView);
        AdRequest dkadRequest = new AdRequest.Builder().build();
        dkadView.loadAd(dkadRequest);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        textView_nopictures = findViewById(R.id.textView_nopictures);
        layout_nopictures = findViewById(R.id.layout_nopictures);


        findViewById(R.id.imageButton_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clears the shared isFromEdit flag each time this screen is created.
        GreetingCard_Constants.isFromEdit = false;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Each cell is half the screen width minus 10 wide, and width/1.1 minus 45 tall. For a
        // width of 1080: 530 wide, and (int)981.8 = 981, minus 45 = 936 tall.
        layout_parameters = new RelativeLayout.LayoutParams((width / 2)-10,(int)(width/1.1)-45);

        // Scans before the adapter is built, so count is set when the grid first asks for its
        // size.
        getFromSdcard();
        context=GreetingCard_SavedCake.this;
        gridView_savedcakes = findViewById(R.id.gridView_savedcakes);

        myimageAdapter = new ImageAdapter(context);
        gridView_savedcakes.setAdapter(myimageAdapter);


    }

    /**
     * Rebuilds the path list from the folder. If the folder is not a directory, count and
     * array_Files keep their previous values, which is 0 and unset on the first run. A folder that
     * cannot be listed counts as empty.
     */
    public void getFromSdcard()
    {
        image_paths=new ArrayList<String>();

        image_paths.clear();
        // For example, the storage root followed by "/" and the app_name string.
        File file= new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name));

        if (file.isDirectory())
        {
            array_Files = file.listFiles();
            if (array_Files == null)
                array_Files = new File[0];

            // listFiles has no set order: sort oldest first by date, then reverse, so newest files come first
            Arrays.sort(array_Files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            Collections.reverse(Arrays.asList(array_Files));

            // count and image_paths are refreshed together from the same sorted array, which keeps
            // the adapter size and click paths in step.
            count = array_Files.length;

            for (int i = 0; i < array_Files.length; i++)
            {
                image_paths.add(array_Files[i].getAbsolutePath());
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and on every return to this screen. It rescans
        // and swaps in a fresh adapter, so the grid reflects the folder as it is now.
        getFromSdcard();

        context = GreetingCard_SavedCake.this;

        gridView_savedcakes = findViewById(R.id.gridView_savedcakes);

        myimageAdapter = new ImageAdapter(context);
        gridView_savedcakes.setAdapter(myimageAdapter);



    }

    class ViewHolder
    {
        ImageView imageviewHolder;
    }


    public void onBackPressed() {
        finish();
    }

    class ImageAdapter extends BaseAdapter
    {
        Context context;
        LayoutInflater layoutInflater;

        public ImageAdapter(Context c)
        {
            context=c;
            layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Sets the outer activity's imageLoader and options fields, which getView uses.
            // Caching in memory and on disk lets cells that scroll back into view reuse decoded
            // images.
            imageLoader = ImageLoader.getInstance();
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }

        public int getCount()
        {
            // Uses count rather than image_paths.size(). Both come from the same scan, so they
            // match.
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            GreetingCard_SavedCake.position = position;

            final ViewHolder viewholder;
            // Recycling: inflate and look up the ImageView only for a new cell. A reused cell gets
            // its holder back from the tag.
            if (convertView == null)
            {
                viewholder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.greetingscard_item_gridview, null);
                viewholder.imageviewHolder = convertView.findViewById(R.id.imageView_gridItem);
                convertView.setTag(viewholder);
            }
            else{
                viewholder = (ViewHolder) convertView.getTag();
            }
            // The view id is set to the position each time, so a recycled cell carries its current
            // position.
            viewholder.imageviewHolder.setId(position);

            if(count==0)
                layout_nopictures.setVisibility(View.VISIBLE);
            else
                layout_nopictures.setVisibility(View.INVISIBLE);


            imageLoader.displayImage("file://" + array_Files[position].getAbsolutePath(),
                    viewholder.imageviewHolder, options);

            viewholder.imageviewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(GreetingCard_SavedCake.this,GreetingCard_PreviewImage.class);
                    i.putExtra("view","histry");
                    i.putExtra("Activity","GreetingCard_SavedCake");
                    // position is the final parameter captured by this listener, so each cell
                    // opens its own file, taken from image_paths at the same index as array_Files.
                    i.putExtra("image_uri1", image_paths.get(position));

                    startActivity(i);

                    // The preview is started first. The interstitial is shown over it only if it
                    // has already loaded; otherwise no ad is shown and no retry is made.
                    if(dkiad.isLoaded()){
                        dkiad.show();
                    }

                }
            });
            // The same fixed size from onCreate is applied to every cell, new or recycled.
            viewholder.imageviewHolder.setLayoutParams(layout_parameters);
            return convertView;
        }


    }

}
