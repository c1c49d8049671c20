/*
 * Scans a flat int array of variable-length records and returns the group, series and item read
 * from the record with the highest adjusted priority, stopping early at any record whose group
 * equals STOP_PRIORITY.
 */
package app.ui;

public class BestChoiceFinder {
	public static final int VALUE_512 = 512;
	public static final int VALUE_MINUS_1 = -1;
	public static final int VALUE_0 = 0;
	public static final int VALUE_1000 = 1000;
	public static final int STOP_PRIORITY = 2000;
	public static final int VALUE_3000 = 3000;
	public static final int VALUE_4000 = 4000;
	public static final int VALUE_5000 = 5000;
	public static final int VALUE_6000 = 6000;
	public static final int VALUE_7000 = 7000;
	public static final int VALUE_8000 = 8000;
	public static final int VALUE_9000 = 9000;
	public static final int VALUE_10000 = 10000;
	public static final int VALUE_11000 = 11000;

	// /////////////////////////////////////////////////////////////////////////
	// Priority
	private static long portPriority(int priority) {
		// Negative priorities rank above every non-negative one: -5 becomes 5 + 2147483647 =
		// 2147483652, while 7 stays 7.
		return (priority < 0) ? VALUE_MINUS_1 * priority + 2147483647L : priority;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Items
	public static SelectionItem pickBest(int counter, int[] items) {
		// Each record is a size, a priority, one skipped int, then that many payload ints; group,
		// series and item are read from the end of the payload.
		int index = 0;

		long priority;
		int size;

		SelectionItem bestFound = new SelectionItem(0, 0, 0);
		// Starting at 0 means a record whose adjusted priority is 0 can only win through the stop
		// group; with no winner, all three fields stay 0.
		long priorityFound = 0;

		for (int i = 0; i < counter; i++) {
			size = items[index++];

			priority = items[index++];
			priority = BestChoiceFinder.portPriority((int) priority);

			index++;

			index += size;

			// Example: counter 2 over {2,5,0,7,8, 3,9,0,1,2,3} first takes group 7 and series 8 at
			// priority 5, then group 1, series 2, item 3 at priority 9. Payloads of size 0 or 1
			// are stepped over, and a size-2 winner leaves item as it was.
			if (size == 2) {
				int group = items[index - 2];
				// Strict comparison keeps the earlier record when priorities tie.
				if (group == STOP_PRIORITY || priority > priorityFound) {
					// find best by priority
					priorityFound = priority;
					bestFound.setGroup(group);
					bestFound.setSeries(items[index - 1]);
					if (group == STOP_PRIORITY) {
						break;
					}
				}
			} else if (size >= 3) {
				int group = items[index - 3];
				if (group == STOP_PRIORITY || priority > priorityFound) {
					// find best by priority
					priorityFound = priority;
					bestFound.setGroup(group);
					bestFound.setSeries(items[index - 2]);
					bestFound.setItem(items[index - 1]);
					if (group == STOP_PRIORITY) {
						break;
					}
				}
			}
		}

		return bestFound;
	}
}
