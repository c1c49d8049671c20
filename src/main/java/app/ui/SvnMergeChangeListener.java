/*
 * When the base listener reports that the watched text component was modified, this listener
 * selects the merge dialog's end-revision radio button.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class SvnMergeChangeListener extends AbstractDocumentChangeListener
{
	final SvnMergeDialog owner;

	SvnMergeChangeListener(SvnMergeDialog dialog, JTextComponent component)
	{

		super(component);
		this.owner = dialog;
	}

	@Override
	public void modified()
	{
		owner.endRevisionRadio.setSelected(true);
	}
}
