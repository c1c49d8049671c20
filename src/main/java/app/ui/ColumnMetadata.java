/*
 * Holds one grantee's privilege levels on one column and turns them into the comma-separated
 * privilege text that grant and revoke statements use. The instance helpers check the four levels
 * either alone or against an older copy made with copy, to find what is granted, granted with
 * option, newly granted or dropped. The static helpers group many columns under each privilege,
 * using column text from GrantSqlBuilder.columnList. Privileges always come out in the order
 * SELECT, INSERT, UPDATE, REFERENCES.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The privileges that one grantee holds on one column. Each level is 0 (none), 1 (granted) or 2
 * (granted with grant option).
 */
public class ColumnMetadata implements Cloneable {
	/**
	 * Kept in the same order as the array from levels(), so index i names level i in both; adding
	 * a privilege means changing both.
	 */
	private static final String[] NAMES = { "SELECT", "INSERT", "UPDATE", "REFERENCES" };

	public String _tableName;
	public String _schemaName;
	public String _columnName;
	/** The grantee. */
	public String objectName;
	/** The grantee's host, for MySQL. */
	public String _hostName;
	public int selectPrivilege;
	public int insertPrivilege;
	public int updatePrivilege;
	public int referencesPrivilege;

	public ColumnMetadata(String tableName, String schemaName, String columnName, String grantee) {
		this._tableName = tableName;
		this._schemaName = schemaName;
		this._columnName = columnName;
		this.objectName = grantee;
	}

	/**
	 * Object.clone copies every field as it stands, which is enough for strings and ints, and the
	 * class is Cloneable, so the catch is not expected to run.
	 */
	public ColumnMetadata copy() {
		try {
			return (ColumnMetadata) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	private int[] levels() {
		return new int[] { selectPrivilege, insertPrivilege, updatePrivilege, referencesPrivilege };
	}

	/** Names whose level here passes the test against the same level in old (0 when old is null). */
	private String names(ColumnMetadata old, int mode) {
		int[] now = levels();
		// With no old state every earlier level counts as 0, so modes 1 and 2 take exactly the
		// levels equal to the mode, and mode 3 takes nothing.
		int[] before = old == null ? new int[now.length] : old.levels();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < NAMES.length; i++) {
			boolean take;
			// Mode 0 takes any level that is held, mode 3 takes levels that fell, and modes 1 and
			// 2 take levels that now equal the mode but did not before. Example: old {1,0,0,0} and
			// now {1,2,0,0} give INSERT for mode 2 and nothing for mode 1, since SELECT was
			// already 1.
			if (mode == 0) {
				take = now[i] != 0;
			} else if (mode == 3) {
				take = before[i] > now[i];
			} else {
				take = now[i] == mode && before[i] != mode;
			}
			if (take) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(NAMES[i]);
			}
		}
		return sb.toString();
	}

	/** For example "SELECT, UPDATE": the privileges granted without grant option. */
	public String getPrivileges(ConnectionProfile profile) {
		return names(null, 1);
	}

	public String getGrantOptionPrivileges(ConnectionProfile profile) {
		return names(null, 2);
	}

	/** Every privilege held, to revoke. */
	public String getRevokePrivileges(ConnectionProfile profile) {
		return names(null, 0);
	}

	public String getNewGrantPrivileges(ConnectionProfile profile, ColumnMetadata old) {
		return names(old, 1);
	}

	public String getNewGrantOptionPrivileges(ConnectionProfile profile, ColumnMetadata old) {
		return names(old, 2);
	}

	/** The privileges whose level dropped since old. */
	public String getRevokedPrivileges(ConnectionProfile profile, ColumnMetadata old) {
		return names(old, 3);
	}

	/** Every privilege held in the columns, with its column list: SELECT("a", "b"), UPDATE("a"). */
	public static String getRevokedList(ConnectionProfile profile, List columns, String startDel, String endDel) {
		return list(profile, columns, 0, startDel, endDel);
	}

	public static String getGrantedList(ConnectionProfile profile, List columns, String startDel, String endDel) {
		return list(profile, columns, 1, startDel, endDel);
	}

	public static String getGrantOptionList(ConnectionProfile profile, List columns, String startDel, String endDel) {
		return list(profile, columns, 2, startDel, endDel);
	}

	/**
	 * For each privilege in turn, gathers the column text of every column whose level matches,
	 * meaning any nonzero level in mode 0, and leaves out privileges with no columns. Example: in
	 * mode 1, column a at {1,0,1,0} and column b at {1,0,0,0} give SELECT with a and b, then
	 * UPDATE with a. An empty list gives an empty string, and every element must be a
	 * ColumnMetadata or the cast throws ClassCastException.
	 */
	private static String list(ConnectionProfile profile, List columns, int mode, String startDel, String endDel) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < NAMES.length; i++) {
			List<String> cols = new ArrayList<String>();
			for (Object o : columns) {
				ColumnMetadata c = (ColumnMetadata) o;
				int level = c.levels()[i];
				if (mode == 0 ? level != 0 : level == mode) {
					cols.add(GrantSqlBuilder.columnList(profile, c, startDel, endDel));
				}
			}
			if (!cols.isEmpty()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(NAMES[i]).append('(').append(String.join(", ", cols)).append(')');
			}
		}
		return sb.toString();
	}
}
