package app.ui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model with the name and key columns of the diff results.
 */
public class DiffKeyColumnModel extends DefaultTableColumnModel
{
    public DiffKeyColumnModel()
    {
        TableColumn col;
        
        // Model indices 0 and 1 with widths 300 and 50; the table model must supply the name in
        // column 0 and the key in column 1.
        col = new TableColumn(0, 300);
        col.setHeaderValue(Messages.get("ResultsDiffKeyColumnModel.columnName", "Name"));
        addColumn(col);

        col = new TableColumn(1, 50);
        col.setHeaderValue(Messages.get("ResultsDiffKeyColumnModel.columnKey", "Key"));
        addColumn(col);
    }
}
