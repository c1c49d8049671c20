/*
 * Base for error stripe marks that cover a line range with a fixed status, type 1 and priority
 * 999; subclasses add the tooltip text and color.
 */
package com.torsalor.aquaeditor.mime;

import org.netbeans.modules.editor.errorstripe.privatespi.Mark;
import org.netbeans.modules.editor.errorstripe.privatespi.Status;

abstract class ResultMark implements Mark {

    private int startLine;

    private int endLine;

    private Status status;

    public ResultMark(int startLine, int endLine, Status status) {
        this.startLine = startLine;
        this.endLine = endLine;
        this.status = status;
    }

    public int getType() {
        return 1;
    }

    public Status getStatus() {
        return status;
    }

    public int getPriority() {
        return 999;
    }

    /**
     * Returns the start and end line as a two-element array; ErrorMark and SQLMark pass the same
     * line for both, e.g. {4, 4}.
     */
    public int[] getAssignedLines() {
        return new int[]{startLine, endLine};
    }

}
