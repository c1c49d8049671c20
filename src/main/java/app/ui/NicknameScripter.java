/*
 * Produces SQL text for nicknames. createNickname and dropNickname build a single statement only
 * for DB2 LUW profiles, with the name and remote table text supplied by NicknameType. The two list
 * methods join the per-item output of RoleSqlWriter's grant and revoke builders across a list of
 * DbRole items.
 */
package app.ui;

import java.util.ArrayList;

public final class NicknameScripter
{
    /**
     * Only DB2 LUW profiles get SQL, and every other profile gets an empty string. The output is
     * CREATE NICKNAME <nickname>, then EOL, then FOR schema + the remote server (dbLink) +
     * tableName + "." + the formatted remote table.
     */
    public static String createNickname(ConnectionProfile profile,
        NicknameType nickType, String EOL, String schema, String tableName,
        boolean adjust)
    {
        StringBuilder sqlBuf = new StringBuilder();
        if (profile.isDb2Luw())
        {
            sqlBuf.append("CREATE NICKNAME ");
            sqlBuf.append(nickType.buildColumnListForTable(profile, adjust, schema, tableName));
            sqlBuf.append(EOL);
            sqlBuf.append("FOR ");
            // Schema, dbLink and tableName are appended back to back, and the dot comes only
            // before the remote table text.
            sqlBuf.append(schema);
            sqlBuf.append(nickType.dbLink);
            sqlBuf.append(tableName);
            sqlBuf.append(".");
            sqlBuf.append(nickType.buildTargetScript(profile, adjust, schema, tableName));
        }
        return sqlBuf.toString();
    }

    public static String dropNickname(ConnectionProfile profile,
        NicknameType nickType, String EOL, String schema, String tableName,
        boolean adjust, boolean cascaded)
    {
        StringBuilder sqlBuf = new StringBuilder();
        if (profile.isDb2Luw())
        {
            // Only the DROP NICKNAME keyword and the name text are emitted; for other profiles the
            // result is an empty string.
            sqlBuf.append("DROP NICKNAME ");
            sqlBuf.append(nickType.buildColumnListForTable(profile, adjust, schema, tableName));
        }
        return sqlBuf.toString();
    }

    public static String createNicknameScripts(ArrayList nicknames,
        ConnectionProfile profile, String EOL, String schema,
        String tableName, boolean adjust)
    {
        // An empty list gives an empty string; every element must be a DbRole, or the cast throws
        // ClassCastException.
        String script = "";
        for (int i = 0; i < nicknames.size(); i++)
        {
            DbRole dbNickname = (DbRole)nicknames.get(i);
            script = script
                + RoleSqlWriter.buildGrantSql(profile, dbNickname,
                    1, EOL, schema, tableName,
                    adjust);
        }
        return script;
    }

    public static String dropNicknameScripts(ArrayList nicknames,
        ConnectionProfile profile, String EOL, String schema,
        String tableName, boolean adjust)
    {
        // Mirrors createNicknameScripts, building revoke text for each item in list order.
        String script = "";
        for (int i = 0; i < nicknames.size(); i++)
        {
            DbRole dbNickname = (DbRole)nicknames.get(i);
            script = script
                + RoleSqlWriter.buildRevokeSql(profile, dbNickname,
                    1, EOL, schema, tableName,
                    adjust);
        }
        return script;
    }
}
