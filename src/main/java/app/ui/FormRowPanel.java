/*
 * Stacks components in a single-column TableLayout, one row per call: each add method calls
 * startRow to advance the shared row counter and create that row, then places the component at
 * cell "0,row".
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JPanel;

public class FormRowPanel extends JPanel {

    private int row = -1;

    public FormRowPanel() {
        super(new TableLayout(new double[]{-1.0}, new double[]{-2.0}));
    }

    public FormRowPanel(double col) {
        super(new TableLayout(new double[]{col}, new double[]{-2.0}));
    }

    public void setGap(int gap) {
        ((TableLayout) getLayout()).setVGap(gap);
    }

    public void addGapRow(int size) {
        startRow(size);
    }

    @Override
    public Component add(Component comp) {
        startRow(-2.0);
        add(comp, "0," + row);
        return comp;
    }

    public Component addGapRowComponent(int size, Component comp) {
        startRow(size);
        add(comp, "0," + row);
        return comp;
    }

    public void addRowIfNotNull(Component comp) {
        // The row is added even when comp is null, so the row count does not depend on whether a
        // component was given.
        startRow(-1.0);
        if (comp != null) {
            add(comp, "0," + row);
        }
    }

    public void fill() {
        startRow(-1.0);
    }

    protected void startRow(double size) {
        row++;
        // The constructors already create row 0, so the first call resizes that row rather than
        // inserting a new one.
        if (row == 0)
            ((TableLayout) getLayout()).setRow(row, size);
        else
            ((TableLayout) getLayout()).insertRow(row, size);
    }
}
