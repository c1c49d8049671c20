/*
 * Each time it fires, applies a new radial tree layout to the diagram editor, with a minimum
 * radius of 1000 on both axes, automatic radius and movable roots.
 */
package app.ui;

import com.jgraph.layout.tree.JGraphRadialTreeLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RadialTreeLayoutAction extends AbstractAction {
    final DiagramEditor editor;

    RadialTreeLayoutAction(String string, DiagramEditor dgrmView) {
        super(string);
        editor = dgrmView;
    }

    public void actionPerformed(ActionEvent actionEvent) {
	    final JGraphRadialTreeLayout layout = new JGraphRadialTreeLayout();
		layout.setMinradiusx(1000);
		layout.setMinradiusy(1000);
		layout.setAutoRadius(true);
		layout.setMoveRoots(true);
		editor.applyLayout(layout);
	}
}
