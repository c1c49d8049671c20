/*
 * A JLabel drawn through VerticalLabelUI, given the constructor's direction flag.
 */
package app.ui;

import javax.swing.JLabel;

public class StyledLabel extends JLabel {

	public StyledLabel(boolean upDirection) {
		this.setUI(new VerticalLabelUI(upDirection));
	}

}
