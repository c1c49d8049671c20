// Stand-in for the type of the standalone editor library's "copy line as RTF" action, which no
// registry serves. The project only tests for it among an editor's key bindings, to rebind its
// keys to its own copy action; the library's action itself is not rebuilt here.
package com.torsalor.editor.standalone.actions.rtf;

import javax.swing.text.TextAction;

public abstract class RTFCopyLineAction extends TextAction {

    protected RTFCopyLineAction(String name) {
        super(name);
    }
}
