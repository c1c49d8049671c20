/*
 * Checkout dialog whose only configuration panel is the one created by the given manager.
 */
package app.ui;

class RepositoryCheckoutDialog extends CheckoutProjectDialog {
	final CvsManager source;
	final RepositoryFolder owner;

	RepositoryCheckoutDialog(RepositoryFolder owner, ObjectSelection e, CvsManager source) {
		super(e);
		this.owner = owner;
		this.source = source;
	}

	@Override
	protected ServerConfigPanel[] createPanels(ObjectSelection e) {
		// Every argument except the flag is passed as null.
		ServerConfigPanel def = source.createItem(null, true, null,
				null);
		return new ServerConfigPanel[] { def };
	}
}
