/*
 * Keeps one static resource bundle and a weak-keyed cache of icons, and fetches translated labels
 * by passing a key and an English default text to Messages.get. loadBundle has to succeed before
 * getIcon misses its cache, because getIcon reads an icon path from the stored bundle by key,
 * loads it with IconLoader2.loadIcon and caches any non-null result. The deleteLabel constant is
 * resolved once during class initialization and does not depend on the bundle. registerLabels
 * walks a long fixed list of label keys, grouped by key prefix, and keeps each result only in a
 * local variable.
 */
package app.ui;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;

/**
 * Provides editor-specific icons and translated string resources.
 */
public class EditorResources {
    
    /**
     * Null until a loadBundle call succeeds. getIcon uses it without a null check, so an icon
     * lookup that misses the cache before any successful load throws NullPointerException. A later
     * successful loadBundle replaces it, while a failed one leaves the earlier value, or null, in
     * place.
     */
    private static ResourceBundle bundle;

    /**
     * Maps a bundle key to the icon loaded for it. Keys are held weakly, so an entry can disappear
     * once nothing else strongly references that key String. Keys written as string literals are
     * interned and normally stay reachable, but keys built at runtime may be dropped, and the next
     * call loads the icon again. The 100 is only an initial capacity, not a limit. Nothing here
     * removes entries, and calling loadBundle again does not clear them.
     */
    private static final WeakHashMap<String,ImageIcon> iconCache = new WeakHashMap<String,ImageIcon>(100);

    /**
     * Returns the cached icon for key if there is one. Otherwise it resolves key to a path through
     * the bundle, loads the icon and caches it. The cache is indexed by bundle key, not by path,
     * so two keys that name the same path get separate entries and separate loads. On a miss the
     * bundle must hold key, or ResourceBundle.getString throws MissingResourceException, and a
     * null key throws NullPointerException; both propagate to the caller.
     */
    public static ImageIcon getIcon(String key) {
        ImageIcon icon = iconCache.get(key);
        if (icon == null) {
            // The bundle is read only on a cache miss, so a key already cached keeps returning its
            // old icon even after loadBundle has installed a different bundle.
            icon = IconLoader2.loadIcon(bundle.getString(key));
            // A null result from the loader is not stored. A key whose icon does not load
            // therefore goes back to the bundle and the loader on every later call, and each of
            // those calls also returns null.
            if (icon != null) {
                iconCache.put(key, icon);
            }
        }
        // The result may be null when the loader produced no icon, so callers must allow for a
        // missing icon.
        return icon;
    }
    
    /**
     * Being static final, this lookup runs once while the class is initialized, after iconCache is
     * created. Any static call such as loadBundle triggers that initialization first, so no bundle
     * loaded through this class can affect the value, and it stays fixed for the life of the
     * class.
     */
    public static final String deleteLabel
        = Messages.get("x.nb.editor.082.popup-remove-selection", "Delete");

    /**
     * Resolves bundlePath as a base name with the locale that is the default at the moment of the
     * call. A later Locale.setDefault has no effect until loadBundle runs again. For example, base
     * name app.Res with default locale fr_FR is searched as app.Res_fr_FR, then app.Res_fr, then
     * app.Res.
     */
    public static void loadBundle(String bundlePath) {
        try {
            // The field is assigned only if getBundle returns normally, so after a failure the
            // previously loaded bundle, or null, stays in effect.
            bundle = ResourceBundle.getBundle(bundlePath, Locale.getDefault());
        } catch (Exception e) {
            // Failures are printed to standard error and swallowed, such as
            // MissingResourceException for an unknown base name or NullPointerException for a null
            // path. The caller gets no signal: the next cache miss in getIcon either throws
            // NullPointerException, if no bundle was ever loaded, or reads from the older bundle.
            e.printStackTrace();
        }
    }    
    
    
    // Looks up every label once with its default text.
    private void registerLabels() {
        // Each call pairs a key with the English text to use as its default. The variable holds
        // the result only until the method returns, so any lasting effect comes from Messages.get
        // itself. Local names must be unique within the method, so a new label needs a name not
        // used anywhere above or below; later groups use suffixes such as expandAll2 for this
        // reason.
        String annotationsCycling = Messages.get("x.nb.editor.001.annotations-cycling", "Annotations Cycling");
        String abbrevDebugLine = Messages.get("x.nb.editor.002.abbrev-debug-line", "Debug Filename and Line Number");
        String abbrevExpand = Messages.get("x.nb.editor.003.abbrev-expand", "Expand Abbreviation");
        String abbrevReset = Messages.get("x.nb.editor.004.abbrev-reset", "Reset Abbreviation");
        String actionDebugger = Messages.get("x.nb.editor.005.toggle-breakpoint", "Toggle Breakpoint");
        String actionDebugger1 = Messages.get("x.nb.editor.006.add-watch", "New Watch...");
        String addressCaretBottom = Messages.get("x.nb.editor.007.adjust-caret-bottom", "Move Insertion Point to Bottom");
        String addressCaretCenter = Messages.get("x.nb.editor.008.adjust-caret-center", "Move Insertion Point to Center");
        String addressCaretTop = Messages.get("x.nb.editor.009.adjust-caret-top", "Move Insertion Point to Top");
        String addressWindowBottom = Messages.get("x.nb.editor.010.adjust-window-bottom", "Scroll Insertion Point to Bottom");
        String addressWindowCenter = Messages.get("x.nb.editor.011.adjust-window-center", "Scroll Insertion Point to Center");
        String addressWindowTop = Messages.get("x.nb.editor.012.adjust-window-top", "Scroll Insertion Point to Top");
        String beep = Messages.get("x.nb.editor.013.beep", "Beep");
        String blockSelect = Messages.get("x.nb.editor.014.brace-code-select", "Select Code Between Braces");
        String bracketMatch = Messages.get("x.nb.editor.015.bracket-match", "Match Bracket");
        String buildPopupMenu = Messages.get("x.nb.editor.016.build-popup-menu", "Build Popup Menu");
        String cancelInlineEdit = Messages.get("x.nb.editor.017.dump-view-hierarchy", "Dump View Hierarchy");
        // Defaults in this popup group carry an '&' inside the text, as in 'Co&llapse All', and
        // are passed to Messages.get unchanged. Keys 022 to 025 that follow give the same captions
        // without the '&', under their own keys.
        String collapseAll = Messages.get("x.nb.editor.018.popup-collapse-all-folds", "Co&llapse All");
        String collapseFold = Messages.get("x.nb.editor.019.popup-collapse-fold", "&Collapse Fold");
        String expandAll = Messages.get("x.nb.editor.020.popup-expand-all-folds", "E&xpand All");
        String expandFold = Messages.get("x.nb.editor.021.popup-expand-fold", "&Expand Fold");
        String collapseAllFolds = Messages.get("x.nb.editor.022.collapse-all-folds", "Collapse All");
        // The suffix 1 only keeps this local apart from collapseFold above. The keys differ:
        // popup-collapse-fold versus collapse-fold.
        String collapseFold1 = Messages.get("x.nb.editor.023.collapse-fold", "Collapse Fold");
        String expandAllFolds = Messages.get("x.nb.editor.024.expand-all-folds", "Expand All");
        String expandFold1 = Messages.get("x.nb.editor.025.expand-fold", "Expand Fold");
        String buildToolTip = Messages.get("x.nb.editor.026.build-tool-tip", "Build Tool Tip");
        // Keys 027 to 039 cover insertion-point movement, and 107 to 125 cover the matching
        // selection-extending forms. For example, caret-end-line (033) pairs with
        // selection-end-line (114), and caret-begin (031) pairs with selection-begin (111).
        String caretBackward = Messages.get("x.nb.editor.027.caret-backward", "Insertion Point Backward");
        String caretBeginLine = Messages.get("x.nb.editor.028.caret-begin-line", "Insertion Point to Beginning of Text on Line");
        String caretBeginLineFirstColumn = Messages.get("x.nb.editor.029.caret-line-first-column", "Insertion Point to Beginning of Line");
        String caretBeginWord = Messages.get("x.nb.editor.030.caret-begin-word", "Insertion Point to Beginning of Word");
        String caretBegin = Messages.get("x.nb.editor.031.caret-begin", "Insertion Point to Beginning of Document");
        String caretDown = Messages.get("x.nb.editor.032.caret-down", "Insertion Point Down");
        String caretEndLine = Messages.get("x.nb.editor.033.caret-end-line", "Insertion Point to End of Line");
        String caretEndWord = Messages.get("x.nb.editor.034.caret-end-word", "Insertion Point to End of Word");
        String caretEnd = Messages.get("x.nb.editor.035.caret-end", "Insertion Point to End of Document");
        String caretForward = Messages.get("x.nb.editor.036.caret-forward", "Insertion Point Forward");
        String caretNextWord = Messages.get("x.nb.editor.037.caret-next-word", "Insertion Point to Next Word");
        String caretPreviousWord = Messages.get("x.nb.editor.038.caret-previous-word", "Insertion Point to Previous Word");
        String caretUp = Messages.get("x.nb.editor.039.caret-up", "Insertion Point Up");
        String commentAction = Messages.get("x.nb.editor.040.comment", "Comment");
        String copyCut = Messages.get("x.nb.editor.041.copy-to-clipboard", "Copy");
        // Despite the name, copyCut1 holds the cut label from key 042, while copyCut holds the
        // copy label from key 041. The key decides which text is looked up, not the variable name.
        String copyCut1 = Messages.get("x.nb.editor.042.cut-to-clipboard", "Cut");
        String cutLineBegin = Messages.get("x.nb.editor.043.cut-to-line-begin", "Cut from Insertion Point to Line Beginning");
        String cutLineEnd = Messages.get("x.nb.editor.044.cut-to-line-end", "Cut from Insertion Point to Line End");
        String defaultKeyTyped = Messages.get("x.nb.editor.045.default-typed", "Default Typed");
        String delChar = Messages.get("x.nb.editor.046.delete-next", "Delete Next Character");
        String delChar1 = Messages.get("x.nb.editor.047.delete-previous", "Delete Previous Character");
        String escapeAction = Messages.get("x.nb.editor.048.escape", "Simulate Escape Key");
        String fastImport = Messages.get("x.nb.editor.049.fast-import", "Fast Import");
        String surroundWithTryCatch = Messages.get("x.nb.editor.050.try-catch", "Surround With try-catch");
        String findNext = Messages.get("x.nb.editor.051.find-next", "Find Next Occurrence");
        String findPrev = Messages.get("x.nb.editor.052.find-previous", "Find Previous Occurrence");
        String findSelection = Messages.get("x.nb.editor.053.find-selection", "Find Selection");
        String findString = Messages.get("x.nb.editor.054.find", "Find");
        String firstNonWhite = Messages.get("x.nb.editor.055.first-non-white", "Go to First Non-whitespace Char");
        String format = Messages.get("x.nb.editor.056.format", "Format");
        String gotoDeclaration = Messages.get("x.nb.editor.057.goto-declaration", "Go to Declaration");
        // This has the same English default as gotoDeclaration, but it is a separate key, so a
        // bundle can give the two entries different translations while English shows one text.
        String gotoDeclarationTrimmed = Messages.get("x.nb.editor.058.goto-declaration-trimmed", "Go to Declaration");
        String gotoHelp = Messages.get("x.nb.editor.059.goto-help", "Go to Help");
        String gotoSource = Messages.get("x.nb.editor.060.goto-source", "Go to Source");
        String gotoSuperImplementation = Messages.get("x.nb.editor.061.goto-super-implementation", "Go to Super Implementation");
        String gotoTitle = Messages.get("x.nb.editor.062.goto", "Go to Line...");
        // The full 'Go to Line...' and the short 'Line...' are separate entries, so neither is
        // derived from the other when the code runs.
        String gotoTitleTrimmed = Messages.get("x.nb.editor.063.goto_trimmed", "Line...");
        String insertBreakAction = Messages.get("x.nb.editor.064.start-new-line", "Start New Line");
        String insertBreak = Messages.get("x.nb.editor.065.insert-break", "Insert Newline");
        String insertFileAction = Messages.get("x.nb.editor.066.insert-content", "Insert Content");
        String insertTimeStamp = Messages.get("x.nb.editor.067.insert-date-time", "Insert Current Date and Time");
        String insertTab = Messages.get("x.nb.editor.068.insert-tab", "Insert Tab");
        String jumpListNext = Messages.get("x.nb.editor.069.jump-list-next", "Forward");
        String jumpListNextComponent = Messages.get("x.nb.editor.070.jump-list-next-component", "Jump to Next Edit Cross Window");
        String jumpListPrev = Messages.get("x.nb.editor.071.jump-list-prev", "Back");
        String jumpListPrevComponent = Messages.get("x.nb.editor.072.jump-list-prev-component", "Jump to Previous Edit Cross Window");
        String lastNonWhite = Messages.get("x.nb.editor.073.last-non-white", "Go to Last Non-whitespace Char");
        String makeGetter = Messages.get("x.nb.editor.074.make-getter", "Replace Variable With its Getter");
        String makeIs = Messages.get("x.nb.editor.075.make-is", "Replace Variable With its is* Method");
        String makeSetter = Messages.get("x.nb.editor.076.make-setter", "Replace Variable With its Setter");
        String matchBrace = Messages.get("x.nb.editor.077.match-brace", "Match Brace");
        String pageDown = Messages.get("x.nb.editor.078.page-down", "Page Down");
        String pageUp = Messages.get("x.nb.editor.079.page-up", "Page Up");
        String pasteFormated = Messages.get("x.nb.editor.080.paste-formated", "Paste Formatted");
        String pasteFromClipboard = Messages.get("x.nb.editor.081.paste-from-clipboard", "Paste");
        // The numbering goes from 081 to 083 here because key 082 is looked up in the static
        // deleteLabel field instead of in this list.
        String redoAction = Messages.get("x.nb.editor.083.redo", "Redo");
        String reindentAction = Messages.get("x.nb.editor.084.reindent-line", "Re-indent Current Line or Selection");
        String removeLine = Messages.get("x.nb.editor.085.remove-line", "Delete Line");
        String lineMoveUp = Messages.get("x.nb.editor.086.move-selection-else-line-up", "Move Selection else Line up");
        String lineMoveDown = Messages.get("x.nb.editor.087.move-selection-else-line-down", "Move Selection else Line down");
        String lineCopyUp = Messages.get("x.nb.editor.088.copy-selection-else-line-up", "Copy Selection else Line up");
        String lineCopyDown = Messages.get("x.nb.editor.089.copy-selection-else-line-down", "Copy Selection else Line down");
        String removeLineBegin = Messages.get("x.nb.editor.090.remove-line-begin", "Delete Preceding Characters in Line");
        String removeSelection = Messages.get("x.nb.editor.091.remove-selection", "Delete Selection");
        String removeTab = Messages.get("x.nb.editor.092.remove-tab", "Delete Tab");
        String removeTrailingEmptySpaces = Messages.get("x.nb.editor.093.remove-trailing-spaces", "Remove Trailing Spaces");
        String removeWordPrevious = Messages.get("x.nb.editor.094.remove-word-previous", "Delete Previous Word");
        String removeWordNext = Messages.get("x.nb.editor.095.remove-word-next", "Delete Next Word");
        String replace = Messages.get("x.nb.editor.096.replace", "Replace");
        String scrollBottom = Messages.get("x.nb.editor.097.scroll-bottom", "Scroll to Bottom");
        String scrollCenter = Messages.get("x.nb.editor.098.scroll-center", "Scroll to Center");
        String scrollDown = Messages.get("x.nb.editor.099.scroll-down", "Scroll Down");
        String scrollTop = Messages.get("x.nb.editor.100.scroll-top", "Scroll to Top");
        String scrollUp = Messages.get("x.nb.editor.101.scroll-up", "Scroll Up");
        String selectAll = Messages.get("x.nb.editor.102.select-all", "Select All");
        String selectIdentifier = Messages.get("x.nb.editor.103.select-identifier", "Select Identifier");
        String selectionLine = Messages.get("x.nb.editor.104.select-line", "Select Line");
        String selectNextParameter = Messages.get("x.nb.editor.105.select-next-parameter", "Select Next Parameter");
        String selectWord = Messages.get("x.nb.editor.106.select-word", "Select Word");
        String selectionBackward = Messages.get("x.nb.editor.107.selection-backward", "Extend Selection Backward");
        String selectionBeginLine = Messages.get("x.nb.editor.108.selection-begin-line", "Extend Selection to Beginning of Text on Line");
        String selectionBeginLineFirstColumn = Messages.get("x.nb.editor.109.selection-line-first-column", "Extend Selection to Beginning of Line");
        String selectionBeginWord = Messages.get("x.nb.editor.110.selection-begin-word", "Extend Selection to Beginning of Word");
        String selectionBegin = Messages.get("x.nb.editor.111.selection-begin", "Extend Selection to Beginning of Document");
        String selectionBracketMatch = Messages.get("x.nb.editor.112.selection-bracket-match", "Extend Selection to Matching Bracket");
        String selectionDown = Messages.get("x.nb.editor.113.selection-down", "Extend Selection Down");
        String selectionEndLine = Messages.get("x.nb.editor.114.selection-end-line", "Extend Selection to End of Line");
        String selectionEndWord = Messages.get("x.nb.editor.115.selection-end-word", "Extend Selection to End of Word");
        String selectionEnd = Messages.get("x.nb.editor.116.selection-end", "Extend Selection to End of Document");
        String selectionFirstNonWhite = Messages.get("x.nb.editor.117.selection-first-non-white", "Extend Selection to First Non-whitespace Char");
        String selectionForward = Messages.get("x.nb.editor.118.selection-forward", "Extend Selection Forward");
        String selectionLastNonWhite = Messages.get("x.nb.editor.119.selection-last-non-white", "Extend Selection to Last Non-whitespace Char");
        String selectionMatchBrace = Messages.get("x.nb.editor.120.selection-match-brace", "Extend Selection to Matching Brace");
        String selectionNextWord = Messages.get("x.nb.editor.121.selection-next-word", "Extend Selection to Next Word");
        String selectionPageDown = Messages.get("x.nb.editor.122.selection-page-down", "Extend Selection to Next Page");
        String selectionPageUp = Messages.get("x.nb.editor.123.selection-page-up", "Extend Selection to Previous Page");
        String selectionPreviousWord = Messages.get("x.nb.editor.124.selection-previous-word", "Extend Selection Back");
        String selectionUp = Messages.get("x.nb.editor.125.selection-up", "Extend Selection Up");
        String setDot = Messages.get("x.nb.editor.126.set-dot", "Set Dot");
        String setReadOnly = Messages.get("x.nb.editor.127.set-read-only", "Set Read Only");
        String setWritable = Messages.get("x.nb.editor.128.set-writable", "Set Writable");
        String shiftInsertBreak = Messages.get("x.nb.editor.129.shift-insert-break", "Substitute Code Completion Text");
        String shiftLineLeft = Messages.get("x.nb.editor.130.shift-line-left", "Shift Line Left");
        String shiftLineRight = Messages.get("x.nb.editor.131.shift-line-right", "Shift Line Right");
        String userShowCompletion = Messages.get("x.nb.editor.132.completion-show", "Show Code Completion Popup");
        String userShowAllCompletion = Messages.get("x.nb.editor.133.all-completion-show", "Show All Code Completion Popup");
        String userShowSmartCompletion = Messages.get("x.nb.editor.134.smart-completion-show", "Show Smart Code Completion Popup");
        String userShowCompletionDoc = Messages.get("x.nb.editor.135.documentation-show", "Show Documentation Popup");
        String showPopup = Messages.get("x.nb.editor.136.show-popup-menu", "Show Popup Menu");
        String userShowToolTip = Messages.get("x.nb.editor.137.tooltip-show", "Show Code Completion Tip Popup");
        String splitIntoLines = Messages.get("x.nb.editor.138.split-line", "Split Line");
        String startMacroRecording = Messages.get("x.nb.editor.139.start-macro-recording", "Start Macro Recording");
        String stopMacroRecording = Messages.get("x.nb.editor.140.stop-macro-recording", "Stop Macro Recording");
        String switchCase = Messages.get("x.nb.editor.141.switch-case", "Switch Case");
        String toLower = Messages.get("x.nb.editor.142.to-lower-case", "To Lowercase");
        String toUpper = Messages.get("x.nb.editor.143.to-upper-case", "To Uppercase");
        String toggleCaseIdentifierBegin = Messages.get("x.nb.editor.144.toggle-case-identifier-begin", "Switch Capitalization of Identifier");
        String toggleCaseWordBegin = Messages.get("x.nb.editor.145.toggle-case-word-begin", "Switch Capitalization of Word");
        String toggleHighlightSearch = Messages.get("x.nb.editor.146.toggle-highlight-search", "Toggle Highlight Search");
        String toggleLineNumbers = Messages.get("x.nb.editor.147.toggle-line-numbers", "Toggle Line Numbers");
        String toggleToolbarAction = Messages.get("x.nb.editor.148.toggle-toolbar", "Toggle Toolbar");
        String toggleTypingMode = Messages.get("x.nb.editor.149.toggle-typing-mode", "Toggle Typing Mode");
        String uncommentAction = Messages.get("x.nb.editor.150.uncomment", "Uncomment");
        String undoAction = Messages.get("x.nb.editor.151.undo", "Undo");
        String unselect = Messages.get("x.nb.editor.152.unselect", "Unselect");
        String userNextMatchingWord = Messages.get("x.nb.editor.153.word-match-next", "Next Matching Word");
        String userPreviousMatchingWord = Messages.get("x.nb.editor.154.word-match-prev", "Previous Matching Word");
        // From here on, variable names copy the key names, including underscores and mixed case,
        // instead of using camelCase.
        String TrailingSpacesWereRemoved_Lbl = Messages.get("x.nb.editor.155.TrailingSpacesWereRemoved_Lbl", "Trailing spaces were removed.");
        String TrailingSpacesWereNotRemoved_Lbl = Messages.get("x.nb.editor.156.TrailingSpacesWereNotRemoved_Lbl", "There were no trailing spaces to remove.");
        String macro_recording = Messages.get("x.nb.editor.157.macro-recording", "Recording");
        String MDS_title = Messages.get("x.nb.editor.158.MDS_title", "Recorded Macro");
        String MDS_ok = Messages.get("x.nb.editor.159.MDS_ok", "OK");
        String MDS_cancel = Messages.get("x.nb.editor.160.MDS_cancel", "Cancel");
        // The \n escapes are Java string escapes, so the default holds real line breaks. Formatted
        // with java.text.MessageFormat and the argument build, it reads 'Macro <build> already
        // exists. ' (with its trailing space), then 'Replace with the new content?' on a new line,
        // then two line breaks.
        String MDS_Overwrite = Messages.get("x.nb.editor.161.MDS_Overwrite", "Macro <{0}> already exists. \nReplace with the new content?\n\n");
        String MDS_Warning = Messages.get("x.nb.editor.162.MDS_Warning", "Warning");
        String MDS_Empty_Name = Messages.get("x.nb.editor.163.MDS_Empty_Name", "Empty name of macro not allowed!");
        // These MSP defaults put an '&' inside the text, as the fold popup labels do. MSP_ok and
        // MSP_cancel repeat the defaults of MDS_ok and MDS_cancel under keys of their own.
        String MSP_Name = Messages.get("x.nb.editor.164.MSP_Name", "&Name:");
        String MSP_Macro = Messages.get("x.nb.editor.165.MSP_Macro", "&Macro:");
        String MSP_Keys = Messages.get("x.nb.editor.166.MSP_Keys", "&Keybindings:");
        String MSP_Add = Messages.get("x.nb.editor.167.MSP_Add", "&Add...");
        String MSP_AddToolTip = Messages.get("x.nb.editor.168.MSP_AddToolTip", "Add a keybinding for this macro");
        String MSP_Remove = Messages.get("x.nb.editor.169.MSP_Remove", "&Remove");
        String MSP_RemoveToolTip = Messages.get("x.nb.editor.170.MSP_RemoveToolTip", "Remove a keybinding from this macro");
        String MSP_AddTitle = Messages.get("x.nb.editor.171.MSP_AddTitle", "Add Keybinding");
        String MSP_ok = Messages.get("x.nb.editor.172.MSP_ok", "OK");
        String MSP_cancel = Messages.get("x.nb.editor.173.MSP_cancel", "Cancel");
        String MSP_clear = Messages.get("x.nb.editor.174.MSP_clear", "&Clear");
        // The \" escapes put literal double quotes into the text. With java.text.MessageFormat and
        // arguments Ctrl+K and Format, it reads: This shortcut sequence conflicts with sequence
        // <Ctrl+K> bound to "Format".
        String MSP_FMT_Collision = Messages.get("x.nb.editor.175.MSP_FMT_Collision", "This shortcut sequence conflicts with sequence <{0}> bound to \"{1}\".");
        String MSP_Collision = Messages.get("x.nb.editor.176.MSP_Collision", "This shortcut sequence is already bound to this Macro.");
        String LBL_KSIP_Sequence = Messages.get("x.nb.editor.177.LBL_KSIP_Sequence", "&Shortcut Sequence:");
        String find_found = Messages.get("x.nb.editor.178.find-found", "found at");
        String find_not_found = Messages.get("x.nb.editor.179.find-not-found", "not found");
        String find_wrap_start = Messages.get("x.nb.editor.180.find-wrap-start", "End of the document reached. Continuing search from beginning.");
        String find_wrap_end = Messages.get("x.nb.editor.181.find-wrap-end", "Beginning of the document reached. Continuing search from end.");
        String find_block_wrap_start = Messages.get("x.nb.editor.182.find-block-wrap-start", "End of the selection reached. Continuing search from beginning.");
        String find_block_wrap_end = Messages.get("x.nb.editor.183.find-block-wrap-end", "Beginning of the selection reached. Continuing search from end.");
        // Two positional arguments. With java.text.MessageFormat and arguments 3 and 10, the text
        // becomes '3 of 10 items replaced'.
        String find_items_replaced = Messages.get("x.nb.editor.184.find-items-replaced", "{0} of {1} items replaced");
        String pattern_error_dialog_title = Messages.get("x.nb.editor.185.pattern-error-dialog-title", "Regular Expression Error");
        String find_what = Messages.get("x.nb.editor.186.find-what", "Find What:");
        String find_replace_with = Messages.get("x.nb.editor.189.find-replace-with", "Replace With:");
        // The leading space in ' Highligh&t Results', and in the other option defaults down to key
        // 209, is part of the string and is passed on as is. Removing it changes the default text.
        String find_highlight_search = Messages.get("x.nb.editor.192.find-highlight-search", " Highligh&t Results");
        String find_highlight_search_tooltip = Messages.get("x.nb.editor.193.find-highlight-search-tooltip", "Highlights all occurrences of the searched text.");
        String find_inc_search = Messages.get("x.nb.editor.194.find-inc-search", " &Incremental Search");
        String find_inc_search_tooltip = Messages.get("x.nb.editor.195.find-inc-search-tooltip", "Tries to find text as you type.");
        String find_match_case = Messages.get("x.nb.editor.196.find-match-case", " &Match Case");
        String find_match_case_tooltip = Messages.get("x.nb.editor.197.find-match-case-tooltip", "Search the document only for text with the same capitalization.");
        String find_smart_case = Messages.get("x.nb.editor.198.find-smart-case", " Smart Case");
        String find_smart_case_tooltip = Messages.get("x.nb.editor.200.find-smart-case-tooltip", "Matches case if at least one character in the searched text is uppercase.");
        String find_whole_words = Messages.get("x.nb.editor.201.find-whole-words", " &Whole Words");
        String find_whole_words_tooltip = Messages.get("x.nb.editor.202.find-whole-words-tooltip", "Matches the searched text only to whole words in the document.");
        String find_backward_search = Messages.get("x.nb.editor.203.find-backward-search", " Search &Backwards");
        String find_backward_search_tooltip = Messages.get("x.nb.editor.204.find-backward-search-tooltip", "Searches backwards from the current cursor position.");
        String find_wrap_search = Messages.get("x.nb.editor.205.find-wrap-search", " Wra&p Around");
        String find_wrap_search_tooltip = Messages.get("x.nb.editor.206.find-wrap-search-tooltip", "Continues search from the beginning if end of the document is reached.");
        String find_reg_exp = Messages.get("x.nb.editor.207.find-reg-exp", " Regular &Expressions");
        String find_reg_exp_tooltip = Messages.get("x.nb.editor.208.find-reg-exp-tooltip", "Uses regular expressions to search the document.");
        String find_block_search = Messages.get("x.nb.editor.209.find-block-search", " Sear&ch Selection");
        String find_block_search_tooltip = Messages.get("x.nb.editor.210.find-block-search-tooltip", "Searches for occurrences in a selected block of text only.");
        String find_title = Messages.get("x.nb.editor.211.find-title", "Find");
        String replace_title = Messages.get("x.nb.editor.212.replace-title", "Replace");
        String find_button_find = Messages.get("x.nb.editor.213.find-button-find", "Find");
        String find_button_replace = Messages.get("x.nb.editor.214.find-button-replace", "Replace");
        String find_button_replace_all = Messages.get("x.nb.editor.215.find-button-replace-all", "Replace All");
        // The key find-button-cancel defaults to 'Close', as does goto-button-cancel further down,
        // so the button text does not follow the variable name.
        String find_button_cancel = Messages.get("x.nb.editor.216.find-button-cancel", "Close");
        String goto_line = Messages.get("x.nb.editor.217.goto-line", "Go To &Line:");
        String goto_title = Messages.get("x.nb.editor.218.goto-title", "Go To Line");
        String goto_button_goto = Messages.get("x.nb.editor.219.goto-button-goto", "Go To");
        String goto_button_cancel = Messages.get("x.nb.editor.220.goto-button-cancel", "Close");
        // INS and OVR are short forms. The long forms 'Insert Mode' and 'Overwrite Mode' have keys
        // of their own two lines below.
        String status_bar_insert = Messages.get("x.nb.editor.221.status-bar-insert", "INS");
        String status_bar_overwrite = Messages.get("x.nb.editor.222.status-bar-overwrite", "OVR");
        String status_bar_insert_mode = Messages.get("x.nb.editor.223.status-bar-insert-mode", "Insert Mode");
        String status_bar_overwrite_mode = Messages.get("x.nb.editor.224.status-bar-overwrite-mode", "Overwrite Mode");
        String status_bar_caret_position = Messages.get("x.nb.editor.225.status-bar-caret-position", "Caret Position");
        String wrong_position = Messages.get("x.nb.editor.226.wrong_position", "Wrong position");
        // A bare {0} with a numeric argument is formatted by java.text.MessageFormat with the
        // locale's number format. So position 1234 would read 'at position 1,234.' in an English
        // locale, not 1234.
        String FMT_guarded_insert = Messages.get("x.nb.editor.227.FMT_guarded_insert", "Attempt to insert into guarded block at position {0}.");
        String FMT_guarded_remove = Messages.get("x.nb.editor.228.FMT_guarded_remove", "Attempt to remove from guarded block at position {0}.");
        // The square brackets have no special meaning in a format pattern. The argument 3 gives
        // 'Multiple annotations here [3] - click to cycle'.
        String cycling_glyph_tooltip = Messages.get("x.nb.editor.229.cycling-glyph_tooltip", "Multiple annotations here [{0}] - click to cycle");
        String ACSN_Glyph_Gutter = Messages.get("x.nb.editor.230.ACSN_Glyph_Gutter", "Glyph Gutter");
        String ACSD_Glyph_Gutter = Messages.get("x.nb.editor.231.ACSD_Glyph_Gutter", "Component for displaying line numbers and annotation glyphs");
        String line_numbers_menuitem = Messages.get("x.nb.editor.232.line-numbers-menuitem", "Show Line Numbers");
        String generate_gutter_popup = Messages.get("x.nb.editor.233.generate-gutter-popup", "Margin");
        String key_prefix_numpad = Messages.get("x.nb.editor.234.key-prefix-numpad", "NumPad-");
        String ACSN_CompletionView = Messages.get("x.nb.editor.235.ACSN_CompletionView", "Code Completion");
        String ACSD_CompletionView = Messages.get("x.nb.editor.236.ACSD_CompletionView", "Code Completion Window");
        String please_wait = Messages.get("x.nb.editor.237.please-wait", "Please Wait...");
        String no_matching_item_found = Messages.get("x.nb.editor.238.no-matching-item-found", "No Matching Item Found");
        String javadoc_loading = Messages.get("x.nb.editor.239.javadoc-loading", "Searching...");
        String javadoc_tag_param = Messages.get("x.nb.editor.240.javadoc-tag-@param", "Parameters:");
        String javadoc_tag_see = Messages.get("x.nb.editor.241.javadoc-tag-@see", "See Also:");
        // The keys for @exception and @throws both default to 'Throws:', but they stay separate
        // keys, so a bundle can word them differently.
        String javadoc_tag_exception = Messages.get("x.nb.editor.242.javadoc-tag-@exception", "Throws:");
        String javadoc_tag_return = Messages.get("x.nb.editor.243.javadoc-tag-@return", "Returns:");
        String javadoc_tag_since = Messages.get("x.nb.editor.244.javadoc-tag-@since", "Since:");
        String javadoc_tag_author = Messages.get("x.nb.editor.245.javadoc-tag-@author", "Author:");
        String javadoc_tag_deprecated = Messages.get("x.nb.editor.246.javadoc-tag-@deprecated", "Deprecated:");
        String javadoc_tag_throws = Messages.get("x.nb.editor.247.javadoc-tag-@throws", "Throws:");
        String javadoc_tag_version = Messages.get("x.nb.editor.248.javadoc-tag-@version", "Version:");
        String ext_Completion_wait = Messages.get("x.nb.editor.249.ext.Completion.wait", "Please wait...");
        String ACSN_CodeFoldingSideBar = Messages.get("x.nb.editor.250.ACSN_CodeFoldingSideBar", "Code folding side bar");
        String ACSD_CodeFoldingSideBar = Messages.get("x.nb.editor.251.ACSD_CodeFoldingSideBar", "Code folding side bar shows text folds and allows their collapsing and expanding.");
        // The text uses only argument indices 4, 3 and 1, so a formatter needs at least five
        // arguments, and indices 0 and 2 are ignored. With java.text.MessageFormat and arguments
        // a, b, c, d, e, the result is 'Invoking e implemented as d thru b'. With fewer than five
        // arguments, an unfilled placeholder such as {4} is printed as written.
        String UI_ACTION_EDITOR = Messages.get("x.nb.editor.252.UI_ACTION_EDITOR", "Invoking {4} implemented as {3} thru {1}");
        
        // Keys in this group have no three-digit number: the '.impl.' segment is followed directly
        // by the label name.
        String incremental_search_forward = Messages.get("x.nb.editor.impl.incremental-search-forward", "Incremental Search Forward");
        String incremental_search_backward = Messages.get("x.nb.editor.impl.incremental-search-backward", "Incremental Search Backward");
        String incremental_search_not_found = Messages.get("x.nb.editor.impl.incremental-search-not-found", "'{0}' not found");
        String incremental_search_invalid_regexp = Messages.get("x.nb.editor.impl.incremental-search-invalid-regexp", "Invalid regular expression: '{0}'");
        // This local and CTL_IncrementalSearchText below read keys that begin with TOOLTIP_ even
        // though their names begin with CTL_. Only the key string matters for the lookup.
        String CTL_CloseIncrementalSearchSidebar = Messages.get("x.nb.editor.impl.TOOLTIP_CloseIncrementalSearchSidebar", "Close Incremental Search Sidebar");
        // The space after the colon in 'Find: ' is part of the default and is kept.
        String CTL_Find = Messages.get("x.nb.editor.impl.CTL_Find", "Find: ");
        String CTL_IncrementalSearchText = Messages.get("x.nb.editor.impl.TOOLTIP_IncrementalSearchText", "Incrementally Search Text (ENTER - Find Next, Shift+ENTER - Find Previous)");
        String CTL_FindNext = Messages.get("x.nb.editor.impl.CTL_FindNext", "&Next");
        String CTL_FindPrevious = Messages.get("x.nb.editor.impl.CTL_FindPrevious", "&Previous");
        String CTL_MatchCase = Messages.get("x.nb.editor.impl.CTL_MatchCase", "Match &Case");
        String CTL_WholeWords = Messages.get("x.nb.editor.impl.CTL_WholeWords", "Whole &Words");
        String CTL_Regexp = Messages.get("x.nb.editor.impl.CTL_Regexp", "&Regular Expression");
        String CTL_Highlight = Messages.get("x.nb.editor.impl.CTL_Highlight", "&Highlight Results");
        
        // These keys end with the label name and have no number. 'Cancel' and 'Close' appear again
        // here under their own keys, separate from the earlier entries with the same English text,
        // so each group can be translated on its own.
        String cancel = Messages.get("x.js.document.DocumentPane.cancel", "Cancel");
        String close = Messages.get("x.js.document.DocumentPane.close", "Close");
        String closeAll = Messages.get("x.js.document.DocumentPane.closeAll", "Close All");
        String closeOthers = Messages.get("x.js.document.DocumentPane.closeOthers", "Close Others");
        String next = Messages.get("x.js.document.DocumentPane.next", "Next");
        String previous = Messages.get("x.js.document.DocumentPane.previous", "Previous");
        String newHorizontalGroup = Messages.get("x.js.document.DocumentPane.newHorizontalGroup", "New Horizontal Group");
        String newVerticalGroup = Messages.get("x.js.document.DocumentPane.newVerticalGroup", "New Vertical Group");
        String splitHorizontally = Messages.get("x.js.document.DocumentPane.splitHorizontally", "Split Horizontally");
        String splitVertically = Messages.get("x.js.document.DocumentPane.splitVertically", "Split Vertically");
        String changeOrientation = Messages.get("x.js.document.DocumentPane.changeOrientation", "Change Tab Groups Orientation");
        String moveToThis = Messages.get("x.js.document.DocumentPane.moveToThis", "Move to this Tab Group");
        String moveToPrevious = Messages.get("x.js.document.DocumentPane.moveToPrevious", "Move to Previous Tab Group");
        String moveToNext = Messages.get("x.js.document.DocumentPane.moveToNext", "Move to Next Tab Group");
        
        // Keys in this group may contain parentheses, as in TP_X_warning(s). The variable names
        // replace them with underscores because '(' cannot appear in a Java identifier.
        String TP_ErrorStripe = Messages.get("x.nb.editor.errorstripe.TP_ErrorStripe", "Error Stripe");
        String TP_NoErrors = Messages.get("x.nb.editor.errorstripe.TP_NoErrors", "No errors");
        String TP_X_warning_s_ = Messages.get("x.nb.editor.errorstripe.TP_X_warning(s)", "{0} warning(s)");
        String TP_X_error_s_ = Messages.get("x.nb.editor.errorstripe.TP_X_error(s)", "{0} error(s)");
        // With java.text.MessageFormat and arguments 2 and 5, the text becomes '2 error(s), 5
        // warning(s)'. The single-count forms TP_X_error(s) and TP_X_warning(s) above take only
        // {0}.
        String TP_X_error_s_Y_warning_s_ = Messages.get("x.nb.editor.errorstripe.TP_X_error(s)_Y_warning(s)", "{0} error(s), {1} warning(s)");
        String TP_Current_Line = Messages.get("x.nb.editor.errorstripe.TP_Current_Line", "Current Line");
        String ACSN_AnnotationView = Messages.get("x.nb.editor.errorstripe.ACSN_AnnotationView", "Annotation view side bar");
        String ACSD_AnnotationView = Messages.get("x.nb.editor.errorstripe.ACSD_AnnotationView", "Annotation view shows positions of text annotations with a document");
        
        // The last group holds pivot-table labels, each key ending in a type-like segment and a
        // name, such as AreaType.row. Names that would clash with earlier locals get a suffix
        // (expandAll2, collapseAll2) or another word (hideTable).
        String row = Messages.get("x.com.jidesoft.pivot.AreaType.row", "Row");
        String column = Messages.get("x.com.jidesoft.pivot.AreaType.column", "Column");
        String data = Messages.get("x.com.jidesoft.pivot.AreaType.data", "Data");
        String filter = Messages.get("x.com.jidesoft.pivot.AreaType.filter", "Filter");
        String available = Messages.get("x.com.jidesoft.pivot.AreaType.available", "Available");
        String grandTotal = Messages.get("x.com.jidesoft.pivot.Renderer.grandTotal", "Grand Total");
        String total = Messages.get("x.com.jidesoft.pivot.Renderer.total", "Total");
        String rowMessage = Messages.get("x.com.jidesoft.pivot.FieldArea.row.message", "Drop Row Fields Here");
        String columnMessage = Messages.get("x.com.jidesoft.pivot.FieldArea.column.message", "Drop Column Fields Here");
        String dataMessage = Messages.get("x.com.jidesoft.pivot.FieldArea.data.message", "Drop Data Fields Here");
        String filterMessage = Messages.get("x.com.jidesoft.pivot.FieldArea.filter.message", "Drop Filter Fields Here");
        // The \" escapes make literal quotes around the placeholder. The argument Region gives:
        // Expand "Region". collapse and hide below follow the same form.
        String expand = Messages.get("x.com.jidesoft.pivot.HeaderTable.expand", "Expand \"{0}\"");
        String expandAll2 = Messages.get("x.com.jidesoft.pivot.HeaderTable.expandAll", "Expand All");
        String collapse = Messages.get("x.com.jidesoft.pivot.HeaderTable.collapse", "Collapse \"{0}\"");
        String collapseAll2 = Messages.get("x.com.jidesoft.pivot.HeaderTable.collapseAll", "Collapse All");
        String select = Messages.get("x.com.jidesoft.pivot.HeaderTable.select", "Select");
        String hide = Messages.get("x.com.jidesoft.pivot.HeaderTable.hide", "Hide \"{0}\"");
        String showAll = Messages.get("x.com.jidesoft.pivot.HeaderTable.showAll", "Show All");
        String separateSettings = Messages.get("x.com.jidesoft.pivot.FieldSettings.separateSettings", "Separate Subtotal Settings for Row or Column Fields");
        String automatic = Messages.get("x.com.jidesoft.pivot.FieldSettings.automatic", "Automatic");
        String custom = Messages.get("x.com.jidesoft.pivot.FieldSettings.custom", "Custom");
        String none = Messages.get("x.com.jidesoft.pivot.FieldSettings.none", "None");
        String name = Messages.get("x.com.jidesoft.pivot.FieldSettings.name", "Name:");
        String far = Messages.get("x.com.jidesoft.pivot.FieldSettings.far", "Far");
        String near = Messages.get("x.com.jidesoft.pivot.FieldSettings.near", "Near");
        String subtotals = Messages.get("x.com.jidesoft.pivot.FieldSettings.subtotals", "Subtotals (For Row or Column Fields)");
        String subtotalsForRow = Messages.get("x.com.jidesoft.pivot.FieldSettings.subtotalsForRow", "Subtotals (For Row Fields)");
        String subtotalsForColumn = Messages.get("x.com.jidesoft.pivot.FieldSettings.subtotalsForColumn", "Subtotals (For Column Fields)");
        String summary = Messages.get("x.com.jidesoft.pivot.FieldSettings.summary", "Summary (For Data Fields)");
        // The local is named hideTable because hide is already taken by the HeaderTable.hide label
        // two dozen lines up, which has a different key and default.
        String hideTable = Messages.get("x.com.jidesoft.pivot.PivotTablePane.hide", "Hide");
        String move = Messages.get("x.com.jidesoft.pivot.PivotTablePane.move", "Move");
        String moveLeft = Messages.get("x.com.jidesoft.pivot.PivotTablePane.moveLeft", "Move to the left");
        String moveBeginning = Messages.get("x.com.jidesoft.pivot.PivotTablePane.moveBeginning", "Move to the beginning");
        String moveRight = Messages.get("x.com.jidesoft.pivot.PivotTablePane.moveRight", "Move to the right");
        String moveEnd = Messages.get("x.com.jidesoft.pivot.PivotTablePane.moveEnd", "Move to the end");
        String fieldSettings = Messages.get("x.com.jidesoft.pivot.PivotTablePane.fieldSettings", "Field Settings...");
        String hideFieldList = Messages.get("x.com.jidesoft.pivot.PivotTablePane.hideFieldList", "Hide Field List");
        String showFieldList = Messages.get("x.com.jidesoft.pivot.PivotTablePane.showFieldList", "Show Field List");
        String fieldSettingsTitle = Messages.get("x.com.jidesoft.pivot.PivotTablePane.fieldSettings.title", "Pivot Grid Field");
        String fieldList = Messages.get("x.com.jidesoft.pivot.PivotTablePane.fieldList", "Field List (Drag Items to the Pivot Grid):");
        String addTo = Messages.get("x.com.jidesoft.pivot.PivotTablePane.addTo", "Add To");
        String rowArea = Messages.get("x.com.jidesoft.pivot.PivotTablePane.rowArea", "Row Area");
        String columnArea = Messages.get("x.com.jidesoft.pivot.PivotTablePane.columnArea", "Column Area");
        String filterArea = Messages.get("x.com.jidesoft.pivot.PivotTablePane.filterArea", "Filter Area");
        String dataArea = Messages.get("x.com.jidesoft.pivot.PivotTablePane.dataArea", "Data Area");
        // These locals are capitalized to match the last segment of each SummaryType key. Mean is
        // the one case where key and default differ, since its English default is 'Average'.
        String Sum = Messages.get("x.com.jidesoft.pivot.SummaryType.Sum", "Sum");
        String Max = Messages.get("x.com.jidesoft.pivot.SummaryType.Max", "Max");
        String Min = Messages.get("x.com.jidesoft.pivot.SummaryType.Min", "Min");
        String Mean = Messages.get("x.com.jidesoft.pivot.SummaryType.Mean", "Average");
        String Var = Messages.get("x.com.jidesoft.pivot.SummaryType.Var", "Var");
        String StdDev = Messages.get("x.com.jidesoft.pivot.SummaryType.StdDev", "StdDev");
        String Count = Messages.get("x.com.jidesoft.pivot.SummaryType.Count", "Count");
        String incompatibleTypeTitle = Messages.get("x.com.jidesoft.pivot.PivotTablePane.incompatibleType.title", "Incompatible type");
        // One argument, placed mid-sentence. With java.text.MessageFormat and String, it reads
        // 'This field is String type. Only numeric type field can be used as the data field.'
        String incompatibleTypeMessage = Messages.get("x.com.jidesoft.pivot.PivotTablePane.incompatibleType.message", "This field is {0} type. Only numeric type field can be used as the data field.");
        // The default is a complete sentence with no placeholder, so it needs no arguments when it
        // is shown.
        String invalidLayoutFile = Messages.get("x.com.jidesoft.pivot.PivotTablePane.invalidLayoutFile", "The layout file is invalid.");        
    }

}
