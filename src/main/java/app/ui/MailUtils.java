package app.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MailUtils {

    /**
     *Logger
     */
    private static ServiceLogger log = ServiceLogger.getCallerLogger(); 

    /**
     * Map containing thread names and thread counts
     */
    private static Map <String, Integer> threadCounts = new HashMap<String, Integer> ();

    /**
     * Create a new, not yet started thread of normal priority.
     * Threads created will be given a name of Datavale-Mail-<ThreadName>-<#>, where # starts with
     * 1 per ThreadName type.
     * @param runner Runnable to run in the thread
     * @param threadName The name of the thread that will be created
     * @return The new thread
     */
    public static Thread newMailThread(Runnable runner, String threadName) {
        // The thread is returned unstarted. It is non-daemon, so a running mail job keeps the JVM
        // alive.
        Thread newThread = new Thread(runner);
        newThread.setPriority(Thread.NORM_PRIORITY);
        newThread.setDaemon(false);
        // A null name becomes "Thread". Names are trimmed, so " Send" and "Send" share one
        // counter.
        threadName = (threadName == null) ? "Thread" : threadName.trim();
        int threadNumber = nextThreadNumber(threadName);
        // For example, two calls with "Send" give Datavale-Mail-Send-1 and then
        // Datavale-Mail-Send-2.
        String finalThreadName = "Datavale-Mail-" + threadName + '-' + threadNumber; //$NON-NLS-1$
        try {
            newThread.setName(finalThreadName);
        } catch (Exception e) {
            //It's possible that the thread is in a group and the current
            //user doesn't have permission to set the name. However, there's
            //no supported way to determine this.
        }
        return newThread;
    }

    /**
     * Synchronized because the shared HashMap is not thread-safe and numbers must not repeat.
     * Counters only grow and are never reset.
     */
    private static synchronized int nextThreadNumber(String threadName) {
        Integer threadCountObject = threadCounts.get(threadName);
        int threadCount = (threadCountObject == null) ? 0 : threadCountObject.intValue();
        threadCount+= 1;
        threadCounts.put(threadName, threadCount);
        return threadCount;
    }

    /**
     * Ensure that the given directory exists
     *
     * @param dir The directory path.
     * @return Returns the path to the directory or null, if it couldn't be created
     */
    public static synchronized String ensureDirectory(String dir) {
    	// Null input returns null. An existing non-directory, a failed mkdirs or any thrown error
    	// also returns null after logging.
    	if (dir != null) {
            File file = new File(dir);
            try {
            	if (file.exists()) {
            		if (!file.isDirectory()) {
                        log.error("Error locating mail directory [" + dir + "] - not a directory");
            			dir = null;						
                    }
                } else if (!file.mkdirs()) {
                    log.error("Error creating mail directory [" + dir + "]");
                    dir = null;
                }
            } catch (Throwable t) {
                log.error("Error locating mail directory [" + dir + "]" + t.getMessage()); //$NON-NLS-1$
                t.printStackTrace();
                dir = null;
            }
        }
        return dir;
    }
    
    /**
     * Get the running OS default line separator value from the system properties.
     * 
     * @return Returns the line.separator value for the OS on which this code is running.
     */
    public static String getLineSeparator() {
        return System.getProperty("line.separator"); //$NON-NLS-1$
    }

    /**
     * Move a file from one directory to another
     *
     * @param sourceFile The File to move
     * @param targetDir Should point to a directory
     */
    public static void moveFile(File sourceFile, File targetDir) {
        if (sourceFile == null) {
            return;
        }
        if (targetDir == null) {
            return;
        }

        //Move the file by renaming it
        if (!targetDir.equals(sourceFile.getParentFile())) {
            File newFile = new File(targetDir, sourceFile.getName());
            String errorMessage = null;
            try {
                if (!sourceFile.renameTo(newFile)) {
                    // An empty string marks a failed rename that threw no exception, so nothing
                    // extra is appended to the log line.
                    errorMessage = ""; //$NON-NLS-1$
                }
            } catch (Throwable t) {
                errorMessage = " - " + t.getMessage(); //$NON-NLS-1$
            }

            if (errorMessage != null) {
                log.error("Failed to move file[" + sourceFile.getAbsolutePath() //$NON-NLS-1$
                           + "] to " + "directory[" + targetDir.getAbsolutePath() //$NON-NLS-1$ //$NON-NLS-2$
                           + "]" + errorMessage); //$NON-NLS-1$
            }
        } else {
            //The file is already in the given directory, so assume it's moved.
        }
    }
	/**
	 * Every failure is swallowed. Directories are removed with everything under them.
	 */
	public static void deleteQuietly(File file) {
		if (file == null) {
			return;
		}
		try {
			if (file.isDirectory()) {
				deleteTree(file);
			} else {
				deleteSingleFile(file);
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Quietly delete one file.
	 */
	private static void deleteSingleFile(File file) {
		file.delete();
	}

	/**
	 * Quietly recursively delete a directory tree
	 */
	private static void deleteTree(File dir) {
		// listFiles gives null on an I/O error. Children are deleted first because a non-empty
		// directory cannot be deleted.
		File [] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteTree(file);
				} else {
					deleteSingleFile(file);
				}
			}
		}
		dir.delete();
	}
}
