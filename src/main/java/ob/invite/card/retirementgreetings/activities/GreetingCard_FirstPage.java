/*
 * Start screen of the card app: it goes fullscreen, loads a banner ad, opens template selection or
 * saved cards from two tiles, and shows a popup of share, rate, privacy and more-apps links. On
 * API 23 and later, both tiles first request read and write external storage with code 100 or 101.
 * onRequestPermissionsResult then launches the matching screen once the first result is granted.
 * init stores the display size in static fields and starts AsyncTaskRunner. Behind a progress
 * dialog, that task creates the quote database and, when dh.checkDataBase() returns false, seeds
 * converted copies of every template's sticker and text rows.
 */
package ob.invite.card.retirementgreetings.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.extra.GreetingCard_Constants;
import ob.invite.card.retirementgreetings.extra.GreetingCard_DBHandler;
import ob.invite.card.retirementgreetings.extra.GreetingCard_TemplateInfo;
import ob.invite.card.retirementgreetings.quotes.GreetingCard_QuoteDatabasehelper;
import ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view.GreetingCard_ComponentInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.GreetingCard_TextInfo;

/**
 * Acts as its own click listener for the two tile layouts; the more button and the popup rows use
 * anonymous listeners instead.
 */
public class GreetingCard_FirstPage extends Activity implements View.OnClickListener {

    SharedPreferences preferences,appPreferences;
    GreetingCard_DBHandler dh;
    LinearLayout layView;
    /**
     * width, height and ratio are static and rewritten by every init call, so other classes read
     * whatever size was last measured here; ratio is width over height, e.g. 1080 by 1920 gives
     * 0.5625.
     */
    public static int height;
    public static int width;
    /**
     * Assigned in init and again in doInBackground, so onPostExecute opens the instance built on
     * the background thread with the application context.
     */
    GreetingCard_QuoteDatabasehelper myDbHelper;
    public static float ratio;
    private SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    /**
     * Set only while seeding template rows; their quotient is compared with 0.5625 to choose the Y
     * offset for text rows.
     */
    float screenWidth,screenHeight;
    TextView txt_load;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_firstpage);

        // The layout must provide an AdView with id adView; a plain request with no options is
        // loaded as soon as the screen is created.
        AdView dkadView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        dkadView.loadAd(adRequest);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor =getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        editor.commit();
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both tiles route to onClick below, which tells them apart by view id.
        findViewById(R.id.lay_template).setOnClickListener(this);
        findViewById(R.id.lay_photos).setOnClickListener(this);

        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on every press of the more button, so no popup state is
                // kept between presses.
                final PopupWindow pwindow = new PopupWindow(GreetingCard_FirstPage.this);
                // setOutsideTouchable below relies on the popup having a background, which this
                // empty BitmapDrawable provides.
                pwindow.setBackgroundDrawable(new BitmapDrawable());
                // Inflated with a null root because the popup, not a view group, becomes its
                // parent, so layout params on the root element are not applied.
                View contentView = getLayoutInflater().inflate(R.layout.greetingscard_ppdialog, null, false);
                pwindow.setContentView(contentView);

                LinearLayout layout_shareApp = contentView.findViewById(R.id.layout_shareApp);
                LinearLayout layout_rateApp = contentView.findViewById(R.id.layout_rateApp);
                LinearLayout layout_privacyPolicy = contentView.findViewById(R.id.layout_privacyPolicy);
                LinearLayout layout_moreApps = contentView.findViewById(R.id.layout_moreApps);

                layout_moreApps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the store developer page with ACTION_VIEW; here the popup is
                        // closed after the launch call, whereas the rate and privacy rows close it
                        // first.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio"));
                        startActivity(intent);
                        pwindow.dismiss();

                    }
                });



                layout_shareApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares plain text ending in a store link built from getPackageName, so
                        // the link follows whatever package the app is installed under; the
                        // chooser lets the user pick the target app.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Try This Awesome Application "+ getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id="+getPackageName());
                        startActivity(Intent.createChooser(sharingIntent,"Share using"));

                        pwindow.dismiss();
                    }
                });



                layout_rateApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pwindow.dismiss();
                        // The rate link is also built from getPackageName rather than a fixed id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName()));
                        startActivity(intent);
                    }
                });
                layout_privacyPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pwindow.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://privacy-policy.example"));
                        startActivity(intent);

                    }
                });

                // Focusable lets the popup take key events such as back, and with outside touch
                // enabled a tap elsewhere closes it; it is anchored below the more button with a
                // 20 pixel vertical offset.
                pwindow.setFocusable(true);
                pwindow.setOutsideTouchable(true);
                pwindow.showAsDropDown(v,0,20);



            }
        });

        layView=findViewById(R.id.layView);

        txt_load=findViewById(R.id.txt_load);
        // init runs on every onCreate, so the display is measured and the seeding task started
        // each time the activity is created, including after a configuration change; whether rows
        // are inserted is decided inside the task.
        init("yes");

    }

    /**
     * Runs every time the screen returns to the foreground, resetting the static text fields and
     * photo shared through GreetingCard_Constants to their placeholder values, so whatever another
     * screen left there is discarded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GreetingCard_Constants.str_name = "Enter Name Here";
        GreetingCard_Constants.str_wish = "Enter Retirement Text";
        GreetingCard_Constants.str_yourname = "Enter Your Name";
        GreetingCard_Constants.str_From = "From";
        GreetingCard_Constants.bmp_photo = null;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Exit is confirmed in a dialog; setCancelable(false) means back or an outside tap cannot
     * close it, so the user must choose Yes, which finishes this activity, or No, which only
     * closes the dialog.
     */
    public void onBackPressed(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Receives the answers to the requests made in onClick; when the results array is empty, as it
     * is when the request is interrupted, nothing happens and no message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        if(grantResults != null && grantResults.length > 0) {
            // 100: opened from templates, 101: opened from saved cards
            switch (requestCode) {

                case 100: {

                    if (grantResults.length > 0) {
                        // Only the first result is checked, and it belongs to
                        // READ_EXTERNAL_STORAGE, the first permission requested.
                        boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        if (!readGranted) {
                            Toast.makeText(GreetingCard_FirstPage.this, "You have to set permission first.", Toast.LENGTH_SHORT).show();
                        } else {
                            // init runs again before launching, which re-measures the display and
                            // starts another AsyncTaskRunner with its own progress dialog; the
                            // template screen opens at once without waiting for that task.
                            init("yes");
                            Intent it_card = new Intent(this, GreetingCard_TemplateSelection.class);
                            startActivity(it_card);
                        }
                    } else {
                        Toast.makeText(GreetingCard_FirstPage.this, "You have to set permission first.", Toast.LENGTH_SHORT).show();
                    }
                    return;

                }
                // Same handling as code 100, but a granted read permission opens the saved cards
                // screen instead.
                case 101: {

                    if (grantResults.length > 0) {
                        boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        if (!readGranted) {
                            Toast.makeText(GreetingCard_FirstPage.this, "You have to set permission first.", Toast.LENGTH_SHORT).show();
                        } else {
                            init("yes");
                            Intent it_saved = new Intent(this, GreetingCard_SavedCake.class);
                            startActivity(it_saved);
                        }
                    } else {
                        Toast.makeText(GreetingCard_FirstPage.this, "You have to set permission first.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Both tiles need read and write external storage on API 23 and later; below that level the
     * runtime checks are skipped because such permissions are granted at install time.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.lay_photos:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If either permission is missing, both are requested together, with the
                    // request code telling onRequestPermissionsResult which screen to open; only
                    // when both are already granted does the screen open here.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        Intent it_saved = new Intent(this, GreetingCard_SavedCake.class);
                        startActivity(it_saved);
                    }
                } else {
                    Intent it_saved = new Intent(this, GreetingCard_SavedCake.class);
                    startActivity(it_saved);
                }
                break;
            case R.id.lay_template:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        Intent it_card = new Intent(this, GreetingCard_TemplateSelection.class);
                        startActivity(it_card);
                    }
                } else {
                    Intent it_card = new Intent(this, GreetingCard_TemplateSelection.class);
                    startActivity(it_card);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Measures the display into the static fields, creates the quote helper, takes the database
     * handler from getDbHandler with the application context, and starts a new AsyncTaskRunner;
     * each call starts another task.
     */
    private void init(String str) {

        final Display display = getWindowManager().getDefaultDisplay();

        final Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        // The float cast matters: integer division of a portrait size such as 1080 / 1920 would
        // give 0, while this yields 0.5625.
        ratio = ((float) width) / height;

        myDbHelper = new GreetingCard_QuoteDatabasehelper(this);
        dh = GreetingCard_DBHandler.getDbHandler(getApplicationContext());
        new AsyncTaskRunner().execute();
    }

    /**
     * Runs the database setup off the main thread, between a non-cancelable progress dialog shown
     * in onPreExecute and dismissed in onPostExecute; its String type parameters carry no data,
     * since execute gets no arguments and the result is not read.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;
        ProgressDialog dialog;
        @Override
        protected String doInBackground(String... params) {

            // Replaces the helper built in init with one on the application context rather than
            // this activity.
            myDbHelper = new GreetingCard_QuoteDatabasehelper(getApplicationContext());
            try {
                myDbHelper.createDatabase();



            } catch (IOException ioe) {
                // A failure to create the quote database is rethrown as an Error, so the template
                // seeding below never runs in that case.
                throw new Error("Unable to create database");

            }
            // Template rows are seeded only when dh.checkDataBase() returns false; otherwise the
            // task only creates the quote database.
            if(!dh.checkDataBase()) {
                // Screen size is read here from DisplayMetrics rather than taken from the static
                // fields, and it only feeds the ratio tests on text rows.
                DisplayMetrics dimension = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dimension);
                screenWidth = dimension.widthPixels;
                screenHeight = dimension.heightPixels;

                try {
                    // A copy failure is only printed, and seeding goes on with whatever templates
                    // dh.getTemplateList then returns.
                    dh.CopyDataBaseFromAsset(GreetingCard_FirstPage.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<GreetingCard_TemplateInfo> templateInfos = dh.getTemplateList();
                ArrayList<GreetingCard_ComponentInfo> screenComponentInfos = new ArrayList<>();
                for (int i = 0; i < templateInfos.size(); i++) {
                    // For each template, only components of type STICKER are fetched; each becomes
                    // a fresh object that is inserted back through insertComponentInfoRow with the
                    // same COMP_ID and TEMPLATE_ID.
                    ArrayList<GreetingCard_ComponentInfo> componentInfos = dh.getComponentInfoList2(templateInfos.get(i).getTEMPLATE_ID(), "STICKER");
                    for (int j = 0; j < componentInfos.size(); j++) {
                        GreetingCard_ComponentInfo dhinfo = new GreetingCard_ComponentInfo();
                        GreetingCard_ComponentInfo gretingsinfo = componentInfos.get(j);

                        dhinfo.setCOMP_ID(gretingsinfo.getCOMP_ID());
                        dhinfo.setTEMPLATE_ID(gretingsinfo.getTEMPLATE_ID());
                        // Only position and size pass through the GreetingCard_Constants
                        // converters; rotation, colour, order, path and the FIELD_ONE to
                        // FIELD_FOUR values are copied as stored.
                        dhinfo.setPOS_X(GreetingCard_Constants.getNewX(gretingsinfo.getPOS_X()));
                        dhinfo.setPOS_Y(GreetingCard_Constants.getNewY(gretingsinfo.getPOS_Y()));
                        dhinfo.setWIDTH(GreetingCard_Constants.getNewWidth(gretingsinfo.getWIDTH()));
                        dhinfo.setHEIGHT(GreetingCard_Constants.getNewHeight(gretingsinfo.getHEIGHT()));
                        dhinfo.setROTATION(gretingsinfo.getROTATION());
                        dhinfo.setY_ROTATION(gretingsinfo.getY_ROTATION());
                        dhinfo.setRES_ID(gretingsinfo.getRES_ID());
                        dhinfo.setTYPE(gretingsinfo.getTYPE());
                        dhinfo.setORDER(gretingsinfo.getORDER());
                        dhinfo.setSTC_COLOR(gretingsinfo.getSTC_COLOR());
                        dhinfo.setSTC_OPACITY(gretingsinfo.getSTC_OPACITY());
                        dhinfo.setXRotateProg(gretingsinfo.getXRotateProg());
                        dhinfo.setYRotateProg(gretingsinfo.getYRotateProg());
                        dhinfo.setZRotateProg(gretingsinfo.getZRotateProg());
                        dhinfo.setScaleProg(gretingsinfo.getScaleProg());
                        dhinfo.setSTKR_PATH(gretingsinfo.getSTKR_PATH());
                        dhinfo.setCOLORTYPE(gretingsinfo.getCOLORTYPE());
                        dhinfo.setSTC_HUE(gretingsinfo.getSTC_HUE());

                        dhinfo.setFIELD_ONE(gretingsinfo.getFIELD_ONE());
                        dhinfo.setFIELD_TWO(gretingsinfo.getFIELD_TWO());
                        dhinfo.setFIELD_THREE(gretingsinfo.getFIELD_THREE());
                        dhinfo.setFIELD_FOUR(gretingsinfo.getFIELD_FOUR());
                        screenComponentInfos.add(dhinfo);
                        dh.insertComponentInfoRow(dhinfo);
                    }
                    // Text rows for the same template are then copied the same way, with the
                    // screen ratio deciding the Y offset.
                    ArrayList<GreetingCard_TextInfo> textInfos = dh.getTextInfoList2(templateInfos.get(i).getTEMPLATE_ID());

                    // Text rows are shifted up unless the screen is exactly 9:16
                    for (int k = 0; k < textInfos.size(); k++) {

                        // Exact float equality works for 9:16 because 0.5625 is exactly
                        // representable: 1080 by 1920 gives exactly 0.5625 and keeps the converted
                        // Y, while 1080 by 2340 gives about 0.4615 and falls to the last branch.
                        if (screenWidth / screenHeight == 0.5625) {
                            GreetingCard_TextInfo dhinfo_text = new GreetingCard_TextInfo();
                            GreetingCard_TextInfo gretingsinfo = textInfos.get(k);

                            dhinfo_text.setTEXT_ID(gretingsinfo.getTEXT_ID());
                            dhinfo_text.setTEMPLATE_ID(gretingsinfo.getTEMPLATE_ID());
                            dhinfo_text.setTEXT(gretingsinfo.getTEXT());
                            dhinfo_text.setFONT_NAME(gretingsinfo.getFONT_NAME());
                            dhinfo_text.setTEXT_COLOR(gretingsinfo.getTEXT_COLOR());
                            dhinfo_text.setTEXT_ALPHA(gretingsinfo.getTEXT_ALPHA());
                            dhinfo_text.setSHADOW_COLOR(gretingsinfo.getSHADOW_COLOR());
                            dhinfo_text.setSHADOW_PROG(gretingsinfo.getSHADOW_PROG());
                            dhinfo_text.setBG_DRAWABLE(gretingsinfo.getBG_DRAWABLE());
                            dhinfo_text.setBG_COLOR(gretingsinfo.getBG_COLOR());
                            dhinfo_text.setBG_ALPHA(gretingsinfo.getBG_ALPHA());
                            // In the 9:16 case the converted position is stored with no offset.
                            dhinfo_text.setPOS_X(GreetingCard_Constants.getNewX(gretingsinfo.getPOS_X()));
                            dhinfo_text.setPOS_Y(GreetingCard_Constants.getNewY(gretingsinfo.getPOS_Y()));
                            dhinfo_text.setWIDTH(GreetingCard_Constants.getNewWidth(gretingsinfo.getWIDTH()));
                            dhinfo_text.setHEIGHT(GreetingCard_Constants.getNewHeight(gretingsinfo.getHEIGHT()));
                            dhinfo_text.setROTATION(gretingsinfo.getROTATION());
                            dhinfo_text.setTYPE(gretingsinfo.getTYPE());
                            dhinfo_text.setORDER(gretingsinfo.getORDER());
                            dhinfo_text.setXRotateProg(gretingsinfo.getXRotateProg());
                            dhinfo_text.setYRotateProg(gretingsinfo.getYRotateProg());
                            dhinfo_text.setZRotateProg(gretingsinfo.getZRotateProg());
                            dhinfo_text.setCurveRotateProg(gretingsinfo.getCurveRotateProg());

                            dhinfo_text.setFIELD_ONE(gretingsinfo.getFIELD_ONE());
                            dhinfo_text.setFIELD_TWO(gretingsinfo.getFIELD_TWO());
                            dhinfo_text.setFIELD_THREE(gretingsinfo.getFIELD_THREE());
                            dhinfo_text.setFIELD_FOUR(gretingsinfo.getFIELD_FOUR());

                            dhinfo_text.setIsdate(gretingsinfo.getIsdate());
                            dh.insertTextRow(dhinfo_text);

                        } else if (screenWidth / screenHeight > 0.5625) {

                            GreetingCard_TextInfo dhinfo_text = new GreetingCard_TextInfo();
                            GreetingCard_TextInfo gretingsinfo = textInfos.get(k);

                            dhinfo_text.setTEXT_ID(gretingsinfo.getTEXT_ID());
                            dhinfo_text.setTEMPLATE_ID(gretingsinfo.getTEMPLATE_ID());
                            dhinfo_text.setTEXT(gretingsinfo.getTEXT());
                            dhinfo_text.setFONT_NAME(gretingsinfo.getFONT_NAME());
                            dhinfo_text.setTEXT_COLOR(gretingsinfo.getTEXT_COLOR());
                            dhinfo_text.setTEXT_ALPHA(gretingsinfo.getTEXT_ALPHA());
                            dhinfo_text.setSHADOW_COLOR(gretingsinfo.getSHADOW_COLOR());
                            dhinfo_text.setSHADOW_PROG(gretingsinfo.getSHADOW_PROG());
                            dhinfo_text.setBG_DRAWABLE(gretingsinfo.getBG_DRAWABLE());
                            dhinfo_text.setBG_COLOR(gretingsinfo.getBG_COLOR());
                            dhinfo_text.setBG_ALPHA(gretingsinfo.getBG_ALPHA());
                            dhinfo_text.setPOS_X(GreetingCard_Constants.getNewX(gretingsinfo.getPOS_X()));
                            // The offset is subtracted after conversion, so it is in converted
                            // units: a converted Y of 300 is stored as 250.
                            dhinfo_text.setPOS_Y(GreetingCard_Constants.getNewY(gretingsinfo.getPOS_Y()) - 50);
                            dhinfo_text.setWIDTH(GreetingCard_Constants.getNewWidth(gretingsinfo.getWIDTH()));
                            dhinfo_text.setHEIGHT(GreetingCard_Constants.getNewHeight(gretingsinfo.getHEIGHT()));
                            dhinfo_text.setROTATION(gretingsinfo.getROTATION());
                            dhinfo_text.setTYPE(gretingsinfo.getTYPE());
                            dhinfo_text.setORDER(gretingsinfo.getORDER());
                            dhinfo_text.setXRotateProg(gretingsinfo.getXRotateProg());
                            dhinfo_text.setYRotateProg(gretingsinfo.getYRotateProg());
                            dhinfo_text.setZRotateProg(gretingsinfo.getZRotateProg());
                            dhinfo_text.setCurveRotateProg(gretingsinfo.getCurveRotateProg());

                            dhinfo_text.setFIELD_ONE(gretingsinfo.getFIELD_ONE());
                            dhinfo_text.setFIELD_TWO(gretingsinfo.getFIELD_TWO());
                            dhinfo_text.setFIELD_THREE(gretingsinfo.getFIELD_THREE());
                            dhinfo_text.setFIELD_FOUR(gretingsinfo.getFIELD_FOUR());

                            dhinfo_text.setIsdate(gretingsinfo.getIsdate());
                            dh.insertTextRow(dhinfo_text);

                        } else if (screenWidth / screenHeight < 0.5625) {

                            GreetingCard_TextInfo dhinfo_text = new GreetingCard_TextInfo();
                            GreetingCard_TextInfo gretingsinfo = textInfos.get(k);

                            dhinfo_text.setTEXT_ID(gretingsinfo.getTEXT_ID());
                            dhinfo_text.setTEMPLATE_ID(gretingsinfo.getTEMPLATE_ID());
                            dhinfo_text.setTEXT(gretingsinfo.getTEXT());
                            dhinfo_text.setFONT_NAME(gretingsinfo.getFONT_NAME());
                            dhinfo_text.setTEXT_COLOR(gretingsinfo.getTEXT_COLOR());
                            dhinfo_text.setTEXT_ALPHA(gretingsinfo.getTEXT_ALPHA());
                            dhinfo_text.setSHADOW_COLOR(gretingsinfo.getSHADOW_COLOR());
                            dhinfo_text.setSHADOW_PROG(gretingsinfo.getSHADOW_PROG());
                            dhinfo_text.setBG_DRAWABLE(gretingsinfo.getBG_DRAWABLE());
                            dhinfo_text.setBG_COLOR(gretingsinfo.getBG_COLOR());
                            dhinfo_text.setBG_ALPHA(gretingsinfo.getBG_ALPHA());
                            dhinfo_text.setPOS_X(GreetingCard_Constants.getNewX(gretingsinfo.getPOS_X()));
                            dhinfo_text.setPOS_Y(GreetingCard_Constants.getNewY(gretingsinfo.getPOS_Y()) - 50);
                            dhinfo_text.setWIDTH(GreetingCard_Constants.getNewWidth(gretingsinfo.getWIDTH()));

                            dhinfo_text.setHEIGHT(GreetingCard_Constants.getNewHeight(gretingsinfo.getHEIGHT()));

                            dhinfo_text.setROTATION(gretingsinfo.getROTATION());
                            dhinfo_text.setTYPE(gretingsinfo.getTYPE());
                            dhinfo_text.setORDER(gretingsinfo.getORDER());
                            dhinfo_text.setXRotateProg(gretingsinfo.getXRotateProg());
                            dhinfo_text.setYRotateProg(gretingsinfo.getYRotateProg());
                            dhinfo_text.setZRotateProg(gretingsinfo.getZRotateProg());
                            dhinfo_text.setCurveRotateProg(gretingsinfo.getCurveRotateProg());

                            dhinfo_text.setFIELD_ONE(gretingsinfo.getFIELD_ONE());
                            dhinfo_text.setFIELD_TWO(gretingsinfo.getFIELD_TWO());
                            dhinfo_text.setFIELD_THREE(gretingsinfo.getFIELD_THREE());
                            dhinfo_text.setFIELD_FOUR(gretingsinfo.getFIELD_FOUR());

                            dhinfo_text.setIsdate(gretingsinfo.getIsdate());
                            dh.insertTextRow(dhinfo_text);

                        }

                    }
                }
            }
            // resp is never assigned, so null reaches onPostExecute, which ignores it.
            return resp;
        }

        /**
         * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so the
         * screen stays blocked until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(GreetingCard_FirstPage.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            // Opens the quote database on the main thread before dismissing the dialog; an
            // SQLException is rethrown unchanged, so it propagates and the dismiss below is not
            // reached.
            try {
                myDbHelper.openDatabase();
            } catch (SQLException sqle) {
                throw sqle;
            }

            dialog.dismiss();
        }
    }

}
