/*
 * Marker type that adds no members to NamedObject, so implementing it only tags a class.
 */
package app.ui;

public interface NodeSource extends NamedObject
{
}
