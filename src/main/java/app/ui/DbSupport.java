/*
 * Static helpers for string path handling, single-value JDBC queries, running an external command,
 * fetching a user name or password from a class loaded by name, and running post-connection SQL.
 * The path helpers share detectSeparator, so a path containing any backslash is treated as
 * backslash-separated. Each query helper opens a Statement, reads every row, swallows SQLException
 * and closes the result set and statement in finally. loadPassword and loadUserName follow the
 * same order of steps: load the class, pass it the profile's settings if it is a
 * ServerConnectionCredential, then ask it for the value.
 */
package app.ui;

import com.torsalor.aquacore.api.security.ServerConnectionCredential;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class DbSupport {

    /**
     * Shared logger; in this class it is written to only when a post-connection statement fails.
     */
    protected static ServiceLogger logger = ServiceLogger.getCallerLogger();

    /**
     * default behavior: accepts everything
     */
    public boolean accepts(ConnectionProfile baseDn, String script) {
        return true;
    }


    /**
     * Join a path to a parent path. This method differs from the File constructor
     * parent, child in that this method will auto-detect the path separator.
     * Child path goes first.
     */
    public static String joinPath(String childPath, String parentPath) {
        // When one side is null the other is returned unchanged. When both are present, the parent
        // gets a separator appended if it lacks one and the child follows, so joinPath("f.txt",
        // "/home/u") gives "/home/u/f.txt".
        if (childPath == null) {
            return parentPath;
        } else if (parentPath == null) {
            return childPath;
        } else {
            String sep = null;
            return ensureTrailingSeparator(parentPath) + childPath;
        }
    }

    /**
     * Retrieve the parent and child components of a path in a two-element array.
     */
    public static String[] splitPath(String path) {
        // Null or empty input gives null, not an empty pair.
        if (path == null || path.length() == 0) {
            return null;
        }

        String[] components = new String[2];
        // A backslash anywhere takes priority, and forward slashes are searched only when there is
        // none. So "a/b\c" splits at index 3 into "a/b" and "c".
        int c = path.lastIndexOf('\\');
        if (c == -1) {
            c = path.lastIndexOf('/');
        }
        // With no separator the parent is empty, so "file" gives ["", "file"]. A separator at
        // index 0 becomes the parent, so "/usr" gives ["/", "usr"]. Otherwise the separator is
        // dropped from both parts, so "C:\dir\f.txt" gives ["C:\dir", "f.txt"].
        if (c < 0) {
            components[0] = "";
            c = 0;
        } else if (c == 0) {
            components[0] = "/";
            c = 1;
        } else {
            components[0] = path.substring(0, c);
            c = c + 1;
        }
        components[1] = path.substring(c, path.length());
        return components;
    }

    /**
     * Splits on the detected separator. Null or empty input gives null, and a path with no
     * separator gives an empty list rather than a one-element list.
     */
    public static ArrayList splitPathParts(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }

        ArrayList parts = new ArrayList();
        String sep = detectSeparator(path);
        if (sep != null) {
            String s = new String(path);
            int n = s.indexOf(sep);
            // Each pass cuts off the text before the next separator and skips the one-character
            // separator. "/a/b" yields "", "a", "b", and a trailing separator leaves a final empty
            // segment.
            while (n > -1) {
                parts.add(s.substring(0, n));
                s = s.substring(n + 1);
                n = s.indexOf(sep);
            }
            parts.add(s);
        }
        return parts;
    }

    /**
     * get a root directory in a path.
     */
    public static String getPathRoot(String path) {
        // "/x" gives "/", and "C:x" gives "C:\". Anything else gives null. The path must be
        // non-empty, and at least two characters long unless it starts with '/', or charAt throws.
        if (path.charAt(0) == '/') {
            return "/";
        } else if (path.charAt(1) == ':') {
            return path.substring(0, 2) + "\\";
        } else {
            return null;
        }
    }

    public static String detectSeparator(String path) {
        // Backslash is checked first, so a path containing both kinds reports backslash. Null
        // means neither appears, and every caller treats that as having no directory part.
        if (path.indexOf('\\') > -1) {
            return "\\";
        } else if (path.indexOf('/') > -1) {
            return "/";
        } else {
            return null;
        }
    }

    public static String getParentPath(String path) {
        String sep = detectSeparator(path);
        if (sep != null) {
            int n = path.lastIndexOf(sep);
            // Keeps the trailing separator, so "a/b/c.txt" gives "a/b/". A path without any
            // separator comes back whole rather than empty.
            return path.substring(0, n + 1);
        } else {
            return path;
        }
    }

    /**
     * Returns the text after the last separator, so "a\b.txt" gives "b.txt". A path ending in a
     * separator gives an empty string, and a path with none is returned whole.
     */
    public static String getFileName(String path) {
        String sep = detectSeparator(path);
        if (sep != null) {
            int n = path.lastIndexOf(sep);
            return path.substring(n + 1);
        } else {
            return path;
        }
    }

    public static String ensureTrailingSeparator(String path) {
        // Reads the last character, so an empty path throws StringIndexOutOfBoundsException. A
        // path already ending in either separator, or containing no separator at all, is returned
        // unchanged: "dir" stays "dir", while "C:\dir" becomes "C:\dir\".
        char lastChar = path.charAt(path.length() - 1);
        if (lastChar != '\\' && lastChar != '/') {
            String sep = detectSeparator(path);
            if (sep != null) {
                return path + sep;
            }
        }
        return path;
    }

    /**
     * Returns column nColumn (a 1-based JDBC index) as a string. Both "no rows" and an
     * SQLException give null.
     */
    public static String queryString(Connection db, String sql, int nColumn) {
        String s = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(sql);
            // Every row is visited and overwrites s, so when there are several rows the last one
            // wins.
            while (rs.next()) {
                s = rs.getString(nColumn);
            }
        } catch (SQLException sqx) {
        } finally {
            // The result set is closed before its statement. Errors while closing are ignored, so
            // they never replace the returned value.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqx2) {
            }
        }
        return s;
    }

    /**
     * Works like queryString but returns a long. No rows, an SQL error or a SQL NULL in the last
     * row all give 0, because getLong maps NULL to 0.
     */
    public static long queryLong(Connection db, String sql, int nColumn) {
        long s = 0;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                s = rs.getLong(nColumn);
            }
        } catch (SQLException sqx) {
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqx2) {
            }
        }
        return s;
    }

    /**
     * Works like queryString but returns the driver's own object for the column. The result is
     * null when there are no rows, the value is NULL, or the query fails.
     */
    public static Object queryObject(Connection db, String sql, int nColumn) {
        Object value = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                value = rs.getObject(nColumn);
            }
        } catch (SQLException sqx) {
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqx2) {
            }
        }
        return value;
    }

    public static String[] queryColumns(Connection db, String sql, int[] aColumn) {
        // One slot per requested column index, filled from the last row. With no rows or an error
        // every slot stays null, and an empty aColumn gives an empty array.
        String[] s = new String[aColumn.length];

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                for (int i = 0; i < aColumn.length; i++) {
                    s[i] = rs.getString(aColumn[i]);
                }
            }
        } catch (SQLException sqx) {
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqx2) {
            }
        }

        return s;
    }

    /**
     * Collects nColumn from every row, in result order. SQL NULLs are kept as null elements.
     */
    public static String[] queryStringList(Connection db, String sql, int nColumn) {
        String s = null;
        ArrayList result = new ArrayList();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                s = rs.getString(nColumn);
                result.add(s);
            }
        } catch (SQLException sqx) {
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqx2) {
            }
        }
        // never return an empty array
        if (result.size() == 0) {
            // When the query returned no rows or failed, the result holds only BackupDevice.NONE,
            // so callers always get at least one element.
            result.add(BackupDevice.NONE);
        }
        String[] where = new String[result.size()];
        result.toArray(where);
        return where;
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and runs it without a shell. Only
     * standard output is read, and its lines are joined with no separator between them.
     */
    public static String runShellCommand(String cmd) {
        StringBuilder output = new StringBuilder();
        try {
            Process script = null;
            script = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(script.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                output.append(line);
            }
            in.close();
            // Waits only after standard output has been read to the end. The exit status does not
            // affect the returned text.
            script.waitFor();
        } catch (Exception t) {
            // On an Exception any partial output is discarded and the command text itself is
            // returned. On an Error, whatever output was already read is returned.
            output.setLength(0);
            output.append(cmd);
            System.out.println("Failed to acquire username/password with shell command");
        } catch (Error t) {
            System.out.println("Failed to acquire username/password with shell command");
        }
        return output.toString();
    }

    /**
     * Loads className by reflection and asks the new instance for a password. If the class cannot
     * be loaded or instantiated, the result is an empty string.
     */
    public static String loadPassword(ConnectionProfile profile, String className) {
        String pwd = "";

        Class dekoder = null;
        Object credential = null;

        try {
            dekoder = Class.forName(className);
            credential = dekoder.newInstance();
        } catch (Exception e) {
            dekoder = null;
            System.out.println("Failed to load password credential class: " + className);
        }

        if (dekoder != null && credential != null) {
            // A ServerConnectionCredential first receives the profile's connection settings under
            // fixed connection.* keys, with booleans as "true" or "false". It then receives each
            // entry of the profile's own property set, and only after that is getPassword called.
            if (credential instanceof ServerConnectionCredential) {
                ServerConnectionCredential dkr = (ServerConnectionCredential) credential;

                dkr.setProperty("connection.host", profile.getHost());
                dkr.setProperty("connection.port", profile.getPort());
                dkr.setProperty("connection.database", profile.getDatabase());
                dkr.setProperty("connection.sid", profile.getSid());
                dkr.setProperty("connection.role", profile.getRole());
                dkr.setProperty("connection.rdbms", profile.getRdbms());
                dkr.setProperty("connection.driverproperties", profile.getUrlParams());
                dkr.setProperty("connection.charset", profile.getCharset());
                dkr.setProperty("connection.servertype", profile.getServerType());
                dkr.setProperty("connection.scriptmount", profile.getWorkingDirectory());
                dkr.setProperty("connection.savepassword", Boolean.toString(profile.isPasswordSaved()));
                dkr.setProperty("connection.includeallschemas", Boolean.toString(profile.isIncludeAllSchemas()));
                dkr.setProperty("connection.includeallobjects", Boolean.toString(profile.isIncludeAllObjects()));
                dkr.setProperty("connection.schemainclusion", profile.getSchemaInclusion());
                dkr.setProperty("connection.schemaexclusion", profile.getSchemaExclusion());
                dkr.setProperty("connection.objectinclusion", profile.getObjectInclusion());
                dkr.setProperty("connection.objectexclusion", profile.getObjectExclusion());
                dkr.setProperty("connection.objectfilters", profile.getObjectFilters());

                Properties mp = new Properties();
                // The profile's extra properties go through a fresh Properties and are set after
                // the fixed keys.
                profile.copyPropertiesTo(mp);
                Enumeration e = mp.keys();
                String property;
                while (e.hasMoreElements()) {
                    property = (String) e.nextElement();
                    dkr.setProperty(property, (String) mp.get(property));
                }
                pwd = dkr.getPassword();
            } else {
                // Any other class is called through reflection on a public no-argument
                // getPassword. If the method is missing or throws, or the result is not a String,
                // the message is printed and the result stays empty; a null return gives null.
                Class[] params = null;
                Object[] paramObjects = null;
                Method getPassword;
                try {
                    getPassword = dekoder.getMethod("getPassword", params);
                    pwd = (String) getPassword.invoke(credential);
                } catch (Exception e) {
                    System.out.println("Failed to acquire password credential: " + e.getMessage());
                }
            }
            return pwd;
        } else {
            return "";
        }
    }

    /**
     * Follows loadPassword step for step but asks for getUserName, so a property added to one
     * should be added to the other.
     */
    public static String loadUserName(ConnectionProfile profile, String className) {
        String userName = "";

        Class dekoder = null;
        Object credential = null;

        try {
            dekoder = Class.forName(className);
            credential = dekoder.newInstance();
        } catch (Exception e) {
            dekoder = null;
            System.out.println("Failed to load username credential class: " + className);
        }

        if (dekoder != null && credential != null) {
            if (credential instanceof ServerConnectionCredential) {
                ServerConnectionCredential dkr = (ServerConnectionCredential) credential;

                dkr.setProperty("connection.host", profile.getHost());
                dkr.setProperty("connection.port", profile.getPort());
                dkr.setProperty("connection.database", profile.getDatabase());
                dkr.setProperty("connection.sid", profile.getSid());
                dkr.setProperty("connection.role", profile.getRole());
                dkr.setProperty("connection.rdbms", profile.getRdbms());
                dkr.setProperty("connection.driverproperties", profile.getUrlParams());
                dkr.setProperty("connection.charset", profile.getCharset());
                dkr.setProperty("connection.servertype", profile.getServerType());
                dkr.setProperty("connection.scriptmount", profile.getWorkingDirectory());
                dkr.setProperty("connection.savepassword", Boolean.toString(profile.isPasswordSaved()));
                dkr.setProperty("connection.includeallschemas", Boolean.toString(profile.isIncludeAllSchemas()));
                dkr.setProperty("connection.includeallobjects", Boolean.toString(profile.isIncludeAllObjects()));
                dkr.setProperty("connection.schemainclusion", profile.getSchemaInclusion());
                dkr.setProperty("connection.schemaexclusion", profile.getSchemaExclusion());
                dkr.setProperty("connection.objectinclusion", profile.getObjectInclusion());
                dkr.setProperty("connection.objectexclusion", profile.getObjectExclusion());
                dkr.setProperty("connection.objectfilters", profile.getObjectFilters());

                Properties mp = new Properties();
                profile.copyPropertiesTo(mp);
                Enumeration e = mp.keys();
                String property;
                while (e.hasMoreElements()) {
                    property = (String) e.nextElement();
                    dkr.setProperty(property, (String) mp.get(property));
                }
                userName = dkr.getUserName();
            } else {
                Class[] params = null;
                Object[] paramObjects = null;
                Method getUserName;
                try {
                    getUserName = dekoder.getMethod("getUserName", params);
                    userName = (String) getUserName.invoke(credential);
                } catch (Exception e) {
                    System.out.println("Failed to acquire username credential: " + e.getMessage());
                }
            }
            return userName;
        } else {
            return "";
        }
    }

    /**
     * Runs the statements of a post connection script on the given connection
     */
    public static void runPostConnectionScripts(ConnectionProfile launchConfig,
                                                Connection db,
                                                String serverTypeCode) {
        // Nothing runs without a connection and a non-empty server type code.
        if (db == null || serverTypeCode == null || serverTypeCode.length() == 0) {
            return;
        }

        // The generator is built from the profile, with the server type code set as its owner. Its
        // getColumns list supplies the ScriptStatement objects that are executed in order below.
        ScriptGenerator5 gen = new ScriptGenerator5(launchConfig, true, false, false, false, false, false);
        gen.setOwner(serverTypeCode);

        ArrayList statements = gen.getColumns();
        int max = statements.size();
        for (int i = 0; i < max; i++) {
            ScriptStatement ss = (ScriptStatement) statements.get(i);
            // Statements with null text are skipped. Each of the others runs on its own Statement;
            // a failure is logged and does not stop the remaining statements or reach the caller.
            if (ss.text != null) {
                try {
                    Statement stmt = db.createStatement();
                    stmt.execute(ss.text);
                    stmt.close();
                } catch (Exception e) {
                    try {
                        // Errors from the logger itself are swallowed, so logging cannot abort the
                        // loop.
                        logger.error("Post connection script SQL failed: " + e.getMessage());
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }
}
