/*
 * Paste action for a diagram editor. It registers with GraphClipboard when created, update enables
 * it only when the clipboard can paste into the target, and running it pastes at the editor's view
 * origin.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PasteAction extends AbstractAction 
{
	private DiagramEditor target;
	
	public PasteAction(DiagramEditor target)
	{
		super(Messages.get("ERPasteAction.menu.paste", "Paste"));
		
		this.target = target;
		
		GraphClipboard.addListener(this);
	}
	
	public void update()
	{
		setEnabled(GraphClipboard.canPasteInto(target));
	}
	
	public DiagramEditor getTarget() { return target; }
	
	public void actionPerformed(ActionEvent theEvent)
	{
		DiagramPasteAtPointAction.paste(target, target.getViewOrigin());
	}
}
