/*
 * A document listener that, on each edit of the scale field, parses the percentage, applies it to
 * the print preview and refreshes it.
 */
package app.ui;

class ScaleListener extends ModifiedDocumentListener2 {
	final PrintPreviewDialog owner;
	ScaleListener(PrintPreviewDialog print) {
		owner=print;
	}

	public void modified() {
		owner.setScale(PrintPreviewDialog.parsePercent(owner.scaleField.getText()));
		owner.refresh();
	}
}
