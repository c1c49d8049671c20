/*
 * Toggles the frame's tool bars, then records and saves their new visibility in the product
 * settings.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Displays or hides the tool bars within the {@link WorkspaceFrame}.
 */
public final class ShowAppToolbarAction extends AppAction {

	public static String PROPERTY = "show.apptoolbar";

	public ShowAppToolbarAction() {
		super("WINDOW_SHOW_APPTOOLBAR");
	}

	@Override
	public void performAction(WorkspaceFrame c, ActionEvent e) {
		boolean visible = c.toggleToolBars();
		GuiUtils.setBooleanProperty(ProductSettings
				.getProperties(), PROPERTY, visible);
		// Writes the updated property out so the choice persists.
		ProductSettings.saveSettings();
	}
}
