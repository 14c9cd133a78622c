/*
 * A bean that GreetingCard_DBHandler.getTemplates fills from one TEMPLATES row, with plain getters
 * and setters.
 */
package ob.invite.card.retirementgreetings.extra;

/**
 * A template row: its id and the asset paths of its thumbnail and frame images.
 */
public class GreetingCard_TemplateInfo {
    private int TEMPLATE_ID;
    /**
     * Both are paths inside the app's assets; the grid adapter and the editor open them with the
     * AssetManager.
     */
    private String THUMB_URI, FRAME_NAME;

    public int getTEMPLATE_ID() { return TEMPLATE_ID; }
    public void setTEMPLATE_ID(int TEMPLATE_ID) { this.TEMPLATE_ID = TEMPLATE_ID; }
    public String getTHUMB_URI() { return THUMB_URI; }
    public void setTHUMB_URI(String THUMB_URI) { this.THUMB_URI = THUMB_URI; }
    public String getFRAME_NAME() { return FRAME_NAME; }
    public void setFRAME_NAME(String FRAME_NAME) { this.FRAME_NAME = FRAME_NAME; }
}
