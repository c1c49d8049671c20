// Stand-in for the NetBeans 6 editor's DrawLayerFactory, written from this project's callers: only its style layer, which holds the marks of the lines given one style.
package org.netbeans.editor;

import javax.swing.text.Document;

public class DrawLayerFactory {
    public static class StyleLayer {
        private final String name;
        private final MarkChain markChain;

        public StyleLayer(String name, Document doc) {
            this.name = name;
            this.markChain = new MarkChain(doc);
        }

        public String getName() {
            return name;
        }

        public MarkChain getMarkChain() {
            return markChain;
        }
    }
}
