/*
 * Declares an interface that only extends SchemaObject3, adding no members.
 */
package app.ui;

public interface ObjectTreeItem extends SchemaObject3 {
}
