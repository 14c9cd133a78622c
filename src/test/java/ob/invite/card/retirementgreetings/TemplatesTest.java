/*
 * Walks the template picker: the home screen's template tile first goes through the storage-denied
 * path, then, once storage is granted, must launch the template selection activity. That screen's
 * pager must hold a view labelled Frames, found by walking the view tree with findText. Its grid
 * must show two thumbnails whose centre pixels differ, as read through centrePixel. Tapping the
 * second cell must start the editor for a result with the tapped position and fixed template
 * extras, and the back button must finish the screen. Native graphics mode gives the thumbnails
 * real pixel values to compare.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import ob.invite.card.retirementgreetings.activities.GreetingCard_EditorCard;
import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_TemplateSelection;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest extends AppTestBase {

    @Test
    public void templatesAskForStorageThenShowTheGridThatOpensTheEditor() {
        GreetingCard_FirstPage home = startHome();
        tapWithStorageDenied(home, R.id.lay_template, 100);

        grantStorage();
        home.findViewById(R.id.lay_template).performClick();
        Intent open = nextStarted();
        assertEquals(GreetingCard_TemplateSelection.class.getName(), open.getComponent().getClassName());

        GreetingCard_TemplateSelection templates = start(GreetingCard_TemplateSelection.class, open);
        // The label is matched by text, not by id; a null result means no view under the pager
        // shows exactly "Frames".
        assertNotNull(findText(templates.findViewById(R.id.viewPager), "Frames"));
        GridView grid = templates.findViewById(R.id.gridview_template);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid), second = grid.getAdapter().getView(1, null, grid);
        // Equal centre pixels would suggest both cells show the same picture, so they must differ.
        assertNotEquals(centrePixel(first), centrePixel(second));

        grid.performItemClick(second, 1, 1);
        // The editor is launched for a result, so its intent is read from Robolectric's record of
        // activities started for result.
        Intent editor = shadowOf(templates).getNextStartedActivityForResult().intent;
        assertEquals(GreetingCard_EditorCard.class.getName(), editor.getComponent().getClassName());
        // The -1 and true defaults make a missing extra fail rather than pass.
        assertEquals(1, editor.getIntExtra("position", -1));
        assertFalse(editor.getBooleanExtra("loadUserFrame", true));
        assertEquals("BIRTHDAY_TEMP", editor.getStringExtra("Temp_Type"));

        templates.findViewById(R.id.imageButton_back).performClick();
        assertTrue(templates.isFinishing());
    }

    /**
     * Reads the pixel at the middle of the cell's thumbnail; for a 30 by 40 bitmap that is (15,
     * 20). The cast throws ClassCastException if the image view holds anything but a
     * BitmapDrawable.
     */
    private static int centrePixel(View cell) {
        Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView_gridItem)).getDrawable()).getBitmap();
        return thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2);
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first match or
     * null. contentEquals compares the characters of any CharSequence, so styled text still
     * matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
