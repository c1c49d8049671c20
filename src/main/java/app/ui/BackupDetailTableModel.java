/*
 * Supplies a four-column table model over a list of backup set records. The constructor defines
 * each column's header, width and String type, then hands the list to the base model. Each cell is
 * read through getColumnValue by column index.
 */
package app.ui;

import java.util.ArrayList;

public class BackupDetailTableModel extends NumberFormattingModel {

    public BackupDetailTableModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("BackupDetailModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("BackupDetailModel.columnServer", "Server"), 100, String.class));
        addColumn(new DataColumn(Messages.get("BackupDetailModel.columnDatabase", "Database"), 125, String.class));
        addColumn(new DataColumn(Messages.get("BackupDetailModel.columnType", "Type"), 100, String.class));
        setList(list);
    }

    /**
     * A null record, a column index outside 0 to 3, or any exception while reading a field all
     * yield null, so that cell is left empty.
     */
    public Object getColumnValue(Object object, int column) {
        BackupSetInfo d = (BackupSetInfo) object;
        if (d != null) {
            try {
                if (column == 0) {
                    return d.backupName;
                } else if (column == 1) {
                    return d.expirationDate;
                } else if (column == 2) {
                    return d.backupSize;
                } else if (column == 3) {
                    return d.getTypeString();
                }
            } catch (Exception e) {
                return null;
            }
        }

        return null;

    }

}
