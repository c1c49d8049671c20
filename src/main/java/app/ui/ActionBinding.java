/*
 * Binds an action-map key to a display name and icon: createAction looks up the action the given
 * component registers under that key and wraps it in a delegating action that carries this text
 * and icon.
 */
package app.ui;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ActionBinding {

	private String id;
	private ImageIcon icon;
	private String text;

	public ActionBinding(String id, ImageIcon icon, String text) {
		this.id = id;
		this.icon = icon;
		this.text = text;
	}

	public Action createAction(JComponent doc) {
		Action target = doc.getActionMap().get(id);
		AbstractAction action = new ActionBindingDelegatingAction(this, target);
		action.putValue(Action.NAME, text);
		action.putValue(Action.SMALL_ICON, icon);
		return action;
	}
}
