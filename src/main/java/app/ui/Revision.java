/*
 * Holder whose four fields are final, set once by the constructor and read through getters;
 * toString returns the revision number, so lists and combo boxes show that number.
 */
package app.ui;

import java.io.File;
import java.util.Date;

/**
 * The working-copy entry of one file: its revision, the author of that revision and the date it
 * was committed.
 */
public class Revision
{
    private final File file;
    private final String number;
    private final String author;
    /**
     * The constructor keeps the Date it is given and getDate returns that same object, so changes
     * made to it elsewhere show here.
     */
    private final Date date;

    public Revision(File file, String number, String author, Date date)
    {
        this.file = file;
        this.number = number;
        this.author = author;
        this.date = date;
    }

    public File getFile()
    {
        return file;
    }

    public String getNumber()
    {
        return number;
    }

    public String getAuthor()
    {
        return author;
    }

    public Date getDate()
    {
        return date;
    }

    @Override
    public String toString()
    {
        // A null number makes toString return null.
        return number;
    }
}
