package app.ui;

import javax.swing.JComboBox;

/**
 * Delimiter choices. Each holds a stored property, a display label and the actual value.
 * Single-string constants use one string for all three.
 */
public enum Delimiter {
	COMMA(","), SEMICOLON(";"), TAB(LineDelimiters.TAB), SPACE(LineDelimiters.SPACE), LINEFEED(
			LineDelimiters.LINE_FEED), COMMA_LINEFEED("," + LineDelimiters.LINE_FEED.property, "," + LineDelimiters.LINE_FEED.value, "," + LineDelimiters.LINE_FEED.description);

	private String property;
	private String label;
	private String value;

	public static Delimiter[] copyValues() {
		return values().clone();
	}

	/**
	 * Matches the constant name, not the property. An unknown name throws
	 * IllegalArgumentException.
	 */
	public static Delimiter parse(String token) {
		return Enum.valueOf(Delimiter.class, token);
	}

	private Delimiter(String delim) {
		this.property = delim;
		this.label = delim;
		this.value = delim;
	}

	private Delimiter(String propertyName, String val, String displayName) {
		this.property = propertyName;
		this.label = displayName;
		this.value = val;
	}

	private Delimiter(PropertyEntry entry) {
		this.property = entry.property;
		this.label = entry.description;
		this.value = entry.value;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return getLabel();
	}

	/**
	 * Turns stored properties into their actual values. Null gives an empty string.
	 */
	public static String escapeValues(String str) {
		if (str == null)
			return "";

		StringBuilder sb = new StringBuilder(str);

		GuiUtils.replaceAllIn(sb, TAB.property, TAB.value);
		GuiUtils.replaceAllIn(sb, SPACE.property, SPACE.value);
		GuiUtils.replaceAllIn(sb, LINEFEED.property, LINEFEED.value);
		// COMMA_LINEFEED's property and value are a comma plus LINEFEED's, so the earlier LINEFEED
		// pass already produces the same text.
		GuiUtils.replaceAllIn(sb, COMMA_LINEFEED.property, COMMA_LINEFEED.value);

		return sb.toString();
	}

	/**
	 * Turns stored properties into their display labels. Null gives an empty string.
	 */
	public static String escapeLabels(String str) {
		if (str == null)
			return "";

		StringBuilder sb = new StringBuilder(str);

		GuiUtils.replaceAllIn(sb, TAB.property, TAB.label);
		GuiUtils.replaceAllIn(sb, SPACE.property, SPACE.label);
		GuiUtils.replaceAllIn(sb, LINEFEED.property, LINEFEED.label);
		GuiUtils.replaceAllIn(sb, COMMA_LINEFEED.property, COMMA_LINEFEED.label);

		return sb.toString();
	}

	/**
	 * Unescape the values in a string.  This does the opposite of
	 * escapeLabels, turning the labels back into the delimiters.
	 * 
	 * @param str The string
	 * @return The value with unescaping performed on it.
	 */

	public static String unescape(String str) {
		// str must not be null.
		StringBuilder sb = new StringBuilder(str);

		GuiUtils.replaceAllIn(sb, TAB.label, TAB.property);
		GuiUtils.replaceAllIn(sb, SPACE.label, SPACE.property);
		GuiUtils.replaceAllIn(sb, LINEFEED.label, LINEFEED.property);
		GuiUtils.replaceAllIn(sb, COMMA_LINEFEED.label, COMMA_LINEFEED.property);

		return sb.toString();
	}

	/**
	 * Given a drop-down list that either contains Delimiters or uses these
	 * delimiters as a base for another editable component, this method returns
	 * the currently specified delimiter.
	 * 
	 * @param box The combo box
	 * 
	 * @return The current delimiter
	 */

	public static String getValue(JComboBox box) {
		Object _selectedItem = box.getSelectedItem();

		if (_selectedItem instanceof Delimiter)
			return unescape(((Delimiter) _selectedItem).property);
		else if (_selectedItem != null)
			return unescape(_selectedItem.toString());
		else
			return "";
	}

	/**
	 * Given a list that contains delimiters and a block of text, this method
	 * will iterate through the list looking for the textual delimiter. It will
	 * attempt to find which enumerated value correlates to the text value.  If
	 * this can be done then the list is instructed to select that item.  If it
	 * was not found and the box is enabled and not strict, the same value is
	 * used as the editable text.
	 * 
	 * @param box The box
	 * @param delim The delimiter
	 */

	public static void setValue(JComboBox box, String delim) {
		// The text, in label form, is matched against each Delimiter label, or against String items directly.
		// The first match wins.
		delim = escapeLabels(delim);

		int count = box.getItemCount();

        for (int i = 0; i < count; i++) {
			Object itemAt = box.getItemAt(i);

			if (itemAt instanceof Delimiter) {
				if (delim.equals(((Delimiter) itemAt).label)) {
					box.setSelectedIndex(i);
					return;
				}
			} else if (itemAt instanceof String) {
				if (delim.equals((String) itemAt)) {
					box.setSelectedIndex(i);
					return;
				}
			}
		}

		// If nothing matches, the text becomes the editable value, but only when the box is
		// enabled and, for a StrictComboBox, not strict.
		if (box.isEnabled()) {
			if (box instanceof StrictComboBox) {
				StrictComboBox b2 = (StrictComboBox) box;
				
				if( b2.isStrict() == false )
					box.setSelectedItem(delim);
			}
			else
				box.setSelectedItem(delim);
		}
	}
}
