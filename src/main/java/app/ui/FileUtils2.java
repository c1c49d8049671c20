/*
 * Static helpers for copying files, reading and writing text with byte-order-mark handling,
 * searching file contents and validating new file names. Text reads go through readTextOrEmpty to
 * readTextDetectingEncoding or readTextWithEncoding, both of which end in stripBom, with
 * detectBomEncoding as the shared mark check. The content searches read line by line and stop at a
 * file's first matching line.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FileUtils2
{
    /**
     * The byte-order mark as one decoded char, which stripBom removes from the front of decoded
     * text.
     */
    public static final String BOM = "\ufeff";

    /** Read/write buffer size */
    public static final int BUFFER_SIZE = 2048;
    /**
     * Characters validateRename rejects in a new name: backslash, slash, question mark and
     * asterisk.
     */
    private static final String ILLEGAL_FILE_CHARS = "\\/?*";

    /**
     * Copies source into targetdir under the same name, refusing the source's own directory or an
     * existing target; on a read or write failure both streams are closed, the partial target is
     * deleted and the error rethrown.
     */
    public static void copyFile(File source, File targetdir) throws Exception
    {
        if(source.getParentFile().equals(targetdir))
            throw new Exception("Can't copy to the same directory");

        File target = new File(targetdir, source.getName());
        if(target.exists())
            throw new Exception("File already exists");

        FileInputStream input;
        FileOutputStream output;

        try
        {
            target.createNewFile();
            input = null;
            output = null;
        }
        catch (IOException e)
        {
            throw e;
        }

        try
        {
            input = new FileInputStream(source);
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            output = new FileOutputStream(target);
        }
        catch (Exception e)
        {
            // No finally covers these opens, so the input is closed by hand before the output
            // failure is rethrown.
            input.close();
            throw e;
        }

        byte data1[] = new byte[BUFFER_SIZE];
        boolean moreToRead = true;
        
        int actual = 0;
        while (moreToRead)
        {
            try {
                actual = input.read(data1);
            }
            catch (EOFException eofexception) {
                moreToRead = false;
            }
            catch (IOException ioexception) {
                ioexception.printStackTrace();
                input.close();
                output.close();
                target.delete();
                throw ioexception;
            }

            // A read shorter than the buffer is taken as the last chunk: a 5000-byte file is
            // written as 2048, 2048 and 904 bytes, then the loop stops.
            if (actual < BUFFER_SIZE)
                moreToRead = false;

            // read() returns -1 at end of stream, which must not be written
            if (actual > 0)
            {
                try {
                    output.write(data1, 0, actual);
                }
                catch (Exception exception) {
                    input.close();
                    output.close();
                    target.delete();
                    throw exception;
                }
            }
        }

        try { input.close(); } catch (Exception excp) { }
        try { output.close(); } catch (Exception excp) { }
    }

    /**
     * Creates the file if absent and overwrites it with content encoded in charset, or the
     * platform default when charset is null, without writing a BOM; an unknown charset name throws
     * UnsupportedEncodingException.
     */
    public static void writeTextFile(File f, String charset, StringBuilder content) throws IOException
    {
        f.createNewFile();

        FileOutputStream out = new FileOutputStream(f);
        try
        {
            if (charset == null)
            {
                out.write(content.toString().getBytes());
            }
            else
            {
                out.write(content.toString().getBytes(charset));
            }
        }
        finally
        {
            GuiUtils.closeQuietly(out);
        }
    }

    /**
     * Detects the encoding from a BOM when charsetName is null; any failure gives an empty string,
     * so an empty file and an unreadable one look the same.
     */
    public static String readTextOrEmpty(File f, String charsetName)
    {
        try
        {
            if (charsetName == null)
                return readTextDetectingEncoding(f);
            else
                return readTextWithEncoding(f, charsetName);
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * One read call fills a buffer sized from the file length, decoded with the platform default
     * charset and no BOM handling; errors give an empty string.
     */
    public static String readFile(File f)
    {
        byte[] b = new byte[(int)(f.length())];

        try
        {
            FileInputStream input = new FileInputStream(f);
            try
            {
                input.read(b);
            }
            finally
            {
                GuiUtils.closeQuietly(input);
            }
        }
        catch (Exception e)
        {
            return "";
        }

        return new String(b);
    }

    /**
     * Removes, through the iterator, every path fileContainsText rejects, so the collection must
     * support Iterator.remove.
     */
    public static void retainFilesContaining(Collection<String> files, String text, boolean searchCaseSensitive, String[] logfileExts)
    {
        for (Iterator<String> it = files.iterator(); it.hasNext();)
        {
            String file = it.next();
            if (!fileContainsText(file, text, searchCaseSensitive, logfileExts))
            {
                it.remove();
            }
        }
    }

    public static boolean fileContainsText(String logfile, String text, boolean searchCaseSensitive, String[] logfileExts)
    {
        boolean found = false;

        // Case-insensitive search upper-cases both the text and each line, so 'Error' matches
        // 'ERROR' and 'error'; a match spanning a line break is never found.
        String matchString = text;
        if (!searchCaseSensitive)
            matchString = text.toUpperCase();

        ExtensionFilenameFilter filter = new ExtensionFilenameFilter(logfileExts);
        // Files the extension filter rejects count as not containing the text and are never
        // opened.
        if (filter.accept(null, logfile))
        {
            try {
                BufferedReader r = new BufferedReader(new FileReader(logfile));
                String line = "";
                try {
                    while (!found && line != null) {
                        line = r.readLine();
                        if (line != null) {
                            String match = line;
                            if (!searchCaseSensitive)
                                match = line.toUpperCase();

                            if (match.contains(matchString))
                                found = true;
                        }
                    }
                }
                catch (Exception e) {
                    // A failure mid-read returns what was found so far; finally still closes the
                    // reader.
                    return found;
                }
                finally {
                    r.close();
                }
            }
            catch (Exception e) {
                System.out.println("Failed to read file: " + logfile + " : " + e.getMessage());
            }
        }

        return found;        
    }

    /**
     * Walks dirFile recursively through entries passing fileFilter and returns the entries of
     * fileList followed by each regular file containing text, as File objects in listing order.
     */
    public static ArrayList findFilesContaining(File dirFile, String text, FilenameFilter fileFilter, ArrayList fileList)
    {
        // Here the same fileList instance comes back, not a copy; otherwise a fresh list is built
        // and fileList itself is left unchanged.
        if (!dirFile.isDirectory())
        {
            return fileList;
        }

        File[] files = null;

        String matchFiles[] = dirFile.list(fileFilter);
        if (matchFiles.length == 0)
        {
            return fileList;
        }
        else
        {
            files = dirFile.listFiles(fileFilter);
        }

        ArrayList foundFiles = new ArrayList();
        foundFiles.addAll(fileList);

        for (int i = 0; i < files.length; i++)
        {
            File currFile = files[i];

            if (currFile.isDirectory())
            {
                // Each recursive call returns everything collected so far, so it replaces
                // foundFiles rather than being appended.
                foundFiles = findFilesContaining(currFile, text, fileFilter, foundFiles);
            }
            else
            {
                try {
                    BufferedReader r = new BufferedReader(new FileReader(currFile));
                    String line = "";
                    boolean found = false;
                    while (!found && line != null) {
                        line = r.readLine();
                        if (line != null) {
                            // Case-sensitive, and reading of this file stops at its first matching
                            // line.
                            if (line.contains(text)) {
                                found = true;
                                foundFiles.add(currFile);
                            }
                        }
                    }
                    r.close();
                }
                catch (Exception e) {
                    System.out.println("Failed to read file: " + currFile.getName() + " : " + e.getMessage());
                }

            }
        }

        return foundFiles;
    }

    /**
     * Drops a recognised leading mark's bytes and decodes the rest as UTF-8, UTF-16BE or UTF-16LE;
     * with no mark the whole buffer uses the platform default charset.
     */
    public static String decodeText(byte[] buf) throws UnsupportedEncodingException
    {
        int bufLen = buf.length;
        
        if (bufLen > 3 && 
                (buf[0] == (byte)0xef && buf[1] == (byte)0xbb && buf[2] == (byte)0xbf))
        {
            return new String(buf, 3, bufLen-3, "UTF-8");
        }

        if (bufLen > 2)
        {
            if (buf[0] == (byte)0xfe && buf[1] == (byte)0xff)
            {
                return new String(buf, 2, bufLen-2, "UTF-16BE");
            }
            else if (buf[0] == (byte)0xff && buf[1] == (byte)0xfe)
            {
                return new String(buf, 2, bufLen-2, "UTF-16LE");
            }
        }

        return new String(buf);
    }

    public static String readTextDetectingEncoding(File f) throws IOException
    {
        final byte[] bytes = GuiUtils.readFileBytesUpTo(f, (int) f.length());

        final String charset = detectBomEncoding(bytes);
        if (charset == null)
            return new String(bytes);

        // The mark bytes are decoded with the text, becoming a leading U+FEFF that stripBom
        // removes.
        return stripBom(new String(bytes, charset));
    }

    /**
     * Decodes with charsetName whatever mark the file has, still dropping a leading U+FEFF from
     * the result.
     */
    public static String readTextWithEncoding(File f, String charsetName) throws IOException
    {
        final byte[] bytes = GuiUtils.readFileBytesUpTo(f, (int) f.length());
        return stripBom(new String(bytes, charsetName));
    }
    
    public static String stripBom(String text)
    {
        if (text != null && text.startsWith(BOM))
        {
            return text.substring(1, text.length());
        }
        return text;
    }

    /**
     * EF BB BF gives UTF-8, FE FF gives UTF-16BE and FF FE gives UTF-16LE; shorter or unmarked
     * input gives null.
     */
    public static String detectBomEncoding(byte[] bytes)
    {
        final int length = bytes.length;
        if (length >= 3 && bytes[0] == (byte)0xef && bytes[1] == (byte)0xbb && bytes[2] == (byte)0xbf)
        {
            return "UTF-8";
        }
        if (length >= 2)
        {
            if (bytes[0] == (byte)0xfe && bytes[1] == (byte)0xff)
            {
                return "UTF-16BE";
            }
            else if (bytes[0] == (byte)0xff && bytes[1] == (byte)0xfe)
            {
                return "UTF-16LE";
            }
        }
        return null;
    }

    public static String detectFileEncoding(File file)
    {
        try
        {
            // Three bytes cover the longest mark checked; unmarked files and read errors both give
            // null.
            return detectBomEncoding(GuiUtils.readFileBytesUpTo(file, 3));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * True only for UTF-8 names and the byte-order-specific UTF-16 forms, ignoring case; plain
     * UTF-16, null and any other name give false.
     */
    public static boolean isUnicodeEncoding(String encodingName)
    {
        if (encodingName == null)
        {
            return false;
        }
        else if ("UTF8".equalsIgnoreCase(encodingName))
        {
            return true;
        }
        else if ("UTF-8".equalsIgnoreCase(encodingName))
        {
            return true;
        }
        else if ("UTF-16".equalsIgnoreCase(encodingName))
        {
            return false;
        }
        else if ("UTF-16BE".equalsIgnoreCase(encodingName))
        {
            return true;
        }
        else if ("UTF-16LE".equalsIgnoreCase(encodingName))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks run in order and the first failure throws, so 'a/..' is reported for its slash, not
     * for '..'.
     */
    public static void validateRename(String oldFileName, String newFileName) throws Exception
    {
        String symbols = ILLEGAL_FILE_CHARS;

        if (TextUtils.isEmpty(newFileName))
        {
            throw new Exception(Messages.get("SvnRenameDialog.Msg-ProvideValidFile", "Please provide a valid file name"));
        }
        else if (TextUtils.containsAnyChar(newFileName, symbols))
        {
            String msg = Messages.getFormatted("SvnRenameDialog.Msg-FileContainsSymbol", "File name should not contain {0} symbols", symbols);
            throw new Exception(msg);
        }
        else if (newFileName.indexOf("..") >= 0)
        {
            throw new Exception(Messages.get("SvnRenameDialog.Msg-FileContainsDotDot", "File name should not contain '..'"));
        }
        else if (newFileName.trim().equals("."))
        {
            throw new Exception(Messages.get("SvnRenameDialog.Msg-FileContainsDot", "Please provide a valid file name"));
        }
        else if (newFileName.equals(oldFileName))
        {
            throw new Exception(Messages.get("SvnRenameDialog.Msg-FileSameName", "Please provide a different name"));
        }
    }
}
