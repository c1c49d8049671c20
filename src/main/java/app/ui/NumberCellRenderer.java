/*
 * Table cell renderer that right-aligns numbers and turns numeric cell values into text with a
 * locale-aware number format before the default renderer draws them. Fraction digits can be fixed
 * at construction or changed later through the setters.
 */
package app.ui;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class NumberCellRenderer extends DefaultTableCellRenderer {
  private NumberFormat numberFormat;

  public NumberCellRenderer() {
    // Numbers line up on the right edge.
    setHorizontalAlignment(SwingConstants.RIGHT);
    // The default locale is read once, here; in a US English locale 1234.5 shows as "1,234.5".
    numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
  }

  /**
   * Sets the minimum and maximum fraction digits to the same value, so passing 2 renders 3.1 as
   * "3.10".
   */
  public NumberCellRenderer(int i) {
    this(i, i);
  }

  public NumberCellRenderer(int i, int j) {
    this();
    setMinFractionDigits(i);
    setMaxFractionDigits(j);
  }

  public void setFractionDigits(int i) {
    setMinFractionDigits(i);
    setMaxFractionDigits(i);
  }

  public void setMinFractionDigits(int i) {
    numberFormat.setMinimumFractionDigits(i);
  }

  public void setMaxFractionDigits(int i) {
    numberFormat.setMaximumFractionDigits(i);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
    // Each listed numeric type, including NumericValue through its value field, becomes a
    // formatted string. Any other value, null included, reaches the default renderer unchanged.
    if (obj instanceof NumericValue) {
      obj = numberFormat.format(((NumericValue)obj).value);
    } else if (obj instanceof Double) {
      obj = numberFormat.format((Double)obj);
    } else if (obj instanceof Float) {
      obj = numberFormat.format(((Float)obj).floatValue());
    } else if (obj instanceof Long) {
      obj = numberFormat.format((Long)obj);
    } else if (obj instanceof Integer) {
      obj = numberFormat.format(((Integer)obj).intValue());
    } else if (obj instanceof Short) {
      obj = numberFormat.format(((Short)obj).shortValue());
    } else if (obj instanceof BigDecimal) {
      obj = numberFormat.format((obj));
    } else if (obj instanceof BigInteger) {
      obj = numberFormat.format((obj));
    }
    // The default renderer shows the string produced above as the cell text.
    return super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
  }
}
