/*
 * Plain holder of numeric summary values, each a public BigDecimal, plus a _namespace string;
 * nothing is computed here, so fields stay null until set.
 */
package app.ui;

import java.math.BigDecimal;

public class NumericColumnStats
{
	public String _namespace;
	public BigDecimal minValue;
	public BigDecimal maxValue;
	public BigDecimal average;
	public BigDecimal total;
	public BigDecimal variance;
	public BigDecimal median;
	public BigDecimal stdDev;
	public BigDecimal firstQuartile;
	public BigDecimal thirdQuartile;
	public BigDecimal sum;
	public BigDecimal rangeValue;
	public BigDecimal scaleFactor;
	public BigDecimal precisionLimit;
}
