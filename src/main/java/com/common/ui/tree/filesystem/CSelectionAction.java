/*
 * Base for tree actions on the selected nodes of one type: the constructor sets the enabled state
 * once, and actionPerformed calls perform on each selected node in order.
 */
package com.common.ui.tree.filesystem;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import app.ui.BaseNodeAction;
import app.ui.BaseTreeNode;
import app.ui.DialogUtils;
import app.ui.Messages;
import app.ui.SchemaTree2;

public abstract class CSelectionAction<T> extends BaseNodeAction {
	public boolean isEnabled(T node) {
		return true;
	}

	public boolean canPerform() {
		return true;
	}

	public abstract boolean perform(T selection);

	public CSelectionAction(SchemaTree2 owner, String title, ImageIcon icon, Class<T> cl) {
		super(owner, title, icon);
		updateEnabled(cl);
	}

	@SuppressWarnings({"unchecked"})
	protected void updateEnabled(Class<T> cl) {
		try {
			for (BaseTreeNode node : getSelectedNodes()) {
				// The action is disabled if any selected node is not of the given class or is
				// refused by isEnabled; an empty selection leaves it enabled.
				if (!cl.isAssignableFrom(node.getClass()) || !isEnabled((T) node)) {
					setEnabled(false);
					return;
				}
			}

			setEnabled(true);
		} catch (Exception e) {
			setEnabled(false);
		}
	}

	@Override
	@SuppressWarnings({"unchecked"})
	public void actionPerformed(ActionEvent e) {
		if (canPerform()) {
			for (BaseTreeNode node : getSelectedNodes()) {
				try {
					// A false result skips the remaining nodes; an exception shows an error dialog
					// and also stops.
					if (!perform((T) node)) {
						break;
					}
				} catch (Exception ex) {
					DialogUtils.showErrorDetails(getOwner(), Messages.get("CSelectionAction.Msg-ActionFailed", "Action Failed."), getTitle(), ex);
					return;

				}
			}
		}
	}

}
