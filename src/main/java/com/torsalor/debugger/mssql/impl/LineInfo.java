/*
 * Represents a source position as three integers, of which x serves as the line number; equality
 * compares all three fields.
 */
package com.torsalor.debugger.mssql.impl;

import app.ui.LineNumbered;

class LineInfo implements LineNumbered {

    private static final long serialVersionUID = -4359179173747074960L;

    int x;
    int y;
    int z;

    public boolean equals(Object o) {
        if (o != null && o instanceof LineInfo) {
            LineInfo other = (LineInfo) o;
            return x == other.x && y == other.y && z == other.z;
        } else
            return false;
    }

    public int getLineNumber() {
        return x;
    }

    /**
     * XOR of the three fields, which agrees with equals; for example, {1,2,3} hashes to 0.
     */
    public int hashCode() {
        return x ^ y ^ z;
    }

    public String toString() {
        return "{IAQLineInfo: [" + x + "][" + y + "][" + z + "]}";
    }
}
