package app.ui;

/**
 * Reverses the order LongComparator gives by negating its comparison result.
 */
class DescendingComparator extends LongComparator {
	public int compare(Object o1, Object o2) {
		int r = super.compare(o1, o2);
		r = -1 * r;
		return r;
	}
}
