// Stand-in for the standalone editor library's MIME lookup, which no registry serves: outside the
// NetBeans module system no layer supplies the editor's side bar factories, and the editor's
// component (EditorUI.getExtComponent, which PaneFactory wraps) needs one provider of them, with
// the glyph gutter that shows the line numbers, as the editor module's layer registers it; nor the
// editor kit of a MIME type, which the diff view (FunkyStreamSource, EditableDiffView2) looks up; nor
// the objects of a type's MimeRegistration (the SQL types' completion, colours and brace matching).
package com.torsalor.editor.standalone.spi;

import com.torsalor.aquaeditor.KitInfo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JEditorPane;
import javax.swing.text.EditorKit;
import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.editor.BaseKit;
import org.netbeans.modules.editor.completion.CompletionImpl;
import org.netbeans.modules.editor.plain.PlainKit;
import org.netbeans.modules.editor.impl.SideBarFactoriesProvider;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

/**
 * Gives every MIME type the editor's side bar factories (the glyph gutter), the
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
        List<Object> objects = new ArrayList<>(List.of(sideBars, kit instanceof BaseKit ? kit : new PlainKit()));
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
}
