// Stand-in for the standalone editor library's MIME lookup, which no registry serves: outside the
// NetBeans module system no layer supplies the editor's side bar factories, and the editor's
// component (EditorUI.getExtComponent, which PaneFactory wraps) needs one provider of them.
package com.torsalor.editor.standalone.spi;

import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.modules.editor.impl.SideBarFactoriesProvider;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

/** Gives every MIME type the editor's side bar factories (none registered outside the IDE). */
public class EditorMimeDataProvider implements MimeDataProvider {
    public Lookup getLookup(MimePath mimePath) {
        return Lookups.singleton(new SideBarFactoriesProvider());
    }
}
