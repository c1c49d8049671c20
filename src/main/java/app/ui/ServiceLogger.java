package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Log4j logger with helpers for dumping arrays, collections and maps, and
 * with optional forwarding of log events to a remote log service.
 */
public class ServiceLogger
    extends Logger {

    /** The name of the root configuration file. */
    public final static String CONFIG_FILE_NAME = "logger.config";

    /** The name of the primary log file. */
    public final static String LOG_FILE_NAME = "log.log";

    private final static String CATEGORY_PREFIX = "log4j.category.";
    private final static String LOGGER_PREFIX = "log4j.logger.";
    private final static String FACTORY_PREFIX = "log4j.factory";
    private final static String ADDITIVITY_PREFIX = "log4j.additivity.";
    private final static String ROOT_CATEGORY_PREFIX = "log4j.rootCategory";
    private final static String ROOT_LOGGER_PREFIX = "log4j.rootLogger";
    private final static String APPENDER_PREFIX = "log4j.appender.";
    private final static String RENDERER_PREFIX = "log4j.renderer.";
    private final static String THRESHOLD_PREFIX = "log4j.threshold";

    /**
     * Both static loggers start here and are replaced by init(), so they are never null before any
     * configuration has run.
     */
    private final static ServiceLogger BLACK_HOLE = new SilentLogger("black hole");
    public static ServiceLogger defaultLogger = BLACK_HOLE;

    private static String configDirectory;

    private static ServiceLogger fileLogger = BLACK_HOLE;

    /**
     * Passed to log() as the caller class, so log4j skips this class's frames when filling in the
     * location fields %C and %M.
     */
    private static final String FQCN = ServiceLogger.class.getName();

    /**
     * Makes getLogger create ServiceLogger instances; the casts in init, getCallerLogger and
     * getNamedLogger depend on it.
     */
    private static final LoggerFactory loggerFactory = new AppLoggerFactory();

    /**
     * Fixed endpoint used by sendLogToServer; initRemoteLogging itself accepts any host, port and
     * path.
     */
    // The log server: the log.server.host setting, this machine by default.
    private static final String SERVER_HOST = "localhost";
    private static final int SERVER_PORT = 8084;
    private static final String APPEND_LOG_PATH = "/appendLog";
    /**
     * Set by initRemoteLogging and used by every logger whose own service name is null.
     */
    private static String defaultServiceName = null;

    private String _serviceName;

    protected ServiceLogger(String name) {
        super(name);
    }

    /** Logs the throwable at ERROR level. */
    public void logError(Throwable exception) {
        log(FQCN, Level.ERROR, null, exception);
    }

    /** Logs the object at the OFF level. */
    public void print(Object object) {
        // OFF is the highest level, so this passes every logger level check and is written
        // whatever level is configured.
        log(FQCN, Level.OFF, object, null);
    }

    /** Logs an empty string at the OFF level. */
    public void print() {
        log(FQCN, Level.OFF, "", null);
    }

    /**
     * Right-aligns the index in a 10-character field: 7 becomes nine spaces followed by "7". A
     * non-negative int has at most 10 digits, so nothing is cut off.
     */
    private static String formatIndex(int index) {
        String base = "          " + index;

        return base.substring(base.length() - 10, base.length());
    }

    /**
     * Always logs at INFO; the public callers check isEnabledFor first so the text is only built
     * when it will be written. A null array logs "null" and an empty one an empty message. Each
     * element starts on a new line, e.g. "\n         0 [a]".
     */
    private void logArray(Object[] objects) {
        StringBuilder writer = new StringBuilder();

        if (objects == null) {
            writer.append("null");
        }
        else {
            for (int i = 0; i < objects.length; i++) {
                writer.append('\n');
                writer.append(formatIndex(i));
                writer.append(" [").append(objects[i]).append(']');
            }
        }

        log(FQCN, Level.INFO, writer.toString(), null);
    }

    /** Logs an array, one element per line. */
    public void logInfoArray(Object... objects) {
        if (isEnabledFor(Level.INFO)) {
            logArray(objects);
        }
    }

    /** Logs the elements of a collection. */
    public void logCollection(Collection<?> objects) {
        if (isEnabledFor(Level.INFO)) {
            // Unlike logInfoArray and logMap, a null collection throws NullPointerException here.
            logArray(objects.toArray());
        }
    }

    /** Logs the entries of a map. */
    public void logMap(Map<?, ?> objects) {
        if (isEnabledFor(Level.INFO)) {
            StringBuilder writer = new StringBuilder();

            if (objects == null) {
                writer.append("null");
            }
            else {
                int i = 0;

                // The map's class name is the first line, followed by one line per key with its
                // value.
                writer.append(objects.getClass().getName());

                for (Object key : objects.keySet()) {
                    writer.append('\n');
                    writer.append(formatIndex(i++));
                    writer.append(" [").append(key).append("],[").append(objects.get(key)).append(']');
                }
            }

            log(FQCN, Level.INFO, writer.toString(), null);
        }
    }

    /**
     * Configures the log manager to use the specified configuration file.
     * Subsequent calls to the logger will output data according to the
     * configuration properties defined in the file.
     *
     * @param configFile Configuration file
     */
    public static void configure(File configFile) {
        // A delay of -1 selects the one-time configuration branch below.
        configureAndWatch(configFile, -1);
    }

    /**
     * Configures the log manager to use the specified configuration file.
     * Subsequent calls to the logger will output data according to the
     * configuration properties defined in the file.
     *
     * @param configFile Configuration file
     * @param delay Watch delay
     */
    public static void configureAndWatch(File configFile, long delay) {
        // Turns log4j's internal diagnostics on so problems in the file are reported.
        LogLog.setQuietMode(false);

        // A positive delay starts a log4j watch thread that re-reads the file every delay
        // milliseconds; zero or less reads it once.
        if (delay > 0) {
            DOMConfigurator.configureAndWatch(configFile.getAbsolutePath(), delay);
        }
        else {
            DOMConfigurator.configure(configFile.getAbsolutePath());
        }

        // Without this, defaultLogger and fileLogger would keep pointing at BLACK_HOLE.
        init();
    }

    /**
     * If the logger configuration file exists, then it is read and the settings
     * in that file are used to set up the logger. If the configuration file
     * does not exist, then a default configuration will be set up.
     *
     * @param applicationHome The application home directory
     * @param runName Name of the log file if the default is used
     */
    public static void initFromDirectory(String applicationHome, String runName) {
        LogLog.setQuietMode(false);

        // Must be set before createDefaultProperties, which builds the log file path from it;
        // initRemoteLogging also refuses to run while it is null.
        configDirectory = applicationHome + File.separator + "logs";

        /* Configure the logging based on a configuration file. */
        File configFile = new File(applicationHome, CONFIG_FILE_NAME);

        Properties properties = new Properties();

        if (configFile.exists()) {
            String path = configFile.getAbsolutePath();

            /* Read in the contents of the configuration file. */
            try {
                // The file is read as properties and then converted into a DOM configuration
                // rather than handed to PropertyConfigurator.
                FileInputStream stream = new FileInputStream(path);

                properties.load(stream);

                stream.close();
            }
            catch (IOException ioe) {
                LogLog.error("Could not read configuration file [" + path
                        + "].", ioe);
                LogLog.error("Ignoring configuration file [" + path + "].");

                // On a read failure nothing is configured and init() is not called, so the static
                // loggers keep their previous values.
                return;
            }
        }
        else {
            properties = createDefaultProperties(runName);
        }

        // A null document means building failed and was already reported; logging is then left
        // unconfigured.
        Document doc = buildConfigDocument(properties);

        if (doc != null) {
            DOMConfigurator.configure(doc.getDocumentElement());
            init();
        }
    }

    /**
     * Recreates a log4j configuration document using the properties provided.
     *
     * @param props A set of properties that define how the logger will behave
     * @return The log4j configuration document, or null on failure
     */
    protected static Document buildConfigDocument(Properties props) {
        // Only root logger, appender, named logger and additivity keys are translated; every other
        // key is skipped. Properties enumerate in no fixed order, so the helpers look up existing
        // elements by name instead of assuming one entry comes before another.
        try {
            DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element elem =
                    doc.createElement("log4j:configuration");

            doc.appendChild(elem);

            /* Parse each of the input properties and add to the document. */
            for (Enumeration e = props.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                String value = props.getProperty(key).trim();

                if (key.startsWith(ROOT_LOGGER_PREFIX)) {
                    addRootLogger(value, elem);
                }
                else if (key.startsWith(APPENDER_PREFIX)) {
                    addAppender(key, value, elem);
                }
                else if (key.startsWith(LOGGER_PREFIX)) {
                    addNamedLogger(key, value, elem);
                }
                else if (key.startsWith(ADDITIVITY_PREFIX)) {
                    addAdditivity(key, value, elem);
                }
            }

            return doc;
        }
        catch (Exception e) {
            LogLog.error("Unable to configure logging", e);

            return null;
        }
    }

    /**
     * Updates the root logger definition stored in the document.
     *
     * @param value the value of the root logger entry in the properties file
     * @param elem the configuration element that contains the logger definition
     *        information
     */
    protected static void addRootLogger(String value, Element elem) {
        // Reuses the first root element if there is one, so all root settings end up on a single
        // element.
        NodeList nodes =
                elem.getElementsByTagName("root");
        Element root = null;

        if (nodes.getLength() > 0) {
            root = (Element) nodes.item(0);
        }

        if (root == null) {
            root = appendElement(elem, "root");
        }

        // The body runs at most once because of the break below. "WARN,FILELOG" gives priority
        // WARN and an appender-ref to FILELOG. An empty first token, as in ",A", adds no priority
        // but still adds A. An empty value leaves a bare root element.
        for (StringTokenizer st = new StringTokenizer(value, ","); st.countTokens() > 0;) {
            String token = st.nextToken().trim();

            /*
             * The first token is the logging level for root, the remaining
             * tokens represent the appenders applied to the root .
             */
            if (token.length() > 0) {
                appendElement(root, "priority",
                        "value", token);
            }

            while (st.hasMoreTokens()) {
                token = st.nextToken().trim();

                /* All other tokens represent appenders. */
                appendElement(root, "appender-ref",
                        "ref", token);
            }

            break;
        }
    }

    /**
     * Updates the named logger definition stored in the document.
     *
     * @param key The key is the logger name
     * @param value the value of the logger entry in the properties file
     * @param elem the configuration element that contains the logger definition
     *        information
     */
    protected static void addNamedLogger(String key, String value, Element elem) {
        // Everything after the prefix is the name, dots included: "log4j.logger.a.b" names logger
        // "a.b".
        String loggerName = key.substring(LOGGER_PREFIX.length());
        Element loggerElem = null;

        // Looked up by name so that an additivity entry read earlier and this entry share one
        // logger element.
        NodeList nodes =
                elem.getElementsByTagName("logger");

        /* Find the logger definition corresponding to the key. */
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            String attr = node.getAttribute("name");

            if (loggerName.equals(attr)) {
                loggerElem = node;

                break;
            }
        }

        /* If the logger was not found, create an element for the entry. */
        if (loggerElem == null) {
            loggerElem =
                    appendElement(elem, "logger",
                            "name", loggerName);
        }

        for (StringTokenizer st = new StringTokenizer(value, ","); st.countTokens() > 0;) {
            String token = st.nextToken().trim();

            /*
             * The first token is the logging level for the logger, the
             * remaining tokens represent the appenders applied to the logger.
             */
            if (token.length() > 0) {
                // Named loggers get a "level" element, whereas the root gets "priority".
                appendElement(loggerElem, "level",
                        "value", token);
            }

            while (st.hasMoreTokens()) {
                token = st.nextToken().trim();

                /* All other tokens represent appenders. */
                appendElement(loggerElem, "appender-ref",
                        "ref", token);
            }

            break;
        }
    }

    /**
     * Updates the additivity specification for a named Logger stored in the
     * document.
     *
     * @param key The key is the logger name
     * @param value the additivity value in the properties file
     * @param elem the configuration element that contains the logger definition
     *        information
     */
    protected static void addAdditivity(String key, String value, Element elem) {
        String name = key.substring(ADDITIVITY_PREFIX.length());
        Element loggerElem = null;

        NodeList nodes =
                elem.getElementsByTagName("logger");

        /* Find the logger definition that corresponds to the key. */
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            String attr = node.getAttribute("name");

            if (name.equals(attr)) {
                loggerElem = node;

                break;
            }
        }

        /* If the logger was not found, create an element for the entry. */
        if (loggerElem == null) {
            loggerElem =
                    appendElement(elem, "logger",
                            "name", name);
        }

        // Stored exactly as given; the default properties set "false".
        loggerElem.setAttribute("additivity", value);
    }

    /**
     * Updates the appender definition stored in the document. This routine
     * finds the configuration element corresponding to the appender with the
     * specified name, creating one if necessary. Once the appender element is
     * retrieved, the properties file entry is parsed and the entry is
     * reflected in the document.
     * <p>
     * Within the properties file, an appender entry may be used to perform one
     * of the following:
     * <ol>
     * <li>define the class name for the appender
     * <li>define a layout class for the appender
     * <li>set layout parameters
     * <li>set appender parameters
     * </ol>
     *
     * @param key The key containing the name of the appender
     * @param value the value of the appender entry in the properties file
     * @param elem the configuration element that contains the logger definition
     *        information
     */
    protected static void addAppender(String key, String value, Element elem) {
        // The appender name is the segment between the prefix and the next dot:
        // "log4j.appender.FILELOG.layout.ConversionPattern" names FILELOG.
        int beginIdx = APPENDER_PREFIX.length();
        int endIdx = key.indexOf('.', beginIdx);

        if (endIdx == -1) {
            endIdx = key.length();
        }

        String name = key.substring(beginIdx, endIdx);
        Element appenderElem = null;

        NodeList nodes =
                elem.getElementsByTagName("appender");

        /* Find the entry that corresponds to the key. */
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            String attr = node.getAttribute("name");

            if (name.equals(attr)) {
                appenderElem = node;

                break;
            }
        }

        /* If the appender was not found, create an element for the entry. */
        if (appenderElem == null) {
            appenderElem =
                    appendElement(elem, "appender",
                            "name", name);
        }

        // Index just past the name and its trailing dot. The prefix is 15 characters, so for
        // FILELOG this is 23. The 22-character key "log4j.appender.FILELOG" has nothing after the
        // name and sets the class.
        beginIdx = APPENDER_PREFIX.length() + name.length() + 1;

        if (key.length() <= beginIdx) {
            /*
             * This is just a named appender with no other settings. The class
             * attribute must be set. This occurs when the properties file
             * contains a statement of the form:
             * 
             * log4j.appender.<appender_name>=<class_name>
             */
            appenderElem.setAttribute("class", value);
        }
        else {
            endIdx = key.indexOf('.', beginIdx);

            if (endIdx == -1) {
                endIdx = key.length();
            }

            // Only the segment up to the next dot is used, so a non-layout key such as
            // "log4j.appender.A.x.y" sets parameter "x".
            String attr = key.substring(beginIdx, endIdx);

            if ("layout".equals(attr)) {
                /* This should be a layout statement. */
                nodes = appenderElem.getElementsByTagName("layout");

                Element layoutElem = null;

                // Reuses the first layout element so that a layout class and its parameters land
                // on the same element.
                if (nodes.getLength() > 0) {
                    layoutElem = (Element) nodes.item(0);
                }

                if (layoutElem == null) {
                    layoutElem = appendElement(appenderElem, "layout");
                }

                // Skips "layout" and its dot, which gives 30 for FILELOG. ".layout" alone then
                // sets the layout class, and ".layout.ConversionPattern" sets parameter
                // "ConversionPattern".
                beginIdx = beginIdx + "layout".length() + 1;

                if (key.length() <= beginIdx) {
                    /*
                     * Handle the case when a layout class only is specified.
                     * For example, for the properties statement below:
                     * 
                     * log4j.appender.<appender name>.layout=<layout class>
                     */
                    layoutElem.setAttribute("class", value);
                }
                else {
                    /*
                     * Handle the case when a layout parameter is specified. For
                     * example, for the properties below:
                     * 
                     * log4j.appender.<appender
                     * name>.layout.<parameter>=<value>
                     */
                    attr = key.substring(beginIdx);

                    appendElement(layoutElem, "param",
                            "name", attr,
                            "value", value);
                }
            }
            else {
                /*
                 * Handle the case where the property does not correspond to a
                 * layout. This must be a parameter setting. This occurs when
                 * the properties file contains statements of the form:
                 * 
                 * log4j.appender.<appender name>.<param>=<value>
                 */
                appendElement(appenderElem, "param",
                        "name", attr,
                        "value", value);
            }
        }
    }

    /**
     * Creates an element with the specified name, appended to the specified
     * parent element.
     *
     * @param parent The parent element
     * @param name The name of the new child element
     * @param attributes Alternating attribute names and values
     * @return The new child element
     */
    protected static Element appendElement(Element parent,
                                           String name,
                                           String... attributes) {
        Element child = parent.getOwnerDocument().createElement(name);

        // Attributes come as name/value pairs. The extra i++ below advances two places per pass,
        // and an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < attributes.length; i++) {
            String key = attributes[i++];
            // Backslashes are doubled so that a Windows path, such as one built with
            // File.separator, keeps single backslashes after log4j's escape handling of values.
            String value = attributes[i].replace("\\", "\\\\");

            child.setAttribute(key, value);
        }

        parent.appendChild(child);

        return child;
    }

    /**
     * Configures log4j from the properties file in the application home, or
     * from default properties if that file does not exist.
     */
    public static void init(String applicationHome, String runName) {
        // Unlike initFromDirectory, this silences log4j's internal diagnostics and uses
        // PropertyConfigurator directly.
        LogLog.setQuietMode(true);

        configDirectory = applicationHome + File.separator + "logs";

        File configFile = new File(applicationHome, CONFIG_FILE_NAME);

        if (configFile.exists()) {
            PropertyConfigurator.configure(configFile.getAbsolutePath());
        }
        else {
            // The uncaught-exception handler and the stream redirection are installed only when no
            // configuration file exists.
            PropertyConfigurator.configure(createDefaultProperties(runName));
            installUncaughtHandler();
            redirectStderr();
            redirectStdout();
        }

        init();
    }

    /** Builds the default logging properties. */
    protected static Properties createDefaultProperties(String runName) {
        // Defaults: the root logs at WARN to FILELOG. Logger "filelog" logs all levels to FILELOG
        // with additivity off, so its events are not written a second time through the root. The
        // file rolls at 300KB and keeps 3 backups.
        Properties p = new Properties();

        p.setProperty(ROOT_LOGGER_PREFIX, "WARN,FILELOG");
        p.setProperty(LOGGER_PREFIX + "filelog", "all,FILELOG");
        p.setProperty(ADDITIVITY_PREFIX + "filelog", "false");
        p.setProperty(APPENDER_PREFIX + "FILELOG",
                "org.apache.log4j.RollingFileAppender");
        // configDirectory must already be assigned; otherwise this path starts with "null".
        p.setProperty(APPENDER_PREFIX + "FILELOG" + ".File",
                configDirectory + File.separator + runName);
        p.setProperty(APPENDER_PREFIX + "FILELOG" + ".MaxFileSize", "300KB");
        p.setProperty(APPENDER_PREFIX + "FILELOG" + ".MaxBackupIndex", "3");
        p.setProperty(APPENDER_PREFIX + "FILELOG" + ".layout",
                "org.apache.log4j.PatternLayout");
        p.setProperty(APPENDER_PREFIX + "FILELOG" + ".layout.ConversionPattern",
                "%d{M/d HH:mm:ss.SSS} %C{1}.%M %m%n");

        return p;
    }

    /** Configures using a set of properties that follow the log4j spec. */
    public static void configureProperties(Properties props) {
        PropertyConfigurator.configure(props);

        init();
    }

    /** Looks up the default and file loggers after configuration. */
    protected static void init() {
        // The cast relies on loggerFactory having created this logger.
        defaultLogger = (ServiceLogger) Logger.getLogger("", loggerFactory);
        // "filelog" is the logger that the default properties route to the file with additivity
        // off.
        fileLogger = getNamedLogger("filelog");

        /* Trap exceptions from Swing threads. */
        System.setProperty("sun.awt.exception.handler",
                ExceptionHandler.class.getName());
    }

    /**
     * Throws NullPointerException until init or initFromDirectory has set configDirectory;
     * configure and configureAndWatch do not set it.
     */
    public static File getConfigDirectory() {
        return new File(configDirectory);
    }

    /** Retrieves a logger based on the name of the class which called it. */
    public static ServiceLogger getCallerLogger() {
        try {
            // Stack element 0 is this method, so element 1 is its caller. Any failure, including
            // an existing logger of another class under that name, falls back to defaultLogger.
            return (ServiceLogger) getLogger(
                    new Throwable().getStackTrace()[1].getClassName(),
                    loggerFactory);
        }
        catch (Exception e) {
            return defaultLogger;
        }
    }

    /** Retrieves or creates a named logger. */
    public static ServiceLogger getNamedLogger(String name) {
        try {
            return (ServiceLogger) getLogger(name, loggerFactory);
        }
        catch (Exception e) {
            return defaultLogger;
        }
    }

    /** Logs an uncaught exception. */
    protected static void logUncaught(Throwable exception) {
        if (fileLogger != null) {
            fileLogger.error("uncaught exception", exception);
        }
    }

    /** Installs a handler for uncaught exceptions. */
    public static void installUncaughtHandler() {
        try {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtErrorHandler());
        }
        catch (Exception e) {
            // A refusal, such as a SecurityException, is logged instead of being thrown on.
            defaultLogger.logError(e);
        }
    }

    /** Redirects standard output through a line printer. */
    public static void redirectStdout() {
        try {
            System.setOut(new PrintStream(
                    new PrintStreamLinePrinter(System.out)));
        }
        catch (Exception e) {
            defaultLogger.logError(e);
        }
    }

    /** Redirects standard error through a line printer. */
    public static void redirectStderr() {
        try {
            System.setErr(new PrintStream(new PrintStreamLinePrinter(System.err)));
        }
        catch (Exception e) {
            defaultLogger.logError(e);
        }
    }

    /** Logs a warning message to the file logger. */
    protected static void warnFileLogger(String msg) {
        if (fileLogger != null) {
            fileLogger.warn(msg);
        }
    }

    /** Logs a warning message to the file logger. */
    protected static void logWarningToFile(String msg) {
        if (fileLogger != null) {
            fileLogger.warn(msg);
        }
    }

    /** Determines if the logging is enabled for informational messages. */
    public boolean isInfoLogging() {
        return isEnabledFor(Level.INFO);
    }

    // -- Remote logging support ---------------------------------------------- //

    public static void sendLogFile(String serviceName,
                                   String logName,
                                   String logCategory) {
        // Posts to the log server, using configDirectory as the log path.
        sendLogToServer(configDirectory, serviceName, logName, logCategory);
    }

    public static void sendLogToServer(String logPath,
                                       String serviceName,
                                       String logName,
                                       String logCategory) {
        initRemoteLogging(logPath, serviceName, AppProperties.getProperty("log.server.host", SERVER_HOST), SERVER_PORT,
                APPEND_LOG_PATH, logName, logCategory, false);
    }

    /**
     * Requires configDirectory, set by init or initFromDirectory, and a service name. Without them
     * it prints a notice to standard output and starts nothing. The name becomes the default for
     * every logger without its own.
     */
    public static void initRemoteLogging(String logPath,
                                         String serviceName,
                                         String logServerHost,
                                         int logServerPort,
                                         String logPostPath,
                                         String logName,
                                         String logCategory,
                                         boolean createUniqueName) {
        // ignore requests for logging if the system is not initialized properly
        if (configDirectory == null) {
            System.out.println(
                    "!!! CLog is not properly initialized, "
                            + "CLog.init(String configDirectory, String defaultLogFileName) needs "
                            + "to be called before initializing CQLog. !!!");

            return;
        }

        if (serviceName == null) {
            System.out.println(
                    "CQLog initialization failed - service name is not specified.");

            return;
        }

        defaultServiceName = serviceName;

        CQLogBridge.initialize(logPath, logServerHost, logServerPort,
                logPostPath, logName, logCategory, createUniqueName);
    }

    public static void shutdownRemoteLogging() {
        CQLogBridge.shutdown();
    }

    public static String getAppendLogPath() {
        return APPEND_LOG_PATH;
    }

    public static String getDefaultServiceName() {
        return defaultServiceName;
    }

    public void setServiceName(String serviceName) {
        _serviceName = serviceName;
    }

    public String getServiceName() {
        return _serviceName;
    }

    public static void submitEvent(ValidatingFileWriter logRecord) {
        CQLogBridge.deliver(logRecord);
    }

    /**
     * Null events are ignored. The event carries the logger's own service name, else the default
     * one (which may still be null), and the logger name as the class name.
     */
    public void logEvent(final ExecutionRecord logEvent) {
        // ignore if the parameter is null
        if (logEvent == null) {
            return;
        }

        // get the name of the calling service
        String callerName = resolveServiceName();

        // get the name of the calling class
        String className = getName();

        submitEvent(new SqlLogMessage(logEvent, callerName, className));
    }

    // Also forwards the message to the remote log while it is running.
    @Override
    protected void forcedLog(final String callerName,
                             final Priority level,
                             final Object messageObj,
                             final Throwable t) {
        // Log4j calls this only after the level checks pass. Local appenders are written first.
        // The event is forwarded only while CQLogBridge is running and only if it has a message,
        // with the level converted to its syslog number.
        super.forcedLog(callerName, level, messageObj, t);

        if ((level != null) && (messageObj != null)
                && CQLogBridge.isRunning()) {
            // get the name of the calling service
            String serviceName = resolveServiceName();

            // get the name of the calling class
            String className = getName();

            // get the message priority
            int priority = level.getSyslogEquivalent();

            submitEvent(new LogMessage(serviceName, priority,
                    messageObj.toString(), t, className));
        }
    }

    /**
     * A service name set on this logger overrides the one from initRemoteLogging.
     */
    private String resolveServiceName() {
        String serviceName = getServiceName();

        if (serviceName == null) {
            serviceName = getDefaultServiceName();
        }

        return serviceName;
    }
}
