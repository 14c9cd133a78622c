/*
 * Robolectric tests of the home screen's first start, which writes screen-size copies of the
 * design-size template rows. They check the scaling against the design rows read through the List2
 * methods, and that a second start adds no rows. The second test runs on a 9:16 screen to show
 * that no vertical offset is applied there.
 */
package ob.invite.card.retirementgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ob.invite.card.retirementgreetings.activities.GreetingCard_FirstPage;
import ob.invite.card.retirementgreetings.extra.GreetingCard_DBHandler;
import ob.invite.card.retirementgreetings.extra.GreetingCard_TemplateInfo;
import ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view.GreetingCard_ComponentInfo;
import ob.invite.card.retirementgreetings.stickerhelper.textsticker.GreetingCard_TextInfo;

public class FirstStartTest extends AppTestBase {
    private static final float DELTA = 0.01f;

    @Test
    public void firstStartWritesScreenSizeRowsOnce() {
        GreetingCard_FirstPage home = startHome();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Because AsyncTask work runs inline, the wait dialog is already closed once startHome
        // returns.
        assertFalse(wait.isShowing());

        int width = GreetingCard_FirstPage.width, height = GreetingCard_FirstPage.height;
        // The default test screen is not 9:16, so the 50-pixel upward shift of texts applies
        // below.
        assertTrue(width * 16 != height * 9);
        GreetingCard_DBHandler dh = GreetingCard_DBHandler.getDbHandler(home);
        ArrayList<GreetingCard_TemplateInfo> templates = dh.getTemplateList();
        assertEquals(2, templates.size());
        int rows = 0;
        for (GreetingCard_TemplateInfo template : templates) {
            int id = template.getTEMPLATE_ID();
            // The List2 methods return the design rows, scaled from a 720 by 1280 layout. The
            // plain methods return the rows written for this screen.
            ArrayList<GreetingCard_ComponentInfo> design = dh.getComponentInfoList2(id, "STICKER");
            ArrayList<GreetingCard_ComponentInfo> screen = dh.getComponentInfoList(id, "STICKER");
            assertEquals(1, screen.size());
            assertEquals(design.get(0).getPOS_X() * width / 720, screen.get(0).getPOS_X(), DELTA);
            assertEquals(design.get(0).getPOS_Y() * height / 1280, screen.get(0).getPOS_Y(), DELTA);
            assertEquals(design.get(0).getWIDTH() * width / 720, screen.get(0).getWIDTH(), DELTA);
            assertEquals(design.get(0).getHEIGHT() * height / 1280, screen.get(0).getHEIGHT(), DELTA);
            assertEquals(design.get(0).getSTKR_PATH(), screen.get(0).getSTKR_PATH());

            ArrayList<GreetingCard_TextInfo> designTexts = dh.getTextInfoList2(id);
            ArrayList<GreetingCard_TextInfo> texts = dh.getTextInfoList(id);
            assertEquals(designTexts.size(), texts.size());
            for (int k = 0; k < texts.size(); k++) {
                // For example, a design POS_Y of 640 on a 1000-pixel-high screen becomes 640 ×
                // 1000 / 1280 − 50 = 450.
                assertEquals(designTexts.get(k).getPOS_Y() * height / 1280 - 50, texts.get(k).getPOS_Y(), DELTA);
                assertEquals(designTexts.get(k).getTYPE(), texts.get(k).getTYPE());
            }
            rows += texts.size();
        }

        // A second start must neither duplicate the text rows nor add a second sticker row.
        startHome();
        int rowsAfterSecondStart = 0;
        for (GreetingCard_TemplateInfo template : templates) {
            rowsAfterSecondStart += dh.getTextInfoList(template.getTEMPLATE_ID()).size();
            assertEquals(1, dh.getComponentInfoList(template.getTEMPLATE_ID(), "STICKER").size());
        }
        assertEquals(rows, rowsAfterSecondStart);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void textsStayInPlaceOnANineBySixteenScreen() {
        GreetingCard_FirstPage home = startHome();
        assertEquals(360, GreetingCard_FirstPage.width);
        assertEquals(640, GreetingCard_FirstPage.height);

        GreetingCard_DBHandler dh = GreetingCard_DBHandler.getDbHandler(home);
        GreetingCard_TextInfo title = dh.getTextInfoList(1).get(0);
        // At half the design height, with no 50-pixel shift on this shape of screen.
        assertEquals(dh.getTextInfoList2(1).get(0).getPOS_Y() / 2, title.getPOS_Y(), DELTA);
    }
}
