// Stand-in for Aspose Cells' PivotTable, written from this project's callers: POI's HSSF writes no pivot tables, so this one groups and aggregates the source rows itself and writes the result as plain cells.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

public class PivotTable {
    private final Worksheet worksheet;
    private final String source;
    private final CellReference destination;
    private final String name;
    private final List<PivotField> rowFields = new ArrayList<PivotField>(), columnFields = new ArrayList<PivotField>();
    private final List<PivotField> pageFields = new ArrayList<PivotField>(), dataFields = new ArrayList<PivotField>();
    private final PivotField dataField = new PivotField(-1, "Data");
    private boolean rowGrand = true, columnGrand = true;
    private CellArea dataBody;

    PivotTable(Worksheet worksheet, String source, CellReference destination, String name) {
        this.worksheet = worksheet;
        this.source = source.startsWith("=") ? source.substring(1) : source;
        this.destination = destination;
        this.name = name;
    }

    public String getName() { return name; }
    public List<PivotField> getRowFields() { return rowFields; }
    public List<PivotField> getColumnFields() { return columnFields; }
    public List<PivotField> getPageFields() { return pageFields; }
    public List<PivotField> getDataFields() { return dataFields; }
    public void setRowGrand(boolean value) { rowGrand = value; }
    public void setColumnGrand(boolean value) { columnGrand = value; }

    /** The field that stands for the data fields together; this table always lays them out in columns. */
    public PivotField getDataField() {
        return dataFields.isEmpty() ? null : dataField;
    }

    /** Area 1 rows, 2 columns, 4 page, 8 data; fieldIndex counts the source range's columns from 0. */
    public void addFieldToArea(byte area, int fieldIndex) {
        AreaReference range = range();
        Object header = Cell.valueOf(cellAt(sourceSheet(), range.getFirstCell().getRow(), range.getFirstCell().getCol() + fieldIndex));
        PivotField field = new PivotField(fieldIndex, header == null ? "Column " + (fieldIndex + 1) : header.toString());
        addFieldToArea(area, field);
    }

    public void addFieldToArea(byte area, PivotField field) {
        if (field == dataField)
            return;
        (area == 1 ? rowFields : area == 2 ? columnFields : area == 4 ? pageFields : dataFields).add(field);
    }

    /** The cells that hold the aggregated values, once the table is written. */
    public CellArea getDataBordyRange() {
        refresh();
        return dataBody;
    }

    private AreaReference range() {
        return new AreaReference(source.substring(source.lastIndexOf('!') + 1), SpreadsheetVersion.EXCEL97);
    }

    private Worksheet sourceSheet() {
        int bang = source.lastIndexOf('!');
        Worksheet sheet = bang < 0 ? worksheet : worksheet.workbook.getWorksheets().byName(source.substring(0, bang).replace("'", ""));
        return sheet == null ? worksheet : sheet;
    }

    private static org.apache.poi.hssf.usermodel.HSSFCell cellAt(Worksheet sheet, int row, int column) {
        HSSFRow r = sheet.sheet.getRow(row);
        return r == null ? null : r.getCell(column);
    }

    /** Groups the source rows by row and column items, aggregates each data field and writes the table. */
    void refresh() {
        AreaReference range = range();
        Worksheet from = sourceSheet();
        int c0 = range.getFirstCell().getCol();
        Map<List<Object>, Map<List<Object>, List<List<Object>>>> groups = new LinkedHashMap<List<Object>, Map<List<Object>, List<List<Object>>>>();
        List<List<Object>> columnKeys = new ArrayList<List<Object>>();
        for (int r = range.getFirstCell().getRow() + 1; r <= range.getLastCell().getRow(); r++) {
            List<Object> rowKey = new ArrayList<Object>(), columnKey = new ArrayList<Object>();
            for (PivotField f : rowFields)
                rowKey.add(Cell.valueOf(cellAt(from, r, c0 + f.index)));
            for (PivotField f : columnFields)
                columnKey.add(Cell.valueOf(cellAt(from, r, c0 + f.index)));
            if (!columnKeys.contains(columnKey))
                columnKeys.add(columnKey);
            List<List<Object>> cell = groups.computeIfAbsent(rowKey, k -> new LinkedHashMap<List<Object>, List<List<Object>>>())
                    .computeIfAbsent(columnKey, k -> new ArrayList<List<Object>>());
            if (cell.isEmpty())
                for (int d = 0; d < dataFields.size(); d++)
                    cell.add(new ArrayList<Object>());
            for (int d = 0; d < dataFields.size(); d++)
                cell.get(d).add(Cell.valueOf(cellAt(from, r, c0 + dataFields.get(d).index)));
        }
        List<List<Object>> rowKeys = new ArrayList<List<Object>>(groups.keySet());
        rowKeys.sort(order(rowFields, rowKey -> groups.get(rowKey).values()));
        // Column items always sort by their own values here, even when a data field is set for
        // auto sort, which Aspose Cells honours for column fields too.
        columnKeys.sort(order(columnFields, null));

        int row = destination.getRow(), col = destination.getCol();
        Cells cells = worksheet.getCells();
        for (PivotField f : pageFields) {
            cells.getCell(row, col).setValue(f.name);
            cells.getCell(row++, col + 1).setValue("(All)");
        }
        if (!pageFields.isEmpty())
            row++;
        int labels = Math.max(1, rowFields.size());
        boolean totalColumns = columnGrand && !columnFields.isEmpty();
        for (int level = 0; level < columnFields.size(); level++, row++) {
            cells.getCell(row, col).setValue(level == 0 ? columnFields.get(0).name : null);
            int c = col + labels;
            for (List<Object> key : columnKeys)
                for (int d = 0; d < dataFields.size(); d++)
                    cells.getCell(row, c++).setValue(key.get(level));
            if (totalColumns && level == 0)
                cells.getCell(row, c).setValue("Grand Total");
        }
        for (int i = 0; i < labels; i++)
            cells.getCell(row, col + i).setValue(i < rowFields.size() ? rowFields.get(i).name : null);
        int c = col + labels;
        for (int k = 0; k < columnKeys.size() + (totalColumns ? 1 : 0); k++)
            for (PivotField d : dataFields)
                cells.getCell(row, c++).setValue(caption(d));
        int firstData = ++row;
        // Outer row fields get no subtotal rows here, whereas a pivot table from Aspose Cells
        // shows a subtotal for each of their items by default.
        for (List<Object> rowKey : rowKeys)
            writeRow(cells, row++, col, labels, rowKey, columnKeys, groups.get(rowKey).entrySet(), totalColumns);
        if (rowGrand && !rowFields.isEmpty()) {
            Map<List<Object>, List<List<Object>>> all = new LinkedHashMap<List<Object>, List<List<Object>>>();
            for (Map<List<Object>, List<List<Object>>> m : groups.values())
                for (Map.Entry<List<Object>, List<List<Object>>> e : m.entrySet()) {
                    List<List<Object>> sum = all.computeIfAbsent(e.getKey(), k -> new ArrayList<List<Object>>());
                    for (int d = 0; d < e.getValue().size(); d++) {
                        if (sum.size() <= d)
                            sum.add(new ArrayList<Object>());
                        sum.get(d).addAll(e.getValue().get(d));
                    }
                }
            List<Object> label = new ArrayList<Object>();
            label.add("Grand Total");
            writeRow(cells, row++, col, labels, label, columnKeys, all.entrySet(), totalColumns);
        }
        dataBody = new CellArea(firstData, col + labels, row - 1, c - 1);
    }

    private void writeRow(Cells cells, int row, int col, int labels, List<Object> rowKey, List<List<Object>> columnKeys,
            Iterable<Map.Entry<List<Object>, List<List<Object>>>> groups, boolean totalColumns) {
        for (int i = 0; i < labels && i < rowKey.size(); i++)
            cells.getCell(row, col + i).setValue(rowKey.get(i));
        int c = col + labels;
        List<List<Object>> total = new ArrayList<List<Object>>();
        for (int d = 0; d < dataFields.size(); d++)
            total.add(new ArrayList<Object>());
        for (List<Object> key : columnKeys) {
            List<List<Object>> values = null;
            for (Map.Entry<List<Object>, List<List<Object>>> e : groups)
                if (e.getKey().equals(key))
                    values = e.getValue();
            for (int d = 0; d < dataFields.size(); d++) {
                cells.getCell(row, c++).setValue(values == null ? null : aggregate(dataFields.get(d).function, values.get(d)));
                if (values != null)
                    total.get(d).addAll(values.get(d));
            }
        }
        if (totalColumns)
            for (int d = 0; d < dataFields.size(); d++)
                cells.getCell(row, c++).setValue(aggregate(dataFields.get(d).function, total.get(d)));
    }

    private Comparator<List<Object>> order(List<PivotField> fields, java.util.function.Function<List<Object>, Iterable<List<List<Object>>>> groups) {
        PivotField first = fields.isEmpty() ? null : fields.get(0);
        Comparator<List<Object>> order = PivotTable::compareKeys;
        if (first != null && first.autoSort && groups != null && first.autoSortField >= 0 && first.autoSortField < dataFields.size()) {
            int d = first.autoSortField;
            order = Comparator.comparingDouble(key -> {
                List<Object> all = new ArrayList<Object>();
                for (List<List<Object>> v : groups.apply(key))
                    all.addAll(v.get(d));
                Object total = aggregate(dataFields.get(d).function, all);
                return total instanceof Double ? (Double) total : 0;
            });
        }
        return first != null && !first.ascendSort ? order.reversed() : order;
    }

    private static int compareKeys(List<Object> a, List<Object> b) {
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i), y = b.get(i);
            int c = x == null || y == null ? (x == null ? (y == null ? 0 : -1) : 1)
                    : x instanceof Double && y instanceof Double ? Double.compare((Double) x, (Double) y)
                    : x.toString().compareToIgnoreCase(y.toString());
            if (c != 0)
                return c;
        }
        return 0;
    }

    private static String caption(PivotField field) {
        String[] names = { "Sum", "Count", "Average", "Max", "Min", "Sum", "Sum", "StdDev", "Sum", "Var" };
        return (field.function >= 0 && field.function < names.length ? names[field.function] : "Sum") + " of " + field.name;
    }

    /** Count counts the non-blank values; the other functions use the numbers among them. */
    private static Object aggregate(int function, List<Object> values) {
        List<Double> numbers = new ArrayList<Double>();
        int count = 0;
        for (Object v : values) {
            if (v != null && !"".equals(v))
                count++;
            if (v instanceof Double)
                numbers.add((Double) v);
        }
        if (function == 1)
            return (double) count;
        if (numbers.isEmpty())
            return null;
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double n : numbers) {
            sum += n;
            min = Math.min(min, n);
            max = Math.max(max, n);
        }
        double mean = sum / numbers.size();
        double squares = 0;
        for (double n : numbers)
            squares += (n - mean) * (n - mean);
        double variance = numbers.size() > 1 ? squares / (numbers.size() - 1) : 0;
        switch (function) {
            case 2: return mean;
            case 3: return max;
            case 4: return min;
            case 7: return Math.sqrt(variance);
            case 9: return variance;
            default: return sum;
        }
    }
}
