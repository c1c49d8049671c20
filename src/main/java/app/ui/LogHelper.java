/*
 * Static helpers for naming worker threads, preparing the log directory, moving and deleting
 * files, and printing log lines to standard output. Thread names get a per-name counter kept in a
 * shared map. The level methods format each message through print, skipping info, debug and trace
 * when the given logger has that level disabled. The file helpers report failures through the
 * class logger or swallow them instead of throwing.
 */
package app.ui;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogHelper {
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    /**
     * Last number handed out per thread base name; only read and written inside synchronized
     * nextThreadNumber.
     */
    private static Map<String, Integer> threadCounts = new HashMap<>();
    private static final String LEVEL_FATAL = "FATAL";
    private static final String LEVEL_ERROR = "ERROR";
    /**
     * Levels are padded to five characters, as in "WARN ", so message columns line up.
     */
    private static final String LEVEL_WARN = "WARN ";
    private static final String LEVEL_INFO = "INFO ";
    private static final String LEVEL_DEBUG = "DEBUG";
    private static final String LEVEL_TRACE = "TRACE";

    public static String urlEncode(String raw) throws UnsupportedEncodingException {
        return URLEncoder.encode(raw == null ? "" : raw, "UTF-8");
    }

    public static Thread newThread(Runnable r, String name) {
        Thread t = new Thread(r);
        t.setPriority(Thread.NORM_PRIORITY);
        t.setDaemon(false);
        // A null name becomes "Thread" and others are trimmed, so " Loader " used twice gives
        // names ending "Loader-1" and "Loader-2". The thread is returned unstarted.
        name = name == null ? "Thread" : name.trim();
        int number = nextThreadNumber(name);
        String threadName = "Examplesoft-CQLog-" + name + '-' + number;
        try {
            t.setName(threadName);
        }
        catch(Exception ex) {}

        return t;
    }

    /**
     * Synchronized because concurrent newThread calls share the plain HashMap; numbering starts at
     * 1 for each name.
     */
    private static synchronized int nextThreadNumber(String name) {
        Integer num = threadCounts.get(name);
        if(num == null) {
            num = 0;
        }
        int number = num + 1;
        threadCounts.put(name, number);
        return number;
    }

    /**
     * Returns ld when it already is a directory or was just created, and null when the path is a
     * file, creation fails or an error is thrown; a null ld is returned as is.
     */
    public static synchronized String ensureLogDirectory(final String ld) {
        if(ld != null) {
            File f = new File(ld);

            try {
                if(f.exists()) {
                    if(!f.isDirectory()) {
                        log.error("Error locating log directory [" + ld + "] - not a directory");
                        return null;
                    }
                }
                else if(!f.mkdirs()) {
                    log.error("Error creating log directory [" + ld + "]");
                    return null;
                }
            }
            catch(Throwable e) {
                log.error("Error locating log directory [" + ld + "]" + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
        return ld;
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }

    public static void moveFile(File oldFile, File newParentDirecotry) {
        if(oldFile != null && newParentDirecotry != null) {
            // Nothing to do when the file already sits in the target directory.
            if(newParentDirecotry.equals(oldFile.getParentFile())) {
                return;
            }

            File newFile = new File(newParentDirecotry, oldFile.getName());
            String error = null;

            try {
                if(!oldFile.renameTo(newFile)) {
                    // An empty suffix marks a plain renameTo failure, while an exception adds its
                    // message; either is logged, never thrown.
                    error = "";
                }
            }
            catch(Throwable ex) {
                error = " - " + ex.getMessage();
            }

            if(error != null) {
                log.error("Failed to move file[" + oldFile.getAbsolutePath() + "] to "
                          + "directory[" + newParentDirecotry.getAbsolutePath() + "]" + error);
            }
        }
    }

    public static void delete(File file) {
        if(file == null) {
            return;
        }

        try {
            // Directories are removed recursively; any error is swallowed and File.delete results
            // are ignored.
            if(file.isDirectory()) {
                deleteDirectory(file);
            }
            else {
                deleteFile(file);
            }
        }
        catch(Throwable e) {}
    }

    private static void deleteFile(File file) {
        file.delete();
    }

    private static void deleteDirectory(File dir) {
        // listFiles gives null on an I/O error, so only dir itself is tried then; otherwise
        // children go first, since a non-empty directory cannot be deleted.
        File[] files = dir.listFiles();
        if(files != null) {
            for(File f : files) {
                if(f.isDirectory()) {
                    deleteDirectory(f);
                }
                else {
                    deleteFile(f);
                }
            }
        }
        dir.delete();
    }

    static void fatal(ServiceLogger logger, String msg) {
        print("FATAL", logger, msg);
    }

    static void error(ServiceLogger logger, String msg) {
        print("ERROR", logger, msg);
    }

    static void warn(ServiceLogger logger, String msg) {
        print("WARN ", logger, msg);
    }

    static void info(ServiceLogger logger, String msg) {
        if(logger.isInfoEnabled()) {
            print("INFO ", logger, msg);
        }
    }

    static void debug(ServiceLogger logger, String msg) {
        if(logger.isDebugEnabled()) {
            print("DEBUG", logger, msg);
        }
    }

    static void trace(ServiceLogger logger, String msg) {
        if(logger.isTraceEnabled()) {
            print("TRACE", logger, msg);
        }
    }

    private static void print(String level, ServiceLogger logger, String msg) {
        String time = (new Date()).toString();
        String tName = Thread.currentThread().getName();
        String loggerName = logger.getName();
        // Output looks like "<time> ERROR [thread name] <logger name> message", with the time from
        // Date.toString.
        System.out.println('<' + time + "> " + level + " [" + tName + "] <" + loggerName + "> " + msg);
    }
}
