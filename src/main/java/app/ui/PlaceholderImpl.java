/*
 * Concrete subclass of Placeholder4 that adds no members of its own.
 */
package app.ui;

public class PlaceholderImpl extends Placeholder4
{

}
