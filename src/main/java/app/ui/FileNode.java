/*
 * A selectable tree entry that is either a directory or a file, with a name, a kind and an icon
 * shared per kind; isChanged compares two entries field by field.
 */
package app.ui;

import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FileNode implements Cloneable
{
	/**
	 * Filled once in the static block, so every node of the same kind returns the same icon
	 * instance.
	 */
	private static final HashMap<FileKind, ImageIcon> iconMap = new HashMap<>();

	static
	{
		iconMap.put(FileKind.DIRECTORY, EditorResources.getIcon("TREE_CONN_CLOSEDFOLDER"));
		iconMap.put(FileKind.FILE, EditorResources.getIcon("TREE_CONN_FILE"));
	}

	private boolean _selected = false;
    private FileKind type = null;
	private String _name = "";

	public FileNode()
	{
	}

	public FileNode(String name, FileKind kind)
	{
		_name = name;
		type = kind;
	}

	public FileNode(boolean selected, String name, FileKind kind)
	{
		_selected = selected;
		_name = name;
		type = kind;
	}

	public boolean isSelected()
	{
		return _selected;
	}

	public void setSelected(boolean val)
	{
		_selected = val;
	}

	public boolean getSelected()
	{
		return _selected;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String val)
	{
		_name = val;
	}

	public FileKind getType()
	{
		return type;
	}

	/**
	 * Shallow clone; on any failure the stack trace is printed and null is returned instead of
	 * throwing.
	 */
	public FileNode copy()
	{
		FileNode clonedObject = null;
		try
		{
			clonedObject = (FileNode)super.clone();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return clonedObject;
	}

	public boolean isDir()
	{
		return (type == FileKind.DIRECTORY);
	}

	public boolean isFile()
	{
		return (type == FileKind.FILE);
	}

	public Icon getIcon()
	{
		// A node with no kind, as made by the no-argument constructor, has no icon.
		return type == null ? null : iconMap.get(type);
	}

	/**
	 * Null-aware inequality: two nulls are equal, one null against a string differs, otherwise
	 * equals decides.
	 */
	private static boolean stringsDiffer(String first, String second)
	{
		if (first == null || second == null)
		{
			return first != null || second != null;
		}
		return !first.equals(second);
	}

	/**
	 * Two null nodes are unchanged and a null against a node is changed; otherwise selection, name
	 * and kind are compared, so ("a", FILE, selected) against ("a", FILE, unselected) reports
	 * true.
	 */
	public static boolean isChanged(FileNode first, FileNode second)
	{
		if (first == null || second == null)
		{
			return first != second;
		}
		if (first._selected != second._selected)
			return true;
		if (stringsDiffer(first._name, second._name))
		{
			return true;
		}
		if (first.type != second.type)
		{
			return true;
		}
		return false;
	}
}
