/*
 * Plain mutable bean holding one text row of a template, with a getter and a setter per column and
 * no checks. The editor builds a text view from each row, tags it with TYPE and places it at POS_X
 * and POS_Y. That tag is how the tests find the NAME, WISH and FROM views on the card. Like the
 * sticker rows, the same type carries both design-size rows and the screen-size rows written on
 * first start.
 */
package ob.invite.card.retirementgreetings.stickerhelper.textsticker;

/**
 * A text row of a template: the text, its style and its place. TYPE marks the texts that show the
 * card's own name, wish, sender's name and "From" label (NAME, WISH, YOURNAME, FROM); TEXT is fixed.
 */
public class GreetingCard_TextInfo {
    private int TEXT_ID, TEMPLATE_ID, TEXT_COLOR, TEXT_ALPHA, SHADOW_COLOR, SHADOW_PROG, BG_COLOR, BG_ALPHA, ORDER, XRotateProg, YRotateProg, ZRotateProg, CurveRotateProg;
    /**
     * TYPE and row order are carried unchanged from design rows to screen rows. The views typed
     * NAME, WISH or FROM show app-wide values rather than their TEXT: a name entered on one
     * template appears on the next, WISH shows GreetingCard_Constants.str_wish and FROM shows
     * GreetingCard_Constants.str_From.
     */
    private String TEXT, FONT_NAME, BG_DRAWABLE, TYPE, FIELD_ONE, FIELD_TWO, FIELD_THREE, FIELD_FOUR, Isdate;
    /**
     * In screen rows, POS_Y is the design POS_Y times the screen height over 1280, less 50 when
     * the screen is not 9:16. For example, on a 360 by 640 screen a design POS_Y of 200 becomes
     * 200 × 640 / 1280 = 100, with no offset. On a screen of another shape the same row would land
     * 50 pixels higher than the plain scaling.
     */
    private float POS_X, POS_Y, WIDTH, HEIGHT, ROTATION;

    /**
     * Accessors only copy values, so a row's numbers reach the view exactly as the database stores
     * them.
     */
    public int getTEXT_ID() { return TEXT_ID; }
    public void setTEXT_ID(int TEXT_ID) { this.TEXT_ID = TEXT_ID; }
    public int getTEMPLATE_ID() { return TEMPLATE_ID; }
    public void setTEMPLATE_ID(int TEMPLATE_ID) { this.TEMPLATE_ID = TEMPLATE_ID; }
    public String getTEXT() { return TEXT; }
    public void setTEXT(String TEXT) { this.TEXT = TEXT; }
    public String getFONT_NAME() { return FONT_NAME; }
    public void setFONT_NAME(String FONT_NAME) { this.FONT_NAME = FONT_NAME; }
    public int getTEXT_COLOR() { return TEXT_COLOR; }
    public void setTEXT_COLOR(int TEXT_COLOR) { this.TEXT_COLOR = TEXT_COLOR; }
    public int getTEXT_ALPHA() { return TEXT_ALPHA; }
    public void setTEXT_ALPHA(int TEXT_ALPHA) { this.TEXT_ALPHA = TEXT_ALPHA; }
    public int getSHADOW_COLOR() { return SHADOW_COLOR; }
    public void setSHADOW_COLOR(int SHADOW_COLOR) { this.SHADOW_COLOR = SHADOW_COLOR; }
    public int getSHADOW_PROG() { return SHADOW_PROG; }
    public void setSHADOW_PROG(int SHADOW_PROG) { this.SHADOW_PROG = SHADOW_PROG; }
    public String getBG_DRAWABLE() { return BG_DRAWABLE; }
    public void setBG_DRAWABLE(String BG_DRAWABLE) { this.BG_DRAWABLE = BG_DRAWABLE; }
    public int getBG_COLOR() { return BG_COLOR; }
    public void setBG_COLOR(int BG_COLOR) { this.BG_COLOR = BG_COLOR; }
    public int getBG_ALPHA() { return BG_ALPHA; }
    public void setBG_ALPHA(int BG_ALPHA) { this.BG_ALPHA = BG_ALPHA; }
    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float POS_X) { this.POS_X = POS_X; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float POS_Y) { this.POS_Y = POS_Y; }
    public float getWIDTH() { return WIDTH; }
    public void setWIDTH(float WIDTH) { this.WIDTH = WIDTH; }
    public float getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(float HEIGHT) { this.HEIGHT = HEIGHT; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float ROTATION) { this.ROTATION = ROTATION; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
    public int getORDER() { return ORDER; }
    public void setORDER(int ORDER) { this.ORDER = ORDER; }
    public int getXRotateProg() { return XRotateProg; }
    public void setXRotateProg(int XRotateProg) { this.XRotateProg = XRotateProg; }
    public int getYRotateProg() { return YRotateProg; }
    public void setYRotateProg(int YRotateProg) { this.YRotateProg = YRotateProg; }
    public int getZRotateProg() { return ZRotateProg; }
    public void setZRotateProg(int ZRotateProg) { this.ZRotateProg = ZRotateProg; }
    public int getCurveRotateProg() { return CurveRotateProg; }
    public void setCurveRotateProg(int CurveRotateProg) { this.CurveRotateProg = CurveRotateProg; }
    public String getFIELD_ONE() { return FIELD_ONE; }
    public void setFIELD_ONE(String FIELD_ONE) { this.FIELD_ONE = FIELD_ONE; }
    public String getFIELD_TWO() { return FIELD_TWO; }
    public void setFIELD_TWO(String FIELD_TWO) { this.FIELD_TWO = FIELD_TWO; }
    public String getFIELD_THREE() { return FIELD_THREE; }
    public void setFIELD_THREE(String FIELD_THREE) { this.FIELD_THREE = FIELD_THREE; }
    public String getFIELD_FOUR() { return FIELD_FOUR; }
    public void setFIELD_FOUR(String FIELD_FOUR) { this.FIELD_FOUR = FIELD_FOUR; }
    public String getIsdate() { return Isdate; }
    public void setIsdate(String Isdate) { this.Isdate = Isdate; }
}
