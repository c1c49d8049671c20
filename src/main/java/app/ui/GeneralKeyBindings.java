/*
 * Registers the general keyboard shortcut table: each action id gets a label text from
 * Messages.get and, for most entries, a default javax.swing KeyStroke. getInstance creates the
 * single instance on first use. Its private constructor passes "General" to MenuActionBase and
 * then calls putBinding or addUnboundBinding once per action, grouped as file, edit, server,
 * query, automate, tools, window and help entries. Within this class the table is filled only
 * there, in that fixed order. Where platforms differ, a flag read once from PlatformUtils.isMacOs
 * picks one of two complete keystrokes before the binding call.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Adds only the accessor and the constructor to MenuActionBase, so changing a shortcut, label or
 * action id means editing the constructor's sequence of registrations.
 */
public class GeneralKeyBindings extends MenuActionBase {
    /**
     * Stays null until the first getInstance call and is never reset or replaced by this class
     * afterwards.
     */
    private static GeneralKeyBindings instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call, so
     * the whole registration sequence in the constructor runs only during that first call.
     */
    public static GeneralKeyBindings getInstance() {
        if (instance == null)
            instance = new GeneralKeyBindings();
        return instance;
    }

    /**
     * Private, so an instance can come only through getInstance. Every keyed registration builds
     * its stroke with onKeyRelease set to false, which makes the stroke match the key press rather
     * than its release.
     */
    private GeneralKeyBindings() {
        // Java requires the super call to come first, so whatever value the base class gives the
        // inherited menuShortcutMask field is already in place before the first stroke below reads
        // it.
        super("General");

		// Read once and reused by every platform split below. Each split assigns a whole KeyStroke
		// per branch. Mac branches mostly build on menuShortcutMask, while the other branches name
		// fixed CTRL, ALT or SHIFT masks; for example, exit is Q with menuShortcutMask on Mac and
		// Alt+F4 elsewhere.
		boolean isMac = PlatformUtils.isMacOs();

        // File
        this.putBinding("NEW", Messages.get("ADSKeyBindings.FileNewDocument", "File: New Document"), true, KeyStroke.getKeyStroke(KeyEvent.VK_N, this.menuShortcutMask, false));
        // Letters are often reused with extra modifiers. N alone is NEW and N with Shift is
        // EDITOR_LAUNCH; S alone is SAVE_QUERY and S with Shift is SAVE_QUERY_AS. Before adding a
        // stroke, search the whole table for the same key and modifier pair.
        this.putBinding("OPEN", Messages.get("ADSKeyBindings.FileOpenDocument", "File: Open Document"), true, KeyStroke.getKeyStroke(KeyEvent.VK_O, this.menuShortcutMask, false));
        // CLOSE uses F with menuShortcutMask and Shift. Plain F with menuShortcutMask belongs to
        // FIND_INCREMENTAL in the edit group, so only the added Shift separates the two strokes.
        this.putBinding("CLOSE", Messages.get("ADSKeyBindings.FileCloseDocument", "File: Close Document"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("SAVE_QUERY", Messages.get("ADSKeyBindings.FileSave", "File: Save"), true, KeyStroke.getKeyStroke(KeyEvent.VK_S, this.menuShortcutMask, false));
        this.putBinding("SAVE_QUERY_AS", Messages.get("ADSKeyBindings.FileSaveAs", "File: Save As"), true, KeyStroke.getKeyStroke(KeyEvent.VK_S, this.menuShortcutMask + InputEvent.SHIFT_MASK, false));
        // addUnboundBinding takes no KeyStroke, so SAVE_ALL is registered with an id and a label
        // only. Every entry in this class without a default stroke uses this same form.
        this.addUnboundBinding("SAVE_ALL", Messages.get("ADSKeyBindings.FileSaveAll", "File: Save All"));
        this.putBinding("SAVE_RESULTS", Messages.get("ADSKeyBindings.FileSaveResults", "File: Save Results"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask, false));
        this.putBinding("EDITOR_LAUNCH", Messages.get("ADSKeyBindings.FileNewEditorWindow", "File: New Editor Window"), true, KeyStroke.getKeyStroke(KeyEvent.VK_N, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("PRINT", Messages.get("ADSKeyBindings.FilePrint", "File: Print"), true, KeyStroke.getKeyStroke(KeyEvent.VK_P, this.menuShortcutMask, false));
        this.putBinding("OPTIONS", Messages.get("ADSKeyBindings.FileOptions", "File: Options"), true, KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, this.menuShortcutMask, false));
        this.addUnboundBinding("ANOTHER_INSTANCE", Messages.get("ADSKeyBindings.FileNewFrameWindow", "File: New Frame Window"));
        // Declared without a value, and each branch of the following if/else assigns it. Java's
        // definite-assignment rule needs that before the variable is passed to putBinding, so
        // removing either branch stops the class compiling. The same holds for every similar local
        // below.
        KeyStroke exitKey;
        if(isMac) exitKey = KeyStroke.getKeyStroke(KeyEvent.VK_Q, this.menuShortcutMask, false);
        else      exitKey = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, false);
        // EXIT is one of six registrations that pass false as the third argument; the others are
        // CUT, COPY, PASTE, TREE_REFRESH and TREE_SCHEMA_DELETE. Every other keyed entry passes
        // true.
        this.putBinding("EXIT", Messages.get("ADSKeyBindings.FileExit", "File: Exit"), false,  exitKey);

        // Edit
        this.putBinding("CUT", Messages.get("ADSKeyBindings.EditCut", "Edit: Cut"), false, KeyStroke.getKeyStroke(KeyEvent.VK_X, this.menuShortcutMask, false));
        // CUT, COPY and PASTE use X, C and V with menuShortcutMask alone and pass false. PASTE_EXT
        // reuses PASTE's V with Shift added.
        this.putBinding("COPY", Messages.get("ADSKeyBindings.EditCopy", "Edit: Copy"), false, KeyStroke.getKeyStroke(KeyEvent.VK_C, this.menuShortcutMask, false));
        this.putBinding("PASTE", Messages.get("ADSKeyBindings.EditPaste", "Edit: Paste"), false, KeyStroke.getKeyStroke(KeyEvent.VK_V, this.menuShortcutMask, false));
        this.putBinding("PASTE_EXT", Messages.get("ADSKeyBindings.EditPasteDotDotDot", "Edit: Paste ..."), true, KeyStroke.getKeyStroke(KeyEvent.VK_V, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        // UNDO and REDO share Z; REDO differs only by the extra Shift.
        this.putBinding("UNDO", Messages.get("ADSKeyBindings.EditUndo", "Edit: Undo"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Z, this.menuShortcutMask, false));
        this.putBinding("REDO", Messages.get("ADSKeyBindings.EditRedo", "Edit: Redo"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Z, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("SELECTALL", Messages.get("ADSKeyBindings.EditSaveAll", "Edit: Select All"), true, KeyStroke.getKeyStroke(KeyEvent.VK_A, this.menuShortcutMask, false));
        // Three strokes in the table use F. FIND_INCREMENTAL uses menuShortcutMask, FIND uses a
        // fixed Ctrl+Alt pair on every platform, and CLOSE uses menuShortcutMask with Shift.
        this.putBinding("FIND_INCREMENTAL", Messages.get("ADSKeyBindings.EditIncrementalFind", "Edit: Incremental Find"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F, this.menuShortcutMask, false));
        this.putBinding("FIND", Messages.get("ADSKeyBindings.EditFind", "Edit: Find"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        KeyStroke findNextKey;
        // On Mac, next and previous share G with menuShortcutMask; elsewhere they share F3. On
        // both branches the previous stroke is the next stroke plus Shift.
        if (isMac) findNextKey = KeyStroke.getKeyStroke(KeyEvent.VK_G, this.menuShortcutMask, false);
        else       findNextKey = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false);
        this.putBinding("FIND_NEXT", Messages.get("ADSKeyBindings.EditFindNext", "Edit: Find Next"), true, findNextKey);
        KeyStroke findPreviousKey;
        if (isMac) findPreviousKey = KeyStroke.getKeyStroke(KeyEvent.VK_G, this.menuShortcutMask | InputEvent.SHIFT_MASK, false);
        else       findPreviousKey = KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK, false);
        this.putBinding("FIND_PREVIOUS", Messages.get("ADSKeyBindings.EditFindPrevious", "Edit: Find Previous"), true, findPreviousKey);
        KeyStroke findReplaceKey;
        // On Mac, replace is H with menuShortcutMask and Shift. Elsewhere it is Ctrl+H with no
        // other modifier.
        if (isMac) findReplaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_H, this.menuShortcutMask | InputEvent.SHIFT_MASK, false);
        else       findReplaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK, false);
        this.putBinding("FIND_REPLACE", Messages.get("ADSKeyBindings.EditReplace", "Edit: Replace"), true, findReplaceKey);
        // GOTO names CTRL_MASK directly rather than menuShortcutMask, so it stays Ctrl+G whatever
        // value menuShortcutMask holds.
        this.putBinding("GOTO", Messages.get("ADSKeyBindings.EditGoto", "Edit: Goto"), true, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK, false));
		// All three bookmark strokes share this mask. It is menuShortcutMask plus Ctrl on Mac, or
		// plus Shift elsewhere. M toggles a bookmark, and the Up and Down arrows move to the
		// previous and next one.
		int bookmarkMask = menuShortcutMask | (PlatformUtils.isMacOs()?InputEvent.CTRL_MASK:InputEvent.SHIFT_MASK);
        this.putBinding("BOOKMARK_TOGGLE", Messages.get("ADSKeyBindings.Edit.toggle bookmark", "Edit: Toggle Bookmark"), true, KeyStroke.getKeyStroke(KeyEvent.VK_M, bookmarkMask, false));
        this.putBinding("BOOKMARK_PREV", Messages.get("ADSKeyBindings.Edit.jump to prev bookmark", "Edit: Previous Bookmark"), true, KeyStroke.getKeyStroke(KeyEvent.VK_UP, bookmarkMask, false));
        this.putBinding("BOOKMARK_NEXT", Messages.get("ADSKeyBindings.Edit.jump to next bookmark", "Edit: Next Bookmark"), true, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, bookmarkMask, false));
		// TOLOWER and TOUPPER use L and U with menuShortcutMask alone. The automate group uses the
		// same letters with Alt added, for MORPHTOLOWER and INTROUPDATE.
		this.putBinding("TOLOWER", Messages.get("ADSKeyBindings.EditToLower", "Edit: To Lower"), true, KeyStroke.getKeyStroke(KeyEvent.VK_L, this.menuShortcutMask, false));
        this.putBinding("TOUPPER", Messages.get("ADSKeyBindings.EditToUpper", "Edit: To Upper"), true, KeyStroke.getKeyStroke(KeyEvent.VK_U, this.menuShortcutMask, false));

        // Server
        this.addUnboundBinding("TREE_SCRIPT_CREATE_DIRECTORY", Messages.get("ADSKeyBindings.ServerNewServerGroup", "Server: New Server Group"));
        // Insert serves several actions, told apart by modifier: none for TREE_SCHEMA_NEW, Shift
        // for the clone, Ctrl for connect, and Ctrl+Shift for RECONNECT in the query group. Delete
        // works the same way: Ctrl+Delete disconnects and plain Delete is TREE_SCHEMA_DELETE.
        this.putBinding("TREE_SCHEMA_NEW_CLONE", Messages.get("ADSKeyBindings.ServerRegisterServerClone", "Server: Register Server Clone"), true, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK, false));
        this.putBinding("TREE_SCHEMA_NEW", Messages.get("ADSKeyBindings.ServerRegisterServer", "Server: Register Server"), true, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
        this.putBinding("TREE_SCHEMA_PROPERTIES", Messages.get("ADSKeyBindings.ServerServerProperties", "Server: Server Properties"), true, KeyStroke.getKeyStroke(KeyEvent.VK_P, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("TREE_SCHEMA_CONNECT", Messages.get("ADSKeyBindings.ServerConnect", "Server: Connect"), true, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK, false));
        this.putBinding("TREE_SCHEMA_DISCONNECT", Messages.get("ADSKeyBindings.ServerDisconnect", "Server: Disconnect"), true, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK, false));
        // QUERY_ANALYZER uses a fixed Ctrl with Q. On non-Mac the clone adds Shift to the same Q;
        // on Mac the clone moves to C with Ctrl+Shift.
        this.putBinding("QUERY_ANALYZER", Messages.get("ADSKeyBindings.ServerQueryAnalyzer", "Server: Query Analyzer"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));
        KeyStroke queryAnalyzerCloneKey;
        if (isMac) queryAnalyzerCloneKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false);
        else       queryAnalyzerCloneKey = KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false);
        this.putBinding("QUERY_ANALYZERCLONE", Messages.get("ADSKeyBindings.ServerQueryAnalyzerClone", "Server: Query Analyzer Clone"), true, queryAnalyzerCloneKey);
        this.putBinding("QUERY_ANALYZERWINDOW", Messages.get("ADSKeyBindings.ServerQueryAnalyzerWindow", "Server: Query Analyzer Window"), true, KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
        // The query builder also uses Q, with a fixed Ctrl+Alt pair, so Q is reached by three
        // modifier sets in this group.
        this.putBinding("TOOLS_QUERYBUILDER_CTX", Messages.get("ADSKeyBindings.ServerQueryBuilder", "Server: Query Builder"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        // Refresh is plain F5 with modifier value 0. Like TREE_SCHEMA_DELETE on the next line, it
        // passes false as the third argument.
        this.putBinding("TREE_REFRESH", Messages.get("ADSKeyBindings.ServerRefresh", "Server: Refresh"), false, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        this.putBinding("TREE_SCHEMA_DELETE", Messages.get("ADSKeyBindings.ServerDelete", "Server: Delete"), false, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));

        // Query key bindings
        this.putBinding("PARSE", Messages.get("ADSKeyBindings.QueryParse", "Query: Parse"), true, KeyStroke.getKeyStroke(KeyEvent.VK_A, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("EXECUTE", Messages.get("ADSKeyBindings.QueryExecute", "Query: Execute"), true, KeyStroke.getKeyStroke(KeyEvent.VK_E, this.menuShortcutMask, false));
        // The execute variants share Enter with menuShortcutMask and differ only by the extra
        // modifier: none for EXECUTECURRENT, Alt for EXECUTEEDIT and Shift for EXECUTEEXPLAIN.
        // EXECUTE itself is E with menuShortcutMask.
        this.putBinding("EXECUTECURRENT", Messages.get("ADSKeyBindings.QueryExecuteCurrent", "Query: Execute Current"), true, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, this.menuShortcutMask, false));
        this.putBinding("EXECUTEEDIT", Messages.get("ADSKeyBindings.QueryExecuteEdit", "Query: Execute Edit"), true, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("EXECUTEEXPLAIN", Messages.get("ADSKeyBindings.QueryExecuteExplain", "Query: Execute Explain"), true, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        // CANCEL uses Backspace with menuShortcutMask and Alt, a pair no other entry in the table
        // uses with that key.
        this.putBinding("CANCEL", Messages.get("ADSKeyBindings.QueryStop", "Query: Stop"), true, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("DESCRIBE", Messages.get("ADSKeyBindings.QueryDescribe", "Query: Describe"), true, KeyStroke.getKeyStroke(KeyEvent.VK_D, this.menuShortcutMask, false));
        this.putBinding("AUTOCOMMIT", Messages.get("ADSKeyBindings.QueryAutoCommit", "Query: Auto Commit"), true, KeyStroke.getKeyStroke(KeyEvent.VK_A, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        // COMMIT and ROLLBACK are C and R with menuShortcutMask and Shift. R without Shift is
        // SAVE_RESULTS in the file group.
        this.putBinding("COMMIT", Messages.get("ADSKeyBindings.QueryCommit", "Query: Commit"), true, KeyStroke.getKeyStroke(KeyEvent.VK_C, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("ROLLBACK", Messages.get("ADSKeyBindings.QueryRollback", "Query: Rollback"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("RECONNECT", Messages.get("ADSKeyBindings.QueryReconnect", "Query: Reconnect"), true, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
        this.putBinding("AUTOCOMPLETE", Messages.get("ADSKeyBindings.QueryAutoComplete", "Query: Auto Complete"), true, KeyStroke.getKeyStroke(KeyEvent.VK_U, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("AUTOONALLSCHEMAS", Messages.get("ADSKeyBindings.QueryAutoOnAllSchemas", "Query: Auto On All Schemas"), true, KeyStroke.getKeyStroke(KeyEvent.VK_O, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("REFRESHAUTOSCHEMA", Messages.get("ADSKeyBindings.QueryRefreshAutoSchema", "Query: Refresh Auto Schema"), true, KeyStroke.getKeyStroke(KeyEvent.VK_E, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        // HISTORY uses H with a fixed Ctrl+Alt on every platform. The Ctrl-only H is reserved for
        // the non-Mac replace stroke.
        this.putBinding("HISTORY", Messages.get("ADSKeyBindings.QuerySQLHistory", "Query: SQL History"), true, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        KeyStroke showTextKey;
        // The six show-panel strokes run over consecutive function keys F7 to F12, using
        // menuShortcutMask on Mac and Alt elsewhere. For example, SHOW_GRID is F10 with
        // menuShortcutMask on Mac and Alt+F10 otherwise. The window group uses a fixed Ctrl+Alt on
        // several of the same keys.
        if (isMac) showTextKey = KeyStroke.getKeyStroke(KeyEvent.VK_F7, this.menuShortcutMask, false);
        else       showTextKey = KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_TEXT", Messages.get("ADSKeyBindings.QueryShowText", "Query: Show Text"), true, showTextKey);
        KeyStroke showTextHistoryKey;
        if (isMac) showTextHistoryKey = KeyStroke.getKeyStroke(KeyEvent.VK_F8, this.menuShortcutMask, false);
        else       showTextHistoryKey = KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_TEXT_HISTORY", Messages.get("ADSKeyBindings.QueryShowTextHistory", "Query: Show Text History"), true, showTextHistoryKey);
        KeyStroke showDbmsOutputKey;
        if (isMac) showDbmsOutputKey = KeyStroke.getKeyStroke(KeyEvent.VK_F9, this.menuShortcutMask, false);
        else       showDbmsOutputKey = KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_DBMS_OUTPUT", Messages.get("ADSKeyBindings.QueryShowDBMS_OUTPUT", "Query: Show DBMS_OUTPUT"), true, showDbmsOutputKey);
        KeyStroke showGridKey;
        if (isMac) showGridKey = KeyStroke.getKeyStroke(KeyEvent.VK_F10, this.menuShortcutMask, false);
        else       showGridKey = KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_GRID", Messages.get("ADSKeyBindings.QueryShowGrid", "Query: Show Grid"), true, showGridKey);
        KeyStroke showExecPlanKey;
        if (isMac) showExecPlanKey = KeyStroke.getKeyStroke(KeyEvent.VK_F11, this.menuShortcutMask, false);
        else       showExecPlanKey = KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_EXEC_PLAN", Messages.get("ADSKeyBindings.QueryShowExplainPlan", "Query: Show Explain Plan"), true, showExecPlanKey);
        KeyStroke showClientStatsKey;
        if (isMac) showClientStatsKey = KeyStroke.getKeyStroke(KeyEvent.VK_F12, this.menuShortcutMask, false);
        else       showClientStatsKey = KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_MASK, false);
        this.putBinding("SHOW_CLIENT_STATS", Messages.get("ADSKeyBindings.QueryShowClientStats", "Query: Show Client Stats"), true, showClientStatsKey);
        // The pivot table and script details views get no default stroke and are registered by id
        // and label only.
        this.addUnboundBinding("SHOW_PIVOT_TABLE", Messages.get("ADSKeyBindings.QueryShowPivotTable", "Query: Show Pivot Table"));
        this.addUnboundBinding("SHOW_SCRIPT_DETAILS", Messages.get("ADSKeyBindings.QueryShowScriptDetails", "Query: Show Script Details"));

        // Automate
        this.putBinding("MENU_AUTOMATE_INTROINSERT", Messages.get("ADSKeyBindings.AutomateIntroduceINSERT", "Automate: Introduce INSERT Stmt"), true, KeyStroke.getKeyStroke(KeyEvent.VK_I, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("MENU_AUTOMATE_INTROUPDATE", Messages.get("ADSKeyBindings.AutomateIntroduceUPDATE", "Automate: Introduce UPDATE Stmt"), true, KeyStroke.getKeyStroke(KeyEvent.VK_U, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        KeyStroke introDeleteKey;
        if (isMac) introDeleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_E, this.menuShortcutMask | InputEvent.ALT_MASK, false);
        else       introDeleteKey = KeyStroke.getKeyStroke(KeyEvent.VK_D, this.menuShortcutMask | InputEvent.ALT_MASK, false);
        this.putBinding("MENU_AUTOMATE_INTRODELETE", Messages.get("ADSKeyBindings.AutomateIntroduceDELETE", "Automate: Introduce DELETE Stmt"), true, introDeleteKey);
        this.putBinding("MENU_AUTOMATE_INTROSELECT", Messages.get("ADSKeyBindings.AutomateIntroduceSELECT", "Automate: Introduce SELECT Stmt"), true, KeyStroke.getKeyStroke(KeyEvent.VK_S, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        // Columns, qualified columns and value stubs use C, X and V, each with menuShortcutMask
        // and Alt.
        this.putBinding("MENU_AUTOMATE_INTROCOLUMNS", Messages.get("ADSKeyBindings.AutomateIntroduceColumns", "Automate: Introduce Columns"), true, KeyStroke.getKeyStroke(KeyEvent.VK_C, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS", Messages.get("ADSKeyBindings.AutomateIntroduceQualifiedColumns", "Automate: Introduce Qualified Columns"), true, KeyStroke.getKeyStroke(KeyEvent.VK_X, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("MENU_AUTOMATE_INTROVALUESTUBS", Messages.get("ADSKeyBindings.AutomateIntroduceValueStubs", "Automate: Introduce Value Stubs"), true, KeyStroke.getKeyStroke(KeyEvent.VK_V, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        // Slash with Alt comments a whole statement, slash alone comments a line, and backslash
        // alone uncomments. All three build on menuShortcutMask.
        this.putBinding("MENU_AUTOMATE_COMMENTSTMT", Messages.get("ADSKeyBindings.AutomateCommentStatement", "Automate: Comment Statement"), true, KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("MENU_AUTOMATE_COMMENTLINE", Messages.get("ADSKeyBindings.AutomateCommentLine", "Automate: Comment Line"), true, KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, this.menuShortcutMask, false));
        this.putBinding("MENU_AUTOMATE_UNCOMMENTCMT", Messages.get("ADSKeyBindings.AutomateUncommentComment", "Automate: Uncomment Comment"), true, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, this.menuShortcutMask, false));
        this.putBinding("MENU_AUTOMATE_MORPHTOUPPER", Messages.get("ADSKeyBindings.AutomateMorphToUpperCase", "Automate: Morph to Upper Case"), true, KeyStroke.getKeyStroke(KeyEvent.VK_P, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        this.putBinding("MENU_AUTOMATE_MORPHTOLOWER", Messages.get("ADSKeyBindings.AutomateMorphToLowerCase", "Automate: Morph to Lower Case"), true, KeyStroke.getKeyStroke(KeyEvent.VK_L, this.menuShortcutMask | InputEvent.ALT_MASK, false));
        // The delimited-list morph uses O with a fixed Ctrl+Alt. The other two morph entries are
        // built on menuShortcutMask with Alt.
        this.putBinding("MENU_AUTOMATE_MORPHTOSEPARATEDLIST", Messages.get("ADSKeyBindings.AutomateMorphToDelimitedList", "Automate: Morph to Delimited List"), true, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        // Formatting the current statement is B with menuShortcutMask; formatting the whole script
        // adds Shift to the same B.
        this.putBinding("BEAUTIFYSQL", Messages.get("ADSKeyBindings.AutomateFormatCurrentStatement", "Automate: Format Current Statement"), true, KeyStroke.getKeyStroke(KeyEvent.VK_B, this.menuShortcutMask, false));
        this.putBinding("BEAUTIFYSQLSCRIPT", Messages.get("ADSKeyBindings.AutomateFormatScript", "Automate: Format Script"), true, KeyStroke.getKeyStroke(KeyEvent.VK_B, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));

        // Tools
        this.addUnboundBinding("TOOLS_IMPORT_CTX", Messages.get("ADSKeyBindings.ToolsImportTool", "Tools: Import Tool"));
        this.addUnboundBinding("TOOLS_EXPORT_CTX", Messages.get("ADSKeyBindings.ToolsExportTool", "Tools: Export Tool"));
        this.addUnboundBinding("TOOLS_SCRIPTGENERATOR_CTX", Messages.get("ADSKeyBindings.ToolsScriptGenerator", "Tools: Script Generator"));
        this.addUnboundBinding("TOOLS_SERVER_SCRIPTGENERATOR", Messages.get("ADSKeyBindings.ToolsServerScriptGenerator", "Tools: Server Script Generator"));
        this.addUnboundBinding("TOOLS_ERDIAGRAMGENERATOR_CTX", Messages.get("ADSKeyBindings.ToolsERDiagramGenerator", "Tools: ER Diagram Generator"));
        this.addUnboundBinding("TOOLS_SCHEMADIFF", Messages.get("ADSKeyBindings.ToolsSchemaCompare", "Tools: Schema Compare"));
        this.addUnboundBinding("TOOLS_TAB_DIFF", Messages.get("ADSKeyBindings.ToolsTabCompare", "Tools: Tab Compare"));
        this.addUnboundBinding("TOOLS_FILE_DIFF", Messages.get("ADSKeyBindings.ToolsFileCompare", "Tools: File Compare"));
        this.addUnboundBinding("TOOLS_DIR_DIFF", Messages.get("ADSKeyBindings.ToolsDirCompare", "Tools: Dir Compare"));
        // Results compare is K and copy compare is D, both with menuShortcutMask and Shift.
        this.putBinding("TOOLS_RESULTS_DIFF", Messages.get("ADSKeyBindings.ToolsResultsCompare", "Tools: Results Compare"), true, KeyStroke.getKeyStroke(KeyEvent.VK_K, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.putBinding("TOOLS_COPY_DIFF", Messages.get("ADSKeyBindings.ToolsCopyCompare", "Tools: Copy Compare"), true, KeyStroke.getKeyStroke(KeyEvent.VK_D, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
        this.addUnboundBinding("TOOLS_EXPLAIN_WHITEBOARD", Messages.get("ADSKeyBindings.ToolsExplainWhiteboard", "Tools: Explain Whiteboard"));
        this.addUnboundBinding("TOOLS_EXEC_MONITOR", Messages.get("ADSKeyBindings.ToolsExecutionMonitor", "Tools: Execution Monitor"));

        // Window
        this.putBinding("WINDOW_MULTITAB_TOGGLE", Messages.get("ADSKeyBindings.WindowMultiTabResults", "Window: MultiTab/SplitPane Results"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.putBinding("WINDOW_SHOW_APPTOOLBAR", Messages.get("ADSKeyBindings.WindowShowApplicationToolbar", "Window: Show/Hide Application Toolbar"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.putBinding("WINDOW_SHOW_QUERYTOOLBAR", Messages.get("ADSKeyBindings.WindowShowQueryToolbar", "Window: Show/Hide Query Toolbar"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.putBinding("WINDOW_SHOW_EDITORWINDOW", Messages.get("ADSKeyBindings.WindowShowEditorWindow", "Window: Show/Hide Editor Window"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.putBinding("WINDOW_SHOW_QUERYRESULTS", Messages.get("ADSKeyBindings.WindowShowQueryResults", "Window: Show/Hide Query Results"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.putBinding("WINDOW_SHOW_SERVERBROWSER", Messages.get("ADSKeyBindings.WindowServerBrowser", "Window: Show/Hide Server Browser"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        this.addUnboundBinding("WINDOW_SHOW_PANELTOOLBAR", Messages.get("ADSKeyBindings.WindowShowPanelToolbar", "Window: Show/Hide Panel Toolbar"));
        KeyStroke nextTabKey;
        // Tab navigation uses the Left and Right arrows, with Ctrl on Mac and Alt elsewhere.
        // Inner-tab and focus moves use the digit keys with Ctrl instead.
        if (isMac) nextTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK, false);
        else       nextTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK, false);
        this.putBinding("WINDOW_NEXT_TAB", Messages.get("ADSKeyBindings.WindowNextTab", "Window: Next Tab"), true, nextTabKey);
        KeyStroke previousTabKey;
        if (isMac) previousTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_MASK, false);
        else       previousTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK, false);
        this.putBinding("WINDOW_PREVIOUS_TAB", Messages.get("ADSKeyBindings.WindowPreviousTab", "Window: Previous Tab"), true, previousTabKey);
        // The digits 1, 2 and 3 with Ctrl are NEXT_INNER_TAB, WINDOW_FOCUS_TOP and
        // WINDOW_FOCUS_TREE_DOCUMENT, the same on every platform.
        this.putBinding("WINDOW_NEXT_INNER_TAB", Messages.get("ADSKeyBindings.WindowNextInnerTab", "Window: Next Inner Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_1, InputEvent.CTRL_MASK, false));
        this.putBinding("WINDOW_RENAME_TAB", Messages.get("ADSKeyBindings.WindowRenameCurrentTab", "Window: Rename Current Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
        KeyStroke closeTabKey;
        // On Mac, closing a tab is W with menuShortcutMask; elsewhere it is Ctrl+F4. The close-all
        // stroke adds Alt to whichever one is chosen.
        if(isMac) closeTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, this.menuShortcutMask, false);
        else      closeTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK, false);
        this.putBinding("WINDOW_CLOSE_TAB", Messages.get("ADSKeyBindings.WindowCloseCurrentTab", "Window: Close Current Tab"), true, closeTabKey);
        this.addUnboundBinding("WINDOW_CLOSE_ALL_BUT_TAB", Messages.get("ADSKeyBindings.WindowCloseAllButCurrentTab", "Window: Close All But Current Tab"));
        KeyStroke closeAllTabKey;
        if (isMac) closeAllTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, this.menuShortcutMask | InputEvent.ALT_MASK, false);
        else       closeAllTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false);
        this.putBinding("WINDOW_CLOSE_ALL_TAB", Messages.get("ADSKeyBindings.WindowCloseAllTabs", "Window: Close All Tabs"), true,  closeAllTabKey);
        this.putBinding("WINDOW_FOCUS_TOP", Messages.get("ADSKeyBindings.WindowTabFocusTopBottom", "Window: Tab Focus Top/Bottom"), true, KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.CTRL_MASK, false));
        this.putBinding("WINDOW_FOCUS_TREE_DOCUMENT", Messages.get("ADSKeyBindings.WindowFocusTreeDocument", "Window: Focus Tree/Document"), true, KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.CTRL_MASK, false));

        // Help Keys
        this.putBinding("KEY_ASSIST", Messages.get("ADSKeyBindings.HelpKeyAssist", "Help: Key Assist"), true, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
        KeyStroke onlineDocsKey;
        // On Mac, online documentation is slash with menuShortcutMask and Shift; elsewhere it is
        // Shift+F1.
        if (isMac) onlineDocsKey = KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, this.menuShortcutMask | InputEvent.SHIFT_MASK, false);
        else       onlineDocsKey = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK, false);
        this.putBinding("ONLINE_DOCUMENTATION", Messages.get("ADSKeyBindings.HelpOnlineDocs", "Help: Online Documentation"), true, onlineDocsKey);
        // Mailing list, license and about are registered without a default stroke.
        this.addUnboundBinding("MAILING_LIST", Messages.get("ADSKeyBindings.HelpMailingList", "Help: Mailing List"));
        this.addUnboundBinding("LICENSE", Messages.get("ADSKeyBindings.HelpLicense", "Help: License"));
        // The label joins the Messages.get result with ProductInfo.APP_NAME. The English text ends
        // with a space so that the appended name stands apart from it.
        this.addUnboundBinding("ABOUT", Messages.get("ADSKeyBindings.HelpAbout", "Help: About ") + ProductInfo.APP_NAME);
    }
}
