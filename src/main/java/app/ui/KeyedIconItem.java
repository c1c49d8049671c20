/*
 * Tree node item that uses one icon for both icon slots of its parent and displays its key's text.
 */
package app.ui;

import javax.swing.ImageIcon;

public class KeyedIconItem extends TreeNodeContainer
{
	public KeyedIconItem(String key, ImageIcon icon)
	{
		super(key, icon, icon);
	}
	
	@Override
	public String toString()
	{
		return getKey().toString();
	}
}
