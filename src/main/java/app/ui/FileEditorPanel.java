/*
 * Base for editors that show one file's text. Subclasses supply the file filters and type name,
 * and bindEditorPane attaches the SqlEditorPane2 whose document carries the "modified", "file" and
 * "undo-manager" properties. Opening a file or starting a new document first settles unsaved text
 * through askSaveChanges and settleChanges, and saving goes through save, saveAs and saveToFile.
 * file and encoding change only after a successful read in loadFile or write in saveToFile, or
 * when newDocument or closeFile clears the file. Closing a view goes through queryState and
 * resolveSaveAction, and the static applyToAll carries a "Yes to All" answer across one multiple
 * close.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.undo.UndoManager;

import org.netbeans.editor.ext.FindDialogSupport;

/**
 * Document view that edits the text of one file in a SqlEditorPane2: opening, saving and the
 * save prompt on close, the clipboard, undo and case commands, and the pane's popup menu. The
 * editor's "modified" document property tells whether the text differs from the file.
 *
 * Save prompts answer 0 to stop, 1 to go on, and 2 to go on discarding the remaining documents
 * of a multiple close; askSaveChanges answers 0 to stop, 1 when nothing is unsaved, 2 to discard,
 * 3 to save and 4 to save under a new name.
 */
public abstract class FileEditorPanel extends CPanelView {

    /** Set by "Yes to All" during a multiple close; the document pane resets it when it ends. */
    private static boolean applyToAll = false;

    /**
     * Set by bindEditorPane. Almost every method reads it through getEditorPane, so a pane must be
     * bound before any other call.
     */
    protected SqlEditorPane2 editorPane;
    protected JComponent editorComponent;
    /**
     * Null for an untitled document; getFileName, save, syncFileToDocument and closeFile all
     * branch on it.
     */
    protected File file;
    /**
     * setFrame stores the same frame in both fields; parentFrame is the owner of the prompts and
     * choosers.
     */
    protected WorkspaceFrame parentFrame;
    protected WorkspaceFrame workspaceFrame;
    /**
     * The chooser's starting folder when props holds no value under the key; set from the loaded
     * file or its tree node.
     */
    private String lastDirectory;
    /**
     * Charset name from the last read or write, reused by save; null means the platform default.
     */
    private String encoding;

    /**
     * May return null, in which case choosers get no extra filters.
     */
    protected abstract FileFilter[] getFileFilters();

    public abstract String getFileTypeName();

    /**
     * The close prompt, with the file dialogs' folder kept under "document.dialog".
     */
    public int queryState(boolean multiClose, boolean renamed, boolean cancelAllowed) {
        // A fresh Properties object is read from ProductSettings on each call, and a folder chosen
        // in Save As is written into that object.
        return resolveSaveAction(multiClose, renamed, cancelAllowed, ProductSettings.getInstance2().readProperties(), "document.dialog");
    }

    public static void setApplyToAll(boolean value) {
        applyToAll = value;
    }

    @Override
    public void setFrame(WorkspaceFrame frame) {
        super.setFrame(frame);
        this.parentFrame = frame;
        this.workspaceFrame = frame;
    }

    public SqlEditorPane2 getEditorPane() {
        return editorPane;
    }

    public SqlEditorPane2 getEditor() {
        return getEditorPane();
    }

    public JComponent getFocusComponent() {
        return getEditorPane();
    }

    /**
     * Binds the pane and marks the document modified on every edit.
     */
    protected void bindEditorPane(SqlEditorPane2 pane) {
        this.editorPane = pane;
        // Inserts and removes both mark the text modified, including those made by setText, which
        // is why the loaders clear the flag afterwards.
        pane.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { setModified(true); }
            public void removeUpdate(DocumentEvent e) { setModified(true); }
            // Attribute changes leave the characters as they are, so they do not count as edits.
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    protected void setEditorPane(SqlEditorPane2 pane) {
        bindEditorPane(pane);
    }

    /**
     * Shows the popup menu of createPopupMenu on the pane's popup trigger.
     */
    protected void initExtras() {
        // Both press and release are checked because platforms differ on which of them carries the
        // popup trigger.
        getEditorPane().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { showPopup(e); }
            public void mouseReleased(MouseEvent e) { showPopup(e); }
        });
    }

    protected void initEditorActions() {
        initExtras();
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // A subclass that returns null from createPopupMenu gets no menu.
            JPopupMenu menu = createPopupMenu();
            if (menu != null)
                menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    protected JPopupMenu createPopupMenu() {
        return buildEditableMenu();
    }

    protected JPopupMenu buildEditableMenu() {
        // Each ActionBinding names an editor action with its icon and label; the null entries sit
        // between the groups, and the list goes unchanged to the pane's createPopupMenu.
        return buildPopupMenu(
            new ActionBinding("cut-to-clipboard", EditorResources.getIcon("MENU_CUT"), ResourceStrings.toolbarCut),
            new ActionBinding("copy-to-clipboard", EditorResources.getIcon("MENU_COPY"), ResourceStrings.toolbarCopy),
            new ActionBinding("paste-from-clipboard", EditorResources.getIcon("MENU_PASTE"), ResourceStrings.toolbarPaste),
            null,
            createBookmarkAction(),
            null,
            new ActionBinding("remove-selection", IconLoader.EMPTY_ICON, EditorResources.deleteLabel));
    }

    protected JPopupMenu buildPopupMenu(Object... items) {
        return getEditorPane().createPopupMenu(items);
    }

    protected Action createBookmarkAction() {
        return getEditorPane().createBookmarkAction();
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        // An untitled document shows UNTITLED_TITLE.
        return file != null ? file.getName() : UNTITLED_TITLE;
    }

    public String getDisplayTitle() {
        return getFileName();
    }

    @Override
    public String getDisplayName() {
        return getDisplayTitle();
    }

    public void setLastDirectory(String directory) {
        this.lastDirectory = directory;
    }

    /**
     * The file choosers start in the folder of the node's file, when it has one.
     */
    protected void setDirectoryFromHandle(BaseTreeNode handle) {
        // A null handle, or a handle without a file, leaves lastDirectory unchanged.
        if (handle != null && handle.getFile2() != null)
            setLastDirectory(handle.getFile2().getParent());
    }

    public void setTabColor(Color color) {
        setBorderColor(color);
    }

    public void setModified(boolean modified) {
        // The flag is kept on the document rather than in this panel, so anything holding the
        // document sees it; an attached container then refreshes its titles.
        getEditorPane().getDocument().putProperty("modified", Boolean.valueOf(modified));
        if (documentContainer != null)
            documentContainer.updateTitles();
    }

    // ---------- Editing ----------

    public void cut() { getEditorPane().cut(); }

    public void copy() { getEditorPane().copy(); }

    public void paste() { getEditorPane().paste(); }

    public void selectAll() { getEditorPane().selectAll(); }

    public void undo() {
        // The document's undo-manager is tried first; when it is absent or has nothing to undo,
        // the editor kit's undo action runs instead.
        UndoManager undo = (UndoManager) getEditorPane().getDocument().getProperty("undo-manager");
        if (undo != null && undo.canUndo())
            undo.undo();
        else
            runEditorAction("undo");
    }

    public void redo() {
        // Same order as undo: the document's manager first, then the kit's redo action.
        UndoManager undo = (UndoManager) getEditorPane().getDocument().getProperty("undo-manager");
        if (undo != null && undo.canRedo())
            undo.redo();
        else
            runEditorAction("redo");
    }

    public void toUpperCase2() {
        String text = getEditorPane().getSelectedText();
        // With no selection, getSelectedText returns null and nothing happens.
        if (text != null)
            replaceSelectionKeepingIt(text.toUpperCase());
    }

    public void toLowerCase() {
        String text = getEditorPane().getSelectedText();
        if (text != null)
            replaceSelectionKeepingIt(text.toLowerCase());
    }

    private void replaceSelectionKeepingIt(String text) {
        // The start is read before the replace so that the new text can be selected again. For
        // example, "abc" selected at offset 10 becomes "ABC" selected from 10 to 13. Using the new
        // text's length keeps this correct when case mapping changes the length, as when "ß"
        // becomes "SS".
        int start = getEditorPane().getSelectionStart();
        getEditorPane().replaceSelection(text);
        getEditorPane().select(start, start + text.length());
    }

    public void insertText(String text) {
        getEditorPane().replaceSelection(text);
    }

    public void find() { FindDialogSupport.showFindDialog(getEditorPane()); }

    public void findNext() { FindDialogSupport.find(getEditorPane(), false); }

    public void findPrevious() { FindDialogSupport.find(getEditorPane(), true); }

    public void replace() { FindDialogSupport.showReplaceDialog(getEditorPane()); }

    /**
     * Asks for a line number and moves the caret to that line; other input does nothing.
     */
    public void gotoLine() {
        // The caret's current line is offered as the default answer.
        String line = JOptionPane.showInputDialog(this, Messages.get("FileEditorPanel.gotoLine", "Go to Line:"),
                String.valueOf(getCurrentLineNumber()));
        try {
            // A cancelled prompt returns null and is skipped; the catch drops text that does not
            // parse as a whole number.
            if (line != null)
                getEditorPane().gotoLine(Integer.parseInt(line.trim()));
        } catch (NumberFormatException e) {
        }
    }

    public void invokeEditorHelper() {
        IncrementalFindAction.startIncrementalSearch(getEditorPane());
    }

    /**
     * Runs the editor kit's action of that name; a kit without it does nothing.
     */
    private void runEditorAction(String name) {
        Action action = getEditorPane().getActionMap().get(name);
        if (action != null)
            action.actionPerformed(new java.awt.event.ActionEvent(getEditorPane(), 0, name));
    }

    /**
     * Line numbers are 1-based; moves the caret to the line and selects it.
     */
    public void selectLine(int line) {
        Element root = getEditorPane().getDocument().getDefaultRootElement();
        // The root element has one child per line, so line n is child n-1; any number outside 1 to
        // the line count is ignored.
        if (line < 1 || line > root.getElementCount())
            return;
        Element row = root.getElement(line - 1);
        // The last line's end offset lies one past the document length, so it is clamped. For
        // example, in a 20-character text with no final newline, selecting the last line ends the
        // selection at 20, not 21.
        getEditorPane().select(row.getStartOffset(), Math.min(row.getEndOffset(), getEditorPane().getDocument().getLength()));
    }

    public int getCurrentLineNumber() {
        Element root = getEditorPane().getDocument().getDefaultRootElement();
        return root.getElementIndex(getEditorPane().getCaretPosition()) + 1;
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onOpenHook() {
    }

    // ---------- Files ----------

    /**
     * Reads the file into the editor with the encoding, or the platform's when it is null.
     */
    public void loadFile(File file, BaseTreeNode handle, String encoding) {
        try {
            Charset charset = encoding != null ? Charset.forName(encoding) : Charset.defaultCharset();
            // The whole file is read into memory before the editor is touched, so a failed read
            // leaves the old text, file and encoding in place.
            String text = new String(Files.readAllBytes(file.toPath()), charset);
            getEditorPane().setText(text);
            getEditorPane().setCaretPosition(0);
            this.file = file;
            this.encoding = encoding;
            // The document's "file" property mirrors the file field, so code holding only the
            // document can find the file.
            getEditorPane().getDocument().putProperty("file", file);
            setDirectoryFromHandle(handle);
            // Without a tree node, the file's own folder becomes the chooser's starting folder.
            if (handle == null)
                setLastDirectory(file.getParent());
            setOwnerNode(handle);
            // This comes last because setText above fired document events that set the flag to
            // true.
            setModified(false);
        } catch (IOException e) {
            DialogUtils.showMessageWithTitle(this, Messages.getFormatted("FileEditorPanel.msgCannotOpen", "Cannot open {0}: {1}", file.getPath(), e.getMessage()),
                Messages.get("FileEditorPanel.titleOpen", "Open File"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void loadFile(File file, BaseTreeNode handle, Properties props, String basePropertyKey, boolean neverExecute) {
        // The null cast selects the encoding overload, so the file is read with the platform
        // charset. The folder is written to props even when the read fails, because loadFile
        // reports the error itself and returns normally.
        loadFile(file, handle, (String) null);
        if (props != null)
            props.setProperty(basePropertyKey, file.getParent());
    }

    public void openWithEncoding(File file, String encoding) {
        loadFile(file, null, encoding);
    }

    /**
     * Asks to save unsaved text unless doNotPrompt, then opens the file.
     */
    public void openFileChecked(File file, String encoding, Properties props, String basePropertyKey, boolean doNotPrompt) {
        // A cancelled prompt or a save that wrote nothing makes settleChanges return false, and
        // the current text stays loaded.
        if (!doNotPrompt && !settleChanges(props, basePropertyKey))
            return;
        loadFile(file, null, encoding);
        if (props != null)
            props.setProperty(basePropertyKey, file.getParent());
    }

    /**
     * Lets the user choose a file, starting in the folder kept under basePropertyKey.
     */
    public void openFile(String basePropertyKey, boolean doNotPrompt) {
        Properties props = ProductSettings.getInstance2().readProperties();
        JFileChooser chooser = createChooser(props, basePropertyKey);
        // Only an approved choice opens anything, and the file is read with the platform charset.
        if (chooser.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION)
            openFileChecked(chooser.getSelectedFile(), null, props, basePropertyKey, doNotPrompt);
    }

    /**
     * Empties the editor for a new, untitled document.
     */
    public void newDocument(Properties props, String basePropertyKey, boolean doNotPrompt) {
        if (!doNotPrompt && !settleChanges(props, basePropertyKey))
            return;
        // setText fires edit events, so the flag is cleared afterwards; the previous file's
        // encoding is kept and used by the next save.
        getEditorPane().setText("");
        file = null;
        getEditorPane().getDocument().putProperty("file", null);
        setModified(false);
    }

    /**
     * Saves or discards unsaved text as the user answers; false when the user cancels.
     */
    private boolean settleChanges(Properties props, String basePropertyKey) {
        int state = askSaveChanges(false, true);
        // 0 stops the caller's action, 3 and 4 save first, and 1 and 2 go on without saving.
        if (state == 0)
            return false;
        if (state == 3)
            return save(props, basePropertyKey) != 0;
        if (state == 4)
            return saveAs(props, basePropertyKey) != 0;
        return true;
    }

    /**
     * Without a file this is saveAs. Returns 0 when nothing was saved.
     */
    public int save(Properties props, String basePropertyKey) {
        if (file == null)
            return saveAs(props, basePropertyKey);
        // Reuses the encoding of the last read or write.
        return saveToFile(file, encoding);
    }

    public int saveAs(Properties props, String basePropertyKey) {
        JFileChooser chooser = createChooser(props, basePropertyKey);
        // A cancelled chooser returns 0 without touching props.
        if (chooser.showSaveDialog(parentFrame) != JFileChooser.APPROVE_OPTION)
            return 0;
        File dest = chooser.getSelectedFile();
        // The folder is recorded before the overwrite question, so the next chooser starts there
        // even when the user declines to replace the file.
        if (props != null)
            props.setProperty(basePropertyKey, dest.getParent());
        if (dest.exists() && DialogUtils.showOptionDialog(parentFrame,
                Messages.getFormatted("FileEditorPanel.msgOverwrite", "{0} already exists. Do you want to replace it?", dest.getName()),
                Messages.get("FileEditorPanel.titleSaveAs", "Save As"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
            return 0;
        return saveToFile(dest, encoding);
    }

    /**
     * Writes the text to dest, which becomes this document's file. Returns 1, or 0 on failure.
     */
    public int saveToFile(File dest, String encoding) {
        try {
            Charset charset = encoding != null ? Charset.forName(encoding) : Charset.defaultCharset();
            // Files.write with no options creates the file, or truncates an existing one before
            // writing.
            Files.write(dest.toPath(), getEditorPane().getText().getBytes(charset));
            // dest becomes the document's file only after the write succeeds, so a failed Save As
            // keeps the old file and name.
            this.file = dest;
            this.encoding = encoding;
            getEditorPane().getDocument().putProperty("file", dest);
            setModified(false);
            return 1;
        } catch (IOException e) {
            DialogUtils.showMessageWithTitle(this, Messages.getFormatted("FileEditorPanel.msgCannotSave", "Cannot save {0}: {1}", dest.getPath(), e.getMessage()),
                Messages.get("FileEditorPanel.titleSave", "Save File"), JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }

    /**
     * Writes unsaved text of a document that has a file, as "Save All" does.
     */
    public void syncFileToDocument() {
        if (file != null && isModified())
            saveToFile(file, encoding);
    }

    private JFileChooser createChooser(Properties props, String basePropertyKey) {
        // The value stored under basePropertyKey takes precedence, then lastDirectory; with
        // neither, JFileChooser starts in its default directory.
        String dir = props != null ? props.getProperty(basePropertyKey, lastDirectory) : lastDirectory;
        JFileChooser chooser = new JFileChooser(dir);
        FileFilter[] filters = getFileFilters();
        if (filters != null)
            for (FileFilter filter : filters)
                chooser.addChoosableFileFilter(filter);
        return chooser;
    }

    /**
     * Asks whether to save unsaved text: 1 when there is none, 0 when the user cancels, 2 to
     * discard, 3 to save and 4 to save under a new name (a document without a file).
     */
    public int askSaveChanges(boolean multiClose, boolean cancelAllowed) {
        if (!isModified())
            return 1;
        int answer = DialogUtils.showOptionDialog(parentFrame,
            Messages.getFormatted("FileEditorPanel.msgSaveChanges", "Save changes to {0}?", getDisplayTitle()),
            getTitle(), cancelAllowed ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.YES_OPTION)
            return file != null ? 3 : 4;
        if (answer == JOptionPane.NO_OPTION)
            return 2;
        // Any other answer, cancel included, gives 0.
        return 0;
    }

    /**
     * The close prompt. In a multiple close the user may also answer for all the remaining
     * documents: "Yes to All" saves each without asking, "No to All" answers 2.
     */
    protected int resolveSaveAction(boolean multiClose, boolean renamed, boolean cancelAllowed, Properties props, String basePropertyKey) {
        if (!isModified())
            return CLOSE;
        // After "Yes to All", each later document is saved without a prompt; an untitled one still
        // opens Save As, and cancelling it stops the close.
        if (applyToAll)
            return save(props, basePropertyKey) != 0 ? CLOSE : CANCEL;
        String yes = Messages.get("FileEditorPanel.optionYes", "Yes");
        String no = Messages.get("FileEditorPanel.optionNo", "No");
        String yesToAll = Messages.get("FileEditorPanel.optionYesToAll", "Yes to All");
        String noToAll = Messages.get("FileEditorPanel.optionNoToAll", "No to All");
        String cancel = Messages.get("FileEditorPanel.optionCancel", "Cancel");
        // In a multiple close the to-all choices are added; cancelAllowed only decides whether
        // Cancel is offered.
        Object[] options = multiClose
            ? (cancelAllowed ? new Object[] { yes, yesToAll, no, noToAll, cancel } : new Object[] { yes, yesToAll, no, noToAll })
            : (cancelAllowed ? new Object[] { yes, no, cancel } : new Object[] { yes, no });
        int index = DialogUtils.showCustomOptionDialog(parentFrame,
            Messages.getFormatted("FileEditorPanel.msgSaveChanges", "Save changes to {0}?", getDisplayTitle()),
            getTitle(), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, yes);
        // A negative index is treated as Cancel, even when no Cancel button was shown.
        Object choice = index >= 0 ? options[index] : cancel;
        // Choices are compared by reference with the same String objects placed in options, so two
        // labels with the same text would still be told apart.
        if (choice == yesToAll)
            applyToAll = true;
        if (choice == yes || choice == yesToAll)
            return save(props, basePropertyKey) != 0 ? CLOSE : CANCEL;
        if (choice == no)
            return CLOSE;
        // "No to All" returns BUTTON_OTHER without saving and without setting applyToAll.
        if (choice == noToAll)
            return BUTTON_OTHER;
        return CANCEL;
    }

    /**
     * Saves or discards unsaved text as the user answers, then detaches the file from the
     * document. Returns 0 when the user cancels.
     */
    public int closeFile(Properties props, String basePropertyKey) {
        // An untitled document has nothing to detach and answers 0, just as a cancel does.
        if (file == null)
            return 0;
        int state = askSaveChanges(false, true);
        if (state == 0)
            return 0;
        if (state == 3 && save(props, basePropertyKey) == 0)
            return 0;
        else if (state == 4 && saveAs(props, basePropertyKey) == 0)
            return 0;
        // Reached after a discard, a successful save, or when nothing was unsaved; the text stays
        // in the editor and the modified flag is cleared.
        file = null;
        getEditorPane().getDocument().putProperty("file", null);
        setModified(false);
        return 1;
    }
}
