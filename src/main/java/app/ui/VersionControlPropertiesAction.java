/*
 * Menu action that opens the version-control properties dialog for the file tree controller given
 * at construction. Its label and icon come from message and resource lookups.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * SCM Properties Action Class Implementation.
 *  
 */
public class VersionControlPropertiesAction extends AbstractAction {
	private FileTreeController control;

	/**
	 * Constructor for VersionControlPropertiesAction.
	 * 
	 * @param wndCtx
	 */
	public VersionControlPropertiesAction(FileTreeController wndCtx) {
		super(Messages.get("VCPropertiesAction.name", "&Properties..."), EditorResources.getIcon("MENU_VCONTROL_PROPERTIES"));
		this.control = wndCtx;
	}

	public void actionPerformed(ActionEvent e) {
		// A new dialog is built each time the action fires, so no dialog instance is reused
		// between invocations.
		VersionControlPropertiesDialog vcpd = new VersionControlPropertiesDialog(this.control);
		vcpd.open();
	}
}
