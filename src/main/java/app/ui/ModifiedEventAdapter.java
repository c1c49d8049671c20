/*
 * Calls updatePreview on the owning margins panel each time the watched document reports a
 * modification.
 */
package app.ui;

class ModifiedEventAdapter extends ModifiedDocumentListener2 
{
	final MarginsPanel owner;
	
	ModifiedEventAdapter(MarginsPanel owner)
	{
		this.owner = owner;
	}

	public void modified()
	{
		owner.updatePreview();
	}
}
