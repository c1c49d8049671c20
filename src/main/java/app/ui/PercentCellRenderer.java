/*
 * Table cell renderer that shows a percent value as centered text over a horizontal bar. The bar's
 * width is the integer percent of the cell width, and its color is a blend of the background with
 * red above the threshold and green otherwise. formatPercent both makes the text and sets the
 * value and hasValue fields that painting reads later, so getTableCellRendererComponent calls it
 * before the bar color is worked out. One instance serves every cell it is installed on, and the
 * border is drawn only when a value is present.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

public class PercentCellRenderer extends JLabel implements TableCellRenderer {

    final private static Color colorGood = Color.green;
    final private static Color colorBad = Color.red;
    final private static Color colorBorder = Color.gray;
    /**
     * Two integer digits and two decimals: 5.5 gives "05.50" and 123.456 gives "123.46".
     */
    final private static DecimalFormat percentFormat = new DecimalFormat("00.00");

    private int threshold;
    private int value;
    private Color barColor;
    private boolean hasValue;

    public PercentCellRenderer(int threshold) {
        super();
        this.threshold = threshold;
        ToolTipManager.sharedInstance().registerComponent(this);
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(false);
        setBorder(new LineBorder(colorBorder, 1));
    }

    /**
     * Null, NaN or an unsupported type gives null text, value 0 and hasValue false. Float and
     * Double are truncated for the bar: 42.9 gives value 42 and text "42.90%". A String is shown
     * as given with "%" appended, and a value that fails to parse only zeroes the bar: "abc" gives
     * "abc%" with value 0 and hasValue still true.
     */
    public String formatPercent(Object percentObject) {
        hasValue = true;
        try {
            if (percentObject == null) {
                value = 0;
                hasValue = false;
                return null;
            }

            if (percentObject instanceof Float) {
                double percent = ((Float) percentObject).doubleValue();
                if (Double.isNaN(percent)) {
                    value = 0;
                    hasValue = false;
                    return null;
                }

                value = (int)percent;
                return percentFormat.format(percent) + "%";
            }

            if (percentObject instanceof Double) {
                double percent = ((Double) percentObject).doubleValue();
                if (Double.isNaN(percent)) {
                    value = 0;
                    hasValue = false;
                    return null;
                }

                value = (int)percent;
                return percentFormat.format(percent) + "%";
            }

            if (percentObject instanceof Integer) {
                value = ((Integer) percentObject).intValue();
                return percentFormat.format(((Integer) percentObject).doubleValue()) + "%";
            }

            if (percentObject instanceof BigDecimal) {
                value = ((BigDecimal) percentObject).intValue();
                return percentFormat.format(((BigDecimal) percentObject).doubleValue()) + "%";
            }

            if (percentObject instanceof String) {
                try {
                   value = Float.valueOf((String)percentObject).intValue();
                }
                catch (Exception e) {
                    value = 0;
                }
                return (String) percentObject + "%";
            }

            value = 0;
            hasValue = false;
            return null;
        }
        catch (Exception e) {
            hasValue = false;
            return null;
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {

        setText(formatPercent(value));
        
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        }
        else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }

        // Blended after the background is set, so selected rows blend with the selection
        // background. The test is strictly greater: with threshold 80, a value of 80 stays green.
        barColor = ColorTheme.blend(200, getBackground(), this.value > threshold ? colorBad : colorGood);
        return this;
    }

    /**
     * Only Float columns get this as their default; Double, Integer or BigDecimal columns need
     * installColumnRenderer.
     */
    public void installRenderer(JTable table) {
        table.setDefaultRenderer(Float.class, this);
    }

    public void installColumnRenderer(JTable table, int columnIndex) {
        table.getColumnModel().getColumn(columnIndex).setCellRenderer(this);
    }

    /**
     * The background and bar are painted before the label text so the text lands on top. Because
     * the constructor sets setOpaque(false), the label's own painting does not fill over the bar.
     */
    @Override
    public void paintComponent(Graphics g) {
        paintBackground(g);
        super.paintComponent(g);
    }
    
    @Override
    public void paintBorder(Graphics g) {
        if (hasValue) {
            super.paintBorder(g);
        }
    }

    /**
     * Bar width is value percent of the cell width, using integer division: a 200-pixel cell at
     * value 45 gets a 90-pixel bar. A value of 0 draws no bar at all.
     */
    protected void paintBackground(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        if (value != 0) {
            g.setColor(barColor);
            g.fillRect(0, 0, (getWidth() * value) / 100, getHeight());
        }
    }
}
