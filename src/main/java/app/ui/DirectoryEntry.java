package app.ui;

import java.io.File;

/**
 * Holds a type code, a file or directory, and a size. All three can be changed after construction.
 */
public class DirectoryEntry
{
    private int _type = 0;
    private File directory;     // path to directory

    private int _size = 0;

    /**
     * Constructs a new DirectoryEntry instance.
     * 
     * @param type
     *            the type of folder or file
     * @param url
     *            the file or directory
     */
    public DirectoryEntry( int type, File url )
    {
        // Entries built without a size get size 0.
        this( type, url, 0 );
    }

    /**
     * Constructs a new DirectoryEntry instance.
     * 
     * @param type
     *            the type of folder or file
     * @param url
     *            the file or directory
     * @param size
     *            the size
     */
    public DirectoryEntry( int type, File url, int size )
    {
        // Goes through the setters, so a subclass that overrides them also sees the values given
        // at construction.
        this.setType( type );
        this.setDirectory( url );
        this.setSize( size );
    }

    public int getType()
    {
        return _type;
    }

    public void setType( int type )
    {
        _type = type;
    }
	
    public File getDirectory()
    {
        return directory;
    }
	
    public void setDirectory( File url )
    {
        this.directory = url;
    }

    public int getSize()
    {
        return _size;
    }

    public void setSize( int size )
    {
        _size = size;
    }
}
