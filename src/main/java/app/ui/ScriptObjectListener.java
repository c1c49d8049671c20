/*
 * Marker interface adding no members to those inherited from NamedObject.
 */
package app.ui;

public interface ScriptObjectListener 
extends NamedObject
{
}
