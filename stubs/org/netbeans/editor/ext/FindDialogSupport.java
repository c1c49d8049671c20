// Stand-in for the NetBeans 6 editor's find dialog and find next/previous (ExtKit.FindAction,
// ActionFactory.FindNextAction/FindPreviousAction), which the served RELEASE90 editor moved to a
// module that no registry serves. Written from this project's callers: the last text searched
// is kept, the search ignores case and wraps around, and a match is selected.
package org.netbeans.editor.ext;

import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public final class FindDialogSupport {
    private static String findWhat;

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
        return true;
    }
}
