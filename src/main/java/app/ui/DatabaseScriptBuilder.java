/*
 * Builds SQL script text for creating, altering, checking, backing up, restoring, attaching,
 * detaching, shrinking, renaming and dropping databases, picking the dialect from
 * ConnectionProfile predicates such as isSqlServer, isSybaseAse or version checks. Every public
 * method is static and builds a fresh StringBuilder, so calls share no state and may run in any
 * order. Identifiers go through wrapIdentifier with the caller's delimiters, and file sizes go
 * through SqlAlterDatabase.toKilobytes or fromKilobytes. Most methods return an empty string when
 * no dialect branch matches. restoreDatabaseScript walks the backup sets in order and takes each
 * statement's FROM and WITH tail from restoreFromClause, using isDuplicateInRange to merge
 * neighbouring file backups into one statement.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds no instance state; the class is final and every member is static, so it serves only as a
 * holder for the script builders.
 */
public final class DatabaseScriptBuilder
{
    public static final String DISK_LABEL = "Disk";
    public static final String TAPE_LABEL = "Tape";

    /**
     * Tests dialects in a fixed order: SQL Server, Sybase ASE, Sybase Anywhere, Informix,
     * Postgres, NCluster, MySQL. The first match wins, and any other profile gets a bare "CREATE
     * DATABASE name" with no delimiters. The newline argument breaks lines inside statements,
     * while SQL Server and ASE batches are split with a literal "\nGO\n".
     */
    public static String createDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers)
    {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServer()) {
            FileSpec file = null;
            String full = "";
            String log = "";
            int counterFull = 0;
            int counterLog = 0;
            command.append("CREATE DATABASE ");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(" ");
            // Only data files whose name is exactly "PRIMARY" go into the CREATE statement's ON
            // list. Files of other filegroups are added later by the ALTER DATABASE batches.
            // counterFull keeps the first entry free of a leading comma.
            for (int a = 0; a < database.dataFiles.size(); ++a) {
                file = (FileSpec) database.dataFiles.get(a);
                if (file.name.equals("PRIMARY")) {
                    if (counterFull > 0) {
                        full += ", ";
                        full += newline;
                    }
                    full += "(";
                    full += " NAME = N'";
                    full += file.logicalName;
                    full += "'";
                    full += ", ";
                    full += newline;
                    full += "     FILENAME = N'";
                    full += file.directory;
                    full += "'";
                    full += ", ";
                    full += newline;
                    full += "     SIZE = ";
                    // SIZE comes from toKilobytes(file.fileGroup, file.sizeUnit) with "KB"
                    // appended. For example, a result of "2048" gives "SIZE = 2048KB".
                    full += SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit);
                    full += "KB";
                    // A maxSizeText starting with "-" drops both MAXSIZE and FILEGROWTH. A
                    // maxSizeText of "0" drops only MAXSIZE. Otherwise a growthText starting with
                    // "-" or "0" gives UNLIMITED, and any other growthText is converted to
                    // kilobytes. Example: maxSizeText "10", growthPolicy "%" and growthText "-1"
                    // give ", MAXSIZE = UNLIMITED , FILEGROWTH = 10%".
                    if (!file.maxSizeText.startsWith("-")) {
                        if (!file.maxSizeText.equals("0")) {
                            if (file.growthText.startsWith("-") || file.growthText.startsWith("0")) {
                                full += ", MAXSIZE = UNLIMITED ";
                            }
                            else {
                                full += ", MAXSIZE = ";
                                full += SqlAlterDatabase.toKilobytes(file.growthText, file.sizeUnit);
                                full += "KB";
                            }
                        }
                        full += ", FILEGROWTH = ";
                        // FILEGROWTH is maxSizeText followed directly by growthPolicy, with no
                        // separator, so growthPolicy supplies whatever suffix follows the number.
                        full += file.maxSizeText;
                        full += file.growthPolicy;
                    }
                    full += " )";
                    ++counterFull;
                }
            }
            // Every log file is listed with the same clause layout as the data files. No filegroup
            // filter applies here, and counterLog handles the comma separators.
            for (int a = 0; a < database.logFiles.size(); ++a) {
                file = (FileSpec) database.logFiles.get(a);
                if (counterLog > 0) {
                    log += ", ";
                    log += newline;
                }
                log += "(";
                log += " NAME = N'";
                log += file.logicalName;
                log += "'";
                log += ", ";
                log += newline;
                log += "     FILENAME = N'";
                log += file.directory + "'";
                log += ", ";
                log += newline;
                log += "     SIZE = ";
                log += SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit);
                log += "KB";
                if (!file.maxSizeText.startsWith("-")) {
                    if (!file.maxSizeText.equals("0")) {
                        if (file.growthText.startsWith("-") || file.growthText.startsWith("0")) {
                            log += ", MAXSIZE = UNLIMITED ";
                        }
                        else {
                            log += ", MAXSIZE = ";
                            log += SqlAlterDatabase.toKilobytes(file.growthText, file.sizeUnit);
                            log += "KB";
                        }
                    }
                    log += ", FILEGROWTH = ";
                    log += file.maxSizeText;
                    log += file.growthPolicy;
                }
                log += " )";
                ++counterLog;
            }
            // Each section is written only when it collected at least one file. With no PRIMARY
            // data files and no log files, the statement is just CREATE DATABASE followed by the
            // wrapped name.
            if (full.length() > 0) {
                command.append(newline);
                command.append("ON ");
                command.append(full);
            }
            if (log.length() > 0) {
                command.append(newline);
                command.append("LOG ON ");
                command.append(log);
            }
            // Marks the end of the CREATE statement before the filegroup batches are appended. The
            // COLLATE clause inserted at this offset below then stays inside CREATE DATABASE
            // rather than landing after the last ALTER batch.
            final int createEnd = command.length();
            // Each filegroup name other than PRIMARY gets its own ADD FILEGROUP batch, followed by
            // one ADD FILE batch for every data file whose name equals that group. A data file
            // whose name matches no listed group is never written. A name repeated in
            // fileGroupNames repeats both the group batch and its file batches.
            for (int a = 0; a < database.fileGroupNames.size(); ++a) {
                final String fg = (String) database.fileGroupNames.get(a);
                if (!fg.equals("PRIMARY")) {
                    command.append("\nGO\n");
                    command.append("ALTER DATABASE ");
                    command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
                    command.append(" ");
                    command.append("ADD FILEGROUP ");
                    command.append(wrapIdentifier(leftDelim, rightDelim, fg));
                    for (int b = 0; b < database.dataFiles.size(); ++b) {
                        file = (FileSpec) database.dataFiles.get(b);
                        if (!file.name.equals("PRIMARY")) {
                            if (file.name.equals(fg)) {
                                command.append("\nGO\n");
                                command.append("ALTER DATABASE ");
                                command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
                                command.append(" ");
                                command.append(newline);
                                command.append("ADD FILE ");
                                command.append("(");
                                command.append(" NAME = N'");
                                command.append(file.logicalName);
                                command.append("'");
                                command.append(", ");
                                command.append(newline);
                                command.append("     FILENAME = N'");
                                command.append(file.directory);
                                command.append("'");
                                command.append(", ");
                                command.append(newline);
                                command.append("     SIZE = ");
                                command.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                                command.append("KB");
                                if (!file.maxSizeText.startsWith("-")) {
                                    if (!file.maxSizeText.equals("0")) {
                                        if (file.growthText.startsWith("-") || file.growthText.startsWith("0")) {
                                            command.append(", MAXSIZE = UNLIMITED ");
                                        }
                                        else {
                                            command.append(", MAXSIZE = ");
                                            command.append(SqlAlterDatabase.toKilobytes(file.growthText, file.sizeUnit));
                                            command.append("KB");
                                        }
                                    }
                                    command.append(", FILEGROWTH = ");
                                    command.append(file.maxSizeText);
                                    command.append(file.growthPolicy);
                                }
                                command.append(" ) ");
                                // fg cannot be "PRIMARY" here, but it can be empty. An empty group
                                // name gives ADD FILE without a TO FILEGROUP clause.
                                if (file.name.length() > 0) {
                                    command.append(" TO FILEGROUP ");
                                    command.append(wrapIdentifier(leftDelim, rightDelim, file.name));
                                }
                            }
                        }
                    }
                }
            }
            // COLLATE is added only on SQL Server at or above VERSION_8_0_B, and only for a
            // non-null, non-empty collation that is not "(Server default)". That literal is
            // compared ignoring case, unlike the MySQL branch, which compares against
            // DatabaseInfo.SERVER_DEFAULT.
            if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                if (database.collationDefault != null && database.collationDefault.length() > 0 && !database.collationDefault.equalsIgnoreCase("(Server default)")) {
                    command.insert(createEnd, newline + "COLLATE " + database.collationDefault);
                }
            }
        }
        else if (profile.isSybaseAse()) {
            FileSpec file = null;
            // Merges data and log files into one map ordered by key. The key is maxSizeBytes when
            // it is zero or more, otherwise a running counter 0, 1, 2…, so removing firstKey
            // yields the files in ascending key order. Equal keys overwrite: a file with
            // maxSizeBytes 0 and the first file with a negative value both use key 0, and only the
            // later one survives.
            TreeMap<Long, FileSpec> files = new TreeMap<Long, FileSpec>();
            int a = 0;
            int b = 0;
            int count = 0;
            for (int c = 0; c < database.dataFiles.size(); ++c) {
                final FileSpec fspec = (FileSpec) database.dataFiles.get(c);
                if (fspec.maxSizeBytes >= 0L) {
                    files.put(fspec.maxSizeBytes, fspec);
                }
                else {
                    files.put((long)count, fspec);
                    ++count;
                }
            }
            for (int c = 0; c < database.logFiles.size(); ++c) {
                final FileSpec fspec = (FileSpec) database.logFiles.get(c);
                if (fspec.maxSizeBytes >= 0L) {
                    files.put(fspec.maxSizeBytes, fspec);
                }
                else {
                    files.put((long)count, fspec);
                    ++count;
                }
            }
            boolean readed = false;
            // TreeMap.firstKey throws NoSuchElementException when both file lists are empty. The
            // first file decides the statement shape. If it is neither TYPE_DATA_AND_LOG nor
            // TYPE_DATA, no CREATE statement is written and this removed file is not written
            // later.
            file = files.remove(files.firstKey());
            // autoCreateIndexes selects CREATE TEMPORARY DATABASE in both branches. The ASE branch
            // writes the database name bare, without delimiters.
            if (file.type == FileSpec.TYPE_DATA_AND_LOG) {
                if (database.autoCreateIndexes) {
                    command.append("CREATE TEMPORARY DATABASE ");
                }
                else {
                    command.append("CREATE DATABASE ");
                }
                command.append(database._database + " ");
                // Consecutive files of any type other than TYPE_LOG or TYPE_DATA join the ON list,
                // with the first one opening it with "ON ". A counts the entries written so far,
                // so later entries get ", " plus an indent.
                while (file.type != FileSpec.TYPE_LOG && file.type != FileSpec.TYPE_DATA) {
                    if (a > 0) {
                        command.append(", ");
                        command.append(newline);
                        command.append("   ");
                    }
                    else {
                        command.append(newline);
                        command.append("ON ");
                    }
                    command.append(file.logicalName);
                    command.append(" = ");
                    // When isSybaseAseVersion(VERSION_LESS_OR_EQUAL, VERSION_11_5) holds, the size is written unquoted
                    // through fromKilobytes. Otherwise it is a quoted kilobyte string; for
                    // example, a toKilobytes result of 2048 becomes '2048K'.
                    if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
                        command.append(SqlAlterDatabase.fromKilobytes(file.fileGroup, file.sizeUnit));
                    }
                    else {
                        command.append("'");
                        command.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                        command.append("K");
                        command.append("'");
                    }
                    ++a;
                    // readed records why the loop stopped. True means file holds a removed but
                    // unwritten file whose type ended the loop, and that file is carried into the
                    // ALTER batches below. False means the map ran out.
                    if (files.isEmpty()) {
                        readed = false;
                        break;
                    }
                    file = files.remove(files.firstKey());
                    readed = true;
                }
            }
            else if (file.type == FileSpec.TYPE_DATA) {
                if (database.autoCreateIndexes) {
                    command.append("CREATE TEMPORARY DATABASE ");
                }
                else {
                    command.append("CREATE DATABASE ");
                }
                command.append(database._database + " ");
                // Data files fill the ON list until the first TYPE_LOG file, or until the map is
                // empty.
                while (file.type != FileSpec.TYPE_LOG) {
                    if (a > 0) {
                        command.append(", ");
                        command.append(newline);
                        command.append("   ");
                    }
                    else {
                        command.append(newline);
                        command.append("ON ");
                    }
                    command.append(file.logicalName);
                    command.append(" = ");
                    if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
                        command.append(SqlAlterDatabase.fromKilobytes(file.fileGroup, file.sizeUnit));
                    }
                    else {
                        command.append("'");
                        command.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                        command.append("K");
                        command.append("'");
                    }
                    ++a;
                    if (files.isEmpty()) {
                        readed = false;
                        break;
                    }
                    file = files.remove(files.firstKey());
                    readed = true;
                }
                // When the loop stopped on a log file, that pending file becomes the single LOG ON
                // entry. readed is then cleared so the ALTER loop does not write the same file
                // again. Any further log files go to separate ALTER batches.
                if (readed) {
                    command.append("   ");
                    command.append(newline);
                    command.append("LOG ON ");
                    command.append(file.logicalName);
                    command.append(" = ");
                    if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
                        command.append(SqlAlterDatabase.fromKilobytes(file.fileGroup, file.sizeUnit));
                    }
                    else {
                        command.append("'");
                        command.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                        command.append("K");
                        command.append("'");
                    }
                }
                readed = false;
            }
            // Both clauses are appended after whatever CREATE text exists, even when the first
            // file's type produced no CREATE statement. autoUpdateStats selects WITH OVERRIDE and
            // autoCreateStats selects FOR LOAD.
            if (database.autoUpdateStats) {
                command.append(newline);
                command.append("WITH OVERRIDE ");
            }
            if (database.autoCreateStats) {
                command.append(newline);
                command.append("FOR LOAD ");
            }
            // Each file left over, with any pending file first, gets its own GO-separated ALTER
            // DATABASE batch. Example with keys 0 DATA a, 1 DATA b, 2 LOG c, 3 DATA d: the output
            // is CREATE … ON a, b LOG ON c, then an ALTER … ON d batch. A file of an unlisted type
            // gets neither ON nor LOG ON, only "name = size".
            while (readed || !files.isEmpty()) {
                command.append("\nGO\n");
                command.append("ALTER DATABASE ");
                command.append(database._database + " ");
                if (!readed) {
                    file = files.remove(files.firstKey());
                }
                else {
                    readed = false;
                }
                if (file.type == FileSpec.TYPE_DATA || file.type == FileSpec.TYPE_DATA_AND_LOG) {
                    command.append(newline);
                    command.append("ON ");
                }
                else if (file.type == FileSpec.TYPE_LOG) {
                    command.append(newline);
                    command.append("LOG ON ");
                }
                command.append(file.logicalName);
                command.append(" = ");
                if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
                    command.append(SqlAlterDatabase.fromKilobytes(file.fileGroup, file.sizeUnit));
                }
                else {
                    command.append("'");
                    command.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                    command.append("K");
                    command.append("'");
                }
            }
        }
        else if (profile.isSybaseAnywhere()) {
            command.append("CREATE DATABASE ");
            // The database name is written as a quoted string after SqlValueUtils.doubleChar with
            // a backslash, rather than through the identifier delimiters.
            command.append("'" + SqlValueUtils.doubleChar(database._database, '\\') + "'");
            command.append(newline);
            // The MIRROR clause can only appear inside this block, so it needs a non-empty
            // compatibilityLevel as well as a non-empty filestreamDirectory. Every clause in this
            // branch ends with newline, so the script ends with one.
            if (database.compatibilityLevel != null && database.compatibilityLevel.length() > 0) {
                command.append("LOG ON '" + SqlValueUtils.doubleChar(database.compatibilityLevel, '\\') + "'");
                command.append(newline);
                if (database.filestreamDirectory != null && database.filestreamDirectory.length() > 0) {
                    command.append("MIRROR '" + SqlValueUtils.doubleChar(database.filestreamDirectory, '\\') + "'");
                    command.append(newline);
                }
            }
            if (database.hasDiskUsage) {
                command.append("BLANK PADDING ON");
                command.append(newline);
            }
            if (database.isEnabled) {
                command.append("CASE RESPECT");
                command.append(newline);
            }
            if (database.isHidden) {
                command.append("PASSWORD CASE RESPECT");
                command.append(newline);
            }
            if (database.isSystem) {
                command.append("CHECKSUM ON");
                command.append(newline);
            }
            // PAGE SIZE is always written with defaultFileSize as it stands, whatever its value.
            command.append("PAGE SIZE " + database.defaultFileSize);
            command.append(newline);
            if (database.collationDefault != null && database.collationDefault.length() > 0 && !database.collationDefault.equalsIgnoreCase("(Server default)")) {
                command.append("COLLATION " + database.collationDefault);
                command.append(newline);
            }
            // isActive turns on encryption. A non-empty description is appended after "ENCRYPTED
            // ON KEY" as it is, and an empty or null description gives plain "ENCRYPTED ON".
            if (database.isActive) {
                if (database.description != null && database.description.length() > 0) {
                    command.append("ENCRYPTED ON KEY " + database.description);
                }
                else {
                    command.append("ENCRYPTED ON");
                }
                command.append(newline);
            }
        }
        else if (profile.isInformix()) {
            command.append("CREATE DATABASE ");
            command.append(database._database);
            command.append(newline);
            command.append("IN ");
            // dataFileLocation is always appended after IN with no null check. A null value
            // appears as the text "null".
            command.append(database.dataFileLocation);
            // The log modes are exclusive and checked in order autoShrink, autoClose, autoGrow, so
            // the first true flag wins. With all three false no WITH clause is written.
            if (database.autoShrink) {
                command.append(newline);
                command.append("WITH BUFFERED LOG");
            }
            else if (database.autoClose) {
                command.append(newline);
                command.append("WITH LOG MODE ANSI");
            }
            else if (database.autoGrow) {
                command.append(newline);
                command.append("WITH LOG");
            }
        }
        else if (profile.isPostgres()) {
            command.append("CREATE DATABASE ");
            command.append(leftDelim);
            command.append(database._database);
            command.append(rightDelim);
            // logFileLocation feeds the TEMPLATE clause unquoted. _location is single-quoted
            // without escaping, so a quote inside it ends the literal.
            if (database.logFileLocation != null && database.logFileLocation.length() > 0) {
                command.append(newline + "WITH TEMPLATE = " + database.logFileLocation);
            }
            if (database._location != null && database._location.length() > 0) {
                command.append(newline + "LOCATION = '" + database._location + "'");
            }
        }
        else if (profile.isNCluster()) {
            command.append("CREATE DATABASE ");
            command.append(leftDelim);
            command.append(database._database);
            command.append(rightDelim);
            // recoveryInfo supplies the encoding. It is skipped when it is null, empty or equal to
            // DatabaseInfo.SERVER_DEFAULT.
            final String encoding = database.recoveryInfo;
            if (encoding != null && encoding.length() > 0 && !encoding.equals(DatabaseInfo.SERVER_DEFAULT)) {
                command.append(newline + "WITH ENCODING = '" + encoding + "'");
            }
        }
        else if (profile.isMySql()) {
            command.append("CREATE DATABASE ");
            command.append(leftDelim);
            command.append(database._database);
            command.append(rightDelim);
            if (database._charset != null && database._charset.length() > 0 && !database._charset.equals(DatabaseInfo.SERVER_DEFAULT)) {
                command.append(newline + "DEFAULT CHARACTER SET " + database._charset);
            }
            if (database.collationDefault != null && database.collationDefault.length() > 0 && !database.collationDefault.equals(DatabaseInfo.SERVER_DEFAULT)) {
                command.append(newline + "DEFAULT COLLATE " + database.collationDefault);
            }
        }
        else {
            command.append("CREATE DATABASE ");
            command.append(database._database);
        }
        return command.toString();
    }

    /**
     * Returns a fixed view definition in which only the line break varies, and no trailing line
     * break is added. The eleven column names line up by position with the eleven select
     * expressions, so adding one needs a matching expression in the same position.
     */
    public static String createSysCatalogViewScript(final String newline) {
        StringBuilder command = new StringBuilder();
        command.append(
                "CREATE VIEW SYS.SYSCATALOG ( creator, cname, tname, coltype, nulls, length, syslength, in_primary_key, [colno], default_value, remarks)");
        command.append(newline);
        command.append("AS SELECT ( SELECT user_name FROM SYS.SYSUSERPERM WHERE user_id = SYSTABLE.creator ),");
        command.append(newline);
        command.append("column_name, table_name,");
        command.append(newline);
        command.append("( SELECT domain_name FROM SYS.SYSDOMAIN WHERE domain_id = SYSCOLUMN.domain_id ),");
        command.append(newline);
        command.append("nulls, width, scale, pkey, column_id, [default], SYSCOLUMN.remarks");
        command.append(newline);
        command.append("FROM SYS.SYSCOLUMN == SYS.SYSTABLE");
        return command.toString();
    }

    /**
     * Nine view columns line up by position with nine select expressions, the last two being the
     * constants 0 and 0. "table_name," is not followed by a line break, so the IF expression
     * shares its line. Unlike the SYSCATALOG view, this text ends with newline.
     */
    public static String createSysIndexesViewScript(final String newline) {
        StringBuilder command = new StringBuilder();
        command.append("CREATE VIEW SYS.SYSINDEXES ( icreator, iname, fname, creator, tname, indextype, colnames, interval, level )");
        command.append(newline);
        command.append("AS SELECT ( SELECT user_name FROM SYS.SYSUSERPERM WHERE user_id = SYSINDEX.creator ),");
        command.append(newline);
        command.append("index_name,");
        command.append(newline);
        command.append("( SELECT file_name FROM SYS.SYSFILE  WHERE file_id = SYSINDEX.file_id ),");
        command.append(newline);
        command.append("( SELECT user_name FROM SYS.SYSUSERPERM WHERE user_id = SYSINDEX.creator ),");
        command.append(newline);
        command.append("table_name,");
        command.append("IF [unique] = 'Y' THEN 'Unique' ELSE 'Non-unique' ENDIF,");
        command.append(newline);
        command.append("( SELECT list( string( column_name, IF [order] = 'A' THEN ' ASC' ELSE ' DESC' ENDIF ) )");
        command.append(newline);
        command.append("FROM SYS.SYSIXCOL == SYS.SYSCOLUMN");
        command.append(newline);
        command.append("WHERE index_id = SYSINDEX.index_id ), 0, 0");
        command.append(newline);
        command.append("FROM SYS.SYSTABLE KEY JOIN SYS.SYSINDEX");
        command.append(newline);
        return command.toString();
    }

    /**
     * Sybase ASE and SQL Server first switch to master, because a database cannot be dropped while
     * the session is using it. Every other profile gets only the DROP statement.
     */
    public static String dropDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers, final boolean comment) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse() || profile.isSqlServer()) {
            command.append("USE master\n" + newline + "\n");
        }
        command.append("DROP DATABASE ");
        command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
        return command.toString();
    }

    /**
     * Performs no dialect check, so every profile gets the same ALTER DATABASE … MODIFY FILEGROUP
     * … DEFAULT text. fileGroup.key supplies the group name.
     */
    public static String setDefaultFileGroupScript(final ConnectionProfile profile, final DatabaseInfo database, final ConnectionSettings4 fileGroup, final String newline,
            final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        command.append("ALTER DATABASE ");
        command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
        command.append(" MODIFY FILEGROUP ");
        command.append(wrapIdentifier(leftDelim, rightDelim, fileGroup.key));
        command.append(" DEFAULT");
        return command.toString();
    }

    /**
     * With no files the result is just "ALTER DATABASE name ", with the name unwrapped.
     */
    public static String alterDatabaseFilesScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder comando = new StringBuilder();
        comando.append("ALTER DATABASE ");
        comando.append(database._database + " ");
        int m = 0;
        int l = 0;
        FileSpec file = null;
        for (int a = 0; a < database.dataFiles.size(); ++a) {
            file = (FileSpec) database.dataFiles.get(a);
            // Only TYPE_DATA entries from dataFiles are listed, so TYPE_DATA_AND_LOG entries are
            // skipped. m and l keep separate comma state for the ON and LOG ON lists.
            if (file.type == FileSpec.TYPE_DATA) {
                if (m > 0) {
                    comando.append(", ");
                    comando.append(newline);
                    comando.append("   ");
                }
                else {
                    comando.append(newline);
                    comando.append("ON ");
                }
                comando.append(file.logicalName);
                comando.append(" = ");
                if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
                    comando.append(SqlAlterDatabase.fromKilobytes(file.fileGroup, file.sizeUnit));
                }
                else {
                    comando.append("'");
                    comando.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
                    comando.append("K");
                    comando.append("'");
                }
                ++m;
            }
        }
        // Every log file is listed. Its size always uses the quoted kilobyte form, unlike data
        // files, which use the fromKilobytes form on ASE at or below VERSION_11_5.
        for (int a = 0; a < database.logFiles.size(); ++a) {
            file = (FileSpec) database.logFiles.get(a);
            if (l > 0) {
                comando.append(", ");
                comando.append(newline);
                comando.append("   ");
            }
            else {
                comando.append(newline);
                comando.append("LOG ON ");
            }
            comando.append(file.logicalName);
            comando.append(" = ");
            comando.append("'");
            comando.append(SqlAlterDatabase.toKilobytes(file.fileGroup, file.sizeUnit));
            comando.append("K");
            comando.append("'");
            ++l;
        }
        return comando.toString();
    }

    /**
     * Only Sybase ASE produces output. Each option name becomes one sp_dboption call from master,
     * and the Boolean value is printed as true or false. A value that is not a Boolean throws
     * ClassCastException, and a null value throws NullPointerException. HashMap iteration gives no
     * fixed option order. The script then switches to the database and runs checkpoint.
     */
    public static String setDatabaseOptionsScript(final ConnectionProfile profile, final DatabaseInfo database, final HashMap options, final String newline,
            final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master\n" + newline + "\n");
            final Iterator<String> key = options.keySet().iterator();
            while (key.hasNext()) {
                command.append("exec sp_dboption '" + database._database + "', ");
                final String op = key.next();
                command.append("'" + op + "', ");
                command.append(((Boolean) options.get(op)).booleanValue());
                command.append("\n" + newline + "\n");
            }
            command.append("USE " + database._database + "\n" + newline + "\n");
            command.append("checkpoint\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * Only Sybase ASE produces output, separated by literal GO lines rather than the caller's
     * newline.
     */
    public static String dropDamagedDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master\nGO\n");
            command.append("DBCC DBREPAIR(");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(", dropdb)\nGO\n");
        }
        return command.toString();
    }

    public static String checkAllocationScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean noIndex, final boolean mustRepair,
            final int repairOption, final boolean allMessages, final boolean onlyErrorMessages, final String newline, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        // On ASE, mustRepair alone shapes the check, choosing fix or nofix. It is not read on the
        // SQL Server path, where repairOption decides the repair mode instead.
        if (profile.isSybaseAse()) {
            command.append("USE master \n" + newline + "\n");
            command.append("DBCC CHECKALLOC(");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(", ");
            command.append(mustRepair ? "fix" : "nofix");
            command.append(")\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n" + newline + "\n");
            command.append("DBCC CHECKALLOC(");
            // On SQL Server the name is a plain single-quoted literal, with no doubleChar
            // escaping.
            command.append("\'" + database._database + "\'");
            command.append(noIndex ? ", NOINDEX " : "");
            // repairOption 0, 1 and 2 select REPAIR_ALLOW_DATA_LOSS, REPAIR_FAST and
            // REPAIR_REBUILD. Any other value just closes the parenthesis. Example: noIndex true,
            // repairOption 1 and only allMessages gives "DBCC CHECKALLOC('db', NOINDEX ,
            // REPAIR_FAST)\nWITH\nALL_ERRORMSGS".
            switch (repairOption) {
                case 0:
                    command.append(", REPAIR_ALLOW_DATA_LOSS)");
                    break;
                case 1:
                    command.append(", REPAIR_FAST)");
                    break;
                case 2:
                    command.append(", REPAIR_REBUILD)");
                    break;
                default:
                    command.append(")");
                    break;
            }
            // The WITH block appears only when at least one message flag is set. The comma is
            // written only when both are set, giving "ALL_ERRORMSGS, NO_INFOMSGS".
            if (allMessages || onlyErrorMessages) {
                command.append("\nWITH\n");
                command.append(allMessages ? "ALL_ERRORMSGS" : "");
                if (allMessages && onlyErrorMessages) {
                    command.append(", ");
                }
                command.append(onlyErrorMessages ? "NO_INFOMSGS" : "");
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * ASE takes no options here. On SQL Server, onlyErrorMessages adds WITH NO_INFOMSGS on its own
     * line.
     */
    public static String checkCatalogScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean onlyErrorMessages, final String newline,
            final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master \n" + newline + "\n");
            command.append("DBCC CHECKCATALOG(");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(")\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n" + newline + "\n");
            command.append("DBCC CHECKCATALOG(");
            command.append("\'" + database._database + "\')\n");
            if (onlyErrorMessages) {
                command.append("WITH NO_INFOMSGS\n");
            }
            command.append(newline + "\n");
        }
        return command.toString();
    }

    public static String checkDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean noIndex, final int repairOption,
            final boolean allMessages, final boolean onlyErrorMessages, final String newline, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master \n" + newline + "\n");
            command.append("DBCC CHECKDB(");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            // On ASE, noIndex maps to skip_ncindex. repairOption and the message flags shape only
            // the SQL Server statement.
            command.append(noIndex ? ", skip_ncindex" : "");
            command.append(")\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n" + newline + "\n");
            command.append("DBCC CHECKDB(");
            command.append("\'" + database._database + "\'");
            command.append(noIndex ? ", NOINDEX " : "");
            switch (repairOption) {
                case 0:
                    command.append(", REPAIR_ALLOW_DATA_LOSS)");
                    break;
                case 1:
                    command.append(", REPAIR_FAST)");
                    break;
                case 2:
                    command.append(", REPAIR_REBUILD)");
                    break;
                default:
                    command.append(")");
                    break;
            }
            if (allMessages || onlyErrorMessages) {
                command.append("\nWITH\n");
                command.append(allMessages ? "ALL_ERRORMSGS" : "");
                if (allMessages && onlyErrorMessages) {
                    command.append(", ");
                }
                command.append(onlyErrorMessages ? "NO_INFOMSGS" : "");
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    public static String checkFileGroupScript(final ConnectionProfile profile, final DatabaseInfo database, final String fileGroup, final boolean noIndex,
            final boolean allMessages, final boolean onlyErrorMessages, final String newline, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        // Runs inside the target database rather than master, because CHECKFILEGROUP names a
        // filegroup of the current database. The message flags are exclusive here: when both are
        // set, only ALL_ERRORMSGS is written.
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n" + newline + "\n");
            command.append("DBCC CHECKFILEGROUP(");
            command.append("\'" + fileGroup + "\'");
            command.append(noIndex ? ", NOINDEX)" : ")");
            if (allMessages || onlyErrorMessages) {
                command.append("\nWITH\n");
                if (allMessages) {
                    command.append("ALL_ERRORMSGS");
                }
                else if (onlyErrorMessages) {
                    command.append("NO_INFOMSGS");
                }
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    public static String openTransactionsScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean showResults, final boolean onlyErrorMessages,
            final String newline, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        // No USE statement comes first, so the check runs in whatever database the session is
        // using. TABLERESULTS and NO_INFOMSGS follow the same comma rule as the other DBCC
        // builders.
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("DBCC OPENTRAN(");
            command.append("\'" + database._database + "\')");
            if (showResults || onlyErrorMessages) {
                command.append("\nWITH\n");
                command.append(showResults ? "TABLERESULTS" : "");
                if (showResults && onlyErrorMessages) {
                    command.append(", ");
                }
                command.append(onlyErrorMessages ? "NO_INFOMSGS" : "");
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * Switches to the target database, then runs UPDATEUSAGE on it. countRows adds COUNT_ROWS.
     */
    public static String updateUsageScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean countRows, final boolean onlyErrorMessages,
            final String newline, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n" + newline + "\n");
            command.append("DBCC UPDATEUSAGE(");
            command.append("\'" + database._database + "\')");
            if (countRows || onlyErrorMessages) {
                command.append("\nWITH\n");
                command.append(countRows ? "COUNT_ROWS" : "");
                if (countRows && onlyErrorMessages) {
                    command.append(", ");
                }
                command.append(onlyErrorMessages ? "NO_INFOMSGS" : "");
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * Only Sybase ASE produces output, separated by literal GO lines.
     */
    public static String checkStorageScript(final ConnectionProfile profile, final DatabaseInfo database, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master \nGO\n");
            command.append("DBCC CHECKSTORAGE(");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(")\nGO\n");
        }
        return command.toString();
    }

    public static String setOnlineStateScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master \n" + newline + "\n");
            // When the database is not offline, only a single space is written before the name, so
            // the ASE batch holds just the database name.
            command.append(database.status.isOffline() ? "online database " : " ");
            command.append(database._database);
            command.append("\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n" + newline + "\n");
            command.append("EXEC sp_dboption ");
            command.append("N\'" + database._database + "\'");
            command.append(", \'offline\', ");
            // sp_dboption 'offline' false brings an offline database back online; any other state
            // is taken offline with 'true'.
            command.append(database.status.isOffline() ? "'false'" : "'true'");
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * ASE writes the database name bare, while SQL Server wraps it in the delimiters. Both then
     * run CHECKPOINT inside that database.
     */
    public static String checkpointScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE ");
            command.append(database._database);
            command.append("\n" + newline + "\n");
            command.append("CHECKPOINT");
            command.append("\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE ");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append("\n" + newline + "\n");
            command.append("CHECKPOINT");
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * Only Sybase ASE produces output. Both the database and the device names are wrapped before
     * being passed to sp_logdevice.
     */
    public static String logDeviceScript(final ConnectionProfile profile, final DatabaseInfo database, final String logDevice, final String leftDelim, final String rightDelim) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSybaseAse()) {
            command.append("USE master \nGO\n");
            command.append("EXEC sp_logdevice ");
            command.append(wrapIdentifier(leftDelim, rightDelim, database._database));
            command.append(", ");
            command.append(wrapIdentifier(leftDelim, rightDelim, logDevice));
            command.append("\nGO\n");
        }
        return command.toString();
    }

    /**
     * Concatenates the delimiters around value without escaping any delimiter inside it.
     * StringBuilder appends a null string as "null", so null delimiters or a null value show up
     * literally.
     */
    private static String wrapIdentifier(final String leftDelim, final String rightDelim, final String value) {
        final StringBuilder bname = new StringBuilder();
        bname.append(leftDelim);
        bname.append(value);
        bname.append(rightDelim);
        return bname.toString();
    }

    /**
     * Concatenates RoleSqlWriter.buildGrantSql output for each role in list order, always passing
     * 1 as the third argument. An empty list gives "", and an element that is not a DbRole throws
     * ClassCastException.
     */
    public static String buildCreateScripts(final ArrayList roles, final ConnectionProfile profile, final String newline, final String leftDelim, final String rightDelim,
            final boolean bracketSpecialIdentifiers) {
        String script = "";
        for (int a = 0; a < roles.size(); ++a) {
            final DbRole role = (DbRole) roles.get(a);
            script += RoleSqlWriter.buildGrantSql(profile, role, 1, newline, leftDelim, rightDelim, bracketSpecialIdentifiers);
        }
        return script;
    }

    /**
     * Same as buildCreateScripts, but each role contributes RoleSqlWriter.buildRevokeSql output.
     */
    public static String buildAlterScripts(final ArrayList roles, final ConnectionProfile profile, final String newline, final String leftDelim, final String rightDelim,
            final boolean bracketSpecialIdentifiers) {
        String script = "";
        for (int a = 0; a < roles.size(); ++a) {
            final DbRole role = (DbRole) roles.get(a);
            script += RoleSqlWriter.buildRevokeSql(profile, role, 1, newline, leftDelim, rightDelim, bracketSpecialIdentifiers);
        }
        return script;
    }

    public static String backupDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final String operationType, final String backupName,
            final String description, final boolean isDifferential, final Vector filegroups, final Vector files, final String backupDestDevice, final int menuDestIndex,
            final String destinationFileName, final boolean formatMedia, final boolean initMedia, final boolean skipLabels, final boolean labelRewind, final boolean labelUnload,
            final int days, final String mediaExpire, final String mediaName, final String mediaDescription, final boolean performChecksum,
            final boolean continueAfterChecksumError, final boolean verifyBackup, final boolean breakMirror, final String terminator,
            final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        // Only SQL Server at or above VERSION_8_0_B produces output. operationType is written as
        // given right after BACKUP, so the caller chooses the backup kind.
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("BACKUP ");
            command.append(operationType + " ");
            command.append(wrapIdentifier(leftDelim, rightDelim, SqlValueUtils.doubleChar(database._database, '\''))+" ");
            // Files are listed first and filegroups after them. A comma bridges the two lists only
            // when both are non-empty. Each name goes through doubleChar with a single quote.
            if (files != null && !files.isEmpty()) {
                final int end = files.size();
                for (int a = 0; a < end; ++a) {
                    if (a != 0) {
                        command.append(", ");
                    }
                    command.append("FILE=N'");
                    command.append(SqlValueUtils.doubleChar((String) files.get(a), '\'') + "' ");
                }
            }
            if (filegroups != null && !filegroups.isEmpty()) {
                if (files != null && !files.isEmpty()) {
                    command.append(", ");
                }
                final int end = filegroups.size();
                for (int a = 0; a < end; ++a) {
                    if (a != 0) {
                        command.append(", ");
                    }
                    command.append("FILEGROUP=N'");
                    command.append(SqlValueUtils.doubleChar((String) filegroups.get(a), '\'') + "' ");
                }
            }
            command.append("TO ");
            // menuDestIndex 1 names a backup device through the identifier delimiters, and every
            // other value writes device=N'path'. Example: "DISK", "x.bak" and index 0 give "TO
            // DISK=N'x.bak'". The path in this form is not passed through doubleChar.
            if (menuDestIndex == 0) {
                command.append(backupDestDevice + "=N'");
                command.append(destinationFileName + "'");
            }
            else if (menuDestIndex == 1) {
                command.append(wrapIdentifier(leftDelim, rightDelim, SqlValueUtils.doubleChar(destinationFileName, '\'')));
            }
            else {
                command.append(backupDestDevice + "=N'");
                command.append(destinationFileName + "'");
            }
            // Each WITH option ends with ", ", and STATS=10 always closes the list, so no trailing
            // comma is left. FORMAT, INIT, SKIP, REWIND and UNLOAD are always written in either
            // their positive or NO form.
            command.append("\nWITH\n");
            if (isDifferential) {
                command.append("DIFFERENTIAL, ");
            }
            if (formatMedia) {
                command.append("FORMAT, ");
            }
            else {
                command.append("NOFORMAT, ");
            }
            if (initMedia) {
                command.append("INIT, ");
            }
            else {
                command.append("NOINIT, ");
            }
            if (backupName != null && !backupName.equals("")) {
                command.append("NAME=N'");
                command.append(SqlValueUtils.doubleChar(backupName, '\'') + "', ");
            }
            if (description != null && !description.equals("")) {
                command.append("DESCRIPTION=N'");
                command.append(SqlValueUtils.doubleChar(description, '\'') + "', ");
            }
            if (mediaName != null && !mediaName.equals("")) {
                command.append("MEDIANAME=N'");
                command.append(SqlValueUtils.doubleChar(mediaName, '\'') + "', ");
            }
            if (mediaDescription != null && !mediaDescription.equals("")) {
                command.append("MEDIADESCRIPTION=N'");
                command.append(SqlValueUtils.doubleChar(mediaDescription, '\'') + "', ");
            }
            if (skipLabels) {
                command.append("SKIP, ");
            }
            else {
                command.append("NOSKIP, ");
            }
            if (labelRewind) {
                command.append("REWIND, ");
            }
            else {
                command.append("NOREWIND, ");
            }
            if (labelUnload) {
                command.append("UNLOAD, ");
            }
            else {
                command.append("NOUNLOAD, ");
            }
            // Any non-zero days, negative included, gives RETAINDAYS and suppresses EXPIREDATE.
            // mediaExpire is used only when days is 0, and it is quoted without escaping.
            if (days != 0) {
                command.append("RETAINDAYS = ");
                command.append(days);
                command.append(", ");
            }
            else if (mediaExpire != null && !mediaExpire.equals("")) {
                command.append("EXPIREDATE = N'");
                command.append(mediaExpire + "', ");
            }
            if (performChecksum) {
                command.append("CHECKSUM, ");
            }
            if (continueAfterChecksumError) {
                command.append("CONTINUE_AFTER_ERROR, ");
            }
            if (breakMirror) {
                command.append("NO_TRUNCATE, NORECOVERY, ");
            }
            command.append("STATS=10\n");
            // Verification runs as a separate batch after terminator. It looks up the position of
            // the newest msdb backupset row for this database and raises severity 16 when none is
            // found. It then verifies from DISK with the given path whatever menuDestIndex chose,
            // reusing the unload and rewind flags.
            if (verifyBackup) {
                command.append(terminator + "\n");
                command.append("declare @backupSetId as int\n");
                command.append("select @backupSetId = position from msdb..backupset where database_name=N'" + SqlValueUtils.doubleChar(database._database, '\'') + "' and backup_set_id=(select max(backup_set_id) from msdb..backupset where database_name=N'" + SqlValueUtils.doubleChar(database._database, '\'') + "' )");
                command.append(
                        "if @backupSetId is null begin raiserror(N'Verify failed. Backup information for database ''" + SqlValueUtils.doubleChar(database._database, '\'') + "'' not found.', 16, 1) end\n");
                command.append("RESTORE VERIFYONLY FROM  DISK = N'");
                command.append(destinationFileName + "'");
                command.append(" WITH  FILE = @backupSetId, ");
                if (labelUnload) {
                    command.append("UNLOAD, ");
                }
                else {
                    command.append("NOUNLOAD, ");
                }
                if (labelRewind) {
                    command.append("REWIND");
                }
                else {
                    command.append("NOREWIND");
                }
            }
        }
        return command.toString();
    }

    /**
     * Reports whether any set on one side of ixBackup has the same backupType, backupServer and
     * hasBackupChecksums. Only the adjacent set on that side is compared. The first and last
     * positions give an empty range and return false. Null fields in any scanned set throw
     * NullPointerException.
     */
    private static boolean isDuplicateInRange(final ArrayList backupsets, final int ixBackup, final boolean isRight) {
        int iStart = 0;
        int iEnd = 0;
        if (isRight) {
            iStart = ixBackup + 1;
            // Example with three sets: ixBackup 1 scanning right gives iStart 2 and iEnd min(2, 2)
            // = 2, so only set 2 is compared. ixBackup 0 scanning left gives iStart 0 and iEnd -1,
            // so the loop never runs.
            iEnd = Math.min(ixBackup + 1, backupsets.size() - 1);
        }
        else {
            iStart = Math.max(0, ixBackup - 1);
            iEnd = ixBackup - 1;
        }
        final BackupSetInfo acmp = (BackupSetInfo) backupsets.get(ixBackup);
        final String cmpType = acmp.backupType;
        final String cmpServer = acmp.backupServer;
        final String cmpChecksum = acmp.hasBackupChecksums;
        for (int a = iStart; a <= iEnd; ++a) {
            final BackupSetInfo b = (BackupSetInfo) backupsets.get(a);
            if (b.backupType.equals(cmpType) && b.backupServer.equals(cmpServer) && b.hasBackupChecksums.equals(cmpChecksum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the shared FROM … WITH … tail of one RESTORE statement and ends it with STATS=10 and
     * the terminator line. The flags fullDatabase, isLogType and isLast decide which recovery,
     * replace, replication and stop options apply to this set.
     */
    private static String restoreFromClause(final boolean fullDatabase, final boolean isLogType, final boolean isLast, final BackupSetInfo currentSet,
            final int menuIndSource, final String backupName, final HashMap logicalDbFiles, final String isStopAt, final String stopAtMark, final String isStopAfterMark, final boolean isAtMark,
            final int recoverMode, final String standByFile, final boolean replaceDatabase, final boolean keepReplSettings, final boolean accessDbUsers, final boolean ejectTape,
            final String terminator, final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        // Source 0 escapes backupName with doubleChar. The fallback source writes backupName
        // without escaping. When backupName is empty, both disk forms use currentSet.isDamaged as
        // the path. Source 1 wraps backupName as a device name.
        if (menuIndSource == 0) {
            command.append("FROM DISK=N'");
            if (backupName != null && !backupName.equals("")) {
                command.append(SqlValueUtils.doubleChar(backupName, '\'') + "' ");
            }
            else {
                command.append(currentSet.isDamaged + "' ");
            }
        }
        else if (menuIndSource == 1) {
            command.append("FROM " + wrapIdentifier(leftDelim, rightDelim, SqlValueUtils.doubleChar(backupName, '\'')) + " ");
        }
        else {
            command.append("FROM DISK=N'");
            if (backupName != null && !backupName.equals("")) {
                command.append(backupName + "' ");
            }
            else {
                command.append(currentSet.isDamaged + "' ");
            }
        }
        command.append("WITH ");
        if (accessDbUsers) {
            command.append("RESTRICTED_USER, ");
        }
        // The FILE= position is taken from currentSet.backupServer as it stands.
        command.append("FILE=" + currentSet.backupServer + ", ");
        // MOVE clauses are written only for non-log restores, one for each logical-to-physical
        // entry, in HashMap order. logicalDbFiles is not touched for log sets, so it may be null
        // only when every set is a log. Keys that are not Strings throw ClassCastException in the
        // loop.
        if (!isLogType && !logicalDbFiles.isEmpty()) {
            for (final String logical : (Set<String>) logicalDbFiles.keySet()) {
                command.append("MOVE N'");
                command.append(SqlValueUtils.doubleChar(logical, '\'') + "' TO N'");
                final String physical = (String) logicalDbFiles.get(logical);
                command.append(SqlValueUtils.doubleChar(physical, '\'') + "', ");
            }
        }
        // Mode 0 leaves only the last set of a full restore recovering, so for [full, log1, log2]
        // the first two get NORECOVERY and log2 gets none. File restores always get NORECOVERY,
        // and so does mode 1. Mode 2 with an empty standby file, or any other mode, writes no
        // recovery option.
        if (recoverMode == 0) {
            if (fullDatabase) {
                if (!isLast) {
                    command.append("NORECOVERY, ");
                }
            }
            else {
                command.append("NORECOVERY, ");
            }
        }
        else if (recoverMode == 1) {
            command.append("NORECOVERY, ");
        }
        else if (recoverMode == 2 && standByFile != null && !standByFile.equals("")) {
            // In standby mode a full restore puts STANDBY only on a last set that is a log and
            // NORECOVERY on all others. A file restore puts STANDBY on every log set and
            // NORECOVERY on data sets.
            if (fullDatabase) {
                if (isLogType && isLast) {
                    command.append("STANDBY=N'");
                    command.append(SqlValueUtils.doubleChar(standByFile, '\'') + "', ");
                }
                else {
                    command.append("NORECOVERY, ");
                }
            }
            else if (isLogType) {
                command.append("STANDBY=N'");
                command.append(SqlValueUtils.doubleChar(standByFile, '\'') + "', ");
            }
            else {
                command.append("NORECOVERY, ");
            }
        }
        if (ejectTape) {
            command.append("UNLOAD, ");
        }
        else {
            command.append("NOUNLOAD, ");
        }
        // REPLACE applies only to non-log sets, KEEP_REPLICATION only to the last non-log set, and
        // STOPAT only to the last log set. The stop values are written without escaping.
        if (replaceDatabase && !isLogType) {
            command.append("REPLACE, ");
        }
        if (!isLogType && isLast && keepReplSettings) {
            command.append("KEEP_REPLICATION, ");
        }
        if (isLogType && isLast && isStopAt != null && !isStopAt.equals("")) {
            command.append("STOPAT=N'" + isStopAt + "', ");
        }
        // The mark clause needs both a mark name and an AFTER value, and only on the last log set.
        // isAtMark picks STOPATMARK, otherwise STOPBEFOREMARK.
        if (isLogType && isLast && isStopAfterMark != null && !isStopAfterMark.equals("") && stopAtMark != null && !stopAtMark.equals("")) {
            if (isAtMark) {
                command.append("STOPATMARK=N'" + stopAtMark + "' ");
            }
            else {
                command.append("STOPBEFOREMARK=N'" + stopAtMark + "' ");
            }
            command.append("AFTER N'" + isStopAfterMark + "', ");
        }
        command.append("STATS=10\n");
        command.append(terminator + "\n");
        return command.toString();
    }

    public static String restoreDatabaseScript(final ConnectionProfile profile, final String databaseName, final int restoreType, final ArrayList backupSets,
            final int menuIndSource, final String backupName, final HashMap logicalDBFiles, final String ievLogStopAt,
            final String stopAtMark, final String ievStopAfterMark, final boolean toStartMark, final int restoreMode, final String standByFile, final boolean replaceDatabase,
            final boolean keepReplication, final boolean accessRestricted, final boolean labelUnload, final String terminator, final String leftDelim, final String rightDelim,
            final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            // restoreType 0 and 2 write one RESTORE statement per set in list order. A backupType
            // of "L" chooses LOG, and anything else chooses DATABASE. restoreType 1 restores
            // files. Any other restoreType, or a SQL Server version below VERSION_8_0_B, gives "".
            if (restoreType == 0 || restoreType == 2) {
                for (int a = 0, end = backupSets.size(); a < end; ++a) {
                    command.append("RESTORE ");
                    final BackupSetInfo currentSet = (BackupSetInfo) backupSets.get(a);
                    final boolean logRestore = currentSet.backupType.equals("L");
                    final boolean isLast = a == end - 1;
                    final boolean fullDatabase = true;
                    if (logRestore) {
                        command.append("LOG ");
                    }
                    else {
                        command.append("DATABASE ");
                    }
                    command.append(wrapIdentifier(leftDelim, rightDelim, databaseName) + " ");
                    command.append(restoreFromClause(fullDatabase, logRestore, isLast, currentSet, menuIndSource, backupName, logicalDBFiles, ievLogStopAt, stopAtMark,
                            ievStopAfterMark, toStartMark, restoreMode, standByFile, replaceDatabase, keepReplication, accessRestricted, labelUnload, terminator, leftDelim, rightDelim,
                            bracketSpecialIdentifiers));
                }
            }
            else if (restoreType == 1) {
                for (int a = 0, end = backupSets.size(); a < end; ++a) {
                    final BackupSetInfo currentSet = (BackupSetInfo) backupSets.get(a);
                    final boolean logRestore = currentSet.backupType.equals("L");
                    final boolean isLast = a == end - 1;
                    final boolean fullDatabase = false;
                    // In a file restore, a log set is written as RESTORE LOG followed directly by
                    // the FROM clause, with no database name.
                    if (logRestore) {
                        command.append("RESTORE ");
                        command.append("LOG ");
                        command.append(restoreFromClause(fullDatabase, logRestore, isLast, currentSet, menuIndSource, backupName, logicalDBFiles, ievLogStopAt, stopAtMark,
                                ievStopAfterMark, toStartMark, restoreMode, standByFile, replaceDatabase, keepReplication, accessRestricted, labelUnload, terminator, leftDelim, rightDelim,
                                bracketSpecialIdentifiers));
                    }
                    else {
                        // With a backupName, each data set becomes one statement listing every
                        // FileSpec in currentSet.files as File=N'logical', joined by commas.
                        if (backupName != null && !backupName.equals("")) {
                            command.append("RESTORE ");
                            command.append("DATABASE ");
                            command.append(wrapIdentifier(leftDelim, rightDelim, databaseName) + " ");
                            final ArrayList files = currentSet.files;
                            for (int end2 = files.size(), b = 0; b < end2; ++b) {
                                command.append("File=N'");
                                final FileSpec file = (FileSpec) files.get(b);
                                command.append(SqlValueUtils.doubleChar(file.logicalName, '\'') + "'");
                                if (b != end2 - 1) {
                                    command.append(", ");
                                }
                                else {
                                    command.append(" ");
                                }
                            }
                            command.append(restoreFromClause(fullDatabase, logRestore, isLast, currentSet, menuIndSource, backupName, logicalDBFiles, ievLogStopAt, stopAtMark,
                                    ievStopAfterMark, toStartMark, restoreMode, standByFile, replaceDatabase, keepReplication, accessRestricted, labelUnload, terminator, leftDelim,
                                    rightDelim, bracketSpecialIdentifiers));
                        }
                        else {
                            // Without a backupName, neighbouring sets with equal type,
                            // backupServer and checksum flag share one statement. The header is
                            // written only when the previous set differs, and the statement closes
                            // when the next set differs. Example: for A and B matching and C
                            // different, A writes header, file and ", "; B adds its file and
                            // closes using B's FILE=; C stands alone. A log neighbour never
                            // matches because its type is "L".
                            if (!isDuplicateInRange(backupSets, a, false)) {
                                command.append("RESTORE ");
                                command.append("DATABASE ");
                                command.append(wrapIdentifier(leftDelim, rightDelim, databaseName) + " ");
                            }
                            command.append("File=N\'" + SqlValueUtils.doubleChar(currentSet.isSnapshot, '\'') + "\' ");
                            if (isDuplicateInRange(backupSets, a, true)) {
                                command.append(", ");
                            }
                            else {
                                command.append(restoreFromClause(fullDatabase, logRestore, isLast, currentSet, menuIndSource, backupName, logicalDBFiles, ievLogStopAt,
                                        stopAtMark, ievStopAfterMark, toStartMark, restoreMode, standByFile, replaceDatabase, keepReplication, accessRestricted, labelUnload, terminator,
                                        leftDelim, rightDelim, bracketSpecialIdentifiers));
                            }
                        }
                    }
                }
            }
        }
        return command.toString();
    }

    public static String attachDatabasesScript(final ConnectionProfile profile, final HashMap truncatedAndOwner, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            final String column = "";
            final String tablename = "";
            String systemTable = "";
            String columnCompare = "";
            // From VERSION_9_0_C on, the owner check reads master.sys.databases.owner_sid, and
            // below that it reads master.dbo.sysdatabases.sid.
            if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
                systemTable = "master.sys.databases";
                columnCompare = "owner_sid";
            }
            else {
                systemTable = "master.dbo.sysdatabases";
                columnCompare = "sid";
            }
            // Each map key is a database name whose value lists its physical file paths. Each
            // entry becomes a USE master batch, a CREATE DATABASE … FOR ATTACH batch, and an owner
            // fix-up batch. HashMap order decides the sequence. Names and paths are written
            // without escaping, and an empty file list leaves just "ON" followed by "FOR ATTACH".
            for (final Iterator<String> key = truncatedAndOwner.keySet().iterator(); key.hasNext();) {
                command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n");
                command.append(newline + "\n");
                final String databaseName = key.next();
                command.append("CREATE DATABASE " + wrapIdentifier(leftDelim, rightDelim, databaseName) + " ON\n");
                final ArrayList files = (ArrayList) truncatedAndOwner.get(databaseName);
                for (int c = files.size(), a = 0; a < c; ++a) {
                    command.append("(FILENAME=N'");
                    final String atach = (String) files.get(a);
                    command.append(atach + "')");
                    if (a < c - 1) {
                        command.append(", ");
                    }
                    command.append("\n");
                }
                command.append("FOR ATTACH\n");
                command.append(newline + "\n");
                // Runs sp_changedbowner only when no row exists for this name whose owner is the
                // current login. The new owner is profile.getDecodedUsername(), and @map=false.
                command.append("if not exists (select name from " + systemTable + " sd where name = N'" + databaseName + "' and \n");
                command.append("SUSER_SNAME(sd." + columnCompare + ") = SUSER_SNAME() ) EXEC " + wrapIdentifier(leftDelim, rightDelim, databaseName) + ".dbo.sp_changedbowner\n");
                command.append("@loginame=N'" + profile.getDecodedUsername() + "', @map=false\n");
                command.append(newline + "\n");
            }
        }
        return command.toString();
    }

    public static String detachDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final boolean updateStatistics,
            final boolean keepAnyFullTextFiles, final String newline, final String leftDelim, final String rightDelim,
            final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, "master") + "\n");
            command.append(newline + "\n");
            command.append("EXEC master.dbo.sp_detach_db ");
            command.append("@dbname = N\'");
            command.append(SqlValueUtils.doubleChar(database._database, '\'') + "'");
            // @skipchecks = 'true' is added when updateStatistics is false. The full-text option
            // is added only from VERSION_9_0_C on, and then always with an explicit 'true' or
            // 'false'.
            if (!updateStatistics) {
                command.append(", @skipchecks = ");
                command.append("'true'");
            }
            if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
                command.append(", @keepfulltextindexfile = N");
                if (keepAnyFullTextFiles) {
                    command.append("'true'");
                }
                else {
                    command.append("'false'");
                }
            }
            command.append("\n" + newline + "\n");
        }
        return command.toString();
    }

    /**
     * Only SQL Server at or above VERSION_8_0_B produces output. The script switches into the
     * database and runs sp_updatestats with no arguments.
     */
    public static String updateStatisticsScript(final ConnectionProfile profile, final DatabaseInfo database, final String newline, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n");
            command.append(newline + "\n");
            command.append("EXEC sp_updatestats\n");
            command.append(newline + "\n");
        }
        return command.toString();
    }

    public static String shrinkDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final int targetPercent, final String newline,
            final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n");
            command.append(newline + "\n");
            command.append("DBCC SHRINKDATABASE(N\'");
            command.append(database._database + "\'");
            // The target percent is written only when it is above zero. Zero or a negative value
            // leaves SHRINKDATABASE with just the name, which is not escaped.
            if (targetPercent > 0) {
                command.append(", " + targetPercent);
            }
            command.append(")\n" + newline + "\n");
        }
        return command.toString();
    }

    public static String shrinkFileScript(final ConnectionProfile profile, final DatabaseInfo database, final String restrictedFile, final int shrinkTo,
            final long targetSize, final String newline, final String leftDelim, final String rightDelim, final boolean bracketSpecialIdentifiers) {
        final StringBuilder command = new StringBuilder();
        // Version VERSION_9_0_C and above write TRUNCATEONLY with an explicit 0 target, while
        // VERSION_8_0_B and below write it alone. shrinkTo 1 passes targetSize, 2 gives EMPTYFILE,
        // and any other value gives only the file name. When neither version test holds, the
        // result is "".
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n");
            command.append(newline + "\n");
            command.append("DBCC SHRINKFILE(N\'");
            command.append(restrictedFile + "\'");
            if (shrinkTo == 0) {
                command.append(", 0, TRUNCATEONLY");
            }
            else if (shrinkTo == 1) {
                command.append(", " + targetSize);
            }
            else if (shrinkTo == 2) {
                command.append(", EMPTYFILE");
            }
            command.append(")\n" + newline + "\n");
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command.append("USE " + wrapIdentifier(leftDelim, rightDelim, database._database) + "\n");
            command.append(newline + "\n");
            command.append("DBCC SHRINKFILE(N\'");
            command.append(restrictedFile + "\'");
            if (shrinkTo == 0) {
                command.append(", TRUNCATEONLY");
            }
            else if (shrinkTo == 1) {
                command.append(", " + targetSize);
            }
            else if (shrinkTo == 2) {
                command.append(", EMPTYFILE");
            }
            command.append(")\n" + newline + "\n");
        }
        return command.toString();
    }

    public static String renameDatabaseScript(final ConnectionProfile profile, final DatabaseInfo database, final DatabaseInfo newDatabase, final String leftDelim,
            final String rightDelim, final boolean bracketSpecialIdentifiers) {
        // Names are trimmed before comparing, and equal trimmed names return null with no
        // statement. The comparison is case-sensitive, so "Db" and "db" still produce a rename.
        // Null is also returned when no dialect below matches.
        final String originalNameTrim = database._database.trim();
        final String newNameTrim = newDatabase._database.trim();
        if (originalNameTrim.equals(newNameTrim)) {
            return null;
        }
        final String a = wrapIdentifier(leftDelim, rightDelim, originalNameTrim);
        final String b = wrapIdentifier(leftDelim, rightDelim, newNameTrim);
        String command = null;
        // Informix is tested first and writes both names bare. The SQL Server, MySQL and Postgres
        // forms use the wrapped names. The ASE form passes the trimmed names to sp_renamedb as N''
        // literals without escaping.
        if (profile.isInformix()) {
            final String atualname = database._database.trim();
            final String newname = newDatabase._database.trim();
            command = "RENAME DATABASE " + atualname + " TO " + newname;
        }
        else if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            command = "ALTER DATABASE " + a + " MODIFY NAME=" + b;
        }
        else if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_6_0)) {
            command = "RENAME DATABASE " + a + " TO " + b;
        }
        else if (profile.isPostgres()) {
            command = "ALTER DATABASE " + a + " RENAME TO " + b;
        }
        else if (profile.isSybaseAse()) {
            command = "sp_renamedb N\'" + originalNameTrim + "\', N\'" + newNameTrim + "\'";
        }
        return command;
    }
}
