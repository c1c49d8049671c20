/*
 * Adjusts a SQL script according to the connection profile's database type. DB2 LUW scripts lose
 * their -- line comments, and on profiles that pass the version check they also lose their line
 * breaks; CREATE PROCEDURE, FUNCTION or TRIGGER scripts pass through untouched. PostgreSQL CREATE
 * [OR REPLACE] PROCEDURE or FUNCTION scripts are reindented when the static flag allows it, and
 * Oracle and every other type are returned as given. stripComments is the scanner behind this; it
 * tracks quote state so that comment markers inside quotes survive.
 */
package app.ui;

import java.sql.Connection;

public class  SqlScriptFormatter
{
    /**
     * Global switch read on every call; it gates only the PostgreSQL branch.
     */
    public static boolean formattingEnabled = true;

    public static String formatScript(ConnectionProfile cp, Connection connection, String script)
    {
        String formatted = script;

        // cp must be non-null; the type checks are tried in order and only the first matching type
        // is handled.
        if (cp.isDb2Luw())
        {
            formatted = flattenStatement(cp, formatted);
        }
        else if (cp.isOracle())
        {
            // Oracle scripts are left unchanged
        }
        else if (cp.isPostgres() && formattingEnabled)
        {
            formatted = formatProcedureSql(formatted);
        }

        return formatted;
    }

    private static final String flattenStatement(ConnectionProfile cp, String script)
    {
        boolean format = true;

        StringBuilder noComments = stripComments(script);
        // The type test runs on an uppercased, comment-free copy so that a leading comment cannot
        // hide the CREATE keyword; the returned text keeps its original case.
        String strip = noComments.toString().toUpperCase().trim();

        if (strip.startsWith("CREATE"))
        {
            // Skips the six letters of CREATE; for example "create  trigger t1" becomes "TRIGGER
            // T1" here, and the original script is returned unchanged, comments included.
            strip = strip.substring(6).trim();

            if (strip.startsWith("PROCEDURE") || strip.startsWith("FUNCTION") || strip.startsWith("TRIGGER"))
            {
                format = false;
            }
        }

        if (!format)
        {
            return script;
        }

        if (cp.isDb2LuwVersion(1, ConnectionProfile.VERSION_8_1))
        {
            StringBuilder buf = new StringBuilder();

            // Carriage return and line feed each become one space, so A, CR, LF, B turns into A,
            // two spaces, B.
            for (int i = 0; i < noComments.length(); i++)
            {
                char ch = noComments.charAt(i);

                if (ch == '\r')
                {
                    buf.append(' ');
                }
                else if (ch == '\n')
                {
                    buf.append(' ');
                }
                else
                {
                    buf.append(ch);
                }
            }

            return buf.toString();
        }
        else
        {
            // Line breaks are kept
            return noComments.toString();
        }
    }

    private static final String formatProcedureSql(String sql)
    {
        boolean reformat = false;

        // If the SQL creates a procedure or function, then reformat the code.

        String chk = sql.toUpperCase().trim();

        // The check runs on the raw trimmed text, so a script that starts with anything other than
        // CREATE, a comment included, is returned as is. The offsets 6, 2 and 7 skip CREATE, OR
        // and REPLACE in turn.
        if (chk.startsWith("CREATE"))
        {
            String tmp = chk.substring(6).trim();

            if (tmp.startsWith("PROCEDURE") || tmp.startsWith("FUNCTION"))
            {
                reformat = true;
            }
            else if (tmp.startsWith("OR"))
            {
                tmp = tmp.substring(2).trim();

                if (tmp.startsWith("REPLACE"))
                {
                    tmp = tmp.substring(7).trim();

                    if (tmp.startsWith("PROCEDURE") || tmp.startsWith("FUNCTION"))
                    {
                        reformat = true;
                    }
                }
            }
        }

        if (!reformat)
        {
            return sql;
        }

        return SqlFormatter2.formatSqlIndented(sql);
    }

    private static final StringBuilder stripComments(String sql)
    {
        final char charSingleQuote = '\'';
        final char charDoubleQuote = '\"';
        final char charLineFeed = '\n';
        final char charCarriageReturn = '\r';
        final char charHyphen = '-';

        char ch = ' ';
        // inQuotes2 tracks double quotes and inQuotes3 single quotes; a quote of one kind does not
        // toggle state while inside the other kind.
        boolean inQuotes2 = false;
        boolean inQuotes3 = false;
        boolean inComment = false;

        StringBuilder builder = new StringBuilder();

        // Copy the SQL, dropping "--" line comments outside of quotes

        for (int i = 0; i < sql.length(); i++)
        {
            ch = sql.charAt(i);

            switch (ch)
            {
                case charSingleQuote:
                {
                    // Inside a comment, quote characters are dropped without changing quote state,
                    // so an apostrophe in a comment cannot open a literal.
                    if (inComment)
                    {
                        // Do nothing
                        break;
                    }
                    else if (!inQuotes2)
                    {
                        inQuotes3 = !inQuotes3;
                    }

                    builder.append(ch);
                    break;
                }

                case charDoubleQuote:
                {
                    if (inComment)
                    {
                        // Do nothing
                        break;
                    }
                    else if (!inQuotes3)
                    {
                        inQuotes2 = !inQuotes2;
                    }

                    builder.append(ch);
                    break;
                }

                case charLineFeed:
                {
                    // Either line-break character ends a line comment and is itself kept, which
                    // preserves the line structure.
                    inComment = false;

                    builder.append(ch);
                    break;
                }

                case charCarriageReturn:
                {
                    inComment = false;

                    builder.append(ch);
                    break;
                }

                case charHyphen:
                {
                    if (inComment)
                    {
                        // Do nothing
                        break;
                    }

                    if (!inQuotes2 && !inQuotes3)
                    {
                        char ch2 = ' ';

                        try
                        {
                            // Reading past the end throws, which is caught and treated as a space,
                            // so a single trailing hyphen is kept.
                            ch2 = sql.charAt(i + 1);
                        }
                        catch (Exception ex)
                        {
                            ch2 = ' ';
                        }

                        // The first hyphen of -- is not appended and the second is dropped as
                        // comment text; for example "x = 1 -- note" followed by a newline keeps "x
                        // = 1 " and the newline.
                        if (ch2 == charHyphen)
                        {
                            // Line comment detected

                            inComment = true;
                            break;
                        }

                        // Continue default behavior
                    }

                    builder.append(ch);
                    break;
                }

                default:
                {
                    if (!inComment)
                    {
                        builder.append(ch);
                    }
                }
            }
        }

        return builder;
    }
}
