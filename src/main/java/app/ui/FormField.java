/*
 * Holds one labelled form value together with its maximum length, required and default flags and
 * its position; copy returns a clone of it.
 */
package app.ui;

public class FormField implements Cloneable {

    public String text;

    public String label;

    public boolean required;

    public boolean _isDefault;

    public int maxLength = 0;

    public int position;

    public FormField(String label, String text, int maxLength, boolean required, boolean isDefault, int position) {
        this.text = text;
        this.label = label;
        this.required = required;
        this._isDefault = isDefault;
        this.maxLength = maxLength;
        this.position = position;
    }

    public int getMaxLength() {
        return maxLength;
    }
	// shallow copy of this field; null if cloning fails
	public FormField copy() {
		FormField rc = null;
		try {
			// Object.clone copies each field, so the copy shares the same String instances as the
			// original.
			rc = (FormField)super.clone();
		} catch (Exception e) {}
		return rc;
	}
}
