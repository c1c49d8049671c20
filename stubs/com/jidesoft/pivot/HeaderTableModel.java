// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Expandable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.table.AbstractTableModel;

/**
 * The row header (one column for each row field, one row for each line) or the column header
 * (one row for each column field, one column for each line and data field) of a pivot table.
 * A line is a group of the source rows: a group of the innermost shown level, a subtotal after
 * an expanded group, or the grand total.
 */
public class HeaderTableModel extends AbstractTableModel {
    static final int NORMAL = 0, SUBTOTAL = 1, GRAND_TOTAL = 2;

    /** A group of source rows by the values of the header's fields down to its level. */
    static class Node extends AbstractExpandableRow {
        final Object _value;
        final int _level;
        final BitSet _rows = new BitSet();
        final Map<Object, Node> _byValue = new LinkedHashMap<Object, Node>();
        List<Node> _children = new ArrayList<Node>();

        Node(Node parent, Object value, int level) {
            _parent = parent;
            _value = value;
            _level = level;
            _expanded = true;
        }

        Node up() {
            return (Node) _parent;
        }

        List<Object> path() {
            List<Object> path = new ArrayList<Object>();
            for (Node n = this; n.up() != null; n = n.up())
                path.add(0, n._value);
            return path;
        }

        public List<?> getChildren() {
            return _children;
        }

        /** The group's value at its own level of the header. */
        public Object getValueAt(int level) {
            return level == _level ? _value : null;
        }

        public String toString() {
            return String.valueOf(_value);
        }
    }

    static class Line {
        final Node _node;
        final int _kind;

        Line(Node node, int kind) {
            _node = node;
            _kind = kind;
        }
    }

    final PivotDataModel _pivot;
    private final boolean _rowHeader;
    PivotField[] _fields = new PivotField[0];
    Node _root = new Node(null, null, -1);
    List<Line> _lines = new ArrayList<Line>();
    private final Set<List<Object>> _collapsed = new HashSet<List<Object>>();

    HeaderTableModel(PivotDataModel pivot, boolean rowHeader) {
        _pivot = pivot;
        _rowHeader = rowHeader;
    }

    /** Groups the included source rows by the fields, keeping which groups were collapsed. */
    void build(PivotField[] fields, BitSet included) {
        _fields = fields;
        _root = new Node(null, null, -1);
        _root._rows.or(included);
        for (int row = included.nextSetBit(0); row >= 0; row = included.nextSetBit(row + 1)) {
            Node node = _root;
            for (int level = 0; level < fields.length; level++) {
                Object value = _pivot.getSourceValue(row, fields[level]);
                final Node parent = node;
                final int childLevel = level;
                node = node._byValue.computeIfAbsent(value, v -> new Node(parent, v, childLevel));
                node._rows.set(row);
            }
        }
        order(_root);
        layout();
    }

    private void order(Node node) {
        node._children = new ArrayList<Node>(node._byValue.values());
        if (node._level + 1 < _fields.length) {
            final PivotField field = _fields[node._level + 1];
            final Map<Object, Integer> positions = new java.util.HashMap<Object, Integer>();
            for (Object value : _pivot.getPossibleValues(field.getModelIndex()))
                positions.put(value, positions.size());
            node._children.sort((a, b) -> {
                int c = Integer.compare(positions.getOrDefault(a._value, -1), positions.getOrDefault(b._value, -1));
                return field.isAscending() ? c : -c;
            });
        }
        for (Node child : node._children) {
            child.setExpanded(!_collapsed.contains(child.path()));
            order(child);
        }
    }

    /** Lays the lines out again from the groups and their expanded state. */
    void layout() {
        List<Line> lines = new ArrayList<Line>();
        if (_fields.length == 0) {
            lines.add(new Line(_root, NORMAL));
        } else {
            addLines(_root, lines);
            if (_rowHeader ? _pivot._showGrandTotalForRow : _pivot._showGrandTotalForColumn)
                lines.add(new Line(_root, GRAND_TOTAL));
        }
        _lines = lines;
    }

    private void addLines(Node node, List<Line> lines) {
        for (Node child : node._children) {
            if (child.hasChildren() && child.isExpanded()) {
                addLines(child, lines);
                if (_fields[child._level].getSubtotalType() != PivotField.SUBTOTAL_NONE)
                    lines.add(new Line(child, SUBTOTAL));
            } else {
                lines.add(new Line(child, NORMAL));
            }
        }
    }

    void setExpanded(Node node, boolean expanded) {
        node.setExpanded(expanded);
        if (expanded)
            _collapsed.remove(node.path());
        else
            _collapsed.add(node.path());
    }

    void setAllExpanded(Node node, boolean expanded) {
        for (Node child : node._children) {
            if (child.hasChildren())
                setExpanded(child, expanded);
            setAllExpanded(child, expanded);
        }
    }

    int getDataFieldCount() {
        return _rowHeader ? 1 : Math.max(1, _pivot._dataFields.length);
    }

    Line lineAt(int index) {
        index /= getDataFieldCount();
        return index >= 0 && index < _lines.size() ? _lines.get(index) : null;
    }

    private static Node nodeAt(Line line, int level) {
        if (line == null || line._kind == GRAND_TOTAL)
            return null;
        Node node = line._node;
        while (node != null && node._level > level)
            node = node.up();
        return node != null && node._level == level ? node : null;
    }

    public int getRowCount() {
        if (_rowHeader)
            return _lines.size();
        return Math.max(1, _fields.length) + (_fields.length > 0 && _pivot._dataFields.length > 1 ? 1 : 0);
    }

    public int getColumnCount() {
        return _rowHeader ? Math.max(1, _fields.length) : _lines.size() * getDataFieldCount();
    }

    public String getColumnName(int column) {
        return _rowHeader && column < _fields.length ? _fields[column].getTitle() : "";
    }

    public Object getValueAt(int row, int column) {
        if (_rowHeader) {
            Node node = nodeAt(lineAt(row), column);
            return node == null ? null : node._value;
        }
        PivotField[] data = _pivot._dataFields;
        if (row >= _fields.length)
            return data.length > 0 ? data[column % data.length].getTitle() : null;
        Node node = nodeAt(lineAt(column), row);
        return node == null ? null : node._value;
    }

    /**
     * The group shown at the cell, or null. Below a collapsed group, whose line sums all of it,
     * the cell's group is that group's total.
     */
    public Expandable getExpandable(int row, int column) {
        Line line = _rowHeader ? lineAt(row) : lineAt(column);
        int level = _rowHeader ? column : row;
        Node node = nodeAt(line, level);
        if (node == null && line != null && line._kind == NORMAL && line._node.up() != null && level > line._node._level && level < _fields.length)
            node = new Node(line._node, "Total", level);
        return node;
    }

    /** Whether the row (of a row header) or column (of a column header) is the grand total. */
    public boolean isGrandTotalRowOrColumn(int index) {
        Line line = lineAt(index);
        return line != null && line._kind == GRAND_TOTAL;
    }

    public boolean isSubtotalRowOrColumn(int index) {
        Line line = lineAt(index);
        return line != null && line._kind == SUBTOTAL;
    }
}
