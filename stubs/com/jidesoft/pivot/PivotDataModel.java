// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import com.jidesoft.comparator.ObjectComparatorManager;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Pivots a source table: the rows are grouped by the row fields and the column fields, and each
 * data field is summarized over the rows of each pair of groups. Rows whose value of a field is
 * not among that field's selected values are left out.
 */
public class PivotDataModel implements IPivotDataModel {
    static final int SUM = 0, MAX = 1, MIN = 2, MEAN = 3, VAR = 4, STDDEV = 5, COUNT = 6;

    static final Comparator<Object> NATURAL = ObjectComparatorManager::compare;

    private final TableModel _source;
    private final PivotField[] _fields;
    boolean _showGrandTotalForColumn;
    boolean _showGrandTotalForRow;
    private final HeaderTableModel _rowHeaderModel = new HeaderTableModel(this, true);
    private final HeaderTableModel _columnHeaderModel = new HeaderTableModel(this, false);
    private final DataModel _dataModel = new DataModel();
    /** The data fields as of the last calculate. */
    PivotField[] _dataFields = new PivotField[0];
    private Object[][] _values = new Object[0][0];

    /** The summarized values: a row for each row header line, a column for each column line and data field. */
    private class DataModel extends AbstractTableModel {
        public int getRowCount() {
            return _values.length;
        }

        public int getColumnCount() {
            return _columnHeaderModel.getColumnCount();
        }

        public String getColumnName(int column) {
            StringBuilder name = new StringBuilder();
            for (int level = 0; level < _columnHeaderModel._fields.length; level++) {
                Object value = _columnHeaderModel.getValueAt(level, column);
                if (value != null)
                    name.append(value).append(' ');
            }
            PivotField data = getDataFieldAt(column);
            return name.append(data == null ? "Count" : data.getTitle()).toString().trim();
        }

        public Object getValueAt(int row, int column) {
            return _values[row][column];
        }
    }

    public PivotDataModel(TableModel source) {
        _source = source;
        _fields = new PivotField[source.getColumnCount()];
        for (int i = 0; i < _fields.length; i++)
            _fields[i] = new PivotField(source.getColumnName(i), i, source.getColumnClass(i));
    }

    public TableModel getDataSource() {
        return _source;
    }

    public PivotField[] getFields() {
        return _fields;
    }

    public PivotField getField(String name) {
        for (PivotField f : _fields)
            if (f.getName().equals(name))
                return f;
        return null;
    }

    private PivotField[] getFields(int area) {
        return Arrays.stream(_fields).filter(f -> f.getAreaType() == area)
                .sorted(Comparator.comparingInt(PivotField::getAreaIndex)).toArray(PivotField[]::new);
    }

    public PivotField[] getRowFields() {
        return getFields(PivotField.AREA_ROW);
    }

    public PivotField[] getColumnFields() {
        return getFields(PivotField.AREA_COLUMN);
    }

    public PivotField[] getDataFields() {
        return getFields(PivotField.AREA_DATA);
    }

    public PivotField[] getFilterFields() {
        return getFields(PivotField.AREA_FILTER);
    }

    public PivotField[] getUnassignedFields() {
        return Arrays.stream(_fields).filter(f -> f.getAreaType() < PivotField.AREA_ROW || f.getAreaType() > PivotField.AREA_FILTER)
                .toArray(PivotField[]::new);
    }

    public void setShowGrandTotalForColumn(boolean show) {
        _showGrandTotalForColumn = show;
    }

    public void setShowGrandTotalForRow(boolean show) {
        _showGrandTotalForRow = show;
    }

    public HeaderTableModel getRowHeaderTableModel() {
        return _rowHeaderModel;
    }

    public HeaderTableModel getColumnHeaderTableModel() {
        return _columnHeaderModel;
    }

    public TableModel getDataTableModel() {
        return _dataModel;
    }

    /** The distinct values of the source column, in order. */
    public Object[] getPossibleValues(int columnIndex) {
        return getPossibleValues(columnIndex, NATURAL);
    }

    @SuppressWarnings("unchecked")
    public Object[] getPossibleValues(int columnIndex, Comparator comparator) {
        Set<Object> values = new LinkedHashSet<Object>();
        for (int row = 0; row < _source.getRowCount(); row++)
            values.add(_source.getValueAt(row, columnIndex));
        Object[] result = values.toArray();
        Arrays.sort(result, (a, b) -> a == null ? (b == null ? 0 : -1) : b == null ? 1 : comparator.compare(a, b));
        return result;
    }

    Object getSourceValue(int row, PivotField field) {
        return _source.getValueAt(row, field.getModelIndex());
    }

    PivotField getDataFieldAt(int column) {
        return _dataFields.length == 0 ? null : _dataFields[column % _dataFields.length];
    }

    public void calculate() {
        _dataFields = getDataFields();
        BitSet included = new BitSet();
        included.set(0, _source.getRowCount());
        for (PivotField f : _fields) {
            Object[] selected = f.getSelectedPossibleValues();
            if (selected != null && f.getAreaType() >= PivotField.AREA_ROW) {
                List<Object> allowed = Arrays.asList(selected);
                for (int row = included.nextSetBit(0); row >= 0; row = included.nextSetBit(row + 1))
                    if (!allowed.contains(getSourceValue(row, f)))
                        included.clear(row);
            }
        }
        _rowHeaderModel.build(getRowFields(), included);
        _columnHeaderModel.build(getColumnFields(), included);
        summarize();
        _rowHeaderModel.fireTableStructureChanged();
        _columnHeaderModel.fireTableStructureChanged();
        _dataModel.fireTableStructureChanged();
    }

    /** Lays the header lines out again after groups were expanded, collapsed or reordered. */
    void layoutChanged() {
        _rowHeaderModel.layout();
        _columnHeaderModel.layout();
        summarize();
        _rowHeaderModel.fireTableStructureChanged();
        _columnHeaderModel.fireTableStructureChanged();
        _dataModel.fireTableStructureChanged();
    }

    private void summarize() {
        int rows = _rowHeaderModel._lines.size();
        int columns = _columnHeaderModel.getColumnCount();
        _values = new Object[rows][columns];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < columns; c++)
                _values[r][c] = summarize(_rowHeaderModel._lines.get(r), c);
    }

    /** The value of the data column over the rows of a row header line. */
    Object summarize(HeaderTableModel.Line rowLine, int column) {
        HeaderTableModel.Line columnLine = _columnHeaderModel.lineAt(column);
        BitSet rows = (BitSet) rowLine._node._rows.clone();
        rows.and(columnLine._node._rows);
        PivotField data = getDataFieldAt(column);
        if (data == null)
            return rows.cardinality();
        int type = data.getSummaryType();
        if (rowLine._kind == HeaderTableModel.GRAND_TOTAL || columnLine._kind == HeaderTableModel.GRAND_TOTAL)
            type = data.getGrandTotalSummaryType();
        else if (rowLine._kind == HeaderTableModel.SUBTOTAL) {
            int[] custom = _rowHeaderModel._fields[rowLine._node._level].getCustomSubtotals();
            if (_rowHeaderModel._fields[rowLine._node._level].getSubtotalType() == PivotField.SUBTOTAL_CUSTOM && custom != null && custom.length > 0)
                type = custom[0];
        }
        List<Object> values = new ArrayList<Object>();
        for (int row = rows.nextSetBit(0); row >= 0; row = rows.nextSetBit(row + 1)) {
            Object value = getSourceValue(row, data);
            if (value != null)
                values.add(value);
        }
        return summarize(values, type);
    }

    static Object summarize(List<Object> values, int type) {
        if (type == COUNT)
            return values.size();
        if (values.isEmpty())
            return null;
        if (type == MAX || type == MIN) {
            Object best = values.get(0);
            for (Object v : values)
                if (type == MAX ? NATURAL.compare(v, best) > 0 : NATURAL.compare(v, best) < 0)
                    best = v;
            return best;
        }
        boolean integral = true;
        double sum = 0;
        long longSum = 0;
        List<Double> numbers = new ArrayList<Double>();
        for (Object v : values) {
            if (!(v instanceof Number))
                continue;
            Number n = (Number) v;
            integral &= n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte || n instanceof BigInteger
                    || (n instanceof BigDecimal && ((BigDecimal) n).scale() <= 0);
            numbers.add(n.doubleValue());
            sum += n.doubleValue();
            longSum += n.longValue();
        }
        if (numbers.isEmpty())
            return null;
        if (type == SUM)
            return integral ? (Object) longSum : (Object) sum;
        double mean = sum / numbers.size();
        if (type == MEAN)
            return mean;
        if (numbers.size() < 2)
            return null;
        double squares = 0;
        for (double n : numbers)
            squares += (n - mean) * (n - mean);
        double var = squares / (numbers.size() - 1);
        return type == VAR ? var : Math.sqrt(var);
    }
}
