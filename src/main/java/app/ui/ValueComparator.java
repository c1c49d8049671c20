package app.ui;

import java.util.Comparator;
import java.util.Date;

/**
 * Compare series values. Series may be number or date.
 */
class ValueComparator implements Comparator<ChartSeries> {
	final boolean dateKey;
	final boolean numericKey;
	final ChartTableModel model;

	ValueComparator(ChartTableModel model, boolean dateKey, boolean numericKey) {
		this.model = model;
		this.dateKey = dateKey;
		this.numericKey = numericKey;
	}

	@Override
	public int compare(ChartSeries s1, ChartSeries s2) {
		// When dateKey is set, and also when neither flag is set, both payloads must be Date or
		// the cast throws.
		if (dateKey) { // date comparison
			return ((Date) s1.getPayload()).compareTo(((Date) s2.getPayload()));

		} else if (numericKey) { // numeric comparison
			// Payloads are compared by their double values.
			return Double.compare(((Number) s1.getPayload()).doubleValue(),
					((Number) s2.getPayload()).doubleValue());

		} else { // otherwise compared as dates
			return ((Date) s1.getPayload()).compareTo(((Date) s2.getPayload()));
		}
	}
}
