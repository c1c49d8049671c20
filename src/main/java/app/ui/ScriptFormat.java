/*
 * Builds a ScriptFormat from a connection profile: the indent from the stored scripts.spaceindent
 * setting, the separator from the profile, and the quote pair from DbVendorSettings.
 */
package app.ui;

import java.util.Properties;

/**
 * The layout of a generated statement for one profile: the line break with its indent, the
 * statement separator (objectName) and the identifier quotes.
 */
public class ScriptFormat
{
    public String indentation = "\n\t";
    public String objectName;
    public String qualifierStart;
    public String qualifierEnd;

    /**
     * Reads the indent from scripts.spaceindent; a value that is not a number keeps a line break
     * and a tab.
     */
    public static ScriptFormat create(ConnectionProfile profile)
    {
        ScriptFormat format = new ScriptFormat();
        Properties props = ProductSettings.getInstance2().readProperties();
        try
        {
            // With the default "4", indentation becomes a newline plus four spaces; a setting of
            // "2" gives a newline plus two spaces.
            int spaces = Integer.parseInt(props.getProperty("scripts.spaceindent", "4"));
            format.indentation = "\n" + ProductSettings.repeatChar(' ', spaces);
        }
        catch (Exception e)
        {
        }
        format.objectName = profile.getStatementSeparator();
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        DbVendorSettings.appendQuoteIdentifier(profile, start, end);
        format.qualifierStart = start.toString();
        format.qualifierEnd = end.toString();
        return format;
    }
}
