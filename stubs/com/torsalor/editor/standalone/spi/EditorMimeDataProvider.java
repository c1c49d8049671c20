// Stand-in for the standalone editor library's MIME lookup, which no registry serves: outside the
// NetBeans module system no layer supplies the editor's side bar factories, and the editor's
// component (EditorUI.getExtComponent, which PaneFactory wraps) needs one provider of them, with
// the glyph gutter that shows the line numbers, as the editor module's layer registers it; nor the
// editor kit of a MIME type, which the diff view (FunkyStreamSource, EditableDiffView2) looks up; nor
// the objects of a type's MimeRegistration (the SQL types' completion, colours and brace matching);
// nor the editor library's own highlight layers (selection, search, caret row), whose caret row
// here follows the type's preferences, as the options set them for each type, and whose selection
// and caret take the type's colours (TypeColorings), as the Find stand-in's search layer does; nor the editor
// module's layers, whose syntax colouring of a kit's legacy Syntax reads each token's colours from
// the type's font and colour settings, where no module puts the colourings of the kit's Settings:
// here they go there from the kit's Settings, and follow them as they change; nor the editor's
// actions that the SQL editor's key list names, which the editor modules' layers register, or for
// some of the library's own, only the IDE's modules.
package com.torsalor.editor.standalone.spi;

import com.torsalor.aquaeditor.KitInfo;
import com.torsalor.aquaeditor.keybindings.SQLEditorKeyBindings;
import com.torsalor.editor.standalone.api.settings.EditorPreferences;
import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.StyleConstants;
import org.netbeans.api.editor.mimelookup.MimeLookup;
import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.api.editor.settings.AttributesUtilities;
import org.netbeans.api.editor.settings.FontColorSettings;
import org.netbeans.editor.ActionFactory.RemoveWordNextAction;
import org.netbeans.editor.ActionFactory.RemoveWordPreviousAction;
import org.netbeans.editor.ActionFactory.ToggleTypingModeAction;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.BaseKit.NextWordAction;
import org.netbeans.editor.BaseKit.PreviousWordAction;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.MultiKeyBinding;
import org.netbeans.editor.Settings;
import org.netbeans.editor.SettingsChangeEvent;
import org.netbeans.editor.SettingsChangeListener;
import org.netbeans.editor.TokenContext;
import org.netbeans.editor.TokenID;
import org.netbeans.editor.ext.FindDialogSupport;
import org.netbeans.lib.editor.util.swing.DocumentUtilities;
import org.netbeans.modules.editor.completion.CompletionImpl;
import org.netbeans.modules.editor.lib2.highlighting.CaretBasedBlockHighlighting.CaretRowHighlighting;
import org.netbeans.modules.editor.lib2.highlighting.CaretBasedBlockHighlighting.TextSelectionHighlighting;
import org.netbeans.modules.editor.lib2.highlighting.Factory;
import org.netbeans.modules.editor.lib2.highlighting.HighlightingSpiPackageAccessor;
import org.netbeans.modules.editor.lib2.highlighting.HighlightsLayerAccessor;
import org.netbeans.modules.editor.plain.PlainKit;
import org.netbeans.modules.editor.impl.EditorActionsProvider;
import org.netbeans.modules.editor.impl.SideBarFactoriesProvider;
import org.netbeans.modules.editor.impl.highlighting.HLFactory;
import org.netbeans.modules.editor.impl.highlighting.NonLexerSyntaxHighlighting;
import org.netbeans.spi.editor.highlighting.HighlightsChangeEvent;
import org.netbeans.spi.editor.highlighting.HighlightsChangeListener;
import org.netbeans.spi.editor.highlighting.HighlightsContainer;
import org.netbeans.spi.editor.highlighting.HighlightsLayer;
import org.netbeans.spi.editor.highlighting.HighlightsLayerFactory;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;
import org.netbeans.spi.editor.highlighting.ZOrder;
import org.netbeans.spi.editor.highlighting.support.AbstractHighlightsContainer;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

/**
 * Gives every MIME type the editor's side bar factories (the glyph gutter), its highlight layers, the
 * editor kit that KitInfo registers for it, or the plain editor kit, and the objects of its
 * MimeRegistration.
 */
public class EditorMimeDataProvider implements MimeDataProvider {
    private static final SideBarFactoriesProvider sideBars;
    /**
     * The editor's actions that the SQL editor's key list names: those that the editor modules'
     * layers register, and those of the library that only the IDE's modules register.
     */
    private static final EditorActionsProvider actions;
    /** The kit class of each type whose editor has been given its syntax colours. */
    private static final Map<String, Class> kits = new ConcurrentHashMap<>();
    private static final SettingsChangeListener coloringsChange = new SettingsChangeListener() {
        public void settingsChange(SettingsChangeEvent event) {
            if (event.getSettingName().endsWith("-coloring") && !Objects.equals(event.getOldValue(), event.getNewValue()))
                for (Map.Entry<String, Class> e : kits.entrySet())
                    if (event.getKitClass().isAssignableFrom(e.getValue()))
                        writeColorings(e.getKey(), e.getValue());
        }
    };

    static {
        try {
            FileObject gutter = FileUtil.createMemoryFileSystem().getRoot().createData("org-netbeans-editor-GlyphGutter", "instance");
            gutter.setAttribute("position", 1000);
            sideBars = new SideBarFactoriesProvider().createInstance(List.of(gutter));
            Set<String> named = new HashSet<>();
            for (Object binding : SQLEditorKeyBindings.getEditorKeyStrokes())
                named.add(((MultiKeyBinding) binding).actionName);
            List<FileObject> files = new ArrayList<>();
            for (FileObject file : FileUtil.getConfigFile("Editors/Actions").getChildren())
                if (named.contains(file.getName()))
                    files.add(file);
            FileObject library = FileUtil.createMemoryFileSystem().getRoot();
            for (Action a : List.of(new RemoveWordPreviousAction(), new RemoveWordNextAction(),
                    new NextWordAction(BaseKit.nextWordAction), new NextWordAction(BaseKit.selectionNextWordAction),
                    new PreviousWordAction(BaseKit.previousWordAction), new PreviousWordAction(BaseKit.selectionPreviousWordAction),
                    new ToggleTypingModeAction() {{ putValue(NAME, BaseKit.toggleTypingModeAction); }},
                    new FindDialogSupport.ToggleHighlightSearchAction(), new FindDialogSupport.FindSelectionAction())) {
                FileObject file = library.createData((String) a.getValue(Action.NAME), "instance");
                file.setAttribute("instanceClass", a.getClass().getName());
                file.setAttribute("instanceCreate", a);
                files.add(file);
            }
            actions = new EditorActionsProvider().createInstance(files);
            Settings.addSettingsChangeListener(coloringsChange);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Lookup getLookup(MimePath mimePath) {
        // Loading KitInfo registers every kit with JEditorPane.
        KitInfo.getKitList();
        EditorKit kit = JEditorPane.createEditorKitForContentType(mimePath.getPath());
        List<Object> objects = new ArrayList<>(List.of(sideBars, kit instanceof BaseKit ? kit : new PlainKit(), new Highlights(), actions));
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
     * The token colourings of the kit's Settings (each token's full name followed by "-coloring",
     * for the tokens of its token-context-list), in the type's font and colour settings.
     */
    private static void writeColorings(String mime, Class kit) {
        Object contexts = Settings.getValue(kit, "token-context-list");
        Map<String, Coloring> colorings = new HashMap<>();
        for (Object context : contexts instanceof List ? (List) contexts : List.of())
            for (TokenID id : ((TokenContext) context).getTokenIDs()) {
                String name = ((TokenContext) context).getContextPath().getFullTokenName(id);
                Object coloring = Settings.getValue(kit, name + "-coloring");
                colorings.put(name, coloring instanceof Coloring ? (Coloring) coloring : null);
            }
        if (!colorings.isEmpty())
            EditorPreferences.setFontColors(mime, colorings);
    }

    /**
     * The editor library's own layers and the editor module's; the library's caret row shows while
     * the editor's type has highlight-caret-row on (the default), in the type's
     * highlight-caret-row-color where it has one; the module's syntax colouring follows the type's
     * font and colour settings.
     */
    private static final class Highlights implements HighlightsLayerFactory {
        public HighlightsLayer[] createLayers(Context context) {
            List<HighlightsLayer> layers = new ArrayList<>(List.of(new Factory().createLayers(context)));
            layers.addAll(List.of(new HLFactory().createLayers(context)));
            String mime = DocumentUtilities.getMimeType(context.getComponent());
            for (int i = 0; i < layers.size(); i++) {
                HighlightsLayerAccessor layer = HighlightingSpiPackageAccessor.get().getHighlightsLayerAccessor(layers.get(i));
                if (CaretRowHighlighting.LAYER_TYPE_ID.equals(layer.getLayerTypeId()))
                    layers.set(i, HighlightsLayer.create(layer.getLayerTypeId(), layer.getZOrder(), layer.isFixedSize(),
                            new CaretRow(layer.getContainer(), MimeLookup.getLookup(mime).lookup(Preferences.class))));
                else if (TextSelectionHighlighting.LAYER_TYPE_ID.equals(layer.getLayerTypeId()))
                    layers.set(i, HighlightsLayer.create(layer.getLayerTypeId(), layer.getZOrder(), layer.isFixedSize(),
                            new TypeColorings(layer.getContainer(), context.getComponent(), mime, "selection")));
                else if (layer.getContainer() instanceof NonLexerSyntaxHighlighting)
                    layers.set(i, HighlightsLayer.create(layer.getLayerTypeId(), layer.getZOrder(), layer.isFixedSize(),
                            new SyntaxColors(context.getDocument(), mime, context.getComponent().getUI().getEditorKit(context.getComponent()).getClass())));
            }
            layers.add(HighlightsLayer.create(FindDialogSupport.HIGHLIGHT_SEARCH, ZOrder.SHOW_OFF_RACK.forPosition(200), true,
                    new TypeColorings(FindDialogSupport.searchMatches(context.getComponent()), context.getComponent(), mime, "highlight-search")));
            return layers.toArray(new HighlightsLayer[0]);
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

    /**
     * The editor module's syntax colouring, which keeps each token's colours once read; it is made
     * anew when the type's font and colour settings change.
     */
    private static final class SyntaxColors extends AbstractHighlightsContainer implements HighlightsChangeListener, LookupListener {
        private final Document document;
        private final String mime;
        private final Lookup.Result<FontColorSettings> settings;
        private NonLexerSyntaxHighlighting syntax;

        SyntaxColors(Document document, String mime, Class kit) {
            this.document = document;
            this.mime = mime;
            if (kits.put(mime, kit) == null)
                writeColorings(mime, kit);
            settings = MimeLookup.getLookup(mime).lookupResult(FontColorSettings.class);
            settings.addLookupListener(WeakListeners.create(LookupListener.class, this, settings));
            settings.allInstances();
            resultChanged(null);
        }

        public synchronized HighlightsSequence getHighlights(int start, int end) {
            return syntax.getHighlights(start, end);
        }

        public void highlightChanged(HighlightsChangeEvent event) {
            fireHighlightsChange(event.getStartOffset(), event.getEndOffset());
        }

        public void resultChanged(LookupEvent event) {
            synchronized (this) {
                syntax = new NonLexerSyntaxHighlighting(document, mime);
                syntax.addHighlightsChangeListener(this);
            }
            fireHighlightsChange(0, Integer.MAX_VALUE);
        }
    }
}
