// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a PropertyTable: its properties by name and value, laid out by the order:
 * CATEGORIZED under a row for each category, SORTED by name, or UNSORTED as given.
 */
public class PropertyTableModel extends TreeTableModel implements PropertyChangeListener {
    public static final int CATEGORIZED = 0;
    public static final int SORTED = 1;
    public static final int UNSORTED = 2;

    private List<Property> _properties = new ArrayList<Property>();
    private final String[] _categoryOrder;
    private int _order = CATEGORIZED;

    /** The row that holds the properties of one category. */
    static class CategoryRow extends DefaultExpandableRow {
        final String _name;

        CategoryRow(String name) {
            _name = name;
            _expanded = true;
        }

        public Object getValueAt(int column) {
            return column == 0 ? _name : null;
        }
    }

    public PropertyTableModel() {
        this(new ArrayList<Property>());
    }

    public PropertyTableModel(List<?> properties) {
        this(properties, null);
    }

    public PropertyTableModel(List<?> properties, String[] categoryOrder) {
        _categoryOrder = categoryOrder;
        setOriginalRows(properties);
    }

    /** Takes the list as the properties and lays them out by the order. */
    @SuppressWarnings("unchecked")
    public void setOriginalRows(List<?> properties) {
        for (Property p : _properties)
            p.removePropertyChangeListener(this);
        _properties = properties == null ? new ArrayList<Property>() : (List<Property>) properties;
        for (Property p : _properties)
            p.addPropertyChangeListener(this);
        layoutRows();
    }

    public List<Property> getProperties() {
        return _properties;
    }

    public int getOrder() {
        return _order;
    }

    public void setOrder(int order) {
        _order = order;
        layoutRows();
    }

    /** The category of properties that name none. */
    public String getMiscCategoryName() {
        return "Misc";
    }

    private void layoutRows() {
        List<Object> rows = new ArrayList<Object>();
        if (_order == CATEGORIZED) {
            Map<String, CategoryRow> categories = new LinkedHashMap<String, CategoryRow>();
            if (_categoryOrder != null)
                for (String name : _categoryOrder)
                    categories.put(name, new CategoryRow(name));
            for (Property p : _properties) {
                String name = p.getCategory() == null ? getMiscCategoryName() : p.getCategory();
                categories.computeIfAbsent(name, CategoryRow::new).addChild(p);
            }
            for (CategoryRow row : categories.values())
                if (row.hasChildren())
                    rows.add(row);
        } else {
            for (Property p : _properties) {
                p.setParent(null);
                rows.add(p);
            }
            if (_order == SORTED)
                rows.sort(Comparator.comparing(p -> String.valueOf(((Property) p).getDisplayName()), String.CASE_INSENSITIVE_ORDER));
        }
        for (Property p : _properties)
            p._tableModel = this;
        super.setOriginalRows(rows);
    }

    /** The property on the row, or null for a category row. */
    public Property getPropertyAt(int row) {
        Row r = getRowAt(row);
        return r instanceof Property ? (Property) r : null;
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int column) {
        return column == 0 ? "Name" : "Value";
    }

    public void propertyChange(PropertyChangeEvent evt) {
        int row = getRowIndex(evt.getSource());
        if (row >= 0)
            fireTableRowsUpdated(row, row);
    }
}
