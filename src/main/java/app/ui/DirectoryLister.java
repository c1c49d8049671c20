/*
 * Lists Oracle directory objects as FileEntry5 entries built from owner, directory name and path,
 * optionally filtered by owner and directory name. Both convenience methods lead into
 * queryDirectories. Profiles that are not Oracle get an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DirectoryLister extends ManagerHolder {

	public static ArrayList listDirectories(ConnectionProfile conn, Connection con) {
		return listDirectoriesForOwner(conn, con, null);
	}

	public static ArrayList listDirectoriesForOwner(ConnectionProfile conn, Connection con, String owner) {
		// The DBA view is chosen only for Oracle profiles whose usedba property is true, and that
		// property defaults to false, so ALL_directories is the usual source.
		boolean sysdba = conn.isOracle() && conn.getPropertyBool("property.usedba", false);
		return queryDirectories(conn, con, owner, null, sysdba);
	}

	public static ArrayList queryDirectories(ConnectionProfile conn, Connection con, String owner,
	        String directoryName, boolean usedba) {

		ArrayList items = new ArrayList();

		if (conn.isOracle()) {
			String filter = "";
			String table;
			if (usedba) {
				table = "DBA";
			} else {
				table = "ALL";
			}

			PreparedStatement stmt = null;
			ResultSet rs = null;

			try {
				String query = "select OWNER, DIRECTORY_NAME, DIRECTORY_PATH from " + table + "_directories ";//$NON-NLS-1$
				// Placeholders are appended in the same order the values are bound below, so owner
				// is parameter 1 whenever it is given. With both values set, the clause reads
				// owner = ? and directory_name = ?, with directoryName as parameter 2.
				if (owner != null || directoryName != null) {
					query += "where ";//$NON-NLS-1$
					if (owner != null) {
						query += "owner = ? ";//$NON-NLS-1$
						if (directoryName != null) {
							query += "and directory_name = ? ";//$NON-NLS-1$
						}
					}
					else if (directoryName != null) {
						query += "directory_name = ? ";//$NON-NLS-1$
					}
				}
				stmt = con.prepareStatement(query);
				int index = 1;
				if (owner != null) {
					stmt.setString(index++, owner);
				}
				if (directoryName != null) {
					stmt.setString(index++, directoryName);
				}
				rs = stmt.executeQuery();
				
				while (rs.next()) {
					FileEntry5 info = new FileEntry5(rs.getString(1), rs.getString(2), rs.getString(3));
					items.add(info);
				}
			}
			catch (SQLException x) {
				// An SQL failure is logged rather than thrown, and the rows read before it are
				// still returned.
				manager.logError(x);
			}
			finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}
		return items;
	}
}
