/*
 * An interface that only extends SchemaObject3 and declares no members.
 */
package app.ui;

public interface ObjectListProvider
  extends SchemaObject3
{}
