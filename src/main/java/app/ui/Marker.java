/*
 * Extends NamedObject and adds no members.
 */
package app.ui;

    public interface Marker extends NamedObject
    {
    }
