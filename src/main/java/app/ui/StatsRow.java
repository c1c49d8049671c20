/*
 * Holds one row of figures: a label, a name, and the BigDecimal values amount and total, all as
 * public fields.
 */
package app.ui;

import java.math.BigDecimal;

public class StatsRow
{
  public String label;
  public BigDecimal amount;
  public BigDecimal total;
  public String _name;
}
