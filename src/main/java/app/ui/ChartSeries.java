/*
 * Holds a series' payload object, a ratio, a count starting at 0 and a number list starting empty,
 * each exposed through its own getter and setter.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ChartSeries {
	private Object payload;

	private double ratio;

	private int count = 0;

	private List<Number> values = new ArrayList<Number>();

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	/**
	 * Hands out the stored list itself, not a copy.
	 */
	public List<Number> getValues() {
		return values;
	}

	public void setValues(List<Number> values) {
		this.values = values;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
