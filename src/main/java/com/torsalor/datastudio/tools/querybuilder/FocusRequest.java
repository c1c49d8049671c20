/*
 * Runnable that moves keyboard focus to a target component. For a PaddedTabbedPane it focuses the
 * selected tab's component, and falls back to the pane itself when no tab is selected.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;

import app.ui.PaddedTabbedPane;

class FocusRequest implements Runnable {
	FocusRequest(FocusCyclePanel focuscyclepanel, Component component) {
		owner = focuscyclepanel;
		target = component;
	}

	public void run() {
		if (target instanceof PaddedTabbedPane) {
			Component component = ((PaddedTabbedPane) target).getSelectedComponent();
			if (component != null) {
				component.requestFocus();
			} else {
				target.requestFocus();
			}
		} else {
			target.requestFocus();
		}
	}

	final Component target;
	final FocusCyclePanel owner;
}
