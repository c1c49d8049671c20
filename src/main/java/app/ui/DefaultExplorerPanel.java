/*
 * Adds no members of its own to Placeholder4.
 */
package app.ui;

public class DefaultExplorerPanel extends Placeholder4
{
}
