// Stand-in for the standalone editor library's MIME lookup, which no registry serves: outside the
// NetBeans module system no layer supplies the editor's side bar factories, and the editor's
// component (EditorUI.getExtComponent, which PaneFactory wraps) needs one provider of them, with
// the glyph gutter that shows the line numbers, as the editor module's layer registers it; nor the
// editor kit of a MIME type, which the diff view (FunkyStreamSource, EditableDiffView2) looks up; nor
// the objects of a type's MimeRegistration (the SQL types' completion, colours and brace matching);
// nor the editor library's own highlight layers (selection, search, caret row), whose caret row
// here follows the type's preferences, as the options set them for each type.
package com.torsalor.editor.standalone.spi;

import com.torsalor.aquaeditor.KitInfo;
import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.EditorKit;
import javax.swing.text.StyleConstants;
import org.netbeans.api.editor.mimelookup.MimeLookup;
import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.api.editor.settings.AttributesUtilities;
import org.netbeans.editor.BaseKit;
import org.netbeans.lib.editor.util.swing.DocumentUtilities;
import org.netbeans.modules.editor.completion.CompletionImpl;
import org.netbeans.modules.editor.lib2.highlighting.CaretBasedBlockHighlighting.CaretRowHighlighting;
import org.netbeans.modules.editor.lib2.highlighting.Factory;
import org.netbeans.modules.editor.lib2.highlighting.HighlightingSpiPackageAccessor;
import org.netbeans.modules.editor.lib2.highlighting.HighlightsLayerAccessor;
import org.netbeans.modules.editor.plain.PlainKit;
import org.netbeans.modules.editor.impl.SideBarFactoriesProvider;
import org.netbeans.spi.editor.highlighting.HighlightsChangeEvent;
import org.netbeans.spi.editor.highlighting.HighlightsChangeListener;
import org.netbeans.spi.editor.highlighting.HighlightsContainer;
import org.netbeans.spi.editor.highlighting.HighlightsLayer;
import org.netbeans.spi.editor.highlighting.HighlightsLayerFactory;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;
import org.netbeans.spi.editor.highlighting.support.AbstractHighlightsContainer;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

/**
 * Gives every MIME type the editor's side bar factories (the glyph gutter), its highlight layers, the
 * editor kit that KitInfo registers for it, or the plain editor kit, and the objects of its
 * MimeRegistration.
 */
public class EditorMimeDataProvider implements MimeDataProvider {
    private static final SideBarFactoriesProvider sideBars;

    static {
        try {
            FileObject gutter = FileUtil.createMemoryFileSystem().getRoot().createData("org-netbeans-editor-GlyphGutter", "instance");
            gutter.setAttribute("position", 1000);
            sideBars = new SideBarFactoriesProvider().createInstance(List.of(gutter));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Lookup getLookup(MimePath mimePath) {
        // Loading KitInfo registers every kit with JEditorPane.
        KitInfo.getKitList();
        EditorKit kit = JEditorPane.createEditorKitForContentType(mimePath.getPath());
        List<Object> objects = new ArrayList<>(List.of(sideBars, kit instanceof BaseKit ? kit : new PlainKit(), new Highlights()));
        MimeRegistration registration = MimeRegistration.find(mimePath.getPath());
        if (registration != null) {
            registration.getCustomMimeLookupObjects().forEach(objects::add);
            // NetBeans' module system starts completion when it installs its module; here a
            // registered type's lookup, built before its editor takes the focus, starts it, as
            // SQLEditorOptionSettings does.
            CompletionImpl.get();
        }
        return Lookups.fixed(objects.toArray());
    }

    /**
     * The editor library's own layers; its caret row shows while the editor's type has
     * highlight-caret-row on (the default), in the type's highlight-caret-row-color where it has one.
     */
    private static final class Highlights implements HighlightsLayerFactory {
        public HighlightsLayer[] createLayers(Context context) {
            HighlightsLayer[] layers = new Factory().createLayers(context);
            for (int i = 0; i < layers.length; i++) {
                HighlightsLayerAccessor layer = HighlightingSpiPackageAccessor.get().getHighlightsLayerAccessor(layers[i]);
                if (CaretRowHighlighting.LAYER_TYPE_ID.equals(layer.getLayerTypeId()))
                    layers[i] = HighlightsLayer.create(layer.getLayerTypeId(), layer.getZOrder(), layer.isFixedSize(),
                            new CaretRow(layer.getContainer(), MimeLookup.getLookup(DocumentUtilities.getMimeType(context.getComponent())).lookup(Preferences.class)));
            }
            return layers;
        }
    }

    private static final class CaretRow extends AbstractHighlightsContainer implements HighlightsChangeListener, PreferenceChangeListener {
        private final HighlightsContainer row;
        private final Preferences prefs;

        CaretRow(HighlightsContainer row, Preferences prefs) {
            this.row = row;
            this.prefs = prefs;
            row.addHighlightsChangeListener(this);
            prefs.addPreferenceChangeListener(WeakListeners.create(PreferenceChangeListener.class, this, prefs));
        }

        public HighlightsSequence getHighlights(int start, int end) {
            if (!prefs.getBoolean("highlight-caret-row", true))
                return HighlightsSequence.EMPTY;
            final HighlightsSequence rows = row.getHighlights(start, end);
            final String color = prefs.get("highlight-caret-row-color", null);
            return color == null ? rows : new HighlightsSequence() {
                public boolean moveNext() { return rows.moveNext(); }
                public int getStartOffset() { return rows.getStartOffset(); }
                public int getEndOffset() { return rows.getEndOffset(); }
                public AttributeSet getAttributes() {
                    return AttributesUtilities.createComposite(AttributesUtilities.createImmutable(StyleConstants.Background,
                            new Color(Integer.parseInt(color))), rows.getAttributes());
                }
            };
        }

        public void highlightChanged(HighlightsChangeEvent event) {
            fireHighlightsChange(event.getStartOffset(), event.getEndOffset());
        }

        public void preferenceChange(PreferenceChangeEvent event) {
            if (event.getKey().startsWith("highlight-caret-row"))
                fireHighlightsChange(0, Integer.MAX_VALUE);
        }
    }
}
