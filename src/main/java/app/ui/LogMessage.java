/*
 * Holds one log entry (level, message text, a one-line summary of a throwable and a timestamp) on
 * top of the service, source class and thread names kept by LogData. The setters turn null text
 * into empty strings and a null timestamp into the current time, so the other methods trim and
 * measure text without null checks. An entry can be checked for a non-empty body, turned into a
 * query string, and written to or read from a file through LogData's key-based save and load,
 * using the same seven keys both ways.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogMessage extends LogData {

	/**
	 * Shared by all entries, used only to report a failed query string conversion.
	 */
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();
        
    private int level;
    private String logMessage;
    private String throwableMessage;

    private Date timestamp;

    /** Creates a new instance of LogMessage */
    public LogMessage() {
        // Level -1 with empty texts is the starting state; the timestamp is the moment of
        // creation.
        level = -1;
        logMessage = ""; //$NON-NLS-1$
        throwableMessage = ""; //$NON-NLS-1$
        timestamp = new Date();
    }

    public LogMessage(String serviceName, int level, 
                      String logMessage, Throwable throwable,
                      String sourceClassName) {
        // Passes a null timestamp, which setTimestamp replaces with the current time, and a null
        // thread name.
        this(serviceName, level, logMessage, throwable, null, sourceClassName, null);
    }

    public LogMessage(String serviceName, int level, 
                      String logMessage, Throwable throwable,
                      Date timestamp,
                      String sourceClassName, String threadName) {
        super(serviceName, sourceClassName, threadName);
        // Goes through the setters so that null message, throwable and timestamp get their
        // defaults.
        setLevel(level);
        setLogMessage(logMessage);
        setThrowable(throwable);
        setTimestamp(timestamp);
    }

    public String toString() {
        return "CQLogMessage [" + timestamp.toString() + " level=<" + level + ">" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            ", log-message=<" + logMessage + ">" + ", throwable-message=<" + throwableMessage + "> " + super.toString() + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Rejects only an entry whose message and throwable summary are both blank after trimming;
     * either one alone is enough.
     */
    public void validate() throws Exception {
        String msg = logMessage.trim();
        String throwableMsg = throwableMessage.trim();
        if ((msg.length() <= 0) && (throwableMsg.length() <= 0)) {
            throw new Exception("Log message body not specified."); //$NON-NLS-1$
        }
    }

    // Builds the message as a URL query string.
    public String getFormatName() {
        // Produces a string of the form t=..&sn=..&ti=..&l=..&m=.., where only the text values
        // pass through encode and the timestamp and level go in as plain numbers. If any step
        // throws, the error is logged and null is returned.
        String key = "=";
        String sep = "&";
        String formattedMsg = null;
        try {
            StringBuilder buf = new StringBuilder();
            buf.append("t").append(key).append(encode("l")).append(sep);
            buf.append("sn").append(key).append(encode(getServiceName())).append(sep);                   
            buf.append("ti").append(key).append(getTimestampMillis()).append(sep);
            buf.append("l").append(key).append(getLevel()).append(sep);
            buf.append("m").append(key).append(encode(getCombinedMessage()));
            formattedMsg = buf.toString();
        }
        catch (Exception e) {
            LogUtils.error(logger, "Failed to convert log message to URL string: " + e.getMessage());
        }
        return formattedMsg;
    }

    /**
     * Loads the seven keys and feeds them to the setters; a missing or non-numeric level or
     * timestamp makes parseInt or parseLong throw NumberFormatException, which is not caught here.
     */
    public void read(File file) throws IOException {
        List keys = new ArrayList();
        keys.add("##-Log-Key-Service-Name-##");
        keys.add("##-Log-Key-Source-Class-Name-##");
        keys.add("##-Log-Key-Thread-Name-##");
        keys.add("##-Log-Key-Level-##");
        keys.add("##-Log-Key-Log-Message-##");
        keys.add("##-Log-Key-Throwable-Message-##");
        keys.add("##-Log-Key-Timestamp-##");

        Map props = load(file, keys);
        setServiceName((String) props.get("##-Log-Key-Service-Name-##"));
        setSourceClassName((String) props.get("##-Log-Key-Source-Class-Name-##"));
        setThreadName((String) props.get("##-Log-Key-Thread-Name-##"));
        setLevel(Integer.parseInt((String) props.get("##-Log-Key-Level-##")));
        setLogMessage((String) props.get("##-Log-Key-Log-Message-##"));
        setThrowableMessage((String) props.get("##-Log-Key-Throwable-Message-##"));
        setTimestamp(new Date(Long.parseLong((String) props.get("##-Log-Key-Timestamp-##"))));
    }

    /**
     * Stores level and timestamp as decimal strings so read can parse them back, and writes the
     * two texts separately, not the combined message.
     */
    public void write(File file) throws IOException {
        Map props = new HashMap();
        props.put("##-Log-Key-Service-Name-##", getServiceName());
        props.put("##-Log-Key-Source-Class-Name-##", getSourceClassName());
        props.put("##-Log-Key-Thread-Name-##", getThreadName());
        props.put("##-Log-Key-Level-##", "" + getLevel()); //$NON-NLS-1$
        props.put("##-Log-Key-Log-Message-##", logMessage); 
        props.put("##-Log-Key-Throwable-Message-##", throwableMessage); 
        props.put("##-Log-Key-Timestamp-##", "" + getTimestampMillis()); //$NON-NLS-1$
        save(file, props);
    }

    public void setLevel(int lv) {
        level = lv;
    }

    public int getLevel() {
        return level;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = (logMessage == null) ? "" : logMessage; //$NON-NLS-1$
    }

    /**
     * Summarises the throwable as [class name: message]; an IllegalStateException with message
     * "bad" gives [java.lang.IllegalStateException: bad]. A null throwable leaves the summary
     * empty.
     */
    public void setThrowable(Throwable throwable) {
        String msg = null;
        if (throwable != null) {
            msg = "[" + throwable.getClass().getName() + ": " + throwable.getMessage() + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        setThrowableMessage(msg);
    }

    public void setThrowableMessage(String throwableMessage) {
        this.throwableMessage = (throwableMessage == null) ? "" : throwableMessage; //$NON-NLS-1$
    }

    /**
     * 
     * @param timestamp Pass null to use current timestamp
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = (timestamp == null) ? new Date() : timestamp;
    }

    public long getTimestampMillis() {
        return this.timestamp.getTime();
    }

    /**
     * Joins both texts with one space when both are set, otherwise returns the one that is set;
     * "Save failed" and "[X: y]" give "Save failed [X: y]".
     */
    private String getCombinedMessage() {
        String msg = throwableMessage;
        if (logMessage.length() > 0) {
            msg = logMessage;
            if (throwableMessage.length() > 0) {
                msg += " " + throwableMessage; //$NON-NLS-1$
            }
        }
        return msg;
    }

}
