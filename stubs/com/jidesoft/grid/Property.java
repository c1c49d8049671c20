// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a PropertyTable: a named value of a type, shown as its display name (column 0)
 * and its value (column 1), in a category. Subclasses keep the value.
 */
public abstract class Property extends AbstractExpandableRow {
    private String _name;
    private String _displayName;
    private String _description;
    private Class<?> _type;
    private String _category;
    private boolean _editable = true;
    private EditorContext _editorContext;
    private ConverterContext _converterContext;
    private List<Property> _children;
    private final PropertyChangeSupport _changes = new PropertyChangeSupport(this);
    TreeTableModel _tableModel;

    protected Property() {
    }

    protected Property(String name, String description) {
        this(name, description, String.class);
    }

    protected Property(String name, String description, Class<?> type) {
        this(name, description, type, null);
    }

    protected Property(String name, String description, Class<?> type, String category) {
        _name = name;
        _description = description;
        _type = type;
        _category = category;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    /** The name shown in the table: the display name, else the name. */
    public String getDisplayName() {
        return _displayName != null ? _displayName : _name;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public Class<?> getType() {
        return _type;
    }

    public void setType(Class type) {
        _type = type;
    }

    public String getCategory() {
        return _category;
    }

    public void setCategory(String category) {
        _category = category;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        boolean old = _editable;
        _editable = editable;
        firePropertyChange("editable", old, editable);
    }

    public EditorContext getEditorContext() {
        return _editorContext;
    }

    public void setEditorContext(EditorContext context) {
        _editorContext = context;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext context) {
        _converterContext = context;
    }

    public List<?> getChildren() {
        return _children;
    }

    public void addChild(Property child) {
        if (_children == null)
            _children = new ArrayList<Property>();
        _children.add(child);
        child.setParent(this);
    }

    public Object getValueAt(int column) {
        return column == 0 ? getDisplayName() : getValue();
    }

    public void setValueAt(Object value, int column) {
        if (column == 1)
            setValue(value);
    }

    public boolean isCellEditable(int column) {
        return column == 1 && isEditable();
    }

    /** Repaints this property's cell of the column in the table that shows it. */
    public void cellUpdated(int column) {
        int row = _tableModel == null ? -1 : _tableModel.getRowIndex(this);
        if (row >= 0)
            _tableModel.fireTableCellUpdated(row, column);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        _changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _changes.removePropertyChangeListener(l);
    }

    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        _changes.firePropertyChange(name, oldValue, newValue);
    }

    public String toString() {
        return getDisplayName();
    }
}
