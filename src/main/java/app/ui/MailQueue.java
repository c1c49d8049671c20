package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for accessing the mail queues. This class is used to lookup
 * the outstanding, problem, and archive mail messages.
 * 
 */
public class MailQueue {
	
	/** Represents all mail boxes. */
	public final static int ALL = 0;
	
	/** Represents the outstanding mail box. */
	public final static int OUTSTANDING = 1;
	
	/** Represents the problem mail box. */
	public final static int PROBLEM = 2;
	
	/** Represents the archive mail box. */
	public final static int ARCHIVE = 3;
	
	/** The logger for this class. */
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
 	/** Path to the outstanding mail queue. */
	private File outstandingDir;

 	/** Path to the problem mail queue. */
	private File problemDir;
	
 	/** Path to the archive mail queue. */
	private File archiveDir;

	/**
	 * Constructor provided so that this class can be instantiated given a MailSystem record.
	 * 
	 * @param ms The mail system record providing queue information.
	 */
	public MailQueue(MailSystem ms) {
		// ms must not be null. Each directory is resolved as in the string constructor.
		this (
			ms.getMailDirectory(), 
			ms.getProblemDirectory(), 
			ms.getArchiveDirectory()
		);
	}
	
	/**
	 * Creates the queue from the given directory pathnames.
	 * 
	 * @param outstandingDir The pathname to the outstanding mail queue.
	 * @param problemDir The pathname to the problem mail queue.
	 * @param archiveDir The pathname to the archive mail queue.
	 */
	public MailQueue(String outstandingDir, String problemDir, String archiveDir) {
		// Each setter resolves its path through MailUtils.ensureDirectory. A path it rejects
		// leaves that directory null and logs an error; nothing is thrown.
		setOutstandingDir(outstandingDir);
		setProblemDir(problemDir);
		setArchiveDir(archiveDir);
	}
	
 	/**
 	 * Returns the number of outstanding mail messages.
 	 * 
 	 * @return The number of outstanding mail messages.
 	 * 
 	 * @see #countFiles(File)
 	 */
	public int countOutstanding() {
		return countFiles(getOutstandingDir());
	}
	
 	/**
 	 * Returns the number of problem mail messages.
 	 * 
 	 * @return The number of problem mail messages.
 	 * 
 	 * @see #countFiles(File)
 	 */
	public int countProblem() {
		return countFiles(getProblemDir());
	}
	
 	/**
 	 * Returns the number of archived mail messages.
 	 * 
 	 * @return The number of archived mail messages.
 	 * 
 	 * @see #countFiles(File)
 	 */
	public int countArchive() {
		return countFiles(getArchiveDir());
	}
	
	/**
	 * Results reach the visitor through the started task, not through a return value.
	 */
	public void fetchAll(ObjectVisitor visitor) {
		SizeCalculator calculator = new SizeCalculator(visitor, this);
		calculator.start();
	}
	
	public void fetchFiltered(int queue, DateRangeFilter filter, ObjectVisitor visitor) {
		final FileLoaderTask task = new FileLoaderTask(queue, filter, visitor, this);
		task.start();
	}
	
	/**
	 * Returns a mail queue listing.
	 * 
	 * @param queueType The queue type to lookup.
	 * 
	 * @return
	 * 		an empty list if the queueType is invalid
	 * 		otherwise a list of mail folders
	 * 
	 * @see #listOutstanding(DateRangeFilter)
	 * @see #listProblem(DateRangeFilter)
	 * @see #listArchive(DateRangeFilter)
	 */
	public List<MailFileEntry> listByType(int queueType, DateRangeFilter filter) {
		// ALL and unknown types match no case and yield an empty list; the queues are not merged
		// here.
		List<MailFileEntry> result = null;
		
    	switch (queueType) {
    		case OUTSTANDING:  result = listOutstanding(filter);  break;
    		case PROBLEM:      result = listProblem(filter);      break;
    		case ARCHIVE:      result = listArchive(filter);      break;
		}
		
		// Always return a list even if null is the returned result.
	    return result == null ? new ArrayList<MailFileEntry>() : result;
	}
	
 	/**
 	 * Returns a listing of the outstanding mail.
 	 * 
 	 * @return an empty list if the outstanding mail path is invalid; otherwise a list of mail entries, which can be empty.
 	 */
	public List<MailFileEntry> listOutstanding(DateRangeFilter filter) {
	    return listQueue(getOutstandingDir(), filter);
	}
	
 	/**
 	 * Returns a listing of the problem mail.
 	 * 
 	 * @return an empty list if the problem mail path is invalid; otherwise a list of mail entries, which can be empty.
 	 */
	public List<MailFileEntry> listProblem(DateRangeFilter filter) {
	    return listQueue(getProblemDir(), filter);
	}
	
 	/**
 	 * Returns a listing of the archive mail.
 	 * 
 	 * @return an empty list if the archive mail pathname is invalid; otherwise a list of mail entries, which can be empty.
 	 */
	public List<MailFileEntry> listArchive(DateRangeFilter filter) {
	    return listQueue(getArchiveDir(), filter);
	}
	
 	/**
 	 * Utility method for removing a list of mail message contents/folders.
 	 * 
 	 * @param mailEntries
 	 */
 	public void removeAll(List<MailFileEntry> mailEntries) {
 		// nothing to do if there isn't anything
		if (mailEntries == null) {
 			// A null list is ignored. Each entry is removed on its own, so one failure does not
 			// stop the rest.
 			return;
 		}
 		
 		// remove each mail folder
		for (final MailFileEntry mailEntry : mailEntries) {
			removeFolder(mailEntry);
		}
 	}

 	/**
 	 * Utility method for removing contents of a mail folder.
 	 * 
 	 * @param mailEntry The mail file representing the mail message contents.
 	 */
 	public void removeFolder(MailFileEntry mailEntry) {
 		// nothing to do if there isn't something to remove
		if (mailEntry == null) {
 			return;
 		}
		
		final String folderName = mailEntry.getFileName();

		// A failed delete is only logged, so the folder may remain on disk.
		try {
			mailEntry.deleteFiles();
		} catch (Exception mailFolderdeleteFailed) {
			log.error("Failed to remove mail folder [" + folderName + "]");
		}
 	}

		
 	/**
 	 * Returns a queue listing.
 	 * 
 	 * @param queueDir the queue mail location.
 	 * 
 	 * @return A list representing a queue listing.
 	 */    
 	public List<MailFileEntry> listQueue(File queueDir, DateRangeFilter dateFilter) {
 		List<MailFileEntry> mailFolders = new ArrayList<MailFileEntry>();
 		
		if (queueDir == null) {
			return mailFolders;
		}
 		
    	// If queueDir is not a listable directory, listFiles gives null. The resulting exception
    	// is caught below, and whatever was collected, possibly nothing, is returned.
    	try {
 			// load the folders
 			File[] folders = queueDir.listFiles();
 			
 			final int numFolders = folders.length;
 			int invalidFolderCount = 0;
 			int folderReadFailureCount = 0;

 			MailFileEntry unreadFolder = null;
   			MailFileEntry mailFolder = null;
 			
   			// whether to read the mail message contents when parsing the folders
 			boolean readMailContents = false;
 			
 			for (File folder : folders) {
 				// ignore the folder if it is not a valid folder (and record the folder attempt)
 				MailFileId mailFolderName = toMailFolder(folder);
 				
 				// Entries that are not readable directories, or whose names MailFileId cannot
 				// parse, are counted as invalid and skipped.
 				if (mailFolderName == null) {
 					++invalidFolderCount;
 				} else {
 					// if a date range has been specified then match the folder name to the date range
 					if (dateFilter == null || dateFilter.matches(mailFolderName)) {
	 					// A folder that fails to read is logged and left out; the remaining
	 					// folders are still listed.
	 					try	{
	 						// load/add the mail folder
	 	 					MailMessage2 msg = new MailMessage2();
	 						msg.readMail(folder, readMailContents);
	 						mailFolder = new MailFileEntry (queueDir, mailFolderName, msg);
	 						mailFolders.add(mailFolder);
	 		            }
	 					catch (Exception badMailFolder)	{
	 						++folderReadFailureCount;
	 				 		log.error("Failed to read mail contents from mail folder [" + folder.getAbsolutePath() + "]");
	 					}
	 		        }
 				}
 			}

 			if (log.isDebugEnabled()) {
 				log.debug(
 					"Lookup results for mail queue [" + queueDir.getAbsolutePath() + "]" +
 						" - queue length=" + numFolders +
 						", matched folders=" + mailFolders.size() + "," +
 						" invalid folders=" + invalidFolderCount +
		 				", read failures=" + folderReadFailureCount 
 				);
			}
		}
 		catch (final Throwable e) {
			log.error("Failed to lookup mail queue records from " + queueDir.getName() + " directory: [" + e.getMessage() + "]"); 
		}
		
    	return mailFolders;
 	}    

 	/**
 	 * Returns a count of the number of mail folders in the specified queue.
 	 * 
 	 * @param queueDir the mail queue to be size'd.
 	 * 
 	 * @return The number of messages in the specified queue.
 	 */    
 	public int countFiles(File queueDir) {
 		// Counts only entries that pass isMailFolder, with no date filter. A null directory gives
 		// 0.
 		if (queueDir == null) {
 			return 0;
 		}
 		
 		int fileCount = 0;
    	
 		try {
 			// get the folders
 			File[] folders = queueDir.listFiles();
 			
 			// count the folders
 			for (final File folder : folders) {
 				// ignore the folder if it is not a valid folder
 				if (isMailFolder(folder)) {
 					++fileCount;
 				}
 			}
		}
 		catch (final Throwable e) {
 			log.error("Failed to determine mail queue size for " + queueDir.getName() + " directory: [" + e.getMessage() + "]"); 
 			// On any failure a partial count is discarded and 0 is reported.
 			fileCount = 0;
		}
		
    	return fileCount;
 	}    
 	
	/**
	 * Determines if the file is a valid mail folder.
	 * @param file containing the name of a mail folder.
	 * @return true if the file represents a valid mail folder.
	 */
	public static boolean isMailFolder(File file) {
		return toMailFolder(file) != null;
	}

	/**
	 * Tests if the file represents a valid mail folder and returns a
	 * MailFileId if the file is valid and null otherwise.
	 * 
	 * @param file containing the name of a mail folder.
	 * @return null if the file does not represent a valid mail folder; otherwise a valid MailFileId.
	 */
	static MailFileId toMailFolder(File file) {
		MailFileId mailFolderId = null;
		// The directory and readability checks run before the name is parsed, so plain files and
		// unreadable folders never count as mail.
		if (file != null && file.isDirectory() && file.canRead()) {
			mailFolderId = MailFileId.parseFile(file);
	    }
		return mailFolderId;
	}
 	
 	/**
 	 * Indicates if the outstanding mail location has been set. 
 	 * 
 	 * @return true if the outstanding mail location has been set; otherwise false.
 	 */
	public boolean hasOutstanding() {
		return getOutstandingDir() != null;
	}

 	/**
 	 * Returns the outstanding mail location.
 	 * 
 	 * @return The outstanding mail location; may be null.
 	 * 
 	 * @see hasOutstanding
 	 */
	public File getOutstandingDir() {
		return outstandingDir;
	}

 	/**
 	 * Indicates if the problem mail location has been set. 
 	 * 
 	 * @return true if the problem mail location has been set; otherwise false.
 	 */
	public boolean hasProblem() {
		return getProblemDir() != null;
	}

 	/**
 	 * Returns the problem mail location.
 	 * 
 	 * @return The problem mail location; may be null.
 	 * 
 	 * @see hasProblem
 	 */
	public File getProblemDir() {
		return problemDir;
	}

 	/**
 	 * Indicates if the archive mail location has been set. 
 	 * 
 	 * @return true if the archive mail location has been set; otherwise false.
 	 */
	public boolean hasArchive() {
		return getArchiveDir() != null;
	}

 	/**
 	 * Returns the archive mail location.
 	 * 
 	 * @return The archive mail location; may be null.
 	 * 
 	 * @see hasArchive
 	 */
	public File getArchiveDir() {
		return archiveDir;
	}

 	// setters
	
	private void setOutstandingDir(String outstandingMail) {
		// The field is assigned before logging, because logDirectory is given the value read back
		// through the getter.
		outstandingDir = toFile(outstandingMail);
		logDirectory(outstandingMail, getOutstandingDir(), "Outstanding");		
	}

	private void setProblemDir(String problemMail) {
		problemDir = toFile(problemMail);
		logDirectory(problemMail, getProblemDir(), "Problem");		
	}

	private void setArchiveDir(String archiveMail) {
		archiveDir = toFile(archiveMail);
		logDirectory(archiveMail, getArchiveDir(), "Archive");		
	}

	private static File toFile(String mailPath) {
		mailPath = MailUtils.ensureDirectory(mailPath);
		// A path rejected by ensureDirectory yields null rather than a File.
		return mailPath == null ? null : new File(mailPath);
	}

	private static void logDirectory(String mailPath, File mailDir, String type) {
		// A null directory is always logged as an error; a valid one is logged only at info level.
		if (mailDir == null) {
			log.error("Invalid " +  type + " mail directory [" + mailPath + "]");
		} else if (log.isInfoEnabled()) {
			log.info(type + " mail directory is being set to [" + mailDir.getAbsolutePath() + "]");
		}		
	}
}
