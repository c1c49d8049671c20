/*
 * Reads and writes CVS working-copy admin files (CVS/Entries, Root, Repository and Tag) and acts
 * as a document loader for a mount point. openFile asks CvsStatusUtil for status under the mount
 * point's file, and createFrom builds a CvsManager. The static helpers parse Entries lines shaped
 * like /name/revision/..., read first lines of Root or Repository, and walk up to a module root.
 * Most helpers catch errors and return null or false, but writeAdminFiles rethrows I/O errors
 * unchecked.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import org.netbeans.lib.cvsclient.admin.Entry;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;

public class CvsUtils implements DocumentLoader {
	public static final String ADMIN_DIR = "CVS";
	public static final String HEAD = "HEAD";
	private static final ServiceLogger log = ServiceLogger.getCallerLogger();
	
	public static final String CONFLICTED = Messages.get("VControlUtils.conflicted", "CONFLICTED");
	/** Reported by getRevision for an entry scheduled for removal, whose revision CVS writes as "-1.4". */
	public static final String REMOVED_REVISION = "REMOVED";
	
	/**
	 * Must be a MountPoint when openFile runs, because openFile casts it to one.
	 */
	private ConnectionConfig config;
	
	public CvsUtils(ConnectionConfig rc) {
		config = rc;
	}

	@Override
	public VersionStatus openFile(JFrame owner, File f, boolean checkAll) {
		return CvsStatusUtil.getRecursiveStatus(f, ((MountPoint) config).getFile(), checkAll);
	}
	
	@Override
	public FileTreeController createFrom(ObjectSelection selection,	MountPoint mountPoint) {
		return new CvsManager(selection, mountPoint);
	}
	
	/**
	 * Returns the revision field of this file's line in the parent's CVS/Entries. It returns
	 * CONFLICTED when that line mentions a merge result, and null when no line matches or reading
	 * fails.
	 */
	public static String getRevision(File f) {

		String revision = null;
		BufferedReader br = null;

		// The slashes on both sides keep a.sql from matching an entry for a.sql.bak.
		String name = "/" + f.getName() + "/";

		try {
			File cvsdir = new File(f.getParent() + "/CVS/Entries");

			if (cvsdir.exists()) {
				br = new BufferedReader(new FileReader(cvsdir));

				String line = "";

				while ((line = br.readLine()) != null) {

					if (line.startsWith(name)) {

						if (line.contains("Result of merge")) {
							revision = CONFLICTED;
							break;
						} else {
							// For example, /a.sql/1.4/x// becomes 1.4/x//, and its first
							// slash-separated token is 1.4.
							line = line.substring(name.length());
							revision = (String) new StringTokenizer(line, "/").nextElement();
							if (revision.startsWith("-"))
								revision = REMOVED_REVISION;
							break;
						}

					}
				}

			}

		} catch (Exception e) {
			log.logError(e);
		} finally {
			GuiUtils.closeQuietly(br);
		}

		return revision;

	}
	
	/**
	 * Takes the Entries file path and entry name directly. Only the first matching line decides
	 * the result, and a missing file, no match or a read error gives false.
	 */
	public static boolean isMergeConflicted(String filename, String fileSubDir) {
		BufferedReader br = null;

		String name = "/" + fileSubDir + "/";

		try {
			File cvsdir = new File(filename);

			if (cvsdir.exists()) {
				br = new BufferedReader(new FileReader(cvsdir));

				String line = "";

				while ((line = br.readLine()) != null) {

					if (line.startsWith(name)) {

						if (line.contains("Result of merge")) {
							return true;
						} else {
							return false;
						}

					}
				}

			}

		} catch (Exception e) {
			log.logError(e);
		} finally {
			GuiUtils.closeQuietly(br);
		}

		return false;

	}

	public static String readFirstLine(String filename) {
		return readFirstLine(new File(filename));
	}

	/**
	 * Returns null for a missing or empty file. Read errors are printed to standard output and
	 * also give null.
	 */
	public static String readFirstLine(File cfgFile) {
		String result = null;
		BufferedReader reader = null;
		try {
			if (cfgFile.exists()) {
				reader = new BufferedReader(new FileReader(cfgFile));
				result = reader.readLine();
			}
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			GuiUtils.closeQuietly(reader);
		}
		return result;
	}

	/**
	 * Returns null when the directory has no readable CVS/Root or building the credentials fails.
	 */
	public static ConnectionConfig createRepository(File dir, MountPoint mp) {
		try {
			String cvsRoot = getCvsRoot(dir);
			if(cvsRoot == null)
				return null;
			
			CvsCredentials creds = new CvsCredentials(cvsRoot, mp);
			return creds;
		}
		catch(Exception e) {
			return null;
		}
		
	}

	/**
	 * For a regular file it looks in the parent's CVS/Root, and a directory is used as it is.
	 */
	public static String getCvsRoot(File _targetFile) {
		try {
			File targetFile = _targetFile;
			if (targetFile.isFile())
				targetFile = targetFile.getParentFile();

			String cvsRoot = readFirstLine(targetFile + "/CVS/Root");

			return cvsRoot;
		}
		catch(Exception e) {
			return null;
		}
	}

	@Override
	public String getDisplayName(File f) {
		return getCvsRoot(f);	
	}

	/**
	 * Writes Entries holding only D, Root holding baseUrl and Repository holding reposPath, all in
	 * ISO-8859-1 with no trailing newline. Tag holds branch, or is deleted when branch is null.
	 * Every file except Tag is marked for deletion on JVM exit.
	 */
	public static void writeAdminFiles(File syncTargetDir, String baseUrl, String reposPath, String branch) {

		try {

			File cvsDir = new File(syncTargetDir, "CVS");
			cvsDir.deleteOnExit();
			cvsDir.mkdirs();

			// write the entries file
			File entriesFiles = new File(cvsDir, "Entries");
			entriesFiles.deleteOnExit();
			OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(entriesFiles), "ISO-8859-1");
			try {
				osw.write("D\n");
				// Each writer is closed and nulled before the next one opens, so the finally block
				// only closes a writer that an exception left open.
				osw.close();
				osw = null;

				File rootFile = new File(cvsDir, "Root");
				rootFile.deleteOnExit();
				osw = new OutputStreamWriter(new FileOutputStream(rootFile), "ISO-8859-1");
				osw.write(baseUrl);
				osw.close();
				osw = null;

				File repositoryFile = new File(cvsDir, "Repository");
				repositoryFile.deleteOnExit();
				osw = new OutputStreamWriter(new FileOutputStream(repositoryFile), "ISO-8859-1");
				osw.write(reposPath);
				osw.close();
				osw = null;

				File tagFile = new File(cvsDir, "Tag");

				if (branch == null) {
					// delete any existing tag file
					tagFile.delete();
				} else {
					// write the branch tag file
					osw = new OutputStreamWriter(new FileOutputStream(tagFile), "ISO-8859-1");
					osw.write(branch);
					osw.close();
					osw = null;

				}
			} finally {
				GuiUtils.closeQuietly(osw);
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}

	}

	/**
	 * Returns the text between the last backquote and the last apostrophe of a line ending in " --
	 * ignored". For example, "? `tmp/x.log' -- ignored" gives tmp/x.log. Other lines, or lines
	 * with no apostrophe after the backquote, give null.
	 */
	public static String extractIgnoredFile(String ignoreLine) {
		String ignoredFile = null;
		String ignoredFileTrigger = " -- ignored";
		if (ignoreLine.endsWith(ignoredFileTrigger)) {
			int startIndex = ignoreLine.lastIndexOf('`') + 1;
			int endIndex = ignoreLine.lastIndexOf('\'');
			try {
				ignoredFile = ignoreLine.substring(startIndex, endIndex);
			} catch (Exception ex) {
				ignoredFile = null;
			}
		}
		return ignoredFile;
	}

	public static File findModuleRoot(File rootFile) {

		try {
			// check to see if rootFile contains a directory CVS and that
			// CVS/Repository file has contents of .
			// if not then go up the Tree until you find such a dir
			File seekFile = rootFile;
			while (seekFile != null) {
				File repositoryFile = new File(seekFile, "CVS/Repository");
				if (repositoryFile.exists() && repositoryFile.isFile()) {
					String repository = readFirstLine(repositoryFile);
					if (repository != null && ".".equals(repository.trim()))
						return seekFile;
				}
				seekFile = seekFile.getParentFile();
			}
			// Reaching the filesystem root without a match gives null.
			return null;
		} catch (Exception e) {
			log.logError(e);
			return null;
		}

	}
	
	/**
	 * Asks the CVS client library's admin handler for the entry, and any failure gives null.
	 */
	public static Entry getEntry(File f) {
		try {
			StandardAdminHandler adminHandler = new StandardAdminHandler();
			return adminHandler.getEntry(f);
		}
		catch(Exception e) {
			return null;
		}
	}

	// rethrows checked I/O errors from methods that declare none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
