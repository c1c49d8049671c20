package app.ui;

import java.awt.Color;

public abstract class AbstractColorProperty extends EditableProperty {

	/**
	 * Override to change default color
	 */
	public Color getDefaultColor() {
		return null;
	}
	
	
	/**
	 * Constructor
	 */
	public AbstractColorProperty(String displayName) {
    super(displayName);
	}

	
	/**
	 * Change value
	 */
	@Override
	public void setPropertyName(String name) {
		setValue(parseColor(name));
	}

	
	/**
	 * Get property as text
	 */
	@Override
	public String getProperty() {
		Color c = (Color) getValue();
		return colorToString(c);
	}

	
	/**
	 * Get color from string
	 */
	protected Color parseColor(Object value) {
		// A Color is returned unchanged. Other values are decoded as text, for example "#FF0000"
		// gives red. Null or undecodable input falls back to getDefaultColor, which is null unless
		// overridden.
		if (value instanceof Color) {
			return (Color) value;
		}

		if (value != null) {
      try {
        return Color.decode(value.toString());				
			} catch (Exception e) {
				// parse fails
			}
		}

		return getDefaultColor();
  }
  
	/**
	 * Convert java.awt.Color object to string
	 */
	static public String colorToString(Color color) {
		return AppProperties.encodeColor(color);
	}

}
