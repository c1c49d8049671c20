/*
 * Number cell renderer subclass that keeps a final reference to the session panel given at
 * construction.
 */
package app.ui;

public class TreeNodeHolder
        extends NumberCellRenderer
{
  final DbaSessionPanel node;

  public TreeNodeHolder( DbaSessionPanel c )
  {
    node = c;
  }

}
