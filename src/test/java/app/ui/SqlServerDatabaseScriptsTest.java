/*
 * Builds SQL Server scripts with DatabaseScriptBuilder's static methods from a profile and
 * DatabaseInfo objects filled in code. No server is reached; each test checks fragments of the
 * returned text and passes the whole script as the failure message. The last test drives
 * DatabaseFilesModel's change tracking through row insertion and cell edits.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The scripts that the SQL Server database dialogs show and run: create, backup, restore and
 * detach of a database, and the changed files that the properties dialog alters.
 */
class SqlServerDatabaseScriptsTest {

    /**
     * The profile's major version is set to 9 after construction, and the builders receive it
     * through the profile.
     */
    private static ConnectionProfile sqlServer() {
        ConnectionProfile profile = new ConnectionProfile("", "sa", "", "", "", "", "", "", "",
                ConnectionProfile.MSSQLSERVER2000, "", "", null, null, false, true, "", "", true, "", "");
        profile.setDatabaseMajorVersion(9);
        return profile;
    }

    private static FileSpec file(int type, String filegroup, String logicalName) {
        // Type 0 is used for data files and 1 for the log file. Every file is placed under
        // C:\data\ by its logical name, with its unit set to kilobytes.
        FileSpec file = new FileSpec(type, filegroup, logicalName, "C:\\data\\" + logicalName, "5120", "-1", "10", "%");
        file.sizeUnit = SizeUnit.SIZE_KBYTES;
        return file;
    }

    private static BackupSetInfo set(String type, String position, String file) {
        // The position parameter goes into backupServer and the file name into isSnapshot. Every
        // set points isDamaged at the same backup path, which the restore script then shows after
        // FROM DISK=.
        BackupSetInfo set = new BackupSetInfo();
        set.backupType = type;
        set.backupServer = position;
        set.hasBackupChecksums = "0";
        set.isSnapshot = file;
        set.isDamaged = "C:\\backup\\sales.bak";
        return set;
    }

    @Test
    void theCollationBelongsToTheCreateBeforeTheFilegroupBatches() {
        DatabaseInfo sales = new DatabaseInfo("sales", "", true, false, false);
        sales.fileGroupNames.add("ARCHIVE");
        sales.dataFiles.add(file(0, "PRIMARY", "sales_data"));
        sales.dataFiles.add(file(0, "ARCHIVE", "sales_archive"));
        sales.logFiles.add(file(1, "", "sales_log"));
        sales.collationDefault = "Latin1_General_CI_AS";
        String script = DatabaseScriptBuilder.createDatabaseScript(sqlServer(), sales, "\n", "[", "]", true);
        // The text before the first "\nGO\n" is the CREATE DATABASE batch. The collation must end
        // that batch, while the ARCHIVE filegroup's own batch ends the whole script.
        String create = script.substring(0, script.indexOf("\nGO\n"));
        assertTrue(create.endsWith("\nCOLLATE Latin1_General_CI_AS"), script);
        assertTrue(script.endsWith("TO FILEGROUP [ARCHIVE]"), script);
    }

    @Test
    void verificationChecksTheBackedUpDatabaseInTheBackupFile() {
        DatabaseInfo sales = new DatabaseInfo("sales", "", true, false, false);
        String script = DatabaseScriptBuilder.backupDatabaseScript(sqlServer(), sales, "DATABASE", "sales full", "", false,
                null, null, "DISK", 0, "C:\\backup\\sales.bak", false, false, false, false, false, 0, "", "", "",
                false, false, true, false, "GO", "[", "]", true);
        // Everything from the first "GO\n" on is the verification part. It must look the backup
        // set up by the database's name and then verify the same disk file.
        String verify = script.substring(script.indexOf("GO\n"));
        assertTrue(verify.contains("database_name=N'sales' and"), verify);
        assertTrue(verify.contains("RESTORE VERIFYONLY FROM  DISK = N'C:\\backup\\sales.bak' WITH"), verify);
    }

    @Test
    void fileSetsPartedByALogSetAreRestoredInStatementsOfTheirOwn() {
        ArrayList sets = new ArrayList();
        sets.add(set("F", "1", "sales_data"));
        sets.add(set("L", "2", ""));
        sets.add(set("F", "1", "sales_archive"));
        String script = DatabaseScriptBuilder.restoreDatabaseScript(sqlServer(), "sales", 1, sets, 0, "", new HashMap(),
                "", "", "", false, 0, "", false, false, false, false, "GO", "[", "]", true);
        // Splitting on "RESTORE " gives one more piece than there are statements. Three statements
        // means the two F sets, separated by the L set, are not merged into one.
        assertEquals(3, script.split("RESTORE ").length - 1, script);
        assertTrue(script.startsWith("RESTORE DATABASE [sales] File=N'sales_data' FROM DISK="), script);
        assertTrue(script.contains("GO\nRESTORE DATABASE [sales] File=N'sales_archive' FROM DISK="), script);
    }

    @Test
    void detachingWithoutUpdatingStatisticsSkipsTheChecks() {
        String script = DatabaseScriptBuilder.detachDatabaseScript(sqlServer(),
                new DatabaseInfo("sales", "", true, false, false), false, true, "GO", "[", "]", true);
        // With the first flag false, the detach call passes skipchecks as 'true'.
        assertTrue(script.contains("@dbname = N'sales', @skipchecks = 'true'"), script);
    }

    @Test
    void anEditedFileStaysChangedWhenRowsShiftOrAnotherCellIsSetBack() {
        DatabaseInfo original = new DatabaseInfo("sales", "", true, false, false);
        original.dataFiles.add(file(0, "PRIMARY", "sales_data"));
        original.dataFiles.add(file(0, "PRIMARY", "sales_more"));
        ((FileSpec) original.dataFiles.get(1)).fileGroup = "10240";
        DatabaseInfo edited = new DatabaseInfo("sales", "", true, false, false);
        // edited is built from each original file's copy(); setData then receives both lists.
        for (Object file : original.dataFiles)
            edited.dataFiles.add(((FileSpec) file).copy());
        DatabaseFilesModel model = new DatabaseFilesModel("sales", 0);
        model.setData(original, edited);
        // Inserting at row 0 moves sales_data to row 1 and sales_more to row 2, so the edits that
        // follow must be tracked by file, not by row number.
        model.insertRow(0);
        model.setValueAt("10240", 1, 3);
        model.setValueAt(SizeUnit.SIZE_MBYTES, 2, 4);
        // Row 2 is set to 20 in megabytes and its unit then switched back to kilobytes, giving 20
        // × 1024 = 20480. That must still count as a change, even though the unit ended where it
        // began.
        model.setValueAt("20", 2, 3);
        model.setValueAt(SizeUnit.SIZE_KBYTES, 2, 4);
        // The second list of the returned array holds two rows, and its second row carries the
        // converted 20480.
        ArrayList changed = model.getModifiedRows()[1];
        assertEquals(2, changed.size());
        assertEquals("20480", ((FileSpec) changed.get(1)).fileGroup);
    }
}
