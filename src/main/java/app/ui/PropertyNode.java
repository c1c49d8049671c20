package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node holding a named property's value, type and editable flag, plus an ordered list of
 * child nodes.
 */
public class PropertyNode {
    protected String name;
    protected Object value;
    protected String type;
    protected boolean editable;
    protected List<PropertyNode> children;

    public PropertyNode(String name) {
        this.name = name;
        this.children = new ArrayList<>();
    }

    /**
     * Nodes built with a value start out editable; the name-only constructor leaves value and type
     * null and editable false.
     */
    public PropertyNode(String name, Object value, String type) {
        this(name);
        this.value = value;
        this.type = type;
        this.editable = true;
    }

    public PropertyNode(String name, Object value, String type, boolean editable) {
        this(name, value, type);
        this.editable = editable;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * Returns the live child list, so any change made through it changes this node.
     */
    public List<PropertyNode> getChildren() {
        return children;
    }

    public void addChild(PropertyNode child) {
        children.add(child);
    }
}
