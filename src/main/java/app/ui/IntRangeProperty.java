/*
 * Wraps BoundedIntValue so that clamping skips the unset marker, while every other value goes to
 * the clamp over the constructor's range.
 */
package app.ui;

/**
 * Integer option kept between min and max, except for one value that stands for "not set", such
 * as -1 for a fill factor left to the server. It starts at that value.
 */
public class IntRangeProperty extends BoundedIntValue {
	private final int unset;

	public IntRangeProperty(String prefKey, String name, String notes, int inmin, int inmax, int unset) {
		super(prefKey, name, notes);
		this.unset = unset;
		setRange(inmin, inmax);
		// setValue runs after setRange, and clampValue below leaves the unset value alone.
		setValue(unset);
	}

	public IntRangeProperty(String name, String notes, int inmin, int inmax, int unset) {
		this(null, name, notes, inmin, inmax, unset);
	}

	@Override
	public void clampValue() {
		// Example: range 1 to 100 with unset -1. -1 stays as is, while 150 goes to the superclass
		// clamp.
		if (intValue() != unset)
			super.clampValue();
	}
}
