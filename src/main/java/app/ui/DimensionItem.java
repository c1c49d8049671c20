/*
 * Holds a dimension's name and its parent's name, and exposes the parent as the qualifier; every
 * instance reports the same localized Dimension label as its display name.
 */
package app.ui;

public class DimensionItem extends SchemaObject4 implements Cloneable {
    
    public static final String DIMENSION_LABEL = Messages.get("type.Dimension","Dimension"); // NOI18N
    
    public DimensionItem(String _parentName, String name) {
        parentName = _parentName;
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public String getQualifier() {
        return parentName;
    }
    public String getDisplayName() {
        return DIMENSION_LABEL;
    }
    
    public String parentName;
    public String _name;
    public String sourceName;
}
