package app.ui;

import javax.swing.text.JTextComponent;

class TextSyncListener extends AbstractDocumentChangeListener {
	
	final SvnMergeDialog owner;
	
	TextSyncListener(final SvnMergeDialog theOwner, final JTextComponent c) {
		super(c);
		this.owner = theOwner;
	}
	
	/**
	 * While the checkbox is selected, each edit is copied from the start URL field into the end
	 * URL field.
	 */
	public void modified() {
		// check the value of the checkbox - 
		if (owner.useStartUrlCheck.isSelected()) {
			// echo to the end URL box.
			owner.endUrlField.setText(owner.startUrlField.getText());
		}
		
	}
	
}
