/*
 * Moves keyboard focus inside a query panel. When the panel is detached, the first tab's editor
 * pane gets focus. On any other tab, the code looks through the selected component's direct
 * children, and one level into the first child of a nested panel, for a table, editor pane or
 * scroll-pane view to focus. When the panel is not detached, the work goes to another task queued
 * on the event thread.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class FocusRunnable implements Runnable {
	final QueryPanel owner;

	FocusRunnable(QueryPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
		if (owner.detached) {
			if (owner.tabbedPane.getSelectedIndex() == 0) {
				owner.getEditorPane().requestFocus();
			} else {
				Component component = owner.tabbedPane.getSelectedComponent();
				if (component != null) {
					if (component instanceof JPanel) {
						try {
							// Records whether any child took focus, so the tab component itself is
							// focused only as a fallback.
							boolean handled = false;
							// The loop does not stop at the first match, so each matching child is
							// asked for focus in order.
							for (int index = 0; index < ((JPanel)component).getComponentCount(); ++index) {
								Component child = ((JPanel)component).getComponent(index);
								if (child != null) {
									if (child instanceof JTable) {
										child.requestFocus();
										handled = true;
									} else if (child instanceof JEditorPane) {
										child.requestFocus();
										handled = true;
									} else if (child instanceof JScrollPane) {
										((JScrollPane)child).getViewport().getView().requestFocus();
										handled = true;
									} else if (child instanceof JPanel) {
										// Only the first child of a nested panel is examined, and
										// an empty nested panel makes getComponent(0) throw, which
										// the catch below swallows.
										Component viewChild = ((JPanel)child).getComponent(0);
										if (viewChild != null) {
											if (viewChild instanceof JTable) {
												viewChild.requestFocus();
												handled = true;
											} else if (viewChild instanceof JEditorPane) {
												viewChild.requestFocus();
												handled = true;
											} else if (viewChild instanceof JScrollPane) {
												((JScrollPane)viewChild).getViewport().getView().requestFocus();
												handled = true;
											}
										}
									}
								}
							}

							if (!handled) component.requestFocus();
						} catch (Exception e) {
						}
					} else {
						component.requestFocus();
					}
				}
			}
		} else {
			// Not detached: a FocusEditorTask is posted to the event queue, so focus moves after
			// the events already pending.
			SwingUtilities.invokeLater(new FocusEditorTask(this));
		}
	}
}
