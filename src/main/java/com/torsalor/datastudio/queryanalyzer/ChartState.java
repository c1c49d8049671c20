/*
 * Holds a chart's proportion, size and the TextPagePrinter it was created with.
 */
package com.torsalor.datastudio.queryanalyzer;

class ChartState
{
	double proportion;
	int size;
	final TextPagePrinter style;

	ChartState(final TextPagePrinter style)
	{
		this.style = style;
	}
}
