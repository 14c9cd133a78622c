/*
 * Checks the quotes picker under Robolectric: each test starts the home screen, then opens the
 * quotes activity with a null intent and works on its list. The first test expects the five quotes
 * from quotes.db with the progress bar gone, and each row showing its 1-based ID and its text
 * broken over lines. It also expects a tap to finish the activity with RESULT_OK, returning the
 * quote on one line plus fixed style extras. The second test writes a whitespace-only quote into
 * the database before the list opens, and expects a tap on it to leave the activity open with no
 * result.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ob.invite.card.retirementgreetings.activities.GreetingCard_Quotes;

public class QuotesTest extends AppTestBase {

    private static ListView startQuotes() {
        return (ListView) start(GreetingCard_Quotes.class, null).findViewById(R.id.quotesList);
    }

    @Test
    public void quotesListTheDatabaseAndReturnTheTappedQuoteOnOneLine() {
        startHome();
        ListView list = startQuotes();
        // The list's context is the activity itself, cast back here so later steps can reach its
        // progress bar and its recorded result.
        GreetingCard_Quotes quotes = (GreetingCard_Quotes) list.getContext();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(View.GONE, quotes.findViewById(R.id.progressBar).getVisibility());
        // Position 1 is the second row, so its ID label must read "2"; the row's text holds a line
        // break, which the quote returned on tap must not.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2", ((TextView) row.findViewById(R.id.tetxView_quoteID)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.textView_quoteText)).getText().toString().contains("\n"));

        list.performItemClick(row, 1, 0);
        assertTrue(quotes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
        Intent result = shadowOf(quotes).getResultIntent();
        assertEquals("Thank you for all the years of hard work. Enjoy the rest you have earned.", result.getStringExtra("text"));
        // The tapped quote comes back with white text, alpha 100 and bgDrawable as the string "0",
        // not an int; the 0 defaults make a missing int extra fail.
        assertEquals(Color.WHITE, result.getIntExtra("textColor", 0));
        assertEquals(100, result.getIntExtra("textAlpha", 0));
        assertEquals("0", result.getStringExtra("bgDrawable"));
    }

    @Test
    public void aBlankQuoteIsIgnored() {
        startHome();
        // The file is opened without CREATE_IF_NECESSARY, so quotes.db must already exist once
        // startHome has run.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("quotes.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // The bound value is space, newline, space, which is empty once trimmed; this is the row
        // the activity must ignore.
        db.execSQL("INSERT INTO QUOTES (QUOTE_TEXT) VALUES (?)", new Object[]{" \n "});
        db.close();

        ListView list = startQuotes();
        // Five stored quotes plus the new one, which lands last, at position 5.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 0);
        GreetingCard_Quotes quotes = (GreetingCard_Quotes) list.getContext();
        assertFalse(quotes.isFinishing());
        assertNull(shadowOf(quotes).getResultIntent());
    }
}
