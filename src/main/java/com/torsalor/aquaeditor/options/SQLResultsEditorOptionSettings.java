package com.torsalor.aquaeditor.options;

import com.torsalor.aquaeditor.SQLResultsKit;

import org.netbeans.modules.editor.completion.CompletionImpl;

/**
 * Static initializers run in textual order, so CompletionImpl.get() is called before the instance
 * below is constructed.
 */
public class SQLResultsEditorOptionSettings extends BaseEditorOptionSettings {
    static { CompletionImpl.get(); }
    private static SQLResultsEditorOptionSettings sqlInstance = new SQLResultsEditorOptionSettings();
    /**
     * Matches only the results kit's type, text/sql-results. It is assigned after sqlInstance, so it is
     * still null while that constructor runs.
     */
    private static Util.Filter mimeFilter = new Util.Filter() { public boolean accept(String mime) { return SQLResultsKit.MIME_TYPE.equals(mime); }};
    public static SQLResultsEditorOptionSettings getI() { return sqlInstance; }

    @Override
    protected Util.Filter getMimeFilter() { return mimeFilter; }
}
