/*
 * Supplies diff content to the NetBeans diff API from either a file or a one-shot Reader. For a
 * file, each createReader call opens a new reader and createWriter writes back to the file. For a
 * Reader, the first createReader call copies its content to a temp file and drops the Reader, so
 * later calls reread that copy. createWriter returns null whenever it is passed a non-empty
 * conflict array.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.io.ReaderInputStream;
import org.openide.util.lookup.Lookups;

public class ReaderStreamSource extends StreamSource
{
	private String	name;

	private String	title;

	private String	mimeType;

	/**
	 * Read only once: it is set to null after its content is copied, and that null marks the copy
	 * as done.
	 */
	private Reader	reader;

	// temp copy of the reader's content, created on first read
	private File	tempFile;

	private Writer	writer;  // never set

	private File	file;
	
	private Lookup lookup;
	
	private boolean editable;

	public ReaderStreamSource(String name, String title, String mimeType, Reader reader) {
		this(name, title, mimeType, reader, false);
	}

	public ReaderStreamSource(String name, String title, String mimeType, Reader reader, boolean editable) {
		this.name = name;
		this.title = title;
		this.mimeType = mimeType;
		this.editable = editable;
		this.reader = reader;
		this.tempFile = null;
		this.writer = null;
		this.file = null;
		this.lookup = Lookups.fixed(new Object[] {});


	}

	public ReaderStreamSource(String name, String title, String mimeType, File file) {
		this(name, title, mimeType, file, false);
	}

	public ReaderStreamSource(String name, String title, String mimeType, File file, boolean editable) {
		this.name = name;
		this.title = title;
		this.mimeType = mimeType;
		this.editable = editable;
		this.reader = null;
		this.tempFile = null;
		this.writer = null;
		this.file = file;
		this.lookup = Lookups.fixed(new Object[] {});
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Copies r into a temp file that is marked for deletion on JVM exit. Both streams are closed
	 * in the finally block even when the copy fails, and I/O errors are rethrown unchecked.
	 */
	private File copyToTempFile(Reader r) {
		try {
			File f = FileUtil.normalizeFile(File.createTempFile("sss", "tmp"));
			f.deleteOnExit();
			f.createNewFile();

			InputStream in = null;
			OutputStream out = null;
			try {
				in = new ReaderInputStream(r);

				out = new FileOutputStream(f);

				FileUtil.copy(in, out);
			} finally {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			return f;
		} catch (IOException exc) {
			throw sneakyThrow(exc);
		}
	}

	// MT: trivial thread-safe
	public String getName() {
		return name;
	}

	// MT: trivial thread-safe
	public String getTitle() {
		return title;
	}

	// MT: trivial thread-safe
	public String getMIMEType() {
		return mimeType;
	}

	public Reader createReader() {
		try {
			// A file-backed source opens the file again on each call and never makes a temp copy.
			if (file != null)
				return new BufferedReader(new InputStreamReader(new FileInputStream(file)));

			// The lock means only the first caller copies the Reader. Callers after it find the
			// Reader null and read the existing tempFile.
			synchronized(this) {
				if (reader != null) {
					tempFile = copyToTempFile(reader);
					reader = null;
				}
			}
			return new BufferedReader(new FileReader(tempFile));
		} catch (IOException exc) {
			throw sneakyThrow(exc);
		}
	}

	// no writer when there are conflicts
	public Writer createWriter(Difference[] conflicts) {
		if ((conflicts != null) && (conflicts.length > 0)) {
			return null;
		} else {
			try {
				// A file-backed source gets a FileWriter, which truncates the file and rewrites it
				// from the start.
				if (file != null) {
					return new BufferedWriter(new FileWriter(file));
				} else {
					return writer;
				}
			} catch (IOException exc) {
				throw sneakyThrow(exc);
			}
		}
	}

	// rethrows checked I/O errors from methods that declare none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}


}
