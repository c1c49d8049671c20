/*
 * Turns a CREATE statement into an ALTER or a CREATE OR REPLACE statement by swapping its leading
 * keyword, keeping any leading comments in front. Both rewriters first test the trimmed text
 * directly; if it does not start with CREATE, they split off leading comments with
 * splitLeadingComments and test the rest again. Input shorter than six characters, or that never
 * reaches CREATE, gives an empty string.
 */
package app.ui;

/**
 * This class contains methods to rework SQL.
 */
public final class SqlDdlRewriter
{
    /** This method returns the value of the SQL ALTER statement */
    public static String toAlterStatement(final String query)
    {
        String retval = "";
        String s = query.trim();

        int len = s.length();
        if (len < 6) {
            return "";
        }

        // The first six characters decide; lowercase output is used only for exactly "create", so
        // "Create" and "CREATE" both give uppercase.
        String m_sql = s.substring(0,6);
        if (m_sql.equalsIgnoreCase("CREATE")) {
            if (m_sql.equals("create")) {
                // substring(7) drops CREATE and the single character after it; e.g. "create view v
                // as select 1" gives "alter view v as select 1".
                retval = "alter " + s.substring(7);
            }
            else {
                retval = "ALTER " + s.substring(7);
            }

            return retval;
        }

        // look for comments
        String comments = null;
        String[] array = splitLeadingComments(s);
        comments = array[0];
        s = array[1];
        // Comments alone, or comments followed by fewer than six characters, give an empty string.
        if (s.length() < 6) {
            return "";
        }

        // check create again
        m_sql = s.substring(0,6);
        if (m_sql.equalsIgnoreCase("CREATE")) {
            if (m_sql.equals("create")) {
                // E.g. a query that splits into "-- note\n" and "CREATE TABLE t" gives "--
                // note\nALTER TABLE t".
                retval = comments + "alter " + s.substring(7);
            }
            else {
                retval = comments + "ALTER " + s.substring(7);
            }
        }

        // A statement after the comments that is not CREATE leaves retval empty.
        return retval;
    }

    /** This method returns the value of the SQL CREATE OR REPLACE statement */
    public static String toCreateOrReplace(final String query)
    {
        String retval = "";
        String s = query.trim();

        int len = s.length();
        if (len < 6) {
            return "";
        }

        String m_sql = s.substring(0,6);
        if (m_sql.equalsIgnoreCase("CREATE")) {
            if (m_sql.equals("create")) {
                // Same rule as toAlterStatement; e.g. "CREATE VIEW v" gives "CREATE OR REPLACE
                // VIEW v".
                retval = "create or replace " + s.substring(7);
            }
            else {
                retval = "CREATE OR REPLACE " + s.substring(7);
            }

            return retval;
        }

        // look for comments
        String comments = null;
        String[] array = splitLeadingComments(s);
        comments = array[0];
        s = array[1];
        if (s.length() < 6) {
            return "";
        }

        // check create again
        m_sql = s.substring(0,6);
        if (m_sql.equalsIgnoreCase("CREATE")) {
            if (m_sql.equals("create")) {
                retval = comments + "create or replace " + s.substring(7);
            }
            else {
                retval = comments + "CREATE OR REPLACE " + s.substring(7);
            }
        }

        return retval;
    }

    /** This method splits a query into its leading comments and the remaining text. */
    public static String[] splitLeadingComments(final String query)
    {
        String retval[] = new String[2];
        StringBuilder comments = new StringBuilder();
        StringBuilder remain = new StringBuilder();
        boolean firstCharFound = false;
        boolean commentLineFound = false;
        boolean commentBlockFound = false;

        int i = 0;
        char c = ' ';
        // check holds the previous character at the top of each pass, since it is set at the loop
        // end; after a - or / test it holds the look-ahead character instead.
        char check = ' ';

        for (i = 0; i < query.length(); i++) {
            c = query.charAt(i);

            switch (c) {
                case '\t' :
                    // Tabs always go to the comment text, even outside a comment.
                    comments.append(c);
                    break;

                case ' ' :
                    // Spaces outside a comment are dropped and kept in neither part.
                    if (commentLineFound == true || commentBlockFound == true) {
                        comments.append(c);
                    }

                    break;

                case '-' :
                    if (commentLineFound == true || commentBlockFound == true) {
                        comments.append(c);
                    }
                    else if (i < query.length()) {
                        // A dash starts a line comment only when the next character is also a
                        // dash; a lone dash is the start of the statement.
                        check = query.charAt(i + 1);
                        if (check == '-') {
                            comments.append(c);
                            commentLineFound = true;
                        }
                        else {
                            firstCharFound = true;
                        }
                    }
                    else {
                        firstCharFound = true;
                    }

                    break;

                case '/' :
                    if (commentLineFound == true) {
                        comments.append(c);
                    }
                    else if (commentBlockFound == true) {
                        comments.append(c);

                        // A slash closes a block comment when the character before it was *.
                        if (check == '*') {
                            commentBlockFound = false;
                        }
                    }
                    else if (i < query.length()) {
                        check = query.charAt(i + 1);
                        if (check == '*') {
                            comments.append(c);
                            commentBlockFound = true;
                        }
                        else if (check == '/') {
                            comments.append(c);
                            commentLineFound = true;
                        }
                        else {
                            firstCharFound = true;
                        }
                    }
                    else {
                        firstCharFound = true;
                    }

                    break;

                case '\r' :
                case '\n' :
                    comments.append(c);
                    // Line breaks are kept and end a line comment but not a block comment.
                    commentLineFound = false;
                    break;

                default :
                    if (commentLineFound == true || commentBlockFound == true) {
                        comments.append(c);
                    }
                    else {
                        // Any other character outside a comment is where the statement begins.
                        firstCharFound = true;
                    }

                    break;
            } // switch

            if (firstCharFound == true) {
                String remainingStr = query.substring(i);
                StringBuilder leadSpaces = new StringBuilder(20);
                StringBuilder wsBuf = new StringBuilder(20);

                // The remainder from that character on goes to SqlValueUtils.splitLeadingBlanks;
                // its first output joins the comments and its second becomes the remaining text.
                SqlValueUtils.splitLeadingBlanks(remainingStr, leadSpaces, wsBuf);

                comments.append(leadSpaces);

                remain = new StringBuilder();
                remain.append(wsBuf.toString());
                break;
            }

            check = c;
        }

        // If no statement character was found, remain stays empty and the comments hold everything
        // scanned except spaces outside comments.
        retval = new String[] {
                                  comments.toString(), remain.toString()
                                };
        return retval;
    }

}
