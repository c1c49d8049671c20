/*
 * Double property kept within optional lower and upper limits, where a null limit leaves that side
 * open. Both setValue and setBounds finish with clampToBounds, so with limits 0 and 10 a set value
 * of 15 ends as 10.
 */
package app.ui;

public class BoundedDoubleProperty extends TypedProperty2<Double> {

	private Double minVal = null;
	private Double maxVal = null;

	public BoundedDoubleProperty(String category, String name, String desc,
			Double min, Double max) {
		super(category, name, desc, Double.class);
		setBounds(min, max);
	}

	public BoundedDoubleProperty(String category, String name, String desc) {
		super(category, name, desc, Double.class);
	}

	public BoundedDoubleProperty(String category, String name) {
		super(category, name, Double.class);
	}

	/**
	 * If reading fails, for example because the value is null or not a Double, the value is reset
	 * to 0 through the parent setter and 0 is returned.
	 */
	public double doubleValue() {
		try {
			return ((Double) this.getValue()).doubleValue();
		} catch (Exception e) {
			super.setValue(0);
			return 0;
		}
	}

	public void setBounds(Double min, Double max) {
		minVal = min;
		maxVal = max;
		clampToBounds();
	}

	public void clampToBounds() {
		double currVal = doubleValue();
		if (minVal != null) {
			if (currVal < minVal.doubleValue())
				setValue(minVal);
		}
		if (maxVal != null) {
			if (currVal > maxVal)
				setValue(maxVal);
		}
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		clampToBounds();
	}

}
