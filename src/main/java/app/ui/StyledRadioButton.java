/*
 * Radio button whose constructors both hand the new button to PlatformUtils.applyMnemonic after
 * the standard setup.
 */
package app.ui;

import javax.swing.JRadioButton;

public class StyledRadioButton extends JRadioButton {
	public StyledRadioButton(String text, boolean selected) {
		super(text, selected);
        PlatformUtils.applyMnemonic(this);
    }

	public StyledRadioButton(String text) {
		super(text);
        PlatformUtils.applyMnemonic(this);
    }
}
