/*
 * Single-line error stripe mark with error status, drawn in red, with a localized tooltip that
 * falls back to Error.
 */
package com.torsalor.aquaeditor.mime;

import java.awt.Color;

import app.ui.Messages;

import org.netbeans.modules.editor.errorstripe.privatespi.Status;

class ErrorMark extends ResultMark {

    public ErrorMark(int line) {
        super(line, line, Status.STATUS_ERROR);
    }

    public String getShortDescription() {
        return Messages.get("ResultsMimeRegistration.tooltip.error", "Error");
    }

    public Color getEnhancedColor() {
        return Color.red;
    }
}
