package app.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * It is used for redirecting log messages to the file.
 */
public class FileLogWriter extends TextRecordWriter 
{
    private File        file;
    private String      encoding            = LogKeys.ENCODING_UTF8;

    
    /**
     * Sets the name of the file to which log messages will be written.
     * If the file not exists it will be created.
     */
    public void setFile(String fileName)
    {
        setFile(new File(fileName));
    }

    /**
     * No check happens here. A null file is only rejected later, when openWriter runs.
     */
    public void setFile(File file)
    {
        this.file = file;
    }

    public File getFile()
    {
        return file;
    }

    /**
     * This method defines which coding will be applied to textual data in the log.
     * It expects the name of an encoding properly supported by Java.
     */
    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    public String getEncoding()
    {
        return encoding;
    }

    /**
     * Opens stream to send log messages to.
     */
    protected Writer openWriter() throws FileNotFoundException, UnsupportedEncodingException
    {
        // With no file set, opening fails at once with a message that names the missing call.
        if (getFile() == null) 
        {
            throw new NullPointerException("call setFile()");
        }

        OutputStreamWriter writer;
        // A null encoding falls back to the platform default charset.
        if (getEncoding() == null) 
        {
            // FileOutputStream(File) truncates an existing file, so earlier log content is
            // overwritten.
            writer = new OutputStreamWriter(new FileOutputStream(file));
        }
        else 
        {
            writer = new OutputStreamWriter(new FileOutputStream(file), getEncoding());
        }
        // Output is buffered, so text reaches the file only after a flush or close.
        return new BufferedWriter(writer);
    }
}
