/*
 * Swing action that applies an organic graph layout to its diagram editor, building a fresh layout
 * object each time it fires.
 */
package app.ui;

import com.jgraph.layout.organic.JGraphOrganicLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OrganicLayoutAction extends AbstractAction {
    OrganicLayoutAction(String name, DiagramEditor target) {
	super(name);
	this.target = target;
    }

    final DiagramEditor target;

    @Override
    public void actionPerformed(ActionEvent e) {
	target.applyLayout(new JGraphOrganicLayout());
    }
}
