/*
 * A mutable holder for a name and seven BigDecimal values, which are public and null until set.
 */
package app.ui;

import java.math.BigDecimal;

public class TableStatistics
{
    public String name;
	public BigDecimal value1;
	public BigDecimal value2;
	public BigDecimal value3;
	public BigDecimal value4;
	public BigDecimal value5;
	public BigDecimal value6;
	public BigDecimal value7;
}
