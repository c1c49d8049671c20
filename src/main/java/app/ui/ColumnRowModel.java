/*
 * Row model holding a file name and a directory path, exposed as two columns through index-based
 * getters and setters. The constructor defines the two column headers, with widths 120 and 200.
 */
package app.ui;

import java.util.ArrayList;

public class ColumnRowModel
{
	private String file = null;
	private String path = null;
	/**
	 * Public and replaceable through setColumns, so getColumnCount can differ from the two columns
	 * that getColumnValue maps.
	 */
	public ArrayList columns = new ArrayList();

	public ColumnRowModel(String file, String path)
	{
		this.file = file;
		this.path = path;
		columns.add(new DataColumn(Messages.get("MssqlAttachFileNode.columnFileName", "File Name"), 120, String.class));
		columns.add(new DataColumn(Messages.get("MssqlAttachFileNode.columnFileDirectory", "File Directory"), 200, String.class));
	}

	public int getColumnCount()
	{
		return (columns.size());
	}

	public ArrayList getColumns()
	{
		return (columns);
	}

	public void setColumns(ArrayList columns)
	{
		this.columns = columns;
	}

	public String getFile()
	{
		return file;
	}

	public String getPath()
	{
		return path;
	}

	public void setFile(String file)
	{
		this.file = file;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/**
	 * Column 0 maps to the file and 1 to the path; any other index returns null.
	 */
	public Object getColumnValue(int column)
	{
		String out = null;
		if (column == 0)
		{
			out = getFile();
		} else if (column == 1)
		{
			out = getPath();
		}
		return (out);
	}

	/**
	 * Values are cast to String, so a non-String value throws ClassCastException; other indexes
	 * are ignored.
	 */
	public void setColumnValue(int column, Object value)
	{
		if (column == 0)
		{
			setFile((String) value);
		} else if (column == 1)
		{
			setPath((String) value);
		}
	}
}
