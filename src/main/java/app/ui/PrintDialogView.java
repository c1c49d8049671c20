/*
 * Declares no members of its own; it only extends SchemaObject3.
 */
package app.ui;

public interface PrintDialogView extends SchemaObject3 {
}
