// Stand-in for the NetBeans 6 editor's DrawLayerFactory, written from this project's callers: only its style layer, which holds the marks of the lines given one style.
// The NetBeans 6 document kept one such layer per style (BaseDocument.findLayer); the served RELEASE90
// document has no layers and its setLogicalStyle does nothing, so findLayer keeps them here and they
// stay unpainted.
package org.netbeans.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.text.Document;

public class DrawLayerFactory {
    private static final Map<Document, Map<String, StyleLayer>> LAYERS = new WeakHashMap<Document, Map<String, StyleLayer>>();

    /** The document's layer for the named style, made on first use. */
    public static synchronized StyleLayer findLayer(Document doc, String name) {
        Map<String, StyleLayer> layers = LAYERS.get(doc);
        if (layers == null)
            LAYERS.put(doc, layers = new HashMap<String, StyleLayer>());
        StyleLayer layer = layers.get(name);
        if (layer == null)
            layers.put(name, layer = new StyleLayer(name, doc));
        return layer;
    }

    /**
     * Only a name and a mark chain here, whereas NetBeans 6's StyleLayer is a draw layer that
     * paints its marked lines in a colouring.
     */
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
