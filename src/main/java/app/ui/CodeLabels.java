/*
 * Turns single-character catalog codes into display labels through a set of static code-to-label
 * maps that are filled once when the class loads. Each label method picks one map and delegates to
 * lookup, which trims and uppercases the code and falls back to the normalized code when the map
 * has no entry. Most of these methods then pass the result through localize. The maps are written
 * only in the static initializer and are read-only after that, so callers need no setup beyond
 * loading the class. parseFlag, toList and localize work without the maps.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CodeLabels
{
    /**
     * Keys in every map here must be uppercase letters or digits, because lookup uppercases the
     * code before calling get. A lowercase key would never match.
     */
    private static Map<String, String> collationLabels = new HashMap<String, String>();

    private static Map<String, String> commitLabels = new HashMap<String, String>();

    private static Map<String, String> functionTypeLabels = new HashMap<String, String>();

    private static Map<String, String> indexTypeLabels = new HashMap<String, String>();

    private static Map<String, String> journalLabels = new HashMap<String, String>();

    private static Map<String, String> protectionLabels = new HashMap<String, String>();

    private static Map<String, String> repStatusLabels = new HashMap<String, String>();

    private static Map<String, String> parameterModeLabels = new HashMap<String, String>();

    /**
     * Also reached by kindLabel, which calls tableKind.
     */
    private static Map<String, String> tableKindLabels = new HashMap<String, String>();

    private static Map<String, String> upperCaseLabels = new HashMap<String, String>();

    /**
     * Shared by yesNo, yesNoFlag, yesNoOption and yesNoChoice, so those four return the same label
     * for a given code. T and F carry the same default texts as Y and N, but they come from their
     * own message keys.
     */
    private static Map<String, String> yesNoLabels = new HashMap<String, String>();
    /**
     * Runs after the field initializers above because those come first in source order, so every
     * map already exists here. Messages.get is evaluated once per entry during class
     * initialization, so each stored label is fixed at that point and later changes to what
     * Messages returns are not picked up.
     */
    static
    {
        // ASCII and EBCDIC are stored as literal text, while the other collation codes go through
        // Messages with a default.
        collationLabels.put( "A", "ASCII" );
        collationLabels.put( "E", "EBCDIC" );
        collationLabels.put( "H", Messages
                .get( "TDUtil.label.Collation.H", "Host" ) );
        collationLabels.put( "M", Messages.get(
                "TDUtil.label.Collation.M", "Multinational" ) );
        collationLabels.put( "C", Messages.get(
                "TDUtil.label.Collation.C", "CharSet_Coll" ) );
        collationLabels.put( "J", Messages.get(
                "TDUtil.label.Collation.J", "JIS_Coll" ) );
        commitLabels.put( "P", Messages.get(
                "TDUtil.label.CommitOpt.P", "ON COMMIT PRESERVE ROWS" ) );
        commitLabels.put( "D", Messages.get(
                "TDUtil.label.CommitOpt.D", "ON COMMIT DELETE ROWS" ) );
        commitLabels.put( "N", Messages.get(
                "TDUtil.label.CommitOpt.N", "the object is not a temporary table" ) );
        functionTypeLabels.put( "F", Messages
                .get( "TDUtil.label.FunctionType.F", "scalar function" ) );
        functionTypeLabels.put( "A", Messages
                .get( "TDUtil.label.FunctionType.A", "aggregate function" ) );
        functionTypeLabels.put( "S", Messages
                .get( "TDUtil.label.FunctionType.S", "statistical function" ) );
        functionTypeLabels.put( "B", Messages.get(
                "TDUtil.label.FunctionType.B",
                "combined aggregate and statistical function" ) );
        functionTypeLabels.put( "R", Messages
                .get( "TDUtil.label.FunctionType.R", "table function" ) );
        indexTypeLabels.put( "P", Messages
                .get( "TDUtil.label.IndexType.P", "Nonpartitioned Primary" ) );
        indexTypeLabels.put( "Q", Messages
                .get( "TDUtil.label.IndexType.Q", "Partitioned Primary" ) );
        indexTypeLabels.put( "S", Messages
                .get( "TDUtil.label.IndexType.S", "Secondary" ) );
        indexTypeLabels.put( "J", Messages
                .get( "TDUtil.label.IndexType.J", "join index" ) );
        indexTypeLabels.put( "N", Messages
                .get( "TDUtil.label.IndexType.N", "hash index" ) );
        indexTypeLabels.put( "K", Messages
                .get( "TDUtil.label.IndexType.K", "primary key" ) );
        indexTypeLabels.put( "U", Messages.get(
                "TDUtil.label.IndexType.U", "unique constraint" ) );
        indexTypeLabels.put( "V", Messages.get(
                "TDUtil.label.IndexType.V", "value ordered secondary" ) );
        indexTypeLabels.put( "H", Messages
                .get( "TDUtil.label.IndexType.H",
                        "hash ordered ALL covering secondary" ) );
        indexTypeLabels.put( "O", Messages
                .get( "TDUtil.label.IndexType.O",
                        "valued ordered ALL covering secondary" ) );
        indexTypeLabels.put( "I", Messages
                .get( "TDUtil.label.IndexType.I",
                        "ordering column of a composite secondary index" ) );
        indexTypeLabels.put( "M", Messages.get(
                "TDUtil.label.IndexType.M", "Multi-Column Statistics" ) );
        indexTypeLabels.put( "D", Messages.get(
                "TDUtil.label.IndexType.D", "Derived column partition statistics" ) );
        // Digit keys are unchanged by toUpperCase, so codes 1 and 2 still match after lookup
        // normalizes them.
        indexTypeLabels.put( "1", Messages.get(
                "TDUtil.label.IndexType.1", "field1 column of a join or hash index" ) );
        indexTypeLabels.put( "2", Messages.get(
                "TDUtil.label.IndexType.2", "field2 column of a join or hash index" ) );
        journalLabels.put( "N", Messages.get(
                "TDUtil.label.JournalFlag.N", "No journal" ) );
        journalLabels.put( "S", Messages.get(
                "TDUtil.label.JournalFlag.S", "Single journal" ) );
        journalLabels.put( "D", Messages.get(
                "TDUtil.label.JournalFlag.D", "Dual journal" ) );
        journalLabels
                .put( "L", Messages
                        .get( "TDUtil.label.JournalFlag.L",
                                "Local AFTER journal (not used for BEFORE)" ) );
        protectionLabels.put( "F", Messages.get(
                "TDUtil.label.ProtectionType.F", "Fallback" ) );
        protectionLabels
                .put( "N", Messages.get( "TDUtil.label.ProtectionType.N",
                        "None" ) );
        // Parameter mode labels are literal text, and parameterMode reads them without calling
        // localize.
        parameterModeLabels.put( "I", "IN" );
        parameterModeLabels.put( "O", "OUT" );
        parameterModeLabels.put( "B", "INOUT" );
        parameterModeLabels.put( "E", "EXTERNAL RESULT" );
        parameterModeLabels.put( "C", "RETURN COLUMN" );
        parameterModeLabels.put( "S", "SELF" );
        repStatusLabels.put( "C", Messages.get( "TDUtil.label.RepStatus.C",
                "connected" ) );
        repStatusLabels.put( "D", Messages.get( "TDUtil.label.RepStatus.D",
                "defined" ) );
        repStatusLabels.put( "F", Messages.get( "TDUtil.label.RepStatus.F",
                "failed" ) );
        repStatusLabels.put( "S", Messages.get( "TDUtil.label.RepStatus.S",
                "suspended" ) );
        repStatusLabels.put( "T", Messages.get( "TDUtil.label.RepStatus.T",
                "terminated" ) );
        repStatusLabels.put( "I", Messages.get( "TDUtil.label.RepStatus.I",
                "Initiated" ) );
        tableKindLabels.put( "A", Messages.get( "TDUtil.label.TableKind.A",
                "Aggregate function" ) );
        tableKindLabels.put( "B", Messages
                .get( "TDUtil.label.TableKind.B",
                        "Combined aggregate and ordered analytical function" ) );
        tableKindLabels.put( "D", Messages.get( "TDUtil.label.TableKind.D",
                "JAR" ) );
        tableKindLabels.put( "E", Messages.get( "TDUtil.label.TableKind.E",
                "External Stored Procedure" ) );
        tableKindLabels.put( "F", Messages.get( "TDUtil.label.TableKind.F",
                "Standard function" ) );
        tableKindLabels.put( "G", Messages.get( "TDUtil.label.TableKind.G",
                "Trigger" ) );
        tableKindLabels.put( "H", Messages.get( "TDUtil.label.TableKind.H",
                "Instance or Constructor Method" ) );
        tableKindLabels.put( "I", Messages.get( "TDUtil.label.TableKind.I",
                "Join Index" ) );
        tableKindLabels.put( "J", Messages
                .get( "TDUtil.label.TableKind.J", "Journal" ) );
        tableKindLabels.put( "M", Messages
                .get( "TDUtil.label.TableKind.M", "Macro" ) );
        tableKindLabels.put( "N", Messages.get( "TDUtil.label.TableKind.N",
                "Hash Index" ) );
        tableKindLabels.put( "P", Messages.get( "TDUtil.label.TableKind.P",
                "SQL Procedure" ) );
        tableKindLabels.put( "Q", Messages.get( "TDUtil.label.TableKind.Q",
                "Queue Table" ) );
        tableKindLabels.put( "R", Messages.get( "TDUtil.label.TableKind.R",
                "Table function" ) );
        tableKindLabels.put( "S", Messages.get( "TDUtil.label.TableKind.S",
                "Ordered analytical function" ) );
        tableKindLabels.put( "T", Messages
                .get( "TDUtil.label.TableKind.T", "Table" ) );
        tableKindLabels.put( "U", Messages.get( "TDUtil.label.TableKind.U",
                "User-defined data type" ) );
        tableKindLabels.put( "V", Messages
                .get( "TDUtil.label.TableKind.V", "View" ) );
        tableKindLabels.put( "X", Messages.get( "TDUtil.label.TableKind.X",
                "Authorization" ) );
        upperCaseLabels
                .put( "U", Messages.get( "TDUtil.label.UpperCaseFlagMap.U",
                        "Uppercase, not specific" ) );
        upperCaseLabels
                .put( "C", Messages.get( "TDUtil.label.UpperCaseFlagMap.C",
                        "Not uppercase, specific" ) );
        upperCaseLabels
                .put( "N", Messages.get( "TDUtil.label.UpperCaseFlagMap.N",
                        "Not uppercase, not specific" ) );
        upperCaseLabels.put( "B", Messages.get(
                "TDUtil.label.UpperCaseFlagMap.B", "Uppercase, specific" ) );
        yesNoLabels
                .put( "Y", Messages.get( "TDUtil.label.YesNo.Y", "Yes" ) );
        yesNoLabels.put( "N", Messages.get( "TDUtil.label.YesNo.N",
                "No" ) );
        yesNoLabels
                .put( "T", Messages.get( "TDUtil.label.YesNo.T", "Yes" ) );
        yesNoLabels
                .put( "F", Messages.get( "TDUtil.label.YesNo.F", "No" ) );
    }

    /**
     * Every localized label method funnels through here, so changing this changes all of them
     * except parameterMode.
     */
    public static String localize( String value )
    {
        return ValueUtils.nullToText( value );
    }

    /**
     * Delegates to ValueUtils.wrapInList and does not touch the label maps.
     */
    public static ArrayList<Object> toList( Object value )
    {
        return ValueUtils.wrapInList( value );
    }

    /**
     * A null code returns null without reading the map. Otherwise the code is trimmed and
     * uppercased, so " y " and "Y" give the same label. A code with no entry comes back in
     * normalized form; for example, " q " against yesNoLabels returns "Q", not the original
     * string.
     */
    private static String lookup( String code, Map<String, String> labels )
    {
        String result = null;
        if( code != null )
        {
            String codeUC = code.trim().toUpperCase();
            String mappedCode = labels.get( codeUC );
            result = mappedCode == null ? codeUC : mappedCode;
        }
        return result;
    }

    /**
     * A null code produces a null lookup result that is still passed to localize, so what the
     * public wrappers return for null depends on localize.
     */
    private static String lookupLocalized( String code,
            Map<String, String> labels )
    {
        return localize( lookup( code, labels ) );
    }

    /**
     * kindLabel returns this method's result unchanged, so the two agree for every input.
     */
    public static String tableKind( String code )
    {
        return lookupLocalized( code, tableKindLabels );
    }

    public static String protection( String code )
    {
        return lookupLocalized( code, protectionLabels );
    }

    public static String journal( String code )
    {
        return lookupLocalized( code, journalLabels );
    }

    public static String yesNo( String code )
    {
        return lookupLocalized( code, yesNoLabels );
    }

    public static String repStatus( String code )
    {
        return lookupLocalized( code, repStatusLabels );
    }

    public static String commitOption( String code )
    {
        return lookupLocalized( code, commitLabels );
    }

    /**
     * Same map and same path as yesNo; yesNoOption and yesNoChoice below are identical as well.
     */
    public static String yesNoFlag( String code )
    {
        return lookupLocalized( code, yesNoLabels );
    }

    public static String yesNoOption( String code )
    {
        return lookupLocalized( code, yesNoLabels );
    }

    public static String yesNoChoice( String code )
    {
        return lookupLocalized( code, yesNoLabels );
    }

    public static String upperCase( String code )
    {
        return lookupLocalized( code, upperCaseLabels );
    }

    /**
     * Returns true only for "C" after trimming, in any case; for example, " c " gives true, while
     * "B", "" and null give false.
     */
    public static Boolean parseFlag( String code )
    {
        // new Boolean creates a fresh object on each call, so compare results with equals or
        // booleanValue, not with ==.
        return new Boolean( code != null && code.trim().equalsIgnoreCase( "C" ) );
    }

    public static String indexType( String code )
    {
        return lookupLocalized( code, indexTypeLabels );
    }

    /**
     * Unlike the other label methods, this skips localize. A null code yields null directly, and
     * an unmapped code such as "x" yields "X".
     */
    public static String parameterMode( String code )
    {
        return lookup( code, parameterModeLabels );
    }

    /**
     * Returns the label for the kind of object based on the input char code.
     * Missing mappings are passed through.
     * 
     * @param code
     *            - char for kind of table.
     * @return - this method returns the label or input value;
     */
    public static String kindLabel( String code )
    {
        return tableKind( code );
    }

    /**
     * Returns the label for the type of function based on the input char code.
     * Missing mappings are passed through.
     * 
     * @param code
     *            - char for type of function.
     * @return - this method returns the label or input value;
     */
    public static String functionType( String code )
    {
        // Code R also appears in tableKindLabels with a different label; each method reads only
        // its own map.
        return lookupLocalized( code, functionTypeLabels );
    }

    /**
     * Returns the label for the collation type based on the input char code.
     * Missing mappings are passed through.
     * 
     * @param code
     *            - char for collation type.
     * @return - this method returns the label or input value;
     */
    public static String collation( String code )
    {
        // For H, M, C and J the label comes from Messages, while A and E give fixed text; all of
        // them then pass through localize.
        return lookupLocalized( code, collationLabels );
    }
}
