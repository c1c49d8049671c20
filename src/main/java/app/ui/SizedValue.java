package app.ui;

import java.math.BigDecimal;

/**
 * A label with a name and an amount.
 *
 */

public class SizedValue
{
  /**
   * The name.
   */
  public String _name;

  /**
   * A display label.
   */
  public String label;

  /**
   * The amount.
   */
  public BigDecimal amount;
}
