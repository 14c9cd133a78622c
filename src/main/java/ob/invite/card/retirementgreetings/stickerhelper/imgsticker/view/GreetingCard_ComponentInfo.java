/*
 * Plain mutable bean with one getter and one setter per template column, filled by
 * GreetingCard_DBHandler and read by the editor to place a sticker view. Nothing is checked:
 * setters store any value, unset numbers stay 0 and unset strings stay null. The same type carries
 * both design-size and screen-size rows, so only the list method a row came from tells which kind
 * it is.
 */
package ob.invite.card.retirementgreetings.stickerhelper.imgsticker.view;

/**
 * A sticker row of a template: its image asset (STKR_PATH), position, size and rotation, in design
 * size in the asset rows and in screen size in the rows that GreetingCard_FirstPage writes.
 */
public class GreetingCard_ComponentInfo {
    private int COMP_ID, TEMPLATE_ID, ORDER, STC_COLOR, STC_OPACITY, XRotateProg, YRotateProg, ZRotateProg, ScaleProg, STC_HUE;
    /**
     * In screen rows, POS_X and WIDTH are the design values times the screen width over 720, and
     * POS_Y and HEIGHT are times the screen height over 1280. For example, a design POS_X of 360
     * becomes 180 on a 360-pixel-wide screen, and a HEIGHT of 200 becomes 100 on a 640-pixel-high
     * one. The editor puts the sticker view at POS_X, POS_Y and turns it by ROTATION, as
     * EditorTest checks.
     */
    private float POS_X, POS_Y, WIDTH, HEIGHT, ROTATION, Y_ROTATION;
    /**
     * STKR_PATH is copied unchanged from design rows to screen rows. TYPE is what the row lists
     * filter on, as with the STICKER type that the tests pass to getComponentInfoList.
     */
    private String RES_ID, TYPE, STKR_PATH, COLORTYPE, FIELD_ONE, FIELD_TWO, FIELD_THREE, FIELD_FOUR;

    /**
     * Each accessor only reads or writes its field, with no check or conversion. Scaling between
     * design and screen size therefore happens where rows are written, never here.
     */
    public int getCOMP_ID() { return COMP_ID; }
    public void setCOMP_ID(int COMP_ID) { this.COMP_ID = COMP_ID; }
    public int getTEMPLATE_ID() { return TEMPLATE_ID; }
    public void setTEMPLATE_ID(int TEMPLATE_ID) { this.TEMPLATE_ID = TEMPLATE_ID; }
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
    public float getY_ROTATION() { return Y_ROTATION; }
    public void setY_ROTATION(float Y_ROTATION) { this.Y_ROTATION = Y_ROTATION; }
    public String getRES_ID() { return RES_ID; }
    public void setRES_ID(String RES_ID) { this.RES_ID = RES_ID; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
    public int getORDER() { return ORDER; }
    public void setORDER(int ORDER) { this.ORDER = ORDER; }
    public int getSTC_COLOR() { return STC_COLOR; }
    public void setSTC_COLOR(int STC_COLOR) { this.STC_COLOR = STC_COLOR; }
    public int getSTC_OPACITY() { return STC_OPACITY; }
    public void setSTC_OPACITY(int STC_OPACITY) { this.STC_OPACITY = STC_OPACITY; }
    public int getXRotateProg() { return XRotateProg; }
    public void setXRotateProg(int XRotateProg) { this.XRotateProg = XRotateProg; }
    public int getYRotateProg() { return YRotateProg; }
    public void setYRotateProg(int YRotateProg) { this.YRotateProg = YRotateProg; }
    public int getZRotateProg() { return ZRotateProg; }
    public void setZRotateProg(int ZRotateProg) { this.ZRotateProg = ZRotateProg; }
    public int getScaleProg() { return ScaleProg; }
    public void setScaleProg(int ScaleProg) { this.ScaleProg = ScaleProg; }
    public String getSTKR_PATH() { return STKR_PATH; }
    public void setSTKR_PATH(String STKR_PATH) { this.STKR_PATH = STKR_PATH; }
    public String getCOLORTYPE() { return COLORTYPE; }
    public void setCOLORTYPE(String COLORTYPE) { this.COLORTYPE = COLORTYPE; }
    public int getSTC_HUE() { return STC_HUE; }
    public void setSTC_HUE(int STC_HUE) { this.STC_HUE = STC_HUE; }
    public String getFIELD_ONE() { return FIELD_ONE; }
    public void setFIELD_ONE(String FIELD_ONE) { this.FIELD_ONE = FIELD_ONE; }
    public String getFIELD_TWO() { return FIELD_TWO; }
    public void setFIELD_TWO(String FIELD_TWO) { this.FIELD_TWO = FIELD_TWO; }
    public String getFIELD_THREE() { return FIELD_THREE; }
    public void setFIELD_THREE(String FIELD_THREE) { this.FIELD_THREE = FIELD_THREE; }
    public String getFIELD_FOUR() { return FIELD_FOUR; }
    public void setFIELD_FOUR(String FIELD_FOUR) { this.FIELD_FOUR = FIELD_FOUR; }
}
