/*
 * File filter that keeps its description and encoding and records its owning panel, but accepts
 * every file.
 */
package app.ui;

import java.io.File;

class OwnedEncodedFileFilter extends EncodedFileFilter {
    final FileEditorPanel owner;

    OwnedEncodedFileFilter(FileEditorPanel fileEditorPanel, String description, String encoding) {
        super(description, encoding);
        owner = fileEditorPanel;
    }

    public boolean accept(File file) {
            return true;
    }
}
