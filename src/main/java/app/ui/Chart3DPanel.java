/*
 * Paints a centred title and, for the PIE type only, a tilted pie of row 0 of a TableModel,
 * stacked from darker layers to look solid, with a colour legend below. paintComponent reads the
 * data source and Rotation afresh on every paint, and each setter calls repaint.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * A tilted pie of the first row of its data source: one slice per column, labelled with the
 * column name. The x rotation tilts the pie away from the viewer.
 */
public class Chart3DPanel extends JPanel {
    /** The chart type that draws a pie. */
    public static final int PIE = 13;

    /**
     * Slice colours cycle by column index, so column 8 reuses the first colour.
     */
    private static final Color[] COLORS = { new Color(79, 129, 189), new Color(192, 80, 77),
        new Color(155, 187, 89), new Color(128, 100, 162), new Color(75, 172, 198),
        new Color(247, 150, 70), new Color(44, 77, 117), new Color(119, 44, 42) };

    private final String title;
    private final int type;
    private final Rotation transform = new Rotation();
    private TableModel dataSource;

    public Chart3DPanel(String title, int type) {
        this.title = title;
        this.type = type;
        setBackground(Color.white);
    }

    /** The rotation of the pie, in degrees about each axis. */
    public Rotation getTransform3D() {
        return transform;
    }

    public void setDataSource(TableModel dataSource) {
        this.dataSource = dataSource;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Works on a copy of the Graphics so the antialiasing hint does not leak into later
        // painting; dispose releases the copy on both exits.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Insets in = getInsets();
        int width = getWidth() - in.left - in.right;
        int height = getHeight() - in.top - in.bottom;
        int line = g2.getFontMetrics().getHeight();
        g2.setColor(getForeground());
        g2.drawString(title, in.left + (width - g2.getFontMetrics().stringWidth(title)) / 2, in.top + line);
        // Other chart types, a missing data source or zero rows draw the title alone.
        if (type != PIE || dataSource == null || dataSource.getRowCount() == 0) {
            g2.dispose();
            return;
        }
        int count = dataSource.getColumnCount();
        double total = 0;
        for (int i = 0; i < count; i++) {
            total += value(i);
        }
        int legendHeight = count * line;
        // Example: an inner area of 300 by 400, a line height of 16 and 3 columns give a legend 48
        // high and a diameter of min(290, 400 - 32 - 48 - 10) = 290. The outer max keeps the
        // diameter at 0 when the panel is too small.
        int diameter = Math.max(0, Math.min(width - 10, height - 2 * line - legendHeight - 10));
        // The tilt flattens the pie: 0 degrees faces the viewer, 90 shows it edge on.
        int depth = (int) Math.round(diameter * Math.cos(Math.toRadians(transform.xRotation)));
        int x = in.left + (width - diameter) / 2;
        int y = in.top + 2 * line;
        int thickness = diameter / 10;
        // Arc2D measures degrees counterclockwise from three o'clock, so 90 puts the first slice's
        // edge at twelve o'clock, and zRotation turns the whole pie from there.
        double start = 90 + transform.zRotation;
        // With a total of 0 no slice is drawn, which also avoids dividing by zero; the legend is
        // still drawn.
        if (total > 0) {
            // A face-on pie, where depth equals diameter, is drawn once. Otherwise layers run from
            // thickness down to 0, darker ones first, so the top face in true colours is painted
            // last. With a diameter of 290 and xRotation 60, depth is 145, thickness is 29, and
            // layer 29 sits 29 * 145 / 290 = 14 pixels lower.
            for (int layer = depth == diameter ? 0 : thickness; layer >= 0; layer--) {
                double angle = start;
                for (int i = 0; i < count; i++) {
                    double extent = 360 * value(i) / total;
                    Color c = COLORS[i % COLORS.length];
                    g2.setColor(layer == 0 ? c : c.darker());
                    // Math.max(diameter, 1) keeps the division valid when the diameter is 0, and
                    // Math.max(depth, 1) keeps the arc height positive.
                    g2.fill(new Arc2D.Double(x, y + layer * (diameter - depth) / Math.max(diameter, 1), diameter,
                        Math.max(depth, 1), angle, extent, Arc2D.PIE));
                    angle += extent;
                }
                if (depth == diameter) {
                    break;
                }
            }
        }
        // The legend starts one line below the pie plus its side layers.
        int ly = y + Math.max(depth, 1) + thickness + line;
        for (int i = 0; i < count; i++) {
            g2.setColor(COLORS[i % COLORS.length]);
            g2.fillRect(in.left + 5, ly - line + 4, line - 4, line - 4);
            g2.setColor(getForeground());
            g2.drawString(dataSource.getColumnName(i), in.left + 5 + line, ly);
            ly += line;
        }
        g2.dispose();
    }

    private double value(int column) {
        Object v = dataSource.getValueAt(0, column);
        // Non-numbers, nulls and negative numbers count as 0, so they get no slice but still get a
        // legend entry.
        return v instanceof Number ? Math.max(0, ((Number) v).doubleValue()) : 0;
    }

    /** Angles in degrees about the x, y and z axes. */
    public class Rotation {
        private int xRotation;
        private int yRotation;
        private int zRotation;

        /**
         * Each setter repaints the owning panel, which it can reach because Rotation is an inner
         * class.
         */
        public void setXRotation(int degrees) {
            xRotation = degrees;
            repaint();
        }

        public void setYRotation(int degrees) {
            yRotation = degrees;
            repaint();
        }

        public void setZRotation(int degrees) {
            zRotation = degrees;
            repaint();
        }
    }
}
