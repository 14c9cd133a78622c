/*
 * Builds an editable card on screen and saves it as a PNG. onCreate looks the template up by the
 * pager position, sets its frame, then lays its screen-size sticker rows and text rows on
 * layout_card in query order, and shows the photo kept in GreetingCard_Constants. Edits to the
 * name, wish, sender and From texts are written back to those shared fields, and a picked photo
 * replaces the shared bitmap, so both carry over to the next template opened. Gallery and quote
 * picks come back through onActivityResult. Save draws layout_card into a bitmap, writes it to a
 * file and hands the file's path to GreetingCard_PreviewImage.
 */
package ob.invite.card.retirementgreetings.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ob.invite.card.retirementgreetings.R;
import ob.invite.card.retirementgreetings.extra.GreetingCard_Constants;
import ob.invite.card.retirementgreetings.extra.GreetingCard_DBHandler;
import ob.invite.card.retirementgreetings.extra.GreetingCard_TemplateInfo;
import ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view.GreetingCard_ComponentInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.GreetingCard_TextInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.listener.GreetingCard_MultiTouchListener;
import ob.invite.card.retirementgreetings.utilits.GreetingCard_ExtUtls;

/**
 * The card editor for the template at the extra "position" of the BIRTHDAY templates: its frame,
 * stickers and texts from the screen-size rows, the user's photo and quotes; Save writes the card
 * into the app's folder on external storage and opens the preview.
 */
public class GreetingCard_EditorCard extends Activity {
    /**
     * Request codes that tell onActivityResult which screen is answering, so the two must differ.
     */
    static final int REQUEST_PHOTO = 1, REQUEST_QUOTE = 2;
    /**
     * The container for every sticker and text; saveCard renders it whole, so its size is the
     * saved image's size.
     */
    RelativeLayout layout_card;
    ImageView img_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.greetingscard_editor);

        layout_card = findViewById(R.id.layout_card);
        img_photo = findViewById(R.id.img_photo);
        // The shared photo outlives this activity, so a photo picked on one template appears on
        // the next; a null field leaves the view empty.
        img_photo.setImageBitmap(GreetingCard_Constants.bmp_photo);

        GreetingCard_DBHandler dh = GreetingCard_DBHandler.getDbHandler(this);
        // The extra is an index into the BIRTHDAY list ordered by TEMPLATE_ID, so it must match
        // the grid's order of that same list; a missing extra picks the first template, and an
        // index past the end throws.
        GreetingCard_TemplateInfo template = dh.getTemplateList("BIRTHDAY").get(getIntent().getIntExtra("position", 0));
        ((ImageView) findViewById(R.id.img_frame)).setImageBitmap(loadAsset(template.getFRAME_NAME()));

        // Rows come in ORDER_NO order, and each addView stacks above the views before it, so row
        // order is drawing order; all stickers are added before any text, so texts sit above them.
        for (GreetingCard_ComponentInfo sticker : dh.getComponentInfoList(template.getTEMPLATE_ID(), "STICKER")) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageBitmap(loadAsset(sticker.getSTKR_PATH()));
            // The casts drop fractions, so a stored width of 120.8 becomes 120 pixels.
            place(image, sticker.getPOS_X(), sticker.getPOS_Y(), (int) sticker.getWIDTH(), (int) sticker.getHEIGHT(), sticker.getROTATION());
        }
        for (GreetingCard_TextInfo text : dh.getTextInfoList(template.getTEMPLATE_ID())) {
            TextView view = addText(shownText(text), text.getFONT_NAME(), text.getTEXT_COLOR(), text.getTEXT_ALPHA(),
                    text.getSHADOW_COLOR(), text.getSHADOW_PROG(), text.getBG_DRAWABLE(), text.getBG_COLOR(), text.getBG_ALPHA());
            // The tag keeps the row's TYPE so that editText knows which shared string an edit
            // belongs to.
            view.setTag(text.getTYPE());
            place(view, text.getPOS_X(), text.getPOS_Y(), (int) text.getWIDTH(), (int) text.getHEIGHT(), text.getROTATION());
        }

        findViewById(R.id.imageButton_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery's answer carries the picked image's content URI, which pathOf turns
                // into a file path.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
            }
        });
        findViewById(R.id.btn_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(GreetingCard_EditorCard.this, GreetingCard_Quotes.class), REQUEST_QUOTE);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCard();
            }
        });
    }

    /** The card's own name, wish, sender's name and "From" where the row is marked for them. */
    private static String shownText(GreetingCard_TextInfo text) {
        switch (text.getTYPE()) {
            case "NAME":
                return GreetingCard_Constants.str_name;
            case "WISH":
                return GreetingCard_Constants.str_wish;
            case "YOURNAME":
                return GreetingCard_Constants.str_yourname;
            case "FROM":
                return GreetingCard_Constants.str_From;
            // Any other TYPE shows the text stored in the row itself.
            default:
                return text.getTEXT();
        }
    }

    /**
     * A missing asset gives null, and decodeStream also gives null for data it cannot decode;
     * either way the receiving view is left empty.
     */
    private Bitmap loadAsset(String path) {
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Adds the view at a fixed pixel size and places its top-left corner; the rotation is in
     * degrees about the view's centre, the default pivot.
     */
    private void place(View view, float x, float y, int width, int height, float rotation) {
        // With no alignment rules the view starts at the container's top-left, so setX and setY
        // give its offset from there.
        layout_card.addView(view, new RelativeLayout.LayoutParams(width, height));
        view.setX(x);
        view.setY(y);
        view.setRotation(rotation);
    }

    /**
     * A movable text: alpha in percent, the background colour's own alpha scaled by bgAlpha (0-255),
     * no background picture unless bgDrawable is "0", and an asset font when one is named.
     */
    private TextView addText(String text, String font, int color, int alpha, int shadowColor, int shadowProg,
                             String bgDrawable, int bgColor, int bgAlpha) {
        final TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(color);
        // Alpha arrives as a percentage, so 50 gives 0.5.
        view.setAlpha(alpha / 100f);
        // The shadow sits centred under the text and uses the progress value as its blur radius,
        // so 0 draws no shadow.
        view.setShadowLayer(shadowProg, 0, 0, shadowColor);
        if ("0".equals(bgDrawable)) {
            // Scales the colour's own alpha. A colour with alpha 200 and a bgAlpha of 128 gives
            // 200 * 128 / 255 = 100; multiplying first stops integer division from rounding small
            // values to zero.
            view.setBackgroundColor(Color.argb(Color.alpha(bgColor) * bgAlpha / 255, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        }
        // A null or empty font name keeps the default typeface.
        if (font != null && font.length() > 0) {
            view.setTypeface(Typeface.createFromAsset(getAssets(), font));
        }
        view.setOnTouchListener(new GreetingCard_MultiTouchListener());
        // A tap opens editText on this same view, which the listener can reach because the local
        // is final.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText(view);
            }
        });
        return view;
    }

    private void editText(final TextView view) {
        final EditText input = new EditText(this);
        input.setText(view.getText());
        new AlertDialog.Builder(this)
                .setTitle("Edit text")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Blank or whitespace-only input is refused; the dialog still closes and
                        // the old text stays.
                        if (text.trim().length() == 0) {
                            Toast.makeText(GreetingCard_EditorCard.this, "Please enter some text.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        view.setText(text);
                        // Only views built from template rows carry a TYPE tag; quote texts have
                        // none, so their edits stay on the view alone.
                        Object type = view.getTag();
                        if ("NAME".equals(type)) {
                            GreetingCard_Constants.str_name = text;
                        } else if ("WISH".equals(type)) {
                            GreetingCard_Constants.str_wish = text;
                        } else if ("YOURNAME".equals(type)) {
                            GreetingCard_Constants.str_yourname = text;
                        } else if ("FROM".equals(type)) {
                            GreetingCard_Constants.str_From = text;
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, leaves the card unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // pathOf may return null, and setPhoto reports that case to the user.
            setPhoto(pathOf(data.getData()));
        } else if (requestCode == REQUEST_QUOTE) {
            // The quote screen returns its text and style under these keys, which are the same
            // values addText takes from a text row.
            Bundle b = data.getExtras();
            TextView view = addText(b.getString("text"), b.getString("str_fontName"), b.getInt("textColor"), b.getInt("textAlpha"),
                    b.getInt("textshadowColor"), b.getInt("textShadowProgress"), b.getString("bgDrawable"),
                    b.getInt("backgroundColor"), b.getInt("backgroundAlpha"));
            int width = getResources().getDisplayMetrics().widthPixels;
            // Places the quote at 80% of the screen width, starting a tenth of the way in and a
            // third of the way down the card. On a 1080-pixel screen it starts at x 108 and is 864
            // wide; its height wraps the text.
            place(view, width / 10f, layout_card.getHeight() / 3f, width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        }
    }

    private String pathOf(Uri uri) {
        // A file URI already holds the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Otherwise the media store's DATA column gives the path. try-with-resources accepts a
        // null cursor, and a null or empty cursor both give null.
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Decodes the picked picture, turns it upright by its EXIF orientation and shows it on the card. */
    private void setPhoto(String path) {
        // decodeFile returns null for a file it cannot decode, and that case is handled together
        // with a null path.
        Bitmap photo = path == null ? null : BitmapFactory.decodeFile(path);
        if (photo == null) {
            Toast.makeText(this, "This picture can't be opened.", Toast.LENGTH_SHORT).show();
            return;
        }
        Matrix matrix = new Matrix();
        // Rotates by the angle that getExifRotation returns for the file; createBitmap then bakes
        // the rotation into a new, filtered bitmap.
        matrix.postRotate(GreetingCard_ExtUtls.getExifRotation(path));
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        // Stored in the shared field so the next editor opened starts with this photo.
        GreetingCard_Constants.bmp_photo = photo;
        img_photo.setImageBitmap(photo);
    }

    private void saveCard() {
        // Cards go to a folder named after the app at the root of external storage; if mkdirs
        // fails, opening the file fails too and the toast below reports it.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond time gives each save its own file name.
        File file = new File(folder, "card_" + System.currentTimeMillis() + ".png");
        Bitmap card = Bitmap.createBitmap(layout_card.getWidth(), layout_card.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the container and all its children into the bitmap as they appear on screen.
        layout_card.draw(new Canvas(card));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The card could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the preview starts so that its Back button returns to the first page.
        GreetingCard_Constants.isFromEdit = true;
        Intent preview = new Intent(this, GreetingCard_PreviewImage.class);
        preview.putExtra("image_uri1", file.getAbsolutePath());
        preview.putExtra("Activity", "GreetingCard_EditorCard");
        startActivity(preview);
    }
}
