/*
 * Menu action that is enabled only while exactly one diagram item is selected. Running it calls
 * that item's attach with the editor. setSelection must have enabled it first, because
 * selectedObject is null otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PropertiesAction extends AbstractAction {
	
	private DiagramEditor parent;
	private NodeItem selectedObject;
	
	public PropertiesAction(DiagramEditor parent) {
		super(Messages.get("ERPropertiesAction.menu.properties", "Properties"));
		this.parent = parent;
		setEnabled(false);
	}

	public void setSelection(NodeItem omo[]) {
		
		// A null array, an empty array or a multi-item selection all clear the selection and
		// disable the action.
		boolean sf = (omo!=null && omo.length==1);
		selectedObject = sf ? omo[0] : null;
		setEnabled(sf);
	}
	
	public void actionPerformed(ActionEvent evt) {
		selectedObject.attach(parent);
	}
}
