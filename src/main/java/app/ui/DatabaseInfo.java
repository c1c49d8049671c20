/*
 * Holds a database's settings, files and space figures as public fields that callers fill in and
 * read directly. addFile sorts each file into the data or log list, sets the matching has-files
 * flag and adds the file's name to fileGroupNames. The find methods look entries up again by exact
 * name. copyDatabase returns a clone whose four lists are new lists of copied entries. getStatus
 * derives a status label from the read-only flag, the restrict mode and the state enum.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public final class DatabaseInfo extends SchemaObject4 implements Cloneable {
    /**
     * Labels come from Messages with the given English text as the fallback.
     */
    public static final String DATABASE_TYPE = Messages.get("type.Database", "Database");

    public static final String STATUS_READ_ONLY = Messages.get("AFDatabase.ReadOnly", "Read Only");
    public static final String STATUS_DBA_ONLY = Messages.get("AFDatabase.DBAOnly", "DBA Only");
    public static final String STATUS_SINGLE_USER = Messages.get("AFDatabase.SingleUser", "Single User");

    public static final String UNKNOWN = Messages.get("AFDatabase.Unknown", "Unknown");

    public static final String NONE = Messages.get("AFDatabase.None", "None");

    public static final String SERVER_DEFAULT = Messages.get("AFDatabase.ServerDefault", "(Server Default)");

    /**
     * These codes are compared with restrictMode in getStatus. RESTRICT_NONE leaves the label to
     * the state enum.
     */
    public static int RESTRICT_SINGLE_USER = 0;
    public static int RESTRICT_DBA_ONLY = 1;
    public static int RESTRICT_NONE = 2;

    /**
     * Two spellings of the bulk-logged recovery model, with a hyphen and with an underscore.
     */
    public static final String RECOVERY_BULK_LOGGED = "BULK-LOGGED";
    public static final String RECOVERY_BULK_LOGGED_ALT = "BULK_LOGGED";
    public static final String FULL = "FULL";
    public static final String RECOVERY_SIMPLE = "SIMPLE";

    public int pageCount;
    public Timestamp creationTime = null;
    public boolean hasSecondaryFiles = false;
    public boolean hasPrimaryFiles = false;
    public boolean hasLogFiles = false;
    public boolean autoGrow = false; // whether this database will auto grow
    public boolean autoShrink = false;
    public boolean autoClose = false;
    
    public String recoveryInfo;
    public String backupTime;

    public String _database;
    public String dataFileLocation;
    public String _location;
    public String logFileLocation;
    public String _encoding;
    /**
     * fileGroupNames holds plain strings, while fileGroups holds ConnectionSettings4 entries found
     * by findFileGroup and getDefaultFileGroup.
     */
    public ArrayList fileGroupNames = new ArrayList();
    public ArrayList fileGroups = new ArrayList();
    public ArrayList dataFiles = new ArrayList();
    public ArrayList logFiles = new ArrayList();
    public boolean autoCreateStats = false;
    public boolean autoUpdateStats = false;
    public boolean autoCreateIndexes = false;

    public double dataSizeMb = 0;
    public double logSizeMb = 0;
    public double totalSizeMb = 0;
    /**
     * status starts as Unknown, and its toString is what getStatus falls back on.
     */
    public DatabaseState status = DatabaseState.Unknown;
    /**
     * Text fields start as the localized Unknown label, not null.
     */
    public String collation = UNKNOWN;
    public String recoveryText = UNKNOWN;
    public String userAccessText = UNKNOWN;
    public String stateText = UNKNOWN;
    public double dataSpace = 0;
    public double dataSpaceUsed = 0;
    public double logSpace = 0;
    public double logSpaceUsed = 0;
    public double reserved = 0;
    public double backupSize = 0;
    public double indexSize = 0;
    public double fileSize = 0;
    public double freeSpace = 0;
    public double maxSize = 0;
    public double readCount = 0;
    public double writeCount = 0;
    public double transactionCount = 0;
    public double lastSize = 0;
    public double lastGrowth = 0;
    /**
     * Space figures of the usage report: initialSize is what stays unused once growthAmount and
     * logSpaceUsedPercent are taken from dataSpaceUsed.
     */
    public double growthAmount = 0;
    public double logSpaceUsedPercent = 0;
    public double initialSize = 0;

/**
 * Creates a minimal database object specifying the name of the
 * database and the default location of the data file.
 * The name is trimmed and the PRIMARY file group is added.
 */
    public DatabaseInfo(String _db, String location, boolean auto_grow, boolean auto_shrink, boolean auto_close) {
        autoGrow = auto_grow;
        autoShrink = auto_shrink;
        autoClose = auto_close;
        dataFileLocation = location;
        // A null _db makes trim throw NullPointerException, so no object is created without a
        // name.
        _database = _db.trim();
        // PRIMARY is always the first group name, and addFile never adds it a second time.
        fileGroupNames.add("PRIMARY");
    }

/**
 * @return the Database name
 */
    @Override
    public String getName() { return _database; }

    @Override
    public String getQualifier() { return ""; }

    @Override
    public String getDisplayName() { return DATABASE_TYPE; }

    public void addFileGroup(ConnectionSettings4 group) {
        // contains uses ConnectionSettings4.equals, so a group that is equal to one already listed
        // is skipped.
        if (!fileGroups.contains(group)) fileGroups.add(group);
    }

    public void addFile(FileSpec file) {
        // A file with a null or empty name is still filed into a list but adds no group name, and
        // a name already listed is not added again.
        if (file.name != null && file.name.length() > 0) {
            if (!fileGroupNames.contains(file.name)) fileGroupNames.add(file.name);
        }
        // type 0 is a primary data file, 1 a log file, anything else a secondary data file
        if (file.type == FileSpec.TYPE_DATA) {
            dataFiles.add(file);
            hasPrimaryFiles = true;
        }
        else if (file.type == FileSpec.TYPE_LOG) {
            logFiles.add(file);
            hasLogFiles = true;
        }
        else {
            // Secondary files share dataFiles with primary ones, so only the hasSecondaryFiles
            // flag tells them apart.
            dataFiles.add(file);
            hasSecondaryFiles = true;
        }
    }

    public boolean isEmpty() {
        boolean fieldsEmpty = false;
        // Only the name is checked, not the files. Because the constructor trims, a name of "  "
        // becomes "" and counts as empty.
        if (_database == null || _database.length() == 0) fieldsEmpty = true;
        return fieldsEmpty;
    }

    public FileSpec findDataFile(String dbName) {
        if (dataFiles != null) {
            for (int i = 0; i < dataFiles.size(); i++) {
                FileSpec d = (FileSpec)dataFiles.get(i);
                // The match is exact and case-sensitive on logicalName. The first match wins, and
                // null is returned when none matches.
                if (d.logicalName.equals(dbName)) return d;
            }
        }
        return null;
    }

    public FileSpec findLogFile(String logName) {
        if (logFiles != null) {
            for (int i = 0; i < logFiles.size(); i++) {
                FileSpec l = (FileSpec)logFiles.get(i);
                if (l.logicalName.equals(logName)) return l;
            }
        }
        return null;
    }

    public ConnectionSettings4 findFileGroup(String groupName) {
        if (fileGroups != null) {
            for (int i = 0; i < fileGroups.size(); i++) {
                ConnectionSettings4 f = (ConnectionSettings4)fileGroups.get(i);
                // Groups are matched on key with a case-sensitive equals; the first match is
                // returned.
                if (f.key.equals(groupName)) return f;
            }
        }
        return null;
    }

    public ConnectionSettings4 getDefaultFileGroup() {
        if (fileGroups != null) {
            for (int i = 0; i < fileGroups.size(); i++) {
                ConnectionSettings4 f = (ConnectionSettings4)fileGroups.get(i);
                // The default group is the first whose role is the string "1". Groups with a null
                // role are passed over.
                if (f.role != null && f.role.equals("1")) return f;
            }
        }
        return null;
    }

    public DatabaseInfo copyDatabase() {
        DatabaseInfo d = null;

        // If clone throws, d stays null, so the method returns null and no lists are copied.
        try { d = (DatabaseInfo)super.clone(); }
        catch (Exception e) {}

        try {
        // Object.clone shares the list references, so each list is rebuilt here. Without this,
        // editing the copy's files would change the original.
        if (d != null) {
            if (dataFiles != null) {
                d.dataFiles = new ArrayList();
                for (int i = 0; i < dataFiles.size(); i++) {
                    d.dataFiles.add(((FileSpec)dataFiles.get(i)).copy());
                }
            }
            else d.dataFiles = null;

            if (logFiles != null) {
                d.logFiles = new ArrayList();
                for (int i = 0; i < logFiles.size(); i++) {
                    d.logFiles.add(((FileSpec)logFiles.get(i)).copy());
                }
            }
            else d.logFiles = null;

            if (fileGroupNames != null) {
                d.fileGroupNames = new ArrayList();
                for (int i = 0; i < fileGroupNames.size(); i++) {
                    // The group names are strings, which cannot be changed, so adding the same
                    // references to the new list is enough.
                    d.fileGroupNames.add((String)fileGroupNames.get(i));
                }
            }
            else d.fileGroupNames = null;

            if (fileGroups != null) {
                d.fileGroups = new ArrayList();
                for (int i = 0; i < fileGroups.size(); i++) {
                    // Each group is copied through its own copy method, so the two objects do not
                    // share group entries.
                    d.fileGroups.add(((ConnectionSettings4)fileGroups.get(i)).copy());
                }
            }
            else d.fileGroups = null;
        }
        }
        catch (Exception e) { e.printStackTrace(); }
        // An exception while copying the lists is printed and d is still returned, so the copy may
        // be only partly filled.
        return d;
    }

    /**
     * Returns the status of the database.
     * @return the status
     */
    public String getStatus() {
        // The checks run in order of precedence. A read-only database with restrictMode
        // RESTRICT_SINGLE_USER reports Read Only. One that is not read-only and has RESTRICT_NONE
        // reports status.toString().
        if (_readOnly) return STATUS_READ_ONLY;
        if (restrictMode == RESTRICT_DBA_ONLY) return STATUS_DBA_ONLY;
        if (restrictMode == RESTRICT_SINGLE_USER) return STATUS_SINGLE_USER;
        return status.toString();
    }

/*
 * Fields from the detailed information
 */

    public String ansiNullDefault = NONE;
    /**
     * The ANSI settings start as the localized None label.
     */
    public String ansiNulls = NONE;
    public String ansiPadding = NONE;
    public String collationDefault = SERVER_DEFAULT;
    /**
     * Defaults to RESTRICT_NONE (2), so a new object's status comes from the state enum unless
     * _readOnly is set.
     */
    public int restrictMode = RESTRICT_NONE;
    public String owner;
    public String userName;
    public boolean _readOnly = false;
    public boolean ansiWarnings = false;
    public boolean arithAbort = false;
    public boolean concatNullYieldsNull  = false;
    public boolean cursorCloseOnCommit = false;
    public boolean numericRoundAbort = false;
    public boolean quotedIdentifier = false;
    public boolean recursiveTriggers = false;
    /**
     * Unlike collation, which starts as Unknown, collationName starts empty.
     */
    public String collationName = "";
    public boolean trustworthy = false;
    public boolean dateCorrelation = false;
    public boolean dbChaining = false;
    public boolean parameterization = false;
    public boolean snapshotIsolation = false;
    public boolean readCommittedSnapshot = false;
    public boolean brokerEnabled = false;
    public boolean encrypted = false;
    public boolean autoUpdateStatistics = false;
    public boolean autoCreateStatistics = false;
    public boolean autoCreateIncremental = false;
    public boolean isPublished = false;
    public boolean isReplicated = false;
    public boolean isSubscribed = false;
    public String compatibilityLevel = "";
    public String filestreamDirectory = "";
    public int defaultFileSize = 2048;
    public boolean isActive = true;
    public String description = "";
    public String serviceBrokerGuid = "";
    public boolean hasDiskUsage = false;
    public boolean isEnabled = false;
    public boolean isHidden = false;
    public boolean isSystem = false;
    public String defaultDataFileName = "file.mdf";

    /**
     * The character set starts as the localized Server Default label, like collationDefault.
     */
    public String _charset = SERVER_DEFAULT;
    
}
