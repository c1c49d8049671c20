// Stand-in for the NetBeans 6 GSF editor kit factory, written from this project's callers: its kit edits JavaScript as plain text, without GSF's language support.
package org.netbeans.modules.gsf;

import org.netbeans.modules.editor.NbEditorKit;

public class GsfEditorKitFactory {
    public static class GsfEditorKit extends NbEditorKit {
        public String getContentType() {
            return "text/javascript";
        }
    }
}
