/*
 * Feeds a diff presenter its two texts: titles, encodings and line-separator settings go to the
 * superclass, while each reader is opened on demand from the stored setup's request, primary for
 * the first side and secondary for the second.
 */
package app.ui;

import java.io.Reader;

import org.netbeans.modules.diff.builtin.DiffPresenter;

class DualReaderComparison extends DiffPresenter.Info {
    DualReaderComparison(DiffSetup data,
                                String baseTitle, String localTitle,
                                String baseEncoding, String localEncoding,
                                String lineSeparator, boolean b, boolean c) {
        super(baseTitle, localTitle, baseEncoding, localEncoding,
            lineSeparator, b, c);
        this.source = data;
    }

    @Override
    public Reader createFirstReader() {
        return source.request.openPrimaryReader();
    }

    @Override
    public Reader createSecondReader() {
        return source.request.openSecondaryReader();
    }

    final DiffSetup source;
}
