/*
 * Empty package-private class; it declares no fields, methods or state.
 */
package app.ui;

class PlaceholderMarker
{
}
