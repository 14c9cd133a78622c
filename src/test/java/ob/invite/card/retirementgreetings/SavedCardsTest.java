/*
 * Walks the saved-cards gallery: the home screen's photos tile first goes through the
 * storage-denied path, then, with storage granted, opens the gallery activity. The same launch
 * intent starts the gallery twice: once with an empty folder, and once after two PNGs with set
 * modification times are written to the Retirement Greetings folder on external storage, so their
 * order can be checked. Tapping a cell opens the preview with the file's absolute path, and the
 * preview's share button must start a chooser wrapping a send of that file. Native graphics mode
 * lets the PNGs be encoded and decoded with real pixel data.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_PreviewImage;
import ob.invite.card.retirementgreetings.activities.GreetingCard_SavedCake;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedCardsTest extends AppTestBase {

    /**
     * Writes a 30 by 40 blank PNG; the quality argument has no effect for PNG. The timestamp is
     * set only after the stream closes, because writing would otherwise give the file the current
     * time; the boolean from setLastModified is not checked.
     */
    private static File saveImage(File folder, String name, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void savedCardsAskForStorageListNewestFirstAndOpenThePreview() throws IOException {
        GreetingCard_FirstPage home = startHome();
        tapWithStorageDenied(home, R.id.lay_photos, 101);

        grantStorage();
        home.findViewById(R.id.lay_photos).performClick();
        Intent open = nextStarted();
        // An activity started before any file exists must show zero cells and the no-pictures
        // layout.
        GreetingCard_SavedCake empty = start(GreetingCard_SavedCake.class, open);
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridView_savedcakes)).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_nopictures).getVisibility());

        // The folder name has to match the one the gallery lists; mkdirs creates it and any
        // missing parents.
        File folder = new File(Environment.getExternalStorageDirectory(), "Retirement Greetings");
        folder.mkdirs();
        // a.png is stamped 2,000,000,000,000 ms and b.png 1,000,000,000,000 ms, so newest-first
        // puts a.png at position 0 and b.png at position 1.
        saveImage(folder, "a.png", 2_000_000_000_000L);
        File older = saveImage(folder, "b.png", 1_000_000_000_000L);
        GreetingCard_SavedCake saved = start(GreetingCard_SavedCake.class, open);
        GridView grid = saved.findViewById(R.id.gridView_savedcakes);
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid);
        // The tap goes to the cell's first child rather than through the grid's item click.
        View second = ((ViewGroup) grid.getAdapter().getView(1, null, grid)).getChildAt(0);
        // With pictures present, the empty-state layout is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.layout_nopictures).getVisibility());

        second.performClick();
        Intent preview = nextStarted();
        assertEquals(GreetingCard_PreviewImage.class.getName(), preview.getComponent().getClassName());
        // The extra holds a plain absolute path, and it must be b.png, the older file at position
        // 1.
        assertEquals(older.getAbsolutePath(), preview.getStringExtra("image_uri1"));

        GreetingCard_PreviewImage shown = start(GreetingCard_PreviewImage.class, preview);
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imageView_preview)).getDrawable()).getBitmap();
        // A width of 30 matches the bitmap written by saveImage, showing the preview loaded that
        // file.
        assertEquals(30, image.getWidth());
        shown.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as its EXTRA_INTENT, and the stream must be the file
        // Uri of the same older image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back must start no further activity, so the next recorded start is null.
        shown.findViewById(R.id.imageButton_back).performClick();
        assertNull(nextStarted());
    }
}
