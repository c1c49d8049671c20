/*
 * Pairs a group name with an array of canvas tool buttons; both are set once in the constructor
 * and exposed only by getters.
 */
package app.ui;

public class ConstraintGroup {
    private String name;
    private CanvasToolButton[] children;

    public ConstraintGroup(String name, CanvasToolButton[] children) {
        this.name = name;
        this.children = children;
    }

    public String getName() { return name; }

    public CanvasToolButton[] getChildren() { return children; }
}
