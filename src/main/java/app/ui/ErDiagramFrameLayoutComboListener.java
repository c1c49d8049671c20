/*
 * Item listener that applies the layout named by the newly selected combo item.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ErDiagramFrameLayoutComboListener implements ItemListener
{
	ErDiagramFrameLayoutComboListener(ErDiagramFrame rulesDiagram)
	{
		this.wr = rulesDiagram;
	}


	@Override
    public void itemStateChanged(ItemEvent event)
	{
		// Only SELECTED acts; a change of choice also fires DESELECTED for the old item.
		if( event.getStateChange() == event.SELECTED )
		{
			// The item must be a String naming the layout, or the cast throws.
			wr.applyLayout( (String)event.getItem() );
		}
	}

	final ErDiagramFrame wr;
}
