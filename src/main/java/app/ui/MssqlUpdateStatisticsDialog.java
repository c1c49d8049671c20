/*
 * Confirmation dialog asking whether to update statistics for the database named in databaseInfo,
 * holding the SQL built by DatabaseScriptBuilder.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class MssqlUpdateStatisticsDialog extends ExecuteStatementDialog {
    public MssqlUpdateStatisticsDialog(JFrame frame,
                   ConnectionProfile connection,
           Connection connection2,
           DatabaseInfo databaseInfo)
    {
        super(frame, connection, connection2, 
              Messages.get("MssqlUpdateStatisticsDialog.titleUpdateStats", "Update Statistics"),
              Messages.getFormatted("MssqlUpdateStatisticsDialog.msgUpdateStats",
                                 "Update Statistics for \"{0}\"?",
                                 databaseInfo._database),
              "");

        reSize(frame, 480, 240);
        addWindowCloseHandler(null);

        // schemaObject, batchSeparator, ownerName and tableName are inherited fields, read after
        // the super constructor has run.
        String sql = DatabaseScriptBuilder.updateStatisticsScript(schemaObject, 
                                                        databaseInfo, batchSeparator, ownerName, tableName, true);
        setSqlText(sql);
    }

    @Override
    public boolean isTransactional() {
        // Reports the statement as non-transactional to the base dialog.
        return false;
    }
}
