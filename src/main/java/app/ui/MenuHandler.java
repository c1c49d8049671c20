/*
 * Declares no members; it only extends NamedObject under another name.
 */
package app.ui;

public interface MenuHandler extends NamedObject
{
}
