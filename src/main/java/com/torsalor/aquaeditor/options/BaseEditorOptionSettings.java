/*
 * Base for per-language editor settings that share one pattern. Most public setters store the
 * value in a field of this object and then push it to the editors through a Util call that carries
 * the subclass's MIME filter, so only editors whose type that filter accepts are changed. Some
 * setters only forward to Util and store nothing: end of line, folding, annotation bar, search
 * highlight, abbreviations and brace colours. The underscore get_/set_ pairs only read or write
 * the stored fields, which lets callers read back the last values applied through the public
 * setters.
 */
package com.torsalor.aquaeditor.options;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import org.netbeans.editor.MultiKeyBinding;

public abstract class BaseEditorOptionSettings {


    /**
     * Each field holds the last value passed through its public setter and stays null until that
     * setter runs. None of the setters reads these fields back.
     */
    private Font defaultFontColorSetting_Font;
    private Color defaultFontColorSetting_FGColor;
    private Color defaultFontColorSetting_BGColor;
    private Color selectionFontColorSetting_FGColor;
    private Color selectionFontColorSetting_BGColor;
    private Boolean completionAutoPopup;
    private Integer completionAutoPopupDelay;
    private Integer completionRefreshDelay;
    private Boolean completionCaseSensitive;
    private Boolean completionInstantSubstitution;
    private Boolean completionNaturalSort;
    private Dimension completionPaneMaxSize;
    private Dimension completionPaneMinSize;
    private Boolean lineNumberVisible;
    private Boolean highlightMatchBrace;
    private Boolean expandTabs;
    private Integer tabSize;
    private Integer spacesPerTab;
    /**
     * The field is a raw list, although setKeyBindings passes an ArrayList of MultiKeyBinding.
     * Callers of get_keyBindings must cast the elements themselves.
     */
    private ArrayList keyBindings;
    private Boolean highlightCaretRow;
    private Font highlightCaretRowColor_Font;
    private Color highlightCaretRowColor_FGColor;
    private Color highlightCaretRowColor_BGColor;
    private Boolean statusBarVisible;
    private Boolean textLimitLine;
    private Integer textLimitLineCount;
    private Integer insertionPointBlinkRate;
    /**
     * Both caret style fields hold the string returned by toNetbeansValue, not the enum constant
     * that was passed in.
     */
    private String insertionPoint;
    private String overwriteCaret;
    private Color caretInsertColor;
    private Color caretOverwriteColor;

    /**
     * Each subclass returns the filter that picks the MIME types its settings apply to. Every Util
     * call in this class passes this filter along, so the class has no effect on editors outside
     * it.
     */
    protected abstract Util.Filter getMimeFilter();

    /**
     * The colours go straight to Util and are not stored, so no getter can return them.
     */
    public void setHighlightSearchColor(Color fg, Color bg) {
        Util.applyHighlightSearchColor(getMimeFilter(), fg, bg);
    }

    /**
     * Takes the literal separator string and forwards it without storing it. The enum overload
     * below ends up here.
     */
    public void setEndOfLine(String s) {
        Util.setEndOfLine(getMimeFilter(), s);
    }
    /**
     * Maps the enum to its separator: CR gives "\r", LF gives "\n" and CRLF gives "\r\n". Any
     * other constant leaves uv null, and the null check then skips the call, so nothing is sent to
     * the editors.
     */
    public void setEndOfLine(ForceWriteEOLProperty eol) {
        String uv = null;
        switch (eol) {
            case CR: uv="\r"; break;
            case LF: uv="\n"; break;
            case CRLF: uv="\r\n"; break;
        }

        if (uv != null) setEndOfLine(uv);
    }

    /**
     * Forwarded only; the flag is not kept in a field.
     */
    public void setFoldingEnabled(boolean b) {
        Util.applyFoldingEnabled(getMimeFilter(), b);
    }

    public void setAnnotationBarVisible(boolean b) {
        Util.setAnnotationBarVisible(getMimeFilter(), b);
    }

    /**
     * A null fg or bg falls back to black on white before storing, so the stored colours and the
     * applied colours always match. A null font is not replaced and is stored and passed on as
     * given.
     */
    public void setDefaultFontColorSettings(Font font, Color fg, Color bg) {
        if (fg == null) fg = Color.black;
        if (bg == null) bg = Color.white;

        set_defaultFontColorSetting_Font(font);
        set_defaultFontColorSetting_BGColor(bg);
        set_defaultFontColorSetting_FGColor(fg);

        Util.setDefaultFontColorSettings(getMimeFilter(), font, fg, bg);
    }

    /**
     * Uses the same black-on-white fallback for null as the default colours, then stores both
     * colours before applying them.
     */
    public void setSelectionFontColorSettings(Color fgColor, Color bgColor) {
        if (fgColor == null) fgColor = Color.black;
        if (bgColor == null) bgColor = Color.white;

        set_selectionFontColorSetting_FGColor(fgColor);
        set_selectionFontColorSetting_BGColor(bgColor);
        Util.setSelectionFontColorSettings(getMimeFilter(), fgColor, bgColor);

    }

    /**
     * From here through setInsertionPointBlinkRate, each setter stores the argument and then
     * applies it through Util. A null argument is stored and forwarded unchanged, with no default
     * substituted.
     */
    public void setCompletionAutoPopup(Boolean b) {
        set_completionAutoPopup(b);
        Util.applyCompletionAutoPopup(getMimeFilter(), b);
    }

    public void setCompletionAutoPopupDelay(Integer i) {
        set_completionAutoPopupDelay(i);
        Util.applyCompletionAutoPopupDelay(getMimeFilter(), i);
    }

    public void setCompletionRefreshDelay(Integer i) {
        set_completionRefreshDelay(i);
        Util.applyCompletionRefreshDelay(getMimeFilter(), i);
    }

    public void setCompletionCaseSensitive(Boolean b) {
        set_completionCaseSensitive(b);
        Util.applyCompletionCaseSensitive(getMimeFilter(), b);
    }

    public void setCompletionInstantSubstitution(Boolean b) {
        set_completionInstantSubstitution(b);
        Util.applyCompletionInstantSubstitution(getMimeFilter(), b);
    }

    public void setCompletionNaturalSort(Boolean b) {
        set_completionNaturalSort(b);
        Util.applyCompletionNaturalSort(getMimeFilter(), b);
    }

    public void setCompletionPaneMaxSize(Dimension dim) {
        set_completionPaneMaxSize(dim);
        Util.applyCompletionPaneMaxSize(getMimeFilter(), dim);
    }

    public void setCompletionPaneMinSize(Dimension dim) {
        set_completionPaneMinSize(dim);
        Util.applyCompletionPaneMinSize(getMimeFilter(), dim);
    }

    public void setLineNumberVisible(Boolean b) {
        set_lineNumberVisible(b);
        Util.setLineNumberVisible(getMimeFilter(), b);
    }

    public void setHighlightMatchBrace(Boolean b) {
        set_highlightMatchBrace(b);
        Util.setHighlightMatchBrace(getMimeFilter(), b);
    }

    public void setExpandTabs(Boolean b) {
        set_expandTabs(b);
        Util.applyExpandTabs(getMimeFilter(), b);
    }

    public void setTabSize(Integer i) {
        set_tabSize(i);
        Util.setTabSize(getMimeFilter(), i);
    }

    public void setSpacesPerTab(Integer i) {
        set_spacesPerTab(i);
        Util.applySpacesPerTab(getMimeFilter(), i);
    }

    /**
     * The field keeps a reference to the caller's list, not a copy, so later changes the caller
     * makes to that list show through get_keyBindings.
     */
    public void setKeyBindings(ArrayList<MultiKeyBinding> al) {
        set_keyBindings(al);
        Util.applyKeyBindings(getMimeFilter(), al);
    }

    public void setHighlightCaretRow(Boolean b) {
        set_highlightCaretRow(b);
        Util.setHighlightCaretRow(getMimeFilter(), b);
    }

    /**
     * Unlike the default and selection colour setters, this one does not replace a null font or
     * null colours. They are stored and applied exactly as given.
     */
    public void setHighlightCaretRowColor(Font font, Color fg, Color bg) {
        set_highlightCaretRowColor_Font(font);
        set_highlightCaretRowColor_FGColor(fg);
        set_highlightCaretRowColor_BGColor(bg);
        Util.setHighlightCaretRowColor(getMimeFilter(), font, fg, bg);
    }

    public void setStatusBarVisible(Boolean b) {
        set_statusBarVisible(b);
        Util.setStatusBarVisible(getMimeFilter(), b);
    }

    public void setTextLimitLine(Boolean b) {
        set_textLimitLine(b);
        Util.setTextLimitLine(getMimeFilter(), b);
    }

    /**
     * The value is stored as a count but reaches the editors through applyTextLimitLineWidth.
     */
    public void setTextLimitLineCount(Integer i) {
        set_textLimitLineCount(i);
        Util.applyTextLimitLineWidth(getMimeFilter(), i);
    }

    public void setInsertionPointBlinkRate(Integer i) {
        set_insertionPointBlinkRate(i);
        Util.setInsertionPointBlinkRate(getMimeFilter(), i);
    }

    /**
     * The enum is converted to its NetBeans value twice, once for the stored field and once for
     * the Util call. Both calls receive the same string.
     */
    public void setInsertionPoint(InsertionPointProperty insertionPoint) {
        set_insertionPoint(InsertionPointProperty.toNetbeansValue(insertionPoint));
        Util.applyCursorStyle(getMimeFilter(), InsertionPointProperty.toNetbeansValue(insertionPoint));
    }
    /**
     * Follows the same pattern as setInsertionPoint, but for the overwrite-mode caret.
     */
    public void setOverwriteCaret(OverwriteCaretProperty overwriteCaret) {
        set_overwriteCaret(OverwriteCaretProperty.toNetbeansValue(overwriteCaret));
        Util.applyCursorOverwriteStyle(getMimeFilter(), OverwriteCaretProperty.toNetbeansValue(overwriteCaret));
    }
    /**
     * A null insert or overwrite caret colour defaults to black. Unlike the font colours, both
     * fall back to the same colour.
     */
    public void setCaretColorSettings(Color insertCaretColor, Color overwriteCaretColor) {
        if (insertCaretColor == null) insertCaretColor = Color.black;
        if (overwriteCaretColor == null) overwriteCaretColor = Color.black;
        set_caretInsertColor(insertCaretColor);
        set_caretOverwriteColor(overwriteCaretColor);
        Util.applyCursorColors(getMimeFilter(),insertCaretColor, overwriteCaretColor);
    }


    /**
     * The accessors from here on touch only the fields and never the editors. If set_ is called
     * directly after a public setter, the getter returns a value the editors have not been given.
     */
    public Font get_defaultFontColorSetting_Font() {
        return defaultFontColorSetting_Font;
    }

    public void set_defaultFontColorSetting_Font(Font defaultFontColorSetting_Font) {
        this.defaultFontColorSetting_Font = defaultFontColorSetting_Font;
    }

    public Color get_defaultFontColorSetting_FGColor() {
        return defaultFontColorSetting_FGColor;
    }

    public void set_defaultFontColorSetting_FGColor(Color defaultFontColorSetting_FGColor) {
        this.defaultFontColorSetting_FGColor = defaultFontColorSetting_FGColor;
    }

    public Color get_defaultFontColorSetting_BGColor() {
        return defaultFontColorSetting_BGColor;
    }

    public void set_defaultFontColorSetting_BGColor(Color defaultFontColorSetting_BGColor) {
        this.defaultFontColorSetting_BGColor = defaultFontColorSetting_BGColor;
    }

    public Color get_selectionFontColorSetting_FGColor() {
        return selectionFontColorSetting_FGColor;
    }

    public void set_selectionFontColorSetting_FGColor(Color selectionFontColorSetting_FGColor) {
        this.selectionFontColorSetting_FGColor = selectionFontColorSetting_FGColor;
    }

    public Color get_selectionFontColorSetting_BGColor() {
        return selectionFontColorSetting_BGColor;
    }

    public void set_selectionFontColorSetting_BGColor(Color selectionFontColorSetting_BGColor) {
        this.selectionFontColorSetting_BGColor = selectionFontColorSetting_BGColor;
    }

    public Boolean get_completionAutoPopup() {
        return completionAutoPopup;
    }

    public void set_completionAutoPopup(Boolean completionAutoPopup) {
        this.completionAutoPopup = completionAutoPopup;
    }

    public Integer get_completionAutoPopupDelay() {
        return completionAutoPopupDelay;
    }

    public void set_completionAutoPopupDelay(Integer completionAutoPopupDelay) {
        this.completionAutoPopupDelay = completionAutoPopupDelay;
    }

    public Integer get_completionRefreshDelay() {
        return completionRefreshDelay;
    }

    public void set_completionRefreshDelay(Integer completionRefreshDelay) {
        this.completionRefreshDelay = completionRefreshDelay;
    }

    public Boolean get_completionCaseSensitive() {
        return completionCaseSensitive;
    }

    public void set_completionCaseSensitive(Boolean completionCaseSensitive) {
        this.completionCaseSensitive = completionCaseSensitive;
    }

    public Boolean get_completionInstantSubstitution() {
        return completionInstantSubstitution;
    }

    public void set_completionInstantSubstitution(Boolean completionInstantSubstitution) {
        this.completionInstantSubstitution = completionInstantSubstitution;
    }

    public Boolean get_completionNaturalSort() {
        return completionNaturalSort;
    }

    public void set_completionNaturalSort(Boolean completionNaturalSort) {
        this.completionNaturalSort = completionNaturalSort;
    }

    public Dimension get_completionPaneMaxSize() {
        return completionPaneMaxSize;
    }

    public void set_completionPaneMaxSize(Dimension completionPaneMaxSize) {
        this.completionPaneMaxSize = completionPaneMaxSize;
    }

    public Dimension get_completionPaneMinSize() {
        return completionPaneMinSize;
    }

    public void set_completionPaneMinSize(Dimension completionPaneMinSize) {
        this.completionPaneMinSize = completionPaneMinSize;
    }

    public Boolean get_lineNumberVisible() {
        return lineNumberVisible;
    }

    public void set_lineNumberVisible(Boolean lineNumberVisible) {
        this.lineNumberVisible = lineNumberVisible;
    }

    public Boolean get_highlightMatchBrace() {
        return highlightMatchBrace;
    }

    public void set_highlightMatchBrace(Boolean highlightMatchBrace) {
        this.highlightMatchBrace = highlightMatchBrace;
    }

    public Boolean get_expandTabs() {
        return expandTabs;
    }

    public void set_expandTabs(Boolean expandTabs) {
        this.expandTabs = expandTabs;
    }

    public Integer get_tabSize() {
        return tabSize;
    }

    public void set_tabSize(Integer tabSize) {
        this.tabSize = tabSize;
    }

    public Integer get_spacesPerTab() {
        return spacesPerTab;
    }

    public void set_spacesPerTab(Integer spacesPerTab) {
        this.spacesPerTab = spacesPerTab;
    }

    public ArrayList get_keyBindings() {
        return keyBindings;
    }

    public void set_keyBindings(ArrayList keyBindings) {
        this.keyBindings = keyBindings;
    }

    public Boolean get_highlightCaretRow() {
        return highlightCaretRow;
    }

    public void set_highlightCaretRow(Boolean highlightCaretRow) {
        this.highlightCaretRow = highlightCaretRow;
    }

    public Font get_highlightCaretRowColor_Font() {
        return highlightCaretRowColor_Font;
    }

    public void set_highlightCaretRowColor_Font(Font highlightCaretRowColor_Font) {
        this.highlightCaretRowColor_Font = highlightCaretRowColor_Font;
    }

    public Color get_highlightCaretRowColor_FGColor() {
        return highlightCaretRowColor_FGColor;
    }

    public void set_highlightCaretRowColor_FGColor(Color highlightCaretRowColor_FGColor) {
        this.highlightCaretRowColor_FGColor = highlightCaretRowColor_FGColor;
    }

    public Color get_highlightCaretRowColor_BGColor() {
        return highlightCaretRowColor_BGColor;
    }

    public void set_highlightCaretRowColor_BGColor(Color highlightCaretRowColor_BGColor) {
        this.highlightCaretRowColor_BGColor = highlightCaretRowColor_BGColor;
    }

    public Boolean get_statusBarVisible() {
        return statusBarVisible;
    }

    public void set_statusBarVisible(Boolean statusBarVisible) {
        this.statusBarVisible = statusBarVisible;
    }

    public Boolean get_textLimitLine() {
        return textLimitLine;
    }

    public void set_textLimitLine(Boolean textLimitLine) {
        this.textLimitLine = textLimitLine;
    }

    public Integer get_textLimitLineCount() {
        return textLimitLineCount;
    }

    public void set_textLimitLineCount(Integer textLimitLineCount) {
        this.textLimitLineCount = textLimitLineCount;
    }

    public Integer get_insertionPointBlinkRate() {
        return insertionPointBlinkRate;
    }

    public void set_insertionPointBlinkRate(Integer insertionPointBlinkRate) {
        this.insertionPointBlinkRate = insertionPointBlinkRate;
    }

    public String get_insertionPoint() {
        return insertionPoint;
    }

    public void set_insertionPoint(String insertionPoint) {
        this.insertionPoint = insertionPoint;
    }

    public String get_overwriteCaret() {
        return overwriteCaret;
    }

    public void set_overwriteCaret(String overwriteCaret) {
        this.overwriteCaret = overwriteCaret;
    }

    public Color get_caretInsertColor() {
        return caretInsertColor;
    }

    public void set_caretInsertColor(Color caretInsertColor) {
        this.caretInsertColor = caretInsertColor;
    }

    public Color get_caretOverwriteColor() {
        return caretOverwriteColor;
    }

    public void set_caretOverwriteColor(Color caretOverwriteColor) {
        this.caretOverwriteColor = caretOverwriteColor;
    }

    /**
     * Abbreviations and the expand trigger are forwarded and not stored. AbbreviationOptions.reset
     * reaches this method through each subclass's static setAbbreviations, passing the entries it
     * read for that section and its expand value.
     */
    public void setAbbrev( ArrayList<Abbreviation2> abb, String expandOn) {
        Util.applyAbbreviations(getMimeFilter(), abb, expandOn);
    }

    /**
     * The match colour goes to Util.applyColor and is not stored.
     */
    public void setBracesMatchColor(Color c) {
        Util.applyColor(getMimeFilter(), c);
    }
    /**
     * The mismatch colour goes to Util.applyOtherColor and is not stored.
     */
    public void setBracesMismatchColor(Color c) {
        Util.applyOtherColor(getMimeFilter(), c);
    }


    /**
     * sets the system property torsalor.searchbar.nohide from the quick.search.autohide option (inverted).
     */
    public static void setQuickSearchAutoHide() {
        // Reads quick.search.autohide, which defaults to true, and writes the inverse as a string:
        // true gives "false" and false gives "true". The method is static and ignores the MIME
        // filter, and the JVM-wide system property affects every editor type.
        System.setProperty("torsalor.searchbar.nohide", OptionSettings.getPropertyBool("quick.search.autohide", true) ? "false" : "true");
    }
}
