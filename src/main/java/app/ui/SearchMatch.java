/*
 * Plain holder that is filled field by field after construction; only owner is fixed.
 */
package app.ui;

/**
 * One file's range of a diff3 hunk: which file it belongs to (1 to 3), the kind of change, the
 * first and last line, and the text that diff3 printed for it.
 */
class SearchMatch {
    final Diff3Runner owner;
    int file;
    ChangeKind line;
    int start;
    int end;
    String text;

    /**
     * Every other field keeps its default, 0 or null, until it is set.
     */
    SearchMatch(Diff3Runner owner) {
        this.owner = owner;
    }
}
