/*
 * Mutable set of SQL beautifier settings: booleans for line breaks, letter case, tab indentation
 * and alignment, and integers for line length, indent width and tab size. An instance starts from
 * the field initialisers: 80-character lines, 4-space indents, tab size 4 and every flag false.
 * createDefault then has BeautifyOptionsDialog write its loaded values into that instance. Each
 * getter and setter reads or writes exactly one field directly. Setters store whatever they are
 * given, with no range check and no link between related options.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.BeautifyOptionsDialog;

/**
 * The choices of the SQL beautifier: where lines break, letter case, indentation and alignment.
 */
public class FormatOptions {
    /**
     * Breaking before and after a comma are separate flags, and nothing here stops both from being
     * true at once.
     */
    private boolean breakAfterComma;
    private boolean breakBeforeComma;
    /**
     * The logical-operator pair behaves the same way: two independent flags that may both be set.
     */
    private boolean breakAfterLogical;
    private boolean breakBeforeLogical;
    private boolean breakAfterKeywords;
    private boolean breakForCaseKeywords;
    private boolean breakForBrackets;
    private boolean wrapLine;
    /**
     * Starts at 80 until loadDefaults or setLineLength changes it. Zero or negative values are not
     * rejected here.
     */
    private int lineLength = 80;
    /**
     * Independent of upperCaseKeywords; both can be true together.
     */
    private boolean upperCaseAll;
    private boolean upperCaseKeywords;
    private boolean useTabIdent;
    /**
     * indentSpaces and tabSize are separate fields, each starting at 4, and setting one never
     * changes the other.
     */
    private int indentSpaces = 4;
    private int tabSize = 4;
    private boolean alignmentOnOperator;
    private boolean alignmentOnJoin;
    private boolean alignmentOnAlias;

    /**
     * The options saved by the beautify options dialog, or its defaults.
     */
    public static FormatOptions createDefault() {
        // Created first with the field initialisers, so any field that loadDefaults leaves
        // untouched keeps its initial value.
        FormatOptions options = new FormatOptions();
        // The options are filled in place on this object, and the same instance is then returned.
        BeautifyOptionsDialog.loadDefaults(options);
        return options;
    }

    public boolean isBreakAfterComma() { return breakAfterComma; }
    public void setBreakAfterComma(boolean value) { breakAfterComma = value; }
    public boolean isBreakBeforeComma() { return breakBeforeComma; }
    public void setBreakBeforeComma(boolean value) { breakBeforeComma = value; }
    public boolean isBreakAfterLogical() { return breakAfterLogical; }
    public void setBreakAfterLogical(boolean value) { breakAfterLogical = value; }
    public boolean isBreakBeforeLogical() { return breakBeforeLogical; }
    public void setBreakBeforeLogical(boolean value) { breakBeforeLogical = value; }
    public boolean isBreakAfterKeywords() { return breakAfterKeywords; }
    public void setBreakAfterKeywords(boolean value) { breakAfterKeywords = value; }
    public boolean isBreakForCaseKeywords() { return breakForCaseKeywords; }
    public void setBreakForCaseKeywords(boolean value) { breakForCaseKeywords = value; }
    public boolean isBreakForBrackets() { return breakForBrackets; }
    public void setBreakForBrackets(boolean value) { breakForBrackets = value; }
    public boolean isWrapLine() { return wrapLine; }
    public void setWrapLine(boolean value) { wrapLine = value; }
    public int getLineLength() { return lineLength; }
    /**
     * Stored as given; for example, setLineLength(0) leaves lineLength at 0.
     */
    public void setLineLength(int value) { lineLength = value; }
    public boolean isUpperCaseAll() { return upperCaseAll; }
    public void setUpperCaseAll(boolean value) { upperCaseAll = value; }
    public boolean isUpperCaseKeywords() { return upperCaseKeywords; }
    public void setUpperCaseKeywords(boolean value) { upperCaseKeywords = value; }
    public boolean isUseTabIdent() { return useTabIdent; }
    public void setUseTabIdent(boolean value) { useTabIdent = value; }
    public int getIndentSpaces() { return indentSpaces; }
    /**
     * Stored as given, like the other integer options; no minimum is enforced.
     */
    public void setIndentSpaces(int value) { indentSpaces = value; }
    public int getTabSize() { return tabSize; }
    public void setTabSize(int value) { tabSize = value; }
    public boolean isAlignmentOnOperator() { return alignmentOnOperator; }
    public void setAlignmentOnOperator(boolean value) { alignmentOnOperator = value; }
    public boolean isAlignmentOnJoin() { return alignmentOnJoin; }
    public void setAlignmentOnJoin(boolean value) { alignmentOnJoin = value; }
    public boolean isAlignmentOnAlias() { return alignmentOnAlias; }
    public void setAlignmentOnAlias(boolean value) { alignmentOnAlias = value; }
}
