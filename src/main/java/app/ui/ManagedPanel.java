/*
 * Marker interface: it inherits everything from SchemaObject3 and declares nothing of its own.
 */
package app.ui;

public abstract interface ManagedPanel
  extends SchemaObject3
{}
