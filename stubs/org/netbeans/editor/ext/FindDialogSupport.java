// Stand-in for the NetBeans 6 editor's find and replace dialogs and find next/previous
// (ExtKit.FindAction and ReplaceAction, ActionFactory.FindNextAction/FindPreviousAction), which the
// served RELEASE90 editor moved to a module that no registry serves. Written from this project's
// callers: the last text searched is kept, the search ignores case and wraps around, and a match is
// selected; replace changes the next match, replace all every match of the editor's text. Its search
// layer holds the occurrences of the text last found in an editor, and the key list's
// toggle-highlight-search takes them away or brings them back; its find-selection finds the selected text.
package org.netbeans.editor.ext;

import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;

import org.netbeans.editor.BaseAction;
import org.netbeans.spi.editor.highlighting.HighlightsContainer;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;
import org.netbeans.spi.editor.highlighting.support.AbstractHighlightsContainer;

public final class FindDialogSupport {
    /** The client property of an editor that holds the text whose occurrences its search layer draws. */
    public static final String HIGHLIGHT_SEARCH = "highlight-search";
    private static String findWhat;
    private static String replaceWith;

    private FindDialogSupport() {
    }

    /** Asks for the text to find, starting from the selection or the last text, then finds it. */
    public static void showFindDialog(JTextComponent target) {
        String selected = target.getSelectedText();
        String text = (String) JOptionPane.showInputDialog(target, "Find What:", "Find",
                JOptionPane.PLAIN_MESSAGE, null, null, selected != null ? selected : findWhat);
        if (text != null && text.length() > 0) {
            findWhat = text;
            find(target, false);
        }
    }

    /** Finds the last text searched after the caret, or before it when backward; false if absent. */
    public static boolean find(JTextComponent target, boolean backward) {
        if (findWhat == null) {
            showFindDialog(target);
            return false;
        }
        Document doc = target.getDocument();
        String text;
        try {
            text = doc.getText(0, doc.getLength()).toLowerCase();
        } catch (BadLocationException e) {
            return false;
        }
        String what = findWhat.toLowerCase();
        int at;
        if (backward) {
            at = text.lastIndexOf(what, target.getSelectionStart() - 1);
            if (at < 0)
                at = text.lastIndexOf(what);
        } else {
            at = text.indexOf(what, target.getSelectionEnd());
            if (at < 0)
                at = text.indexOf(what);
        }
        if (at < 0) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        target.select(at, at + what.length());
        target.putClientProperty(HIGHLIGHT_SEARCH, findWhat);
        return true;
    }

    /** The editor's search layer: the occurrences of its HIGHLIGHT_SEARCH text, ignoring case, without colours. */
    public static HighlightsContainer searchMatches(final JTextComponent target) {
        return new AbstractHighlightsContainer() {
            {
                target.addPropertyChangeListener(HIGHLIGHT_SEARCH, e -> fireHighlightsChange(0, Integer.MAX_VALUE));
            }

            public HighlightsSequence getHighlights(int start, int end) {
                Object searched = target.getClientProperty(HIGHLIGHT_SEARCH);
                if (searched == null)
                    return HighlightsSequence.EMPTY;
                final String what = searched.toString().toLowerCase();
                final List<Integer> found = new ArrayList<>();
                Document doc = target.getDocument();
                try {
                    String text = doc.getText(0, doc.getLength()).toLowerCase();
                    for (int at = text.indexOf(what); at >= 0 && at < end; at = text.indexOf(what, at + what.length()))
                        if (at + what.length() > start)
                            found.add(at);
                } catch (BadLocationException e) {
                    return HighlightsSequence.EMPTY;
                }
                return new HighlightsSequence() {
                    private int i = -1;
                    public boolean moveNext() { return ++i < found.size(); }
                    public int getStartOffset() { return found.get(i); }
                    public int getEndOffset() { return found.get(i) + what.length(); }
                    public AttributeSet getAttributes() { return SimpleAttributeSet.EMPTY; }
                };
            }
        };
    }

    /** Takes the occurrences drawn in the editor away, or draws those of the last text searched again. */
    public static final class ToggleHighlightSearchAction extends BaseAction {
        public ToggleHighlightSearchAction() {
            super("toggle-highlight-search");
        }

        public void actionPerformed(ActionEvent evt, JTextComponent target) {
            if (target != null)
                target.putClientProperty(HIGHLIGHT_SEARCH, target.getClientProperty(HIGHLIGHT_SEARCH) == null ? findWhat : null);
        }
    }

    /** Finds the next occurrence of the selected text, which becomes the text searched. */
    public static final class FindSelectionAction extends BaseAction {
        public FindSelectionAction() {
            super("find-selection");
        }

        public void actionPerformed(ActionEvent evt, JTextComponent target) {
            if (target != null && target.getSelectedText() != null) {
                findWhat = target.getSelectedText();
                find(target, false);
            }
        }
    }

    /** Asks for the text to find and its replacement, then replaces the next match or all of them. */
    public static void showReplaceDialog(JTextComponent target) {
        String selected = target.getSelectedText();
        JTextField what = new JTextField(selected != null ? selected : findWhat, 20);
        JTextField with = new JTextField(replaceWith, 20);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("Find What:"));
        panel.add(what);
        panel.add(new JLabel("Replace With:"));
        panel.add(with);
        Object[] options = {"Replace", "Replace All", "Cancel"};
        int choice = JOptionPane.showOptionDialog(target, panel, "Replace", JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if ((choice != 0 && choice != 1) || what.getText().length() == 0)
            return;
        findWhat = what.getText();
        replaceWith = with.getText();
        if (choice == 1) {
            replaceAll(target);
        } else {
            // From the start of the selection, so a selected match is the one replaced.
            target.setCaretPosition(target.getSelectionStart());
            if (find(target, false))
                target.replaceSelection(replaceWith);
        }
    }

    /** Replaces every match of the last text searched in the editor's text. */
    private static void replaceAll(JTextComponent target) {
        Document doc = target.getDocument();
        List<Integer> found = new ArrayList<>();
        try {
            String text = doc.getText(0, doc.getLength()).toLowerCase();
            String what = findWhat.toLowerCase();
            for (int at = text.indexOf(what); at >= 0; at = text.indexOf(what, at + what.length()))
                found.add(at);
            // From the last match back, so the offsets of the others stay good.
            for (int i = found.size() - 1; i >= 0; i--) {
                doc.remove(found.get(i), what.length());
                doc.insertString(found.get(i), replaceWith, null);
            }
        } catch (BadLocationException e) {
            return;
        }
        if (found.isEmpty())
            Toolkit.getDefaultToolkit().beep();
    }
}
