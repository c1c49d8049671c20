/*
 * Writes and reads a file named mail.message inside a directory given per call, and tags each
 * instance with a number from a shared static counter taken at construction. write creates the
 * directory if needed and records the current thread's name and this id. load joins the file's
 * lines into one string, which is printed when trace logging is on. Checked exceptions from either
 * method escape unchecked through sneakyThrow, and validation always passes.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class MailMessageFile extends MailMessage2 {
	
    final private static String MESSAGE_FILE = "mail.message";
	
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
	
	// ========== STATIC FIELDS ==========

	private static int idCounter = 0;
	
	// ========== INSTANCE FIELDS ==========
	
	// Unique number assigned to each mail message
	private int _id = nextId();

	// ========== INSTANCE METHODS ==========	
	
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void validate() {
		// nothing to do
	}

	@Override
	public void write(File pathname) {  
		try {
			// A null directory returns without writing anything.
			if (pathname == null) return;

			File path = pathname;
			// mkdirs also creates missing parents, and its result is unchecked, so a failure
			// surfaces when the FileWriter opens.
			if ( !path.exists() ) path.mkdirs();

			String filename = MESSAGE_FILE;
			File filePathname = new File(path, filename);
			String text ="";
			FileWriter fileWriter = null;

			String tname = Thread.currentThread().getName();

			try {
				fileWriter = new FileWriter(filePathname);

				// The file holds two lines, for example thread name = main, then a MailUtils
				// separator, then mail id = 3, with no trailing separator.
				text = "thread name = " + tname;
				fileWriter.write(text);

				fileWriter.write(MailUtils.getLineSeparator());

				text = "mail id = " + getId();
				fileWriter.write(text);

				if (log.isTraceEnabled()) {
					System.out.println("++++++ TestMail.write() ++++++");
					System.out.println("pathname = ["+pathname+"]");
					System.out.println("filename = ["+filename+"]");
					System.out.println("thread name = ["+tname+"], id="+getId());
					System.out.println("++++++ ++++++++++++++++ ++++++");
				} 
				if (log.isInfoEnabled()) {
					String msg = "Mail-" + getId() + " is written to " + pathname.getName();
					log.info(msg);
				}
				
			} finally {
				// Flush and close each swallow their own exception, so a failing flush still lets
				// close run.
				if (fileWriter != null) {
					try {fileWriter.flush(); } catch(Exception e) {}
					try {fileWriter.close(); } catch(Exception e) {}
				}
			}
		} catch (Throwable t) {
			// Any throwable, including an IOException from the writer, is rethrown unchanged.
			throw sneakyThrow(t);
		}

	}

	@Override
	public void load(File pathname) {  
		try {
			if (pathname == null) return;

			String filename=MESSAGE_FILE ;
			File filePathname = new File(pathname, filename);

			StringBuffer sb = new StringBuffer();
			FileInputStream in = null;
			InputStreamReader insReader = null;
			BufferedReader buffer = null;

			try {
				in = new FileInputStream(filePathname);
				insReader = new InputStreamReader(in);
				buffer = new BufferedReader(insReader);

				String line = null;

				String lineSep = "";
				// lineSep starts empty, so separators fall only between lines: lines a and b give
				// a, separator, b.
				while ((line = buffer.readLine()) != null) {
					sb.append(lineSep).append( line );
					lineSep = MailUtils.getLineSeparator();
				}

				if (log.isTraceEnabled()) {
					System.out.println("------ TestMail.read() ------");
					System.out.println("pathname = ["+pathname+"]");
					System.out.println("filename = ["+filename+"]");
					System.out.println(sb.toString());
					System.out.println("-----------------------------");
				}
				if (log.isInfoEnabled()) {
					String relPath = pathname.getName() + "/" + filename;
					log.info("Mail file [" + relPath + "] read into memory");
				}
				
				
			} finally { 

				if (in != null) {
					try {in.close(); } catch(Exception e) {}
				}
				if (insReader != null) {
					try {insReader.close(); } catch(Exception e) {}
				}
				if (buffer != null) {
					try {buffer.close(); } catch(Exception e) {}
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
					
	// ========== UTILITY METHODS ==========

	/** 
	 * Gets the unique number that has been assigned to this mail.
	 * 
	 * @return integer identifier
	 */
	private int getId() {
		return _id;
	}
	
	// ========== STATIC UTILITY METHODS ==========
	
	/** Provides unique numbers for mail ids. */
	private static synchronized int nextId() {
		// Because it is synchronized, concurrent constructions never share an id; the first
		// instance gets 1.
		return ++idCounter;
	}

	/** Rethrows any throwable without declaring checked exceptions. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at call sites, and the erased cast lets the original
		// throwable propagate undeclared. The method never returns normally.
		throw (T) thrown;
	}
	
}
