/*
 * Single-line error stripe mark with OK status for an SQL statement, drawn in blue, with a
 * localized tooltip that falls back to SQL Statement.
 */
package com.torsalor.aquaeditor.mime;

import java.awt.Color;

import app.ui.Messages;

import org.netbeans.modules.editor.errorstripe.privatespi.Status;

class SQLMark extends ResultMark {

    public SQLMark(int line) {
        super(line, line, Status.STATUS_OK);
    }

    public String getShortDescription() {
        return Messages.get("ResultsMimeRegistration.tooltip.sql", "SQL Statement");
    }

    public Color getEnhancedColor() {
        return Color.blue;
    }
}
