// Stand-in for the NetBeans Java editor kit, written from this project's callers: it edits Java as plain text, without the Java editor's language support.
package org.netbeans.modules.editor.java;

import org.netbeans.modules.editor.NbEditorKit;

public class JavaKit extends NbEditorKit {
    public String getContentType() {
        return "text/x-java";
    }
}
