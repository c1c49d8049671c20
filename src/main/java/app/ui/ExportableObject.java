package app.ui;

/**
 * Adds no members; implementing it only marks a NamedObject as exportable.
 */
public interface ExportableObject extends NamedObject {
    // Marker interface.
}
