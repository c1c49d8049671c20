package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * An item that supplies its component, icon, type and name, and is bound to a DiagramEditor through
 * attach.
 */
public interface NodeItem
{
	JComponent getComponent();

	void attach( DiagramEditor host);
	
	DiagramModel getDetails();
	
	void delete();

	String getStatusString();

	boolean isSelectable();

	boolean isReadOnly();
	
	ImageIcon getIcon();

	String getTypeName();

	String getName();

	void setName( final String name);
}
