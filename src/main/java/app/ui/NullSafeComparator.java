/*
 * Orders mixed values with nulls first when ascending and last when descending. Two Numbers are
 * compared by their double values and everything else by toString, so 2 sorts before 10 even
 * though "10" precedes "2" as text.
 */
package app.ui;

import java.util.Comparator;

class NullSafeComparator implements Comparator {

	private boolean ascending = true;

	public NullSafeComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object x, Object y) {

		if (x == null && y == null) {
			return 0;
		}

		if (x == null) {
			return (ascending) ? -1 : 1;
		}
		if (y == null) {
			return (ascending) ? 1 : -1;
		}

		if (x instanceof Number && y instanceof Number) {
			int cmp = Double.compare(((Number)x).doubleValue(), ((Number)y).doubleValue());
			return (ascending) ? cmp : cmp*-1;
		}
		int cmp = x.toString().compareTo(y.toString());
		return (ascending) ? cmp : cmp*-1;
	}
}
