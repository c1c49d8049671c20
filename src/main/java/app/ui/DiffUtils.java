/*
 * Reads files into text through a byte-order-mark-skipping reader, computes line differences
 * between two files with an optionally case-insensitive provider, and checks a source/target path
 * pair before a compare. validatePaths throws a TitledException2 for the first check that fails,
 * in a fixed order: null source, null target, identical path strings, nonexistent source,
 * nonexistent target, then a file paired with a directory. areBothDirectories and areBothFiles
 * validate first, so they only answer for pairs that pass. Every message is looked up once at
 * class load, with an English fallback.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.netbeans.api.diff.Difference;

public class DiffUtils  {
    final static public int SMALL_BUFFER_SIZE = 8 * 1024;
    final static public int LARGE_BUFFER_SIZE = 64 * 1024;
    public static final String MSG_SOURCE_FILE = Messages.get("Diff.msgSourceFile", "Source is a File");
    public static final String MSG_SOURCE_FOLDER = Messages.get("Diff.msgSourceFolder", "Source is a Directory");
    public static final String MSG_TARGET_FILE = Messages.get("Diff.msgTargetFile", "Target is a File");
    public static final String MSG_TARGET_DIRECTORY = Messages.get("Diff.msgTargetDirectory", "Target is a Directory");
    private static final String MSG_TYPE_MISMATCH = Messages.get("Diff.msgTypeMismatch", "Please compare either two files or two directories.");
    private static final String MSG_SOURCE_NOT_EXISTS = Messages.get("Diff.msgSourceNotExists", "Source File/Directory does not exist");
    private static final String MSG_TARGET_NOT_EXISTS = Messages.get("Diff.msgTargetNotExists", "Target File/Directory does not exist");
    private static final String MSG_SOURCE_TARGET_SAME = Messages.get("Diff.msgSourceTargetSame", "Source & Target refer to the same File/Directory");
    private static final String MSG_NO_SOURCE_SELECTED = Messages.get("Diff.msgNoSourceSelected", "No Source File/Directory Selected");
    private static final String MSG_NO_TARGET_SELECTED = Messages.get("Diff.msgNoTargetSelected", "No Target File/Directory Selected");
         
    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();
    
    /**
     * Appends the whole file to sb and returns that same builder. An IOException mid-read is
     * logged and ends reading, so the caller keeps whatever was appended so far; OutOfMemoryError
     * becomes a MemoryException naming the file path. The reader is closed in finally on every
     * path.
     */
    public static StringBuilder readInto(File f, StringBuilder sb)  throws MemoryException  {
       	BufferedReader r = openReader(f);
        char[] buffer = new char[bufferSize(f)];
        int n;
        
        try {
	        while((n = r.read(buffer)) != -1) {
	        	sb.append(buffer, 0, n);
	        }
        } catch(IOException e) {
        	LOG.logError(e);
        } catch (java.lang.OutOfMemoryError e) {
        	MemoryException.isLowMemory();
            throw new MemoryException(Messages.getFormatted("Diff.msgMemoryExcept", "Memory exception while reading File [{0}]", f.getPath()), e);
        } finally {
        	try {
        		r.close();
        	} catch(IOException e) {
        		LOG.logError(e);
        	}
        }
        
        return sb;
    }
    
    public static StringBuilder read(File f)  throws MemoryException
    {
    	return readInto(f, new StringBuilder());
    }

    /**
     * @param f
     * @return reader
     */
    public static BufferedReader openReader(File f) {
		// Any failure opening the file, such as a missing path, yields an empty reader, so
		// readInto and computeDiff treat an unreadable file as empty text instead of failing.
		try {
			return new BomSkippingReader(f);
		} 
		catch (Exception e) {}
    	
		return new BufferedReader(new StringReader(""));
    }

	/**
	 * @param f file
	 * @return appropriate buffer size of 8K normally, 64K when file length > 64K
	 */
	public static int bufferSize(File f) {
		// The test is strictly greater: a 65,536-byte file gets 8K, a 100,000-byte file gets 64K,
		// and a nonexistent file, whose length is 0, gets 8K.
		return (f.length() > LARGE_BUFFER_SIZE) ? LARGE_BUFFER_SIZE : SMALL_BUFFER_SIZE;    	
	}

	/**
	 * @param f1 file 1
	 * @param f2 file 2
	 * @param ignoreCase - boolean value to ignore case
	 * @return difference array
	 */
	public static Difference[] computeDiff(File f1, File f2, Boolean ignoreCase) throws IOException, MemoryException {
        // Low memory is reported as a MemoryException naming the first file, for the compare's
        // memory warning.
        if (MemoryException.isLowMemory())
            throw new MemoryException(f1.getName());
    	OptionedDiffProvider p = new OptionedDiffProvider();
    	// A null ignoreCase leaves the provider's own default case handling untouched; diff relies
    	// on this by passing null.
    	if (ignoreCase != null) {
    		p.setIgnoreCase(ignoreCase.booleanValue()); 
    	}
        return p.computeDiff(openReader(f1), openReader(f2));
    }
	
	/**
	 * @param f1 file 1
	 * @param f2 file 2
	 * @return difference array
	 */
	public static Difference[] diff(File f1, File f2) throws IOException, MemoryException {
		return computeDiff(f1, f2, null);
	}

	public static void validatePaths(String sourcePath, String targetPath) throws TitledException2 {
		
		if ( null == sourcePath) {
			throw new TitledException2(MSG_NO_SOURCE_SELECTED);
		}
		if ( null == targetPath ) {
			throw new TitledException2(MSG_NO_TARGET_SELECTED );
		}
		
		File f1 = new File(sourcePath);
		File f2 = new File(targetPath);
		
		// Only identical strings are rejected here; other spellings of the same location go on to
		// the existence checks.
		if ( sourcePath.equals(targetPath)) {
			throw new TitledException2(MSG_SOURCE_TARGET_SAME);
		}
		
		boolean exists1 = f1.exists();
		boolean exists2 = f2.exists();

		if( !exists1 ) {
			throw new TitledException2(MSG_SOURCE_NOT_EXISTS);
		}
		if( !exists2 ) {
			throw new TitledException2(MSG_TARGET_NOT_EXISTS);
		}
		
		boolean dir1 = f1.isDirectory();
		boolean dir2 = f2.isDirectory();
		
		if( dir1 != dir2) {
			// Example: a directory source and a file target give "Source is a Directory and Target
			// is a File.  Please compare either two files or two directories." with the English
			// fallbacks.
			String msg = (dir1 ? MSG_SOURCE_FOLDER : MSG_SOURCE_FILE) + " " + Messages.get("Diff.and","and") + " " + (dir2 ?MSG_TARGET_DIRECTORY :MSG_TARGET_FILE) +".  ";
			msg += MSG_TYPE_MISMATCH;
			throw new TitledException2( msg );
		}
	}
	

	public static boolean areBothDirectories(String sourcePath, String targetPath) throws TitledException2 {
		
		validatePaths(sourcePath, targetPath);
		
		File f1 = new File(sourcePath);
		File f2 = new File(targetPath);
		
		return ( f1.isDirectory() && f2.isDirectory() );
	}
	
	public static boolean areBothFiles(String sourcePath, String targetPath) throws TitledException2 {
		
		validatePaths(sourcePath, targetPath);
		
		File f1 = new File(sourcePath);
		File f2 = new File(targetPath);
		
		// isFile is tested rather than negating isDirectory, so an existing path that is neither a
		// regular file nor a directory returns false here and also from areBothDirectories.
		return ( f1.isFile() && f2.isFile() );
	}
	
}
