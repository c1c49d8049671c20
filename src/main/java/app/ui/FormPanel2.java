package app.ui;

/**
 * Base for panels filled from a GroupInfo and given a caption.
 */
public abstract class FormPanel2 extends javax.swing.JPanel {
	public abstract void loadModel(GroupInfo groupingInfo);
	public abstract void setCaption(String value);
}
