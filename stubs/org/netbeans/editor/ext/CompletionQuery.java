// Stand-in for the NetBeans 6 editor's CompletionQuery (a query that lists completion items), written from this project's callers.
package org.netbeans.editor.ext;

import java.awt.Component;
import java.util.List;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.SyntaxSupport;

public interface CompletionQuery {
    Result query(JTextComponent component, int offset, SyntaxSupport sup);

    interface Result {
        String getTitle();
        List getData();
        int getSubstituteOffset();
        int getSubstituteLength();
    }

    interface ResultItem {
        String getItemText();
        boolean substituteText(JTextComponent component, int offset, int len, boolean shift);
        boolean substituteCommonText(JTextComponent component, int offset, int len, int subLen);
        Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus);
    }

    abstract class AbstractResultItem implements ResultItem {
        protected String text;

        public AbstractResultItem(String text) {
            this.text = text;
        }

        public String getItemText() {
            return text;
        }

        public String toString() {
            return text;
        }
    }

    class DefaultResult implements Result {
        private final JTextComponent component;
        private final String title;
        private final List data;
        private final int offset;
        private final int len;

        public DefaultResult(JTextComponent component, String title, List data, int offset, int len) {
            this.component = component;
            this.title = title;
            this.data = data;
            this.offset = offset;
            this.len = len;
        }

        public JTextComponent getComponent() { return component; }
        public String getTitle() { return title; }
        public List getData() { return data; }
        public int getSubstituteOffset() { return offset; }
        public int getSubstituteLength() { return len; }
    }
}
