package app.ui;

/**
 * Record that holds information about a statement of a group of instructions (DDL scripts)
 */
public class ScriptStatement {

    /**
     * Constants for statement types.
     */
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_9 = 9;

    /**
     * Constants for statement states.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;


    /**
     * Set to 2 so it never equals STATE_0 or STATE_1.
     */
    public static final int STATUS_UNKNOWN = 2;

    /**
     * Text of the statement.
     */
    public String text = "";

    /**
     * A label for the statement (not just the SQL text).
     */
    public String label;

    /**
     * Type of the statement.
     */
    public int statementType = KIND_0;

    /**
     * Position in the SQL script.
     */
    public int startOffset = 0;
    public int endOffset = 0;

    /**
     * Position in the line index.
     */
    public int startLine = 0;
    public int endLine = 0;

    /**
     * Number of tokens.
     */
    public int tokenCount = 0;

    /**
     * Index in the output table.
     */
    public int lastIndex = -1;


    /**
     * Empty Constructor.
     */
    public ScriptStatement() {
    }

    /**
     * Constructor
     *
     * @param plSqlBlock    Block parsed from the original input script.
     * @param type          Statement type.
     * @param startOffset   Start character position in the original script.
     * @param endOffset     Statement end position in the original script.
     * @param startLine     Line number where the statement starts.
     * @param endLine       End line number.
     * @param tokenCount    Number of tokens (words and reserved words) that make the statement.
     */
    public ScriptStatement(String plSqlBlock, int type, int startOffset, int endOffset, int startLine, int endLine, int tokenCount) {
        // Values are stored as given, with no check that end follows start. A null plSqlBlock
        // makes text null, unlike the "" left by the empty constructor.
        this.text = plSqlBlock;
        this.statementType = type;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startLine = startLine;
        this.endLine = endLine;
        this.tokenCount = tokenCount;
    }
}
