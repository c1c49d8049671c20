/*
 * Static helpers shared by the CQLog classes. They number and name new threads, check for or
 * create directories, and pass file, separator and URL-encoding work to MailUtils and URLEncoder.
 * The logging wrappers always pass errors and warnings through, and check the logger's level
 * before info, debug and trace.
 */
package app.ui;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers of the CQLog subsystem: its threads, directories and files, and logging that goes
 * through only when the logger's level is enabled.
 */
public class LogUtils {

    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * Shared by all callers and changed only inside the synchronized newThread, so each thread
     * gets its own suffix: the first is 1, the second 2.
     */
    private static int threadCount = 0;

    /**
     * A new, not yet started, non-daemon thread named CQLog-<name>-<n>.
     */
    public static synchronized Thread newThread(Runnable runner, String threadName) {
        Thread thread = new Thread(runner);
        // Non-daemon, so a started thread keeps the JVM running until its run method returns.
        thread.setDaemon(false);
        // Example: the name " Consumer " on the third call gives CQLog-Consumer-3, and a null name
        // gives CQLog-Thread-3.
        thread.setName("CQLog-" + (threadName == null ? "Thread" : threadName.trim()) + '-' + (++threadCount));
        return thread;
    }

    /**
     * Creates the directory when missing. Returns its path, or null when there is none to use.
     */
    public static synchronized String ensureLogDirectory(String dir) {
        if (dir == null)
            return null;
        File file = new File(dir);
        // An existing directory is returned as given, and mkdirs also creates missing parents. A
        // path that exists as a plain file fails both checks and yields null.
        if (file.isDirectory() || file.mkdirs())
            return dir;
        log.error("Error locating log directory [" + dir + "]");
        return null;
    }

    public static String getLineSeparator() {
        return MailUtils.getLineSeparator();
    }

    public static void moveFile(File file, File targetDir) {
        MailUtils.moveFile(file, targetDir);
    }

    public static void delete(File file) {
        MailUtils.deleteQuietly(file);
    }

    public static String urlEncode(String s) throws UnsupportedEncodingException {
        // Encodes in the application/x-www-form-urlencoded form with UTF-8, so a space becomes "+"
        // and "/" becomes "%2F".
        return URLEncoder.encode(s, "UTF-8");
    }

    public static void error(ServiceLogger logger, String message) {
        logger.error(message);
    }

    public static void warn(ServiceLogger logger, String message) {
        logger.warn(message);
    }

    public static void info(ServiceLogger logger, String message) {
        if (logger.isInfoEnabled())
            logger.info(message);
    }

    public static void debug(ServiceLogger logger, String message) {
        if (logger.isDebugEnabled())
            logger.debug(message);
    }

    public static void trace(ServiceLogger logger, String message) {
        if (logger.isTraceEnabled())
            logger.trace(message);
    }
}
