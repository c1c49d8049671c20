/*
 * Stores only the whole minutes elapsed, and each getter splits them. For example, 1500 minutes
 * gives 1 day, 1 hour and 0 minutes.
 */
package app.ui;

import java.sql.Timestamp;

/**
 * The time between two timestamps, split into whole days, hours and minutes.
 */
public class TimeSpan {
	private final long totalMinutes;

	public TimeSpan(Timestamp start, Timestamp end) {
		// Integer division drops the leftover seconds, truncating toward zero. When end is before
		// start, the total and every part are negative.
		totalMinutes = (end.getTime() - start.getTime()) / 60000L;
	}

	public long getDays() {
		return totalMinutes / (24 * 60);
	}

	public long getHours() {
		return (totalMinutes / 60) % 24;
	}

	public long getMinutes() {
		return totalMinutes % 60;
	}
}
