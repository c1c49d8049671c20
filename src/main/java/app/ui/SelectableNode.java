/*
 * Marker type that extends NamedObject and adds no members.
 */
package app.ui;

public interface SelectableNode extends NamedObject {
}
