/*
 * Plain holder of three running sums for one ChartTableModel row; the fields are package-visible
 * and set from outside.
 */
package app.ui;

/**
 * Sums of one chart row across its series: minValue holds the total, maxValue the positive part
 * and lastValue the negative part.
 */
class RowStatistics
{
	final ChartTableModel owner;

	double minValue;

	double maxValue;

	double lastValue;

	RowStatistics(ChartTableModel owner)
	{
		this.owner = owner;
	}
}
