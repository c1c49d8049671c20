/*
 * Lists the files held in a SQL Server backup by running RESTORE FILELISTONLY and turning each
 * returned row into a FileSpec. Each FileSpec gets its size unit in kilobytes, a logical name, a
 * type and a physical path. The statement is built from the backup name and fromType, run with
 * master as the current database, and read row by row into the result list. A SQLException is
 * logged rather than thrown, so the caller gets whatever rows were read before it, possibly none.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class BackupFileLister extends ManagerHolder
{
    public static ArrayList listBackupFiles(ConnectionProfile connectionProfile, Connection connection, String fromFileName, int fromType)
    {
        ArrayList<FileSpec> fileSpecs = new ArrayList<FileSpec>();
        String listFilesSql = null;

        if (connectionProfile.isDb2Luw())
        {
        }
        else if (connectionProfile.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rset = null;

            try
            {
                stmt = connection.createStatement();

                String deviceType = "";

                // fromType 1 quotes the name as a bracketed identifier, which names a backup
                // device. 0 and every other value read it as a disk path inside an N'...' literal.
                // Each form passes the name through doubleChar with its own closing delimiter.
                if (fromType == 0)
                {
                    listFilesSql = "RESTORE FILELISTONLY ";
                    deviceType = "DISK = N";
                    listFilesSql +=
                    "FROM  " + deviceType + "'" +
                    SqlValueUtils.doubleChar(fromFileName, '\'') + "'" +
                    " WITH  NOUNLOAD";
                }
                else if (fromType == 1)
                {
                    listFilesSql = "RESTORE FILELISTONLY ";
                    deviceType = "";
                    listFilesSql +=
                    "FROM  " + "[" +
                    SqlValueUtils.doubleChar(fromFileName, ']') + "]" +
                    " WITH  NOUNLOAD";
                }
                else
                {
                    listFilesSql = "RESTORE FILELISTONLY ";
                    deviceType = "DISK = N";
                    listFilesSql +=
                    "FROM  " + deviceType + "'" +
                    SqlValueUtils.doubleChar(fromFileName, '\'') + "'" +
                    " WITH  NOUNLOAD";
                }

                // Switches this connection to master before the query runs.
                connectionProfile.useDatabase(connection, "master");

                rset = stmt.executeQuery(listFilesSql);

                while(rset.next())
                {
                    FileSpec fileSpec = new FileSpec(2,"","","","","","","");
                    fileSpec.sizeUnit = SizeUnit.SIZE_KBYTES;
                    // Columns are read by position: 1 is the logical name, 2 the physical name and
                    // 3 the type code.
                    String logicalName = rset.getString(1);
                    String physicalName = rset.getString(2);
                    String typeName = rset.getString(3);
                    fileSpec.logicalName = logicalName;

                    // Type code D maps to data and L to log. Every other code, for example F, maps
                    // to the combined data-and-log type.
                    if (typeName.equals("D"))
                        fileSpec.type = FileSpec.TYPE_DATA;
                    else if (typeName.equals("L"))
                        fileSpec.type = FileSpec.TYPE_LOG;
                    else
                        fileSpec.type = FileSpec.TYPE_DATA_AND_LOG;
                    // The whole physical path from column 2 goes into directory; no file name is
                    // split off it.
                    fileSpec.directory = physicalName;

                    fileSpecs.add(fileSpec);
                }
            }
            catch (SQLException sqlex)
            {
                // The error is logged and not rethrown, so rows added before it stay in the
                // returned list.
                ErrorLog.log(sqlex);
            }
            finally
            {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        else if (connectionProfile.isOracle())
        {
        }
        else if (connectionProfile.isSybaseAse())
        {
        }
        else if (connectionProfile.isSybaseAnywhere())
        {
        }
        else if (connectionProfile.isSybaseIq())
        {
        }
        else if (connectionProfile.isInformix())
        {
        }
        else if (connectionProfile.isMySql())
        {
        }
        else if (connectionProfile.isPostgres())
        {
        }
        else if (connectionProfile.isGenericConnection())
        {
        }
        return fileSpecs;
    }
}
