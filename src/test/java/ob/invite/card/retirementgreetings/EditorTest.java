/*
 * Robolectric tests of the card editor, opened as the template grid would open it after the home
 * screen has written its screen-size rows. They check that a template's frame, sticker and texts
 * sit where the database rows say. They check that text entry, two-finger turning and a chosen
 * quote change the card, and that saving writes an image and opens the preview. They also check
 * that blank text is refused and that a picked photo is turned upright by its EXIF tag.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ob.invite.card.retirementgreetings.activities.GreetingCard_EditorCard;
import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_PreviewImage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_Quotes;
import ob.invite.card.retirementgreetings.extra.GreetingCard_Constants;
import ob.invite.card.retirementgreetings.extra.GreetingCard_DBHandler;
import ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view.GreetingCard_ComponentInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.GreetingCard_TextInfo;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the frame-colour, saved-image and
 * photo-size checks read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestBase {
    /**
     * The expected frame colours of the first and second templates, read at a frame pixel.
     */
    private static final int AMBER = Color.rgb(255, 193, 7), BLUE = Color.rgb(30, 136, 229);

    /** Started as the template grid starts it, after the home screen's first start. */
    private static GreetingCard_EditorCard openEditor(int position) {
        // position picks the template by grid index: 0 opens template id 1 and 1 opens id 2, as
        // the checks below pair them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreetingCard_EditorCard.class)
                .putExtra("position", position).putExtra("loadUserFrame", false).putExtra("Temp_Type", "BIRTHDAY_TEMP");
        return start(GreetingCard_EditorCard.class, intent);
    }

    private static TextView textOfType(Activity editor, String type) {
        // Text views are found by their tag, which the editor sets to the row's TYPE. A type
        // missing from the card gives null.
        return editor.findViewById(R.id.layout_card).findViewWithTag(type);
    }

    private static void checkCard(GreetingCard_EditorCard editor, int templateId, int frameColour) {
        ImageView frame = editor.findViewById(R.id.img_frame);
        // The frame's top-left pixel identifies the template's frame image by colour.
        assertEquals(frameColour, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0));
        GreetingCard_DBHandler dh = GreetingCard_DBHandler.getDbHandler(editor);
        GreetingCard_ComponentInfo sticker = dh.getComponentInfoList(templateId, "STICKER").get(0);
        RelativeLayout card = editor.findViewById(R.id.layout_card);
        // The sticker is expected as the card layout's third child, after the two views that come
        // before it.
        View stickerView = card.getChildAt(2);
        assertEquals(sticker.getPOS_X(), stickerView.getX(), 0.01f);
        assertEquals(sticker.getPOS_Y(), stickerView.getY(), 0.01f);
        assertEquals(sticker.getROTATION(), stickerView.getRotation(), 0.01f);
        for (GreetingCard_TextInfo row : dh.getTextInfoList(templateId)) {
            TextView text = textOfType(editor, row.getTYPE());
            // Every text view must sit exactly at its screen-size row's position, so the editor
            // adds no offset of its own.
            assertEquals(row.getPOS_X(), text.getX(), 0.01f);
            assertEquals(row.getPOS_Y(), text.getY(), 0.01f);
        }
        assertEquals(GreetingCard_Constants.str_wish, textOfType(editor, "WISH").getText().toString());
        assertEquals(GreetingCard_Constants.str_From, textOfType(editor, "FROM").getText().toString());
    }

    private static void enterText(TextView text, String entry) {
        // A tap on a text opens an edit dialog. The entry is typed into its EditText and confirmed
        // with the positive button, then idle runs the posted update.
        text.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(entry);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Builds a MotionEvent with one pointer per x, y pair, in view-local coordinates, with pointer
     * ids 0, 1 and so on. For example, (0, 0, 100, 0) gives two pointers. The remaining obtain
     * arguments are zero except precisions of 1.
     */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent delivers the event to the view's touch listener, as a real touch
        // would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void editorShowsTheTemplateTakesTextsAndAQuoteAndSavesTheCard() throws IOException {
        startHome();
        GreetingCard_EditorCard first = openEditor(0);
        checkCard(first, 1, AMBER);
        // A name entered on the first template must still show when the second template opens.
        enterText(textOfType(first, "NAME"), "Alice");
        assertEquals("Alice", textOfType(first, "NAME").getText().toString());

        GreetingCard_EditorCard editor = openEditor(1);
        checkCard(editor, 2, BLUE);
        TextView name = textOfType(editor, "NAME");
        assertEquals("Alice", name.getText().toString());

        // The first finger goes down at (0, 0) and the second at (100, 0), a span of (100, 0). The
        // second finger then moves to (0, 100), so the span turns a quarter turn and the rotation
        // must be 90.
        touch(name, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index is shifted into the action so that the listener sees index 1 going
        // down.
        touch(name, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(name, MotionEvent.ACTION_MOVE, 0, 0, 0, 100);
        assertEquals(90, name.getRotation(), 0.01f);

        editor.findViewById(R.id.btn_quote).performClick();
        Intent askQuote = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The quotes screen is started by hand from the editor's request, its first row is
        // clicked, and its result intent is handed back to the editor.
        GreetingCard_Quotes quotes = start(GreetingCard_Quotes.class, askQuote);
        ListView list = quotes.findViewById(R.id.quotesList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(editor).receiveResult(askQuote, Activity.RESULT_OK, shadowOf(quotes).getResultIntent());
        // The quote text is added as the card's ninth child, drawn white with a black shadow.
        TextView quote = (TextView) ((RelativeLayout) editor.findViewById(R.id.layout_card)).getChildAt(8);
        assertEquals("Happy retirement! May every day now be a weekend.", quote.getText().toString());
        assertEquals(Color.WHITE, quote.getCurrentTextColor());
        assertEquals(Color.BLACK, quote.getShadowColor());

        editor.findViewById(R.id.btn_save).performClick();
        Intent preview = nextStarted();
        assertEquals(GreetingCard_PreviewImage.class.getName(), preview.getComponent().getClassName());
        assertEquals("GreetingCard_EditorCard", preview.getStringExtra("Activity"));
        File saved = new File(preview.getStringExtra("image_uri1"));
        // The card is written as a file in the Retirement Greetings folder of external storage,
        // and the preview gets that path under image_uri1.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Retirement Greetings"), saved.getParentFile());
        Bitmap card = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.findViewById(R.id.layout_card).getWidth(), card.getWidth());
        // The saved image keeps the card's width, and its frame pixel is still the second
        // template's blue.
        assertEquals(BLUE, card.getPixel(1, 1));
        assertTrue(GreetingCard_Constants.isFromEdit);

        // Back from the preview must open the home screen.
        start(GreetingCard_PreviewImage.class, preview).findViewById(R.id.imageButton_back).performClick();
        assertEquals(GreetingCard_FirstPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anEmptyTextIsRefused() {
        startHome();
        GreetingCard_EditorCard editor = openEditor(0);
        TextView wish = textOfType(editor, "WISH");
        // A whitespace-only entry counts as empty: a toast appears, and both the view and
        // GreetingCard_Constants.str_wish keep their default text.
        enterText(wish, "   ");
        assertEquals("Please enter some text.", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Retirement Text", wish.getText().toString());
        assertEquals("Enter Retirement Text", GreetingCard_Constants.str_wish);
    }

    @Test
    public void aPhotoIsTurnedByItsExifOrientation() throws IOException {
        startHome();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 JPEG tagged to rotate 90 degrees must show as 20 wide and 40 high,
            // proving that the editor applies the EXIF orientation.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        GreetingCard_EditorCard editor = openEditor(0);
        editor.findViewById(R.id.btn_photo).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Bitmap shown = GreetingCard_Constants.bmp_photo;
        assertNotNull(shown);
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // The turned bitmap is kept in GreetingCard_Constants.bmp_photo and is the very object
        // shown in img_photo.
        assertSame(shown, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_photo)).getDrawable()).getBitmap());
    }
}
