/*
 * Holds a schema tree owner and the tree nodes selected in it, with size checks and indexed
 * access. The one-argument constructor starts with an empty array; items must not be null, since
 * every size check reads its length.
 */
package app.ui;

import javax.swing.JFrame;

public class ObjectSelection 
{
	private SchemaTree2 connection;
	private BaseTreeNode[] items;

	public ObjectSelection(SchemaTree2 connection, BaseTreeNode[] items)
	{
		this.connection = connection;
		this.items = items;
	}
	
	public ObjectSelection(SchemaTree2 connection)
	{
		this.connection = connection;
		this.items = new BaseTreeNode[]{};
	}
	
	
	public SchemaTree2 getOwner()
	{
		return connection;
	}

	public BaseTreeNode[] getItems()
	{
		// Returns the stored array itself, so changes made by a caller show through this object.
		return items;
	}

	public boolean hasItems()
	{
		return items.length > 0;
	}

	public boolean isEmpty()
	{
		return items.length == 0;
	}
	
	public boolean isSingle()
	{
		return (items.length == 1);
	}

    public BaseTreeNode getItem(int index)
    {
    	// An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
    	return items[index];
    }

	public int size()
	{
		return items.length;
	}

	public JFrame getFrame()
	{
		return connection.getFrame();
	}
	
	public BaseTreeNode getFirstItem()
	{
        // Returns null for an empty selection instead of throwing like getItem(0).
        if (items.length == 0)
        {
            return null;
        }
        
		return items[0];
	}
}
