/*
 * Declares no members of its own and only narrows SchemaObject3 to a new type.
 */
package app.ui;

public interface DisplayableItem2 extends SchemaObject3
{
}
