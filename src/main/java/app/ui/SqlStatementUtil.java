/*
 * Static helpers that take DDL text apart and choose identifier quoting per database.
 * buildObjectSql strips leading comments, the verb for its mode and the object-type keywords.
 * parseQualifiedName then splits what remains into qualifier, name and body, and returns these
 * with the comments as a four-element array. When a required keyword is absent, the caller gets a
 * one-element array holding an error message instead. quoteMarkers and isQuotingEnabled branch on
 * the profile's database kind to give quote strings and a per-database option flag.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.util.ArrayList;


public final class SqlStatementUtil
{
    /**
     * Scanner states for parseQualifiedName. DEFAULT splits on whitespace, '(' and '.'; QUOTED
     * keeps those characters inside "..." or [...]; FINISHED copies every remaining character
     * unsplit once three pieces are collected.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_QUOTED = 1;
    private static final int STATE_FINISHED = 2;

    public static final int CREATE_MODE = 0;
    public static final int ALTER_MODE = 1;
    public static final int CREATE_OR_REPLACE_MODE = 2;
    public static final int DBA_MODE = 3;

    private static final String EMPTY_STRING = "";

    private static final char BACKTICK_CHARS[] = { '`' };
    private static final String BACKTICK = new String(BACKTICK_CHARS);
    private static final String DOUBLE_QUOTE = "\"";
    private static final String OPEN_BRACKET = "[";
    private static final String CLOSE_BRACKET = "]";

    /**
     * keyword lists the object-type words to strip in order, for example {"TABLE"}, and their
     * names also go into the error message.
     */
    public static String[] buildObjectSql(int mode, String[] keyword, String sql)
    {
        String mainCommand = null;
        String[] split = SqlDdlRewriter.splitLeadingComments(trimNull(sql));
        String comments = split[0];
        sql = split[1];

        if (mode == ALTER_MODE) {
            sql = stripLeadingKeyword("ALTER", sql);
            // stripLeadingKeyword gives null when the text does not start with ALTER, so a missing
            // verb is reported instead of other text being parsed.
            if (sql == null) {
                String[] ret = new String[1];
                ret[0] = "ALTER SQL command required";
                return ret;
            }
        } else if (mode == CREATE_OR_REPLACE_MODE) {
            sql = stripLeadingKeyword("CREATE", sql);
            // stripLeadingKeyword returns null for null input, so a null from any of the three
            // strips passes through the rest and one check covers a missing CREATE, OR or REPLACE.
            sql = stripLeadingKeyword("OR", sql);
            sql = stripLeadingKeyword("REPLACE", sql);
            if (sql == null) {
                String[] ret = new String[1];
                ret[0] = "CREATE OR REPLACE SQL command required";
                return ret;
            }

        } else if (mode == CREATE_MODE) {
            sql = stripLeadingKeyword("CREATE", sql);
            if (sql == null) {
                String[] ret = new String[1];
                ret[0] = "CREATE SQL command required";
                return ret;
            }
        } else if (mode == DBA_MODE) {
            // CREATE is still required here, since a null fails the keyword check below. DBA is
            // optional: its strip is kept only when it leaves non-empty text.
            sql = stripLeadingKeyword("CREATE", sql);
            String stripped = stripLeadingKeyword("DBA", sql);
            if (stripped != null && stripped.length() > 0) {
                sql = stripped;
            }
        }
        String type = EMPTY_STRING;
        // Example: keyword {"TABLE"} with no TABLE word in the text gives "Database object (TABLE)
        // in", then a new line and a tab, then "SQL command required".
        for (int i = 0; i < keyword.length; i++) {
            type += keyword[i] + " ";
            sql = stripLeadingKeyword(keyword[i], sql);
        }
        if (sql == null) {
            String[] ret = new String[1];
            ret[0] = "Database object (" + type.trim() + ") in \n\tSQL command required";
            return ret;
        }

        return parseQualifiedName(trimNull(sql), comments);
    }

    /**
     * Result: [0] is the qualifier when the text is written as qualifier.name, [1] the name, [2]
     * the rest of the text and [3] the mainCommand argument. All four are null when the text is
     * null. The quote characters ", [ and ] are dropped, not kept in the pieces.
     */
    private static String[] parseQualifiedName(String sql, String mainCommand)
    {
        String[] split = SqlDdlRewriter.splitLeadingComments(trimNull(sql));
        String comments = split[0];

        sql = split[1];
        ArrayList partials = new ArrayList();
        String[] results = new String[4];
        if (sql == null) {
            return results;
        }

        results[3] = mainCommand;

        int state = STATE_DEFAULT;
        StringBuilder sqlBuffer = new StringBuilder();
        for (int i = 0; i < sql.length(); i++) {
            char currentChar = sql.charAt(i);
            if (state == STATE_FINISHED) {
                sqlBuffer.append(currentChar);
            } else {
                switch (currentChar) {
                    case '\n':
                    case '\r':
                    case ' ':
                    case '(':
                        if (state == STATE_QUOTED) {
                            sqlBuffer.append(currentChar);
                        } else {
                            // Separators before any text stay in the buffer, so leading blanks end
                            // up at the front of the next piece, as in " (ID".
                            if (sqlBuffer.toString().trim().length() == 0) {
                                sqlBuffer.append(currentChar);

                            } else {
                                partials.add(sqlBuffer.toString());
                                sqlBuffer.setLength(0);
                                if (partials.size() >= 3) {
                                    // After the third piece, the rest of the text, starting with
                                    // this separator, is copied unsplit into the buffer.
                                    state = STATE_FINISHED;
                                }
                                sqlBuffer.append(currentChar);
                            }
                        }
                        break;
                    case '"':
                        if (state == STATE_QUOTED) {
                            state = STATE_DEFAULT;
                        } else {
                            state = STATE_QUOTED;
                        }
                        break;
                    case '[':
                        // '[' always enters QUOTED, while ']' leaves it only when quoted.
                        state = STATE_QUOTED;
                        break;
                    case ']':
                        if (state == STATE_QUOTED)
                            state = STATE_DEFAULT;
                        break;
                    case '.':
                        if (state == STATE_QUOTED) {
                            sqlBuffer.append(currentChar);
                        } else {
                            if (sqlBuffer.toString().trim().length() > 0) {
                                partials.add(sqlBuffer.toString());
                            }
                            // The dot is stored as its own piece so the size-three case below can
                            // tell qualifier.name from name plus body. A dot that arrives while
                            // two pieces are already held adds two at once, which is how size four
                            // arises.
                            partials.add(".");
                            sqlBuffer.setLength(0);
                            if (partials.size() >= 3)
                                state = STATE_FINISHED;
                        }
                        break;
                    default:
                        sqlBuffer.append(currentChar);
                }
            }
        }


        // Text left over in DEFAULT or QUOTED state becomes the last piece. In FINISHED state it
        // stays in the buffer as the body.
        if (state != STATE_FINISHED && sqlBuffer.toString().trim().length() > 0) {
            partials.add(sqlBuffer.toString());
            sqlBuffer.setLength(0);
        }

        // Worked example: "S1.T1 (ID INT)" collects S1, "." and T1, then finishes, giving [0] S1,
        // [1] T1 and [2] " (ID INT)". Without the qualifier, "T1 (ID INT)" collects T1, " (ID" and
        // " INT)", giving [1] T1 and [2] " (ID INT)".
        if (partials.size() == 0) {
            results[2] = sqlBuffer.toString();
        } else if (partials.size() == 1) {
            results[1] = (String) partials.get(0);
            results[2] = sqlBuffer.toString();
        } else if (partials.size() == 2) {
            results[1] = (String) partials.get(0);
            results[2] = ((String) partials.get(1)) + sqlBuffer.toString();
        } else if (partials.size() == 3) {
            if (((String) partials.get(1)).equals(".")) {
                results[0] = (String) partials.get(0);
                results[1] = (String) partials.get(2);
                results[2] = sqlBuffer.toString();
            } else {
                results[1] = (String) partials.get(0);
                results[2] = ((String) partials.get(1)) + ((String) partials.get(2)) +
                        sqlBuffer.toString();
            }
        } else if (partials.size() == 4) {
            results[1] = (String) partials.get(0);
            results[2] = ((String) partials.get(1)) + ((String) partials.get(2)) + ((String) partials.get(3)) +
                    sqlBuffer.toString();
        }
        sqlBuffer.setLength(0);
        return results;
    }

    /**
     * Case-insensitive match against the start of the text after trimNull. The returned text
     * begins right after the keyword and keeps the blank that followed it, so "create table t"
     * with CREATE gives " table t". No match or null text gives null.
     */
    public static String stripLeadingKeyword(String keyword, String sql)
    {
        if (sql == null) {
            return null;
        }

        String ret = null;
        String keywords = keyword.toUpperCase();
        String sqlTrim = trimNull(sql).toUpperCase();
        String upperSql = sql.toUpperCase();
        if (sqlTrim.startsWith(keywords)) {
            ret = sql.substring(upperSql.indexOf(keywords) + keywords.length());
        }


        // Fallback for procedures: text starting with PROC, such as "PROC p", has just those four
        // letters removed, leaving " p". PROCEDURE itself already matched above.
        if ((ret == null) && keyword.equalsIgnoreCase("procedure")) {
            String prockey = "PROC";
            if (sqlTrim.startsWith(prockey)) {
                ret = sql.substring(upperSql.indexOf(prockey) + prockey.length());
            }
        }

        return ret;
    }

    /**
     * Null stays null, and other text goes to SqlValueUtils.trimLeadingSpaces. buildObjectSql,
     * parseQualifiedName and stripLeadingKeyword run their text through this first.
     */
    public static String trimNull(String val)
    {
        if (val == null) {
            return null;
        }
        return SqlValueUtils.trimLeadingSpaces(val);
    }

    public static String trimNullBytes(String val)
    {
        if (val == null) {
            return null;
        }
        return SqlValueUtils.trimTrailingSpaces(val);
    }

    /**
     * Returns two open/close pairs of quote strings. Informix and Derby fill only the first pair
     * and leave the second empty, and unmatched profiles get empty strings throughout. The else-if
     * order decides which branch wins when several tests are true, and profile must not be null.
     */
    public static String[] quoteMarkers(ConnectionProfile profile)
    {
        String[] markup = new String[4];
        if (profile.isDb2Luw()) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = DOUBLE_QUOTE;
            markup[3] = DOUBLE_QUOTE;
        } else if (profile.isDb2iSeries()) {
            markup[0] = "\"";
            markup[1] = "\"";
            markup[2] = "\"";
            markup[3] = "\"";

        } else if (profile.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = DOUBLE_QUOTE;
            markup[3] = DOUBLE_QUOTE;
        } else if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B)) {
            markup[0] = OPEN_BRACKET;
            markup[1] = CLOSE_BRACKET;
            markup[2] = OPEN_BRACKET;
            markup[3] = CLOSE_BRACKET;
        } else if (profile.isOracle()) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = DOUBLE_QUOTE;
            markup[3] = DOUBLE_QUOTE;
        } else if (profile.isSybaseAse()) {
            markup[0] = EMPTY_STRING;
            markup[1] = EMPTY_STRING;
            markup[2] = EMPTY_STRING;
            markup[3] = EMPTY_STRING;
        } else if (profile.isSybaseAnywhere()) {
            markup[0] = OPEN_BRACKET;
            markup[1] = CLOSE_BRACKET;
            markup[2] = OPEN_BRACKET;
            markup[3] = CLOSE_BRACKET;
        } else if (profile.isSybaseIq()) {
            // Sybase IQ is the only kind split by version here: brackets when the version test
            // passes, double quotes otherwise.
            if (profile.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
                markup[0] = OPEN_BRACKET;
                markup[1] = CLOSE_BRACKET;
                markup[2] = OPEN_BRACKET;
                markup[3] = CLOSE_BRACKET;
            } else {
                markup[0] = DOUBLE_QUOTE;
                markup[1] = DOUBLE_QUOTE;
                markup[2] = DOUBLE_QUOTE;
                markup[3] = DOUBLE_QUOTE;
            }
        } else if (profile.isInformix()) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = EMPTY_STRING;
            markup[3] = EMPTY_STRING;
        } else if (profile.isMySql()) {
            markup[0] = BACKTICK;
            markup[1] = BACKTICK;
            markup[2] = BACKTICK;
            markup[3] = BACKTICK;
        } else if (profile.isPostgres()) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = DOUBLE_QUOTE;
            markup[3] = DOUBLE_QUOTE;
        } else if (profile.isDerby()) {
            markup[0] = DOUBLE_QUOTE;
            markup[1] = DOUBLE_QUOTE;
            markup[2] = EMPTY_STRING;
            markup[3] = EMPTY_STRING;
        } else if (profile.isGenericConnection()) {
            markup[0] = EMPTY_STRING;
            markup[1] = EMPTY_STRING;
            markup[2] = EMPTY_STRING;
            markup[3] = EMPTY_STRING;
        } else {
            markup[0] = EMPTY_STRING;
            markup[1] = EMPTY_STRING;
            markup[2] = EMPTY_STRING;
            markup[3] = EMPTY_STRING;
        }
        return markup;
    }

    /**
     * Reads one boolean option per database kind, defaulting to true when the option is unset. The
     * version-specific DB2 and SQL Server tests come before their general ones, so those keys win.
     * Profiles matching no branch, such as Sybase IQ or an Oracle profile failing both version
     * tests, return true without reading any option.
     */
    public static boolean isQuotingEnabled(ConnectionProfile profile)
    {
        boolean visualEnable = true;

        if (profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
            visualEnable = OptionSettings.getPropertyBool("db2_72.visualeditquoteident", true);
        } else if (profile.isDb2Luw()) {
            visualEnable = OptionSettings.getPropertyBool("db2_81.visualeditquoteident", true);
        } else if (profile.isDb2iSeries()) {
            visualEnable = OptionSettings.getPropertyBool("db2i.visualeditquoteident", true);
        } else if (profile.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
            visualEnable = OptionSettings.getPropertyBool("sql7.visualeditquoteident", true);
        } else if (profile.isSqlServer()) {
            visualEnable = OptionSettings.getPropertyBool("sql2000.visualeditquoteident", true);
        } else if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E)) {
            visualEnable = OptionSettings.getPropertyBool("oracle8i.visualeditquoteident", true);
        } else if (profile.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F)) {
            visualEnable = OptionSettings.getPropertyBool("oracle9i.visualeditquoteident", true);
        } else if (profile.isSybaseAse()) {
            visualEnable = OptionSettings.getPropertyBool("sybase12_5.visualeditquoteident", true);
        } else if (profile.isSybaseAnywhere()) {
            visualEnable = OptionSettings.getPropertyBool("sybaseanywhere8.visualeditquoteident", true);
        } else if (profile.isInformix()) {
            visualEnable = OptionSettings.getPropertyBool("ids93.visualeditquoteident", true);
        } else if (profile.isMySql()) {
            visualEnable = OptionSettings.getPropertyBool("mysql.visualeditquoteident", true);
        } else if (profile.isPostgres()) {
            visualEnable = OptionSettings.getPropertyBool("postgres.visualeditquoteident", true);
        } else if (profile.isDerby()) {
            visualEnable = OptionSettings.getPropertyBool("derby.visualeditquoteident", true);
        } else if (profile.isGenericConnection()) {
            visualEnable = OptionSettings.getPropertyBool("genericjdbc.visualeditquoteident", true);
        }
        return visualEnable;
    }

    /**
     * Returns wrapthis unchanged if it or either marker is null. Otherwise ("T", "[", "]") gives
     * "[T]", and the empty markers from quoteMarkers leave the text as it was.
     */
    public static String wrapWith(String wrapthis, String begin, String end)
    {
        String ret = wrapthis;
        if (wrapthis != null && begin != null && end != null) {
            ret = begin + wrapthis + end;
        }
        return ret;
    }
}
