/*
 * Checkout dialog whose only configuration panel is the one the given FileDialogHost creates; it
 * also keeps the ShowDialogAction that opened it as owner.
 */
package app.ui;

class SvnCheckoutDialog extends CheckoutProjectDialog{
	final FileDialogHost resultProvider;
	final ShowDialogAction owner;
	SvnCheckoutDialog(ShowDialogAction action, ObjectSelection selection, FileDialogHost resultProvider) {
            super(selection);
			owner = action;
			this.resultProvider = resultProvider;
        }

	@Override
	protected ServerConfigPanel[] createPanels(ObjectSelection selection) {
        ServerConfigPanel panel = resultProvider.createItem(null, true, null, null);
        return new ServerConfigPanel[] { panel };    
    }
        }
