/*
 * Gives read-only access to a bundled SQLite file of quotes. createDatabase copies the file from
 * assets into the app's database path only when no file is there yet. getAllQuotesCategory then
 * opens it on demand and reads every QUOTE_ID and QUOTE_TEXT row into items, in id order.
 * createDatabase must run before the first read, because openDatabase opens an existing file
 * read-only and does not create one.
 */
package ob.invite.card.retirementgreetings.quotes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

import ob.invite.card.retirementgreetings.extra.GreetingCard_DBHandler;

/**
 * The quote database shipped in assets: createDatabase puts it in the app's databases folder once,
 * and its QUOTES table is read in stored order.
 */
public class GreetingCard_QuoteDatabasehelper {
    private static final String DB_NAME = "quotes.db";
    private final Context context;
    /**
     * Kept between reads; openDatabase reuses this handle while it is open and reopens the file
     * only when it is null or closed.
     */
    private SQLiteDatabase myDataBase;

    public GreetingCard_QuoteDatabasehelper(Context context) {
        this.context = context;
    }

    public void createDatabase() throws IOException {
        if (!context.getDatabasePath(DB_NAME).exists()) {
            GreetingCard_DBHandler.copyAsset(context, DB_NAME);
        }
    }

    public void openDatabase() {
        if (myDataBase == null || !myDataBase.isOpen()) {
            myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
    }

    public ArrayList<GreetingCard_QuoteItem> getAllQuotesCategory() {
        openDatabase();
        ArrayList<GreetingCard_QuoteItem> quotes = new ArrayList<>();
        // An empty QUOTES table yields an empty list. Try-with-resources closes the cursor even
        // when reading a row throws.
        try (Cursor c = myDataBase.rawQuery("SELECT QUOTE_ID, QUOTE_TEXT FROM QUOTES ORDER BY QUOTE_ID", null)) {
            while (c.moveToNext()) {
                quotes.add(new GreetingCard_QuoteItem(c.getString(0), c.getString(1)));
            }
        }
        return quotes;
    }
}
