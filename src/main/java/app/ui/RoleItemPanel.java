package app.ui;

/**
 * Base for panels filled from a RoleItem and given a caption.
 */
public abstract class RoleItemPanel extends javax.swing.JPanel {
	public abstract void loadModel(RoleItem groupingInfo);
	public abstract void setCaption(String value);
}
