package app.ui;

import com.jidesoft.swing.StyledLabel;

import javax.swing.SwingConstants;

/**
* FormattedLabel is a label with left horizontal alignment.
* 
* @see StyledLabel
*/
public class FormattedLabel extends StyledLabel {
	/**
	 * Left alignment is set in the constructor, so it applies to every instance.
	 */
	public FormattedLabel() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}
}
