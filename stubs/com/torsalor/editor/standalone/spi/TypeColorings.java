// Part of the stand-in for the standalone editor library's MIME lookup (EditorMimeDataProvider),
// which no registry serves: NetBeans' font and colour settings (RELEASE90) give every type the same
// selection and caret colours, where the options set them for each type (EditorPreferences puts
// them in the type's own font and colour settings). Here the editor library's selection layer, the
// find's search layer, and the caret colour that its caret sets, take the colours of the editor's type.
package com.torsalor.editor.standalone.spi;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import org.netbeans.api.editor.mimelookup.MimeLookup;
import org.netbeans.api.editor.settings.AttributesUtilities;
import org.netbeans.api.editor.settings.FontColorSettings;
import org.netbeans.modules.editor.settings.storage.api.EditorSettings;
import org.netbeans.spi.editor.highlighting.HighlightsChangeEvent;
import org.netbeans.spi.editor.highlighting.HighlightsChangeListener;
import org.netbeans.spi.editor.highlighting.HighlightsContainer;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;
import org.netbeans.spi.editor.highlighting.support.AbstractHighlightsContainer;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.WeakListeners;

/** A layer of an editor (selection, search) in its type's colouring of that name, and its caret in the type's caret colours. */
final class TypeColorings extends AbstractHighlightsContainer implements HighlightsChangeListener, LookupListener, PropertyChangeListener {
    private final HighlightsContainer layer;
    private final JTextComponent component;
    private final String mime;
    private final String name;
    private final Lookup.Result<FontColorSettings> settings;
    private volatile Map<String, AttributeSet> colorings = Map.of();

    TypeColorings(HighlightsContainer layer, JTextComponent component, String mime, String name) {
        this.layer = layer;
        this.component = component;
        this.mime = mime;
        this.name = name;
        layer.addHighlightsChangeListener(this);
        component.addPropertyChangeListener("caretColor", this);
        settings = MimeLookup.getLookup(mime).lookupResult(FontColorSettings.class);
        settings.addLookupListener(WeakListeners.create(LookupListener.class, this, settings));
        settings.allInstances();
        resultChanged(null);
    }

    public HighlightsSequence getHighlights(int start, int end) {
        final HighlightsSequence selected = layer.getHighlights(start, end);
        final AttributeSet coloring = colorings.get(name);
        return coloring == null ? selected : new HighlightsSequence() {
            public boolean moveNext() { return selected.moveNext(); }
            public int getStartOffset() { return selected.getStartOffset(); }
            public int getEndOffset() { return selected.getEndOffset(); }
            public AttributeSet getAttributes() { return AttributesUtilities.createComposite(coloring, selected.getAttributes()); }
        };
    }

    public void highlightChanged(HighlightsChangeEvent event) {
        fireHighlightsChange(event.getStartOffset(), event.getEndOffset());
    }

    /** The type's colourings, read anew when its font and colour settings change. */
    public void resultChanged(LookupEvent event) {
        EditorSettings editorSettings = EditorSettings.getDefault();
        Map<String, AttributeSet> named = new HashMap<>();
        for (AttributeSet a : editorSettings.getFontColorSettings(new String[] { mime }).getAllFontColors(editorSettings.getCurrentFontColorProfile()))
            named.put(String.valueOf(a.getAttribute(StyleConstants.NameAttribute)), a);
        colorings = named;
        fireHighlightsChange(0, Integer.MAX_VALUE);
        SwingUtilities.invokeLater(() -> propertyChange(null));
    }

    /** The caret sets the caret colour of all types when its type or mode changes; the type's own replaces it. */
    public void propertyChange(PropertyChangeEvent event) {
        AttributeSet caret = colorings.get(Boolean.TRUE.equals(component.getClientProperty("caret-overwrite-mode"))
                ? "caret-color-overwrite-mode" : "caret-color-insert-mode");
        if (caret != null && caret.getAttribute(StyleConstants.Foreground) instanceof Color)
            component.setCaretColor((Color) caret.getAttribute(StyleConstants.Foreground));
    }
}
