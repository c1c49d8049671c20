/*
 * Holds an index and a field number, both public so they can be changed in place, tied to a fixed
 * TimeExpressionParser owner.
 */
package app.ui;

//---------------------------------------------------------------------

public class RowIndexHolder
{
    public int index;
    public int field;
    final TimeExpressionParser owner;
    public RowIndexHolder(TimeExpressionParser owner,int index, int field)
    {
	this.owner = owner;
	this.index = index;
	this.field = field;
    }
}
