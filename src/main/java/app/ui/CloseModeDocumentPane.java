/*
 * Extends the JIDE DocumentPane with a close mode that records whether documents are being closed
 * one at a time, all at once, all but one, with discards, or canceled; other code reads it through
 * the is...Mode queries. closeAll, closeSingleDocument and closeAllButThis set the mode first,
 * then activate and close each document in turn. The pane also builds unique tab names, keeps the
 * frame and tab titles in step with the active editor, and tints tabs by their highlight color.
 * The tab groups it creates get keyboard, tooltip, popup and mouse hooks.
 */
package app.ui;

import com.torsalor.datastudio.options.property.FileNameProperty;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class CloseModeDocumentPane extends DocumentPane {

    /**
     * Markers that countDuplicates strips when comparing tab names; uniqueTabName appends its
     * brackets as literals instead.
     */
    public static String modifiedMarker = "*";
    public static String openBracket = "[";
    public static String closeBracket = "]";
    /**
     * Stays at whatever the last close method or setter chose; no close method resets it
     * afterwards.
     */
    private CloseMode closeMode = CloseMode.SINGLE_CLOSE;
    protected WorkspaceFrame host = null;
    public JTabbedPane tabbedPane;

    /**
     * initialize runs before host is assigned, so the customizers it installs are attached while
     * host is still null.
     */
    public CloseModeDocumentPane(WorkspaceFrame host) {
        super();
        initialize();
        this.host = host;
    }

    public void onTabMouse(MouseEvent event) {
    }

    @Override
    protected IDocumentGroup createDocumentGroup() {
        // JideTabbedPane extends JTabbedPane, so inside the JideTabbedPane block below, tabbedPane
        // is always set.
        IDocumentGroup result = super.createDocumentGroup();

        if (result instanceof JTabbedPane) {
            tabbedPane = (JTabbedPane) result;
        }

        if (result instanceof JideTabbedPane) {
            // Ctrl+] opens the tab list; it is bound only when the tabs offer the scroll tab list
            // action.
            KeyStroke ksOpenList = KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET,
                    KeyEvent.CTRL_MASK);
            JideTabbedPane tabs = (JideTabbedPane) result;
            if (tabs.getActionMap().get("scrollTabsListAction") != null)
                GuiUtils.bindAncestorKey(this, ksOpenList, new TabListButtonAction(this, tabs));
            // Adds the shortcut to the list button's tooltip as "Show List" followed by the
            // display form of Ctrl+]. This is skipped for other UIs or when no tab scroller
            // exists.
            if (tabs.getUI() instanceof BasicJideTabbedPaneUI) {
                BasicJideTabbedPaneUI tui = (BasicJideTabbedPaneUI) tabs.getUI();
                BasicJideTabbedPaneUI.ScrollableTabSupport tabScroller = tui._tabScroller;
                if (tabScroller != null)
                    tabScroller.listButton.setToolTipText(Messages.get("CDocumentPane.button.tooltip.Show List",
                            "Show List") + " " + KeyStrokes.toDisplayString(ksOpenList));
            }

            tabbedPane.addPropertyChangeListener("focusCycleRoot", new CloseModeDocumentPaneRefreshListener(this));
        }

        return result;
    }

    public boolean canClose() {
        // Needs a host; it simply reports the host's allowsDuplicate value.
        return host.allowsDuplicate();
    }

    public void setSingleCloseMode() {
        this.closeMode = CloseMode.SINGLE_CLOSE;
    }

    public void setCloseMode(CloseMode mode) {
        closeMode = mode;
    }

    /**
     * @return True if the pane is in a mode where multiple documents may be
     * closed.
     */
    public boolean isMultiClose() {
        boolean canClose = isCloseAllMode() || isCloseOthersMode();
        return canClose;
    }

    public boolean isCloseAllMode() {
        boolean closeAll = closeMode == CloseMode.MULTI_CLOSE_ALL
                || closeMode == CloseMode.DISCARD_ALL;
        return closeAll;
    }

    public boolean isCloseOthersMode() {
        boolean closeOthers = closeMode == CloseMode.MULTI_CLOSE_OTHERS
                || closeMode == CloseMode.DISCARD_OTHERS;
        return closeOthers;
    }

    public boolean isSingleCloseMode() {
        boolean result = closeMode == CloseMode.SINGLE_CLOSE;
        return result;
    }

    public boolean isDiscardMode() {
        // True for both discard variants, which isCloseAllMode and isCloseOthersMode also count as
        // multi-close.
        boolean result = closeMode == CloseMode.DISCARD_ALL
                || closeMode == CloseMode.DISCARD_OTHERS;
        return result;
    }

    public boolean isCancelCloseMode() {
        boolean result = closeMode == CloseMode.CANCEL_CLOSE;
        return result;
    }

    public void closeAll() {
        // The mode is set before closing so that code querying it during each close sees
        // close-all. Names are snapshotted first, and each document is activated before it is
        // closed. Afterwards the apply-to-all flag on FileEditorPanel is cleared.
        setCloseMode(CloseMode.MULTI_CLOSE_ALL);
        String[] docNames = getDocumentNames();
        for (String docName : docNames) {
            setActiveDocument(docName);
            closeDocument(docName);
        }
        FileEditorPanel.setApplyToAll(false);
    }

    public void closeSingleDocument(String docName) {
        setCloseMode(CloseMode.SINGLE_CLOSE);
        setActiveDocument(docName);
        closeDocument(docName);
    }

    public void closeAllButThis(String docToSave) {
        // docToSave must be non-null. Names are compared exactly, so only the tab with exactly
        // that name stays open.
        setCloseMode(CloseMode.MULTI_CLOSE_OTHERS);
        for (String docName : getDocumentNames())
            if (!docToSave.equals(docName)) {
                setActiveDocument(docName);
                closeDocument(docName);
            }
        FileEditorPanel.setApplyToAll(false);
    }

    private void initialize() {
        setTitleConverter(new IdentityStringConverter());
        setTabbedPaneCustomizer(new DocumentTabbedPaneCustomizer(this));
        setPopupMenuCustomizer(new CloseModeDocumentPanePopupCustomizer(this));
    }

    public String uniqueTabName(final String docName) {
        // Appends [n] when other tabs share the base name. For example, with open tabs "Query"
        // then "Query[1]", "Query" counts 1; then 1 is not above 1, so the count becomes 2 and the
        // result is "Query[2]". With no match, the name is returned unchanged.
        String result = docName;

        int count = countDuplicates(docName);
        if (count > 0)
            result = docName + "[" + count + "]";
        return result;
    }

    /**
     * Counts the open tabs whose name, without a modified marker or a
     * bracketed index, equals tabName.
     */
    private int countDuplicates(final String tabName) {
        int result = 0;

        String[] docNames = getDocumentNames();
        if (docNames == null || docNames.length <= 0)
            return result;
        for (String docName : docNames) {
            // The bracket form is checked before the marker, so "Query[1]*" reads as base "Query"
            // with index 1. A matching base whose bracket text is not an integer throws
            // NumberFormatException, and an open bracket with no closing bracket throws
            // StringIndexOutOfBoundsException.
            int ibo = docName.lastIndexOf(openBracket);
            int im = docName.lastIndexOf(modifiedMarker);

            boolean isMatch = false;

            if (ibo > -1) {
                isMatch = docName.substring(0, ibo).equals(tabName);
                if (isMatch) {
                    // An index above the running count jumps the count to one past it; otherwise
                    // the count grows by one, so the result depends on tab order.
                    int docNameCount = Integer
                            .valueOf(docName.substring(ibo + 1, docName.lastIndexOf(closeBracket)));
                    if (docNameCount > result)
                        result = docNameCount + 1;
                    else
                        result++;
                }
            } else if (im > -1) {
                // Modified form: "Query*" counts as one more "Query".
                isMatch = docName.substring(0, im).equals(tabName);
                if (isMatch)
                    result++;
            } else {
                isMatch = docName.equals(tabName);
                if (isMatch)
                    result++;
            }

        }

        return result;
    }

    public void rename() {
        String oldName = ((EditorDocumentComponent) getActiveDocument()).getTabTitle();
        String newName = DialogUtils.showInputDialogWithDefault(host,
                Messages.get("CDocumentPane.Msg-EnterName", "Please enter a new name."),
                Messages.getFormatted("CDocumentPane.OptionPaneTitle-Rename", "Rename '{0}'", oldName),
                JOptionPane.QUESTION_MESSAGE, oldName);
        // A null answer means the dialog was canceled and nothing changes; any other string,
        // including an empty one, becomes the tab title.
        if (newName != null) {
            ((EditorDocumentComponent) getActiveDocument()).setTabTitle(newName);
            updateTitles();
        }
    }

    /**
     * Update window title based on FileNameProperty.
     */
    public void updateTitles() {
        if (host == null)
            return;
        EditorDocumentComponent editor = (EditorDocumentComponent) getActiveDocument();
        if (editor != null) {
            FileNameProperty prop = FileNameProperty.get();
            String modFlag = editor.isModified() ? "*" : "";
            String fn = editor.getText();

            // The tab title shows the editor's getText() value in brackets only when
            // FileNameProperty allows it: never for NEVER, only once saved for WHEN_EXISTS, and
            // always otherwise. For example, tab "Query" with value "a.sql", modified and saved
            // under WHEN_EXISTS, gives "Query [a.sql]*".
            switch(FileNameProperty.get()) {
                case NEVER:
                    fn = null;
                    break;
                case WHEN_EXISTS:
                    if (!editor.isSaved())
                        fn = null;
                    break;
                default:
                    break;
            }
            // The window title is the frame title, then the editor's getText() value in brackets,
            // then * when modified.
            host.setTitle(host.getFrameTitle() + " [" + editor.getText() + "]" + modFlag);
            if (fn == null)
                getActiveDocument().setTitle(editor.getTabTitle() + modFlag);
            else
                getActiveDocument().setTitle(editor.getTabTitle() + " [" + fn + "]" + modFlag);
        } else
            host.setTitle(host.getFrameTitle());
    }

    public DocumentComponent[] getAllDocuments() {
        // Documents come back in getDocumentNames order.
        String[] docNames = getDocumentNames();
        DocumentComponent[] docs = new DocumentComponent[docNames.length];
        for (int i = 0; i < docNames.length; i++)
            docs[i] = getDocument(docNames[i]);
        return docs;
    }

    protected TdiGroup createTdiGroup() {
        TdiGroup result = new CustomTdiGroup(this);

        // Right-click also selects the tab, and the group's mouse handling is passed to
        // GuiUtils.replaceMouseListener together with a TabMiddleClickCloser.
        result.setRightClickSelect(true);
        GuiUtils.replaceMouseListener(result, new TabMiddleClickCloser(this));

        return result;
    }

    protected void updateTabColors() {
        // Colors only EditorDocumentComponent tabs whose highlight color is still non-null after
        // PlatformUtils.nullToDefaultColor. The active tab gets the color as is; every other tab
        // gets it blended with the pane background through GuiUtils.blendColor with 150. The
        // foreground comes from GuiUtils.contrastColor of the final color.
        DocumentComponent activeDocument = getActiveDocument();
        for (int i = 0; i < getDocumentCount(); i++) {
            DocumentComponent doc = getDocumentAt(i);
            if (doc instanceof EditorDocumentComponent) {
                Color c = ((EditorDocumentComponent) doc).getHighlightColor();
                c = PlatformUtils.nullToDefaultColor(c);
                if (c != null) {
                    if (activeDocument != doc) {
                        c = GuiUtils.blendColor(150, getBackground(), c);
                    }
                    getDocumentAt(i).setBackground(c);
                    getDocumentAt(i).setForeground(GuiUtils.contrastColor(c));
                }
            }
        }
    }
}
