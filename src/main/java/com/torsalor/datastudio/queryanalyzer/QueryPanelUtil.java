/*
 * Static helpers with no state of their own. parse builds a ScriptGenerator5 over the editor's
 * whole text, from which parseAtCaret and locateAtCaret pick the statement or comment at the
 * caret. listStatements finds table names in a statement with two regular expressions, and
 * removeLastLines trims a result document. Every call reparses the current text, so results follow
 * the latest edits.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import app.ui.ColumnSpec4;
import app.ui.ConnectionProfile;
import app.ui.DbVendorSettings;
import app.ui.Messages;
import app.ui.ScriptGenerator5;
import app.ui.ScriptStatement;

/**
 * Helpers of the query and procedure editors: the statement or comment at the caret, the tables
 * a statement names, and trimming of the result documents.
 */
public final class QueryPanelUtil {

    /** A table name, plain, quoted or bracketed, with up to two qualifiers. */
    private static final String NAME = "(?:\"[^\"]+\"|\\[[^\\]]+\\]|`[^`]+`|[\\w$#@]+)";
    /**
     * Case-insensitive, and \b stops a word such as "xfrom" from matching. In "select * from a
     * join db.dbo.t on ...", group 1 captures "a" and then "db.dbo.t", with one to three dotted
     * parts each.
     */
    private static final Pattern TABLE_REF = Pattern.compile(
            "\\b(?:from|join|into|update|table)\\s+(" + NAME + "(?:\\s*\\.\\s*" + NAME + "){0,2})",
            Pattern.CASE_INSENSITIVE);
    /**
     * Anchored with ^ at the start of the remaining text. The optional first NAME consumes a
     * one-word alias before the comma, so ", b x, c where" gives "b" and then, on the next round,
     * "c".
     */
    private static final Pattern NEXT_REF = Pattern.compile(
            "^\\s*(?:" + NAME + ")?\\s*,\\s*(" + NAME + "(?:\\s*\\.\\s*" + NAME + "){0,2})");

    /** Shown in the text tab of a run that was cancelled or stopped before its results. */
    public static final String cancelledMessage = Messages.get("QueryPanelUtil.msgCancelled", " Execution cancelled.");

    /** Shown in the text tab when a run's results did not fit in memory. */
    public static final String lowMemoryMessage = Messages.get("QueryPanelUtil.msgLowMemory",
            "Very Low On Memory. Unable to display resultset.");

    private QueryPanelUtil() {
    }

    /**
     * Builds a new generator over the editor's full current text on every call. Its separator
     * flags come from the profile and DbVendorSettings.
     */
    private static ScriptGenerator5 parse(JTextComponent editor, ConnectionProfile profile) {
        ScriptGenerator5 gen = new ScriptGenerator5(profile, true, profile.isSemicolonSeparatorEnabled(),
                DbVendorSettings.isSlashSeparatorEnabled());
        gen.setOwner(editor.getText());
        return gen;
    }

    /**
     * The statement that holds the caret, or null.
     */
    public static ScriptStatement parseAtCaret(JTextComponent editor, ConnectionProfile profile) {
        // The caret position is a character offset into the same text that was parsed.
        return parse(editor, profile).statementAt(editor.getCaretPosition());
    }

    /**
     * As parseAtCaret, with the script formatting options of the connection applied while parsing.
     */
    public static ScriptStatement parseAtCaretWithOptions(JTextComponent editor, ConnectionProfile profile) {
        // Uses its own seven-argument constructor instead of parse, so the extra flags reach the
        // generator.
        ScriptGenerator5 gen = new ScriptGenerator5(profile, true, profile.isSemicolonSeparatorEnabled(),
                DbVendorSettings.isSlashSeparatorEnabled(), true, true, true);
        gen.setOwner(editor.getText());
        return gen.statementAt(editor.getCaretPosition());
    }

    /**
     * The comment that holds the caret, or null.
     */
    public static ColumnSpec4 locateAtCaret(JTextComponent editor, ConnectionProfile profile) {
        return parse(editor, profile).commentAt(editor.getCaretPosition());
    }

    /**
     * The tables that the statement names after FROM, JOIN, INTO, UPDATE or TABLE, and in the
     * comma lists that follow FROM, each as written, such as "db.dbo.t"; empty for no statement.
     */
    public static ArrayList listStatements(ScriptStatement statement) {
        // Raw list of name strings in first-seen order; for null input it stays empty.
        ArrayList refs = new ArrayList();
        if (statement == null || statement.text == null) {
            return refs;
        }
        // The outer matcher keeps its own position, so each keyword is found once whether or not a
        // comma list follows it.
        Matcher matcher = TABLE_REF.matcher(statement.text);
        while (matcher.find()) {
            addRef(refs, matcher.group(1));
            // The comma list is scanned after every keyword match, not only after FROM.
            String rest = statement.text.substring(matcher.end());
            Matcher next = NEXT_REF.matcher(rest);
            while (next.find()) {
                addRef(refs, next.group(1));
                // The text is cut after each match because NEXT_REF only matches at the start.
                rest = rest.substring(next.end());
                next = NEXT_REF.matcher(rest);
            }
        }
        return refs;
    }

    private static void addRef(ArrayList refs, String ref) {
        // Whitespace is removed from the whole name, so "db . dbo . t" and "db.dbo.t" give one
        // entry, and contains drops repeats.
        String name = ref.replaceAll("\\s+", "");
        if (!refs.contains(name)) {
            refs.add(name);
        }
    }

    /**
     * Removes only the leading characters that Character.isWhitespace accepts. An all-blank string
     * gives "" and null throws.
     */
    public static String stripLeadingSpaces(String text) {
        int i = 0;
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return text.substring(i);
    }

    /**
     * Keeps the last maxLines lines of the document and removes the lines before them; a
     * maxLines of 0 or less keeps everything.
     */
    public static void removeLastLines(Document doc, int maxLines) {
        Element root = doc.getDefaultRootElement();
        int excess = root.getElementCount() - maxLines;
        if (maxLines <= 0 || excess <= 0) {
            return;
        }
        try {
            // A BadLocationException is swallowed, and the method returns normally.
            doc.remove(0, root.getElement(excess).getStartOffset());
        } catch (BadLocationException e) {
        }
    }
}
