/*
 * Wraps one SQLite file that is copied from assets when it is absent and then opened read-write. A
 * caller checks checkDataBase, copies the file if needed, and only then queries; getDb opens the
 * connection on first use and reopens it after close. The template, sticker and text queries map
 * every column of each row into a bean. The two insert methods write those same columns into the
 * screen-size tables, so a column added on one side must be added to both its read and its write
 * method.
 */
package ob.invite.card.retirementgreetings.extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view.GreetingCard_ComponentInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.GreetingCard_TextInfo;

/**
 * The template database, copied once from assets. Its TEMPLATES table lists the templates, and
 * COMPONENT_INFO2 and TEXT_INFO2 hold their sticker and text rows in design size; COMPONENT_INFO and
 * TEXT_INFO take the screen-size copies that GreetingCard_FirstPage writes and the editor reads.
 */
public class GreetingCard_DBHandler {
    /**
     * Used both as the asset's name and as the file's name in the databases folder.
     */
    private static final String DB_NAME = "templates.db";
    /**
     * The shared instance, built on the first request.
     */
    private static GreetingCard_DBHandler dbHandler;
    /**
     * Always the application context, so holding it keeps no Activity alive.
     */
    private final Context context;
    /**
     * Opened on first use by getDb and set back to null by close.
     */
    private SQLiteDatabase db;

    private GreetingCard_DBHandler(Context context) {
        this.context = context;
    }

    /** One shared helper for the running application. */
    public static synchronized GreetingCard_DBHandler getDbHandler(Context context) {
        Context app = context.getApplicationContext();
        // The application context is the same for every Activity, so normally only the first call
        // builds a helper.
        if (dbHandler == null || dbHandler.context != app) {
            dbHandler = new GreetingCard_DBHandler(app);
        }
        return dbHandler;
    }

    public boolean checkDataBase() {
        // Tests only that the file exists, not what tables it holds.
        return context.getDatabasePath(DB_NAME).exists();
    }

    /**
     * Uses the context passed in rather than the stored one.
     */
    public void CopyDataBaseFromAsset(Context context) throws IOException {
        copyAsset(context, DB_NAME);
    }

    /** Copies the database named by the asset into the app's databases folder. */
    public static void copyAsset(Context context, String name) throws IOException {
        // This is the same path getDb opens, so the copy and the open agree on the location.
        File file = context.getDatabasePath(name);
        // Creates the databases folder, which may not exist before any database has been opened.
        file.getParentFile().mkdirs();
        // An existing file is overwritten. Both streams close even when a read or write fails, and
        // the IOException passes to the caller.
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, and each chunk is written only up to the
            // bytes actually read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    private synchronized SQLiteDatabase getDb() {
        if (db == null || !db.isOpen()) {
            // OPEN_READWRITE without the create flag does not create the file, so the asset must
            // be copied before the first query.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return db;
    }

    /**
     * Synchronized together with getDb, so a close cannot run while the connection is being
     * opened.
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
            // Clearing the field lets the next query open a fresh connection.
            db = null;
        }
    }

    public ArrayList<GreetingCard_TemplateInfo> getTemplateList() {
        // A null selection returns every template, of all types.
        return getTemplates(null, null);
    }

    public ArrayList<GreetingCard_TemplateInfo> getTemplateList(String type) {
        // The type is passed as a bound argument, so it needs no quoting.
        return getTemplates("TEMPLATE_TYPE = ?", new String[]{type});
    }

    private ArrayList<GreetingCard_TemplateInfo> getTemplates(String selection, String[] args) {
        ArrayList<GreetingCard_TemplateInfo> list = new ArrayList<>();
        // Ordered by TEMPLATE_ID, so indexes into the returned list stay the same between calls;
        // the editor relies on this when it looks a template up by position. The cursor closes
        // when the block ends.
        try (Cursor c = getDb().query("TEMPLATES", null, selection, args, null, null, "TEMPLATE_ID")) {
            while (c.moveToNext()) {
                GreetingCard_TemplateInfo info = new GreetingCard_TemplateInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so the table must keep these column names.
                info.setTEMPLATE_ID(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_ID")));
                info.setTHUMB_URI(c.getString(c.getColumnIndexOrThrow("THUMB_URI")));
                info.setFRAME_NAME(c.getString(c.getColumnIndexOrThrow("FRAME_NAME")));
                list.add(info);
            }
        }
        return list;
    }

    /** The design-size sticker rows of a template, as shipped. */
    public ArrayList<GreetingCard_ComponentInfo> getComponentInfoList2(int templateId, String type) {
        return getComponents("COMPONENT_INFO2", templateId, type);
    }

    /** The screen-size sticker rows of a template. */
    public ArrayList<GreetingCard_ComponentInfo> getComponentInfoList(int templateId, String type) {
        return getComponents("COMPONENT_INFO", templateId, type);
    }

    private ArrayList<GreetingCard_ComponentInfo> getComponents(String table, int templateId, String type) {
        ArrayList<GreetingCard_ComponentInfo> list = new ArrayList<>();
        // Both tables share one set of columns, so this one mapping serves the shipped rows and
        // the screen-size rows. Rows are filtered by template and TYPE and come in ORDER_NO order,
        // which the editor keeps as stacking order.
        try (Cursor c = getDb().query(table, null, "TEMPLATE_ID = ? AND TYPE = ?",
                new String[]{String.valueOf(templateId), type}, null, null, "ORDER_NO")) {
            while (c.moveToNext()) {
                GreetingCard_ComponentInfo info = new GreetingCard_ComponentInfo();
                info.setCOMP_ID(c.getInt(c.getColumnIndexOrThrow("COMP_ID")));
                info.setTEMPLATE_ID(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_ID")));
                info.setPOS_X(c.getFloat(c.getColumnIndexOrThrow("POS_X")));
                info.setPOS_Y(c.getFloat(c.getColumnIndexOrThrow("POS_Y")));
                info.setWIDTH(c.getFloat(c.getColumnIndexOrThrow("WIDTH")));
                info.setHEIGHT(c.getFloat(c.getColumnIndexOrThrow("HEIGHT")));
                info.setROTATION(c.getFloat(c.getColumnIndexOrThrow("ROTATION")));
                info.setY_ROTATION(c.getFloat(c.getColumnIndexOrThrow("Y_ROTATION")));
                info.setRES_ID(c.getString(c.getColumnIndexOrThrow("RES_ID")));
                info.setTYPE(c.getString(c.getColumnIndexOrThrow("TYPE")));
                info.setORDER(c.getInt(c.getColumnIndexOrThrow("ORDER_NO")));
                info.setSTC_COLOR(c.getInt(c.getColumnIndexOrThrow("STC_COLOR")));
                info.setSTC_OPACITY(c.getInt(c.getColumnIndexOrThrow("STC_OPACITY")));
                info.setXRotateProg(c.getInt(c.getColumnIndexOrThrow("XROTATEPROG")));
                info.setYRotateProg(c.getInt(c.getColumnIndexOrThrow("YROTATEPROG")));
                info.setZRotateProg(c.getInt(c.getColumnIndexOrThrow("ZROTATEPROG")));
                info.setScaleProg(c.getInt(c.getColumnIndexOrThrow("SCALEPROG")));
                info.setSTKR_PATH(c.getString(c.getColumnIndexOrThrow("STKR_PATH")));
                info.setCOLORTYPE(c.getString(c.getColumnIndexOrThrow("COLORTYPE")));
                info.setSTC_HUE(c.getInt(c.getColumnIndexOrThrow("STC_HUE")));
                info.setFIELD_ONE(c.getString(c.getColumnIndexOrThrow("FIELD_ONE")));
                info.setFIELD_TWO(c.getString(c.getColumnIndexOrThrow("FIELD_TWO")));
                info.setFIELD_THREE(c.getString(c.getColumnIndexOrThrow("FIELD_THREE")));
                info.setFIELD_FOUR(c.getString(c.getColumnIndexOrThrow("FIELD_FOUR")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Writes only to COMPONENT_INFO; this method never touches the shipped COMPONENT_INFO2.
     * COMP_ID is written as given, so the caller decides the id.
     */
    public void insertComponentInfoRow(GreetingCard_ComponentInfo info) {
        ContentValues v = new ContentValues();
        v.put("COMP_ID", info.getCOMP_ID());
        v.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        v.put("POS_X", info.getPOS_X());
        v.put("POS_Y", info.getPOS_Y());
        v.put("WIDTH", info.getWIDTH());
        v.put("HEIGHT", info.getHEIGHT());
        v.put("ROTATION", info.getROTATION());
        v.put("Y_ROTATION", info.getY_ROTATION());
        v.put("RES_ID", info.getRES_ID());
        v.put("TYPE", info.getTYPE());
        // The bean's ORDER value goes into ORDER_NO, the column the queries sort on.
        v.put("ORDER_NO", info.getORDER());
        v.put("STC_COLOR", info.getSTC_COLOR());
        v.put("STC_OPACITY", info.getSTC_OPACITY());
        v.put("XROTATEPROG", info.getXRotateProg());
        v.put("YROTATEPROG", info.getYRotateProg());
        v.put("ZROTATEPROG", info.getZRotateProg());
        v.put("SCALEPROG", info.getScaleProg());
        v.put("STKR_PATH", info.getSTKR_PATH());
        v.put("COLORTYPE", info.getCOLORTYPE());
        v.put("STC_HUE", info.getSTC_HUE());
        v.put("FIELD_ONE", info.getFIELD_ONE());
        v.put("FIELD_TWO", info.getFIELD_TWO());
        v.put("FIELD_THREE", info.getFIELD_THREE());
        v.put("FIELD_FOUR", info.getFIELD_FOUR());
        // Runs on the shared connection with no surrounding transaction, so each row is committed
        // on its own.
        getDb().insert("COMPONENT_INFO", null, v);
    }

    /** The design-size text rows of a template, as shipped. */
    public ArrayList<GreetingCard_TextInfo> getTextInfoList2(int templateId) {
        return getTexts("TEXT_INFO2", templateId);
    }

    /** The screen-size text rows of a template. */
    public ArrayList<GreetingCard_TextInfo> getTextInfoList(int templateId) {
        return getTexts("TEXT_INFO", templateId);
    }

    /**
     * Text rows are filtered by template only, not by TYPE, and come in ORDER_NO order like the
     * sticker rows.
     */
    private ArrayList<GreetingCard_TextInfo> getTexts(String table, int templateId) {
        ArrayList<GreetingCard_TextInfo> list = new ArrayList<>();
        try (Cursor c = getDb().query(table, null, "TEMPLATE_ID = ?",
                new String[]{String.valueOf(templateId)}, null, null, "ORDER_NO")) {
            while (c.moveToNext()) {
                GreetingCard_TextInfo info = new GreetingCard_TextInfo();
                info.setTEXT_ID(c.getInt(c.getColumnIndexOrThrow("TEXT_ID")));
                info.setTEMPLATE_ID(c.getInt(c.getColumnIndexOrThrow("TEMPLATE_ID")));
                info.setTEXT(c.getString(c.getColumnIndexOrThrow("TEXT")));
                info.setFONT_NAME(c.getString(c.getColumnIndexOrThrow("FONT_NAME")));
                info.setTEXT_COLOR(c.getInt(c.getColumnIndexOrThrow("TEXT_COLOR")));
                info.setTEXT_ALPHA(c.getInt(c.getColumnIndexOrThrow("TEXT_ALPHA")));
                info.setSHADOW_COLOR(c.getInt(c.getColumnIndexOrThrow("SHADOW_COLOR")));
                info.setSHADOW_PROG(c.getInt(c.getColumnIndexOrThrow("SHADOW_PROG")));
                info.setBG_DRAWABLE(c.getString(c.getColumnIndexOrThrow("BG_DRAWABLE")));
                info.setBG_COLOR(c.getInt(c.getColumnIndexOrThrow("BG_COLOR")));
                info.setBG_ALPHA(c.getInt(c.getColumnIndexOrThrow("BG_ALPHA")));
                info.setPOS_X(c.getFloat(c.getColumnIndexOrThrow("POS_X")));
                info.setPOS_Y(c.getFloat(c.getColumnIndexOrThrow("POS_Y")));
                info.setWIDTH(c.getFloat(c.getColumnIndexOrThrow("WIDTH")));
                info.setHEIGHT(c.getFloat(c.getColumnIndexOrThrow("HEIGHT")));
                info.setROTATION(c.getFloat(c.getColumnIndexOrThrow("ROTATION")));
                info.setTYPE(c.getString(c.getColumnIndexOrThrow("TYPE")));
                info.setORDER(c.getInt(c.getColumnIndexOrThrow("ORDER_NO")));
                info.setXRotateProg(c.getInt(c.getColumnIndexOrThrow("XROTATEPROG")));
                info.setYRotateProg(c.getInt(c.getColumnIndexOrThrow("YROTATEPROG")));
                info.setZRotateProg(c.getInt(c.getColumnIndexOrThrow("ZROTATEPROG")));
                info.setCurveRotateProg(c.getInt(c.getColumnIndexOrThrow("CURVEROTATEPROG")));
                info.setFIELD_ONE(c.getString(c.getColumnIndexOrThrow("FIELD_ONE")));
                info.setFIELD_TWO(c.getString(c.getColumnIndexOrThrow("FIELD_TWO")));
                info.setFIELD_THREE(c.getString(c.getColumnIndexOrThrow("FIELD_THREE")));
                info.setFIELD_FOUR(c.getString(c.getColumnIndexOrThrow("FIELD_FOUR")));
                info.setIsdate(c.getString(c.getColumnIndexOrThrow("ISDATE")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Mirrors getTexts: every column read there is written here, into TEXT_INFO only, so a row
     * read and passed back keeps all its fields.
     */
    public void insertTextRow(GreetingCard_TextInfo info) {
        ContentValues v = new ContentValues();
        v.put("TEXT_ID", info.getTEXT_ID());
        v.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        v.put("TEXT", info.getTEXT());
        v.put("FONT_NAME", info.getFONT_NAME());
        v.put("TEXT_COLOR", info.getTEXT_COLOR());
        v.put("TEXT_ALPHA", info.getTEXT_ALPHA());
        v.put("SHADOW_COLOR", info.getSHADOW_COLOR());
        v.put("SHADOW_PROG", info.getSHADOW_PROG());
        v.put("BG_DRAWABLE", info.getBG_DRAWABLE());
        v.put("BG_COLOR", info.getBG_COLOR());
        v.put("BG_ALPHA", info.getBG_ALPHA());
        v.put("POS_X", info.getPOS_X());
        v.put("POS_Y", info.getPOS_Y());
        v.put("WIDTH", info.getWIDTH());
        v.put("HEIGHT", info.getHEIGHT());
        v.put("ROTATION", info.getROTATION());
        v.put("TYPE", info.getTYPE());
        v.put("ORDER_NO", info.getORDER());
        v.put("XROTATEPROG", info.getXRotateProg());
        v.put("YROTATEPROG", info.getYRotateProg());
        v.put("ZROTATEPROG", info.getZRotateProg());
        // CURVEROTATEPROG exists only in the text tables.
        v.put("CURVEROTATEPROG", info.getCurveRotateProg());
        v.put("FIELD_ONE", info.getFIELD_ONE());
        v.put("FIELD_TWO", info.getFIELD_TWO());
        v.put("FIELD_THREE", info.getFIELD_THREE());
        v.put("FIELD_FOUR", info.getFIELD_FOUR());
        v.put("ISDATE", info.getIsdate());
        getDb().insert("TEXT_INFO", null, v);
    }
}
