/*
 * Builds SQL text for adding, revoking and changing database users, choosing the dialect from the
 * connection profile. Only the SQL Server branches, and for add and change also the Sybase ASE
 * branches, append anything; every other profile yields an empty string. Where several statements
 * are produced, they are joined by the given separator placed on a line of its own. The login and
 * alias are inserted as Unicode string literals.
 */
package app.ui;

public class UserScriptBuilder {
    /**
     * SQL Server wraps the database name in brackets, while Sybase ASE writes it bare. Both then
     * call sp_adduser with the login and the user's alias. Example: database Sales, login
     * app_login, alias app_user and separator GO give three lines: USE [Sales], GO, and sp_adduser
     * N'app_login', N'app_user'.
     */
    public static String buildAddUserScript(ConnectionProfile profile, DatabaseUser user, String login, String separator, String extra, String more, boolean flag) {
        StringBuilder builder = new StringBuilder();

        // DB2, Oracle and the remaining dialects append nothing, so the result is an empty string.
        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
            builder.append("USE [" + user._database + "]");
            builder.append("\n" + separator + "\n");
            builder.append("sp_adduser N'");
            builder.append(login);
            builder.append("', ");
            builder.append("N'");
            builder.append(user._alias);
            builder.append("'");
        } else if (profile.isOracle()) {
        } else if (profile.isSybaseAse()) {
            builder.append("USE " + user._database + "");
            builder.append("\n" + separator + "\n");
            builder.append("sp_adduser N'");
            builder.append(login);
            builder.append("', ");
            builder.append("N'");
            builder.append(user._alias);
            builder.append("'");
        } else if (!profile.isSybaseAnywhere() && !profile.isSybaseIq() && !profile.isInformix() && !profile.isPostgres() && !profile.isMySql() && profile.isGenericConnection()) {
        }

        return builder.toString();
    }

    /**
     * Only SQL Server yields text: a single sp_revokedbaccess call on the user's alias, with no
     * USE line or separator, so it applies to whichever database is current when it runs.
     */
    public static String buildRevokeScript(ConnectionProfile profile, DatabaseUser user, int mode, String login, String separator, String extra, boolean flag) {
        StringBuilder builder = new StringBuilder();

        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
            builder.append("EXEC sp_revokedbaccess N'" + user._alias + "'");
        } else if (!profile.isOracle() && !profile.isSybaseAse() && !profile.isSybaseAnywhere() && !profile.isSybaseIq() && !profile.isInformix() && !profile.isPostgres() && !profile.isMySql() && profile.isGenericConnection()) {
        }

        return builder.toString();
    }

    /**
     * Compares the old and new type codes. A change from 1 to 0 drops the old alias, 0 to 1 adds
     * the login under the new alias, and 1 to 1 drops the old alias and then adds the new one. A
     * change from 0 to 0, or any other pair, produces nothing. Every branch first switches to the
     * new user's database.
     */
    public static String buildUserChangeScript(ConnectionProfile profile, DatabaseUser oldUser, DatabaseUser newUser, String login, String separator, String extra, String more, boolean flag) {
        StringBuilder builder = new StringBuilder();

        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
            if (oldUser.type == 1 && newUser.type == 0) {
                builder.append("USE [" + newUser._database + "]");
                builder.append("\n" + separator + "\n");
                builder.append("sp_dropuser N'");
                builder.append(oldUser._alias);
                builder.append("'");
            } else if (oldUser.type == 0 && newUser.type == 1) {
                builder.append("USE [" + newUser._database + "]");
                builder.append("\n" + separator + "\n");
                builder.append("sp_adduser N'");
                builder.append(login);
                builder.append("', ");
                builder.append("N'");
                builder.append(newUser._alias);
                builder.append("'");
            } else if (oldUser.type == 1 && newUser.type == 1) {
                builder.append("USE [" + newUser._database + "]");
                builder.append("\n" + separator + "\n");
                builder.append("sp_dropuser N'");
                builder.append(oldUser._alias);
                builder.append("'");
                builder.append("\n" + separator + "\n");
                builder.append("sp_adduser N'");
                builder.append(login);
                builder.append("', ");
                builder.append("N'");
                builder.append(newUser._alias);
                builder.append("'");
            }
        } else if (!profile.isOracle()) {
            if (profile.isSybaseAse()) {
                if (oldUser.type == 1 && newUser.type == 0) {
                    builder.append("USE " + newUser._database);
                    builder.append("\n" + separator + "\n");
                    builder.append("sp_dropuser N'");
                    builder.append(oldUser._alias);
                    builder.append("'");
                } else if (oldUser.type == 0 && newUser.type == 1) {
                    builder.append("USE " + newUser._database);
                    builder.append("\n" + separator + "\n");
                    builder.append("sp_adduser N'");
                    builder.append(login);
                    builder.append("', ");
                    builder.append("N'");
                    builder.append(newUser._alias);
                    builder.append("'");
                } else if (oldUser.type == 1 && newUser.type == 1) {
                    builder.append("USE " + newUser._database);
                    builder.append("\n" + separator + "\n");
                    builder.append("sp_dropuser N'");
                    builder.append(oldUser._alias);
                    builder.append("'");
                    builder.append("\n" + separator + "\n");
                    builder.append("sp_adduser N'");
                    builder.append(login);
                    builder.append("', ");
                    builder.append("N'");
                    builder.append(newUser._alias);
                    builder.append("'");
                }
            } else if (!profile.isSybaseAnywhere() && !profile.isSybaseIq() && !profile.isInformix() && !profile.isPostgres() && !profile.isMySql() && profile.isGenericConnection()) {
            }
        }

        return builder.toString();
    }
}
