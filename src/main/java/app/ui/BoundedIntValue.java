/*
 * Keeps an integer property inside a min/max range: each setValue stores through the parent, then
 * clampValue swaps an out-of-range value for the nearer bound, e.g. range 0..10 turns 15 into 10.
 */
package app.ui;

public class BoundedIntValue extends TypedProperty2<Integer> {
	private int min = Integer.MIN_VALUE;
	private int max = Integer.MAX_VALUE;
	
	public BoundedIntValue(String prefKey, String name, String notes, int inmin, int inmax) {
		super(prefKey, name, notes, Integer.class);
		setRange(inmin, inmax);
	}
	
	public BoundedIntValue(String prefKey, String name, String notes) {
		super(prefKey, name, notes, Integer.class);
	}
	
	public BoundedIntValue(String prefKey, String name) {
		super(prefKey, name, Integer.class);
	}
	
	public int intValue() {
		try {
			return ((Integer) getValue()).intValue();
		}
		catch (Exception x) {
			// A value that is not an Integer is reset to 0 through the parent setter, so no
			// clamping runs here.
			super.setValue(Integer.valueOf(0));
		}
		return 0;
	}
	
	public void setRange(int inmin, int inmax) {
		min = inmin;
		max = inmax;
		
		clampValue();
	}
	
	public void clampValue() {
		int value = intValue();
		
		if (value < min)
			setValue(min);
		else if (value > max)
			setValue(max);
	}
	
	@Override
	public void setValue(Object value) {
		super.setValue(value);
		clampValue();
	}
}
