/*
 * Panel showing one label and one formatted size for each row of a space usage model, followed by
 * a total line. It is rebuilt in the chosen size unit on each refresh.
 */
package app.ui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that displays disk space utilization information by space category.
 */
public final class SpaceUsageInfoPanel extends JPanel {
  public static final String TOTAL =
      Messages.get("SpaceUsageInfoPanel.Total", "Total:");

  public SpaceUsageInfoPanel(SpaceUsageTableModel table, SizeUnit sizeUnit) {
    // One grid row per model row plus one for the total, two columns and 4-pixel gaps; the row
    // count is fixed here and refresh does not change it.
    super(new GridLayout(table.getRowCount() + 1, 2, 4, 4));
    this.table = table;
    populate(sizeUnit);
  }

  public void refresh(SizeUnit sizeUnit) {
    populate(sizeUnit);
  }

  private void populate(SizeUnit sizeUnit) {
    // Clears the previous labels so a refresh does not append a second set.
    this.removeAll();
    if (table != null) {
      int rowCount = table.getRowCount();
      int colCount = table.getColumnCount();
      for (int row = 0; row < rowCount; row++) {
        String rowName = table.getColumnName(row);
        JLabel label = new JLabel(rowName + ":");
        JLabel info = new JLabel(SizeUnit.format(sizeUnit, table.getRowSize(row)));
        this.add(label);
        this.add(info);
        // Non-summable rows are hidden rather than left out, so their components still occupy grid
        // cells.
        if (!table.isRowSummable(row)) {
          label.setVisible(false);
          info.setVisible(false);
        }
      }
      this.add(new JLabel(TOTAL));
      this.add(new JLabel(SizeUnit.format(sizeUnit, table.getTotal())));
    }
    // Lays the panel out again after its children were replaced.
    this.validate();
  }

  private SpaceUsageTableModel table;
}
