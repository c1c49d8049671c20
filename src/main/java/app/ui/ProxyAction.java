/*
 * Wraps a title and an icon in a Swing action that calls zoomIn on the given DiagramEditor each
 * time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProxyAction extends AbstractAction
{
	final DiagramEditor outer;
	
	ProxyAction(DiagramEditor outer, String title, Icon icon)
	{
		super(title, icon);
		this.outer = outer;
	}
	
	public void actionPerformed(ActionEvent e) { outer.zoomIn(); }
}
