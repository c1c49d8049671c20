/*
 * Holds an entry's name and whether it is a directory; both are set once in the constructor.
 */
package app.ui;

public class FileListEntry
{
	private boolean directory;
	private String name;


	public FileListEntry(String name, boolean directory)
	{
		this.directory = directory;
		this.name = name;
	}


	public String getName()
	{
		return name;
	}


	public boolean isDirectory()
	{
		return directory;
	}
}
