package app.ui;

/**
 * Marker interface that adds no members to SchemaObject3.
 */
public interface ObjectEditorSupport extends SchemaObject3 {

}
