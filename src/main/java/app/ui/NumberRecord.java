/*
 * Plain holder of a labeled low, high and average decimal value.
 */
package app.ui;

import java.math.BigDecimal;

public class NumberRecord
{
  public String label;
  public BigDecimal low;
  public BigDecimal high;
  public BigDecimal average;

 }
