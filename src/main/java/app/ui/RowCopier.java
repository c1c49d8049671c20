/*
 * Builds a new DataRow shaped by the table metadata given at construction, copying each of that
 * metadata's columns from the source row by name.
 */
package app.ui;

import java.util.HashMap;

class RowCopier {

    private ColumnStructure metadata;

    public RowCopier(ColumnStructure fileMeta, ColumnStructure tableMeta) {
        metadata = tableMeta;
    }

    public DataRow copyRow(DataRow rowData) {
        int count = metadata.getColumnCount();

        HashMap<String, Object> dataMap = new HashMap<String, Object>(count);

        for (String columnName : metadata.getColumnNames()) {
            dataMap.put(columnName, rowData.get(columnName));
        }

        DataRow newRow = new DataRow(metadata, dataMap);

        return newRow;
    }
}
