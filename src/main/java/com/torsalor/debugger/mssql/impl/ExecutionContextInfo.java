/*
 * Holds one execution context as an immutable value: the module and procedure names as remote
 * strings, the start and end of the current span by line and column, and the parameter array, all
 * assigned once in the constructor.
 */
package com.torsalor.debugger.mssql.impl;

import java.io.Serializable;

import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIString;

final class ExecutionContextInfo implements Serializable {

    private static final long serialVersionUID = 6699387398404866062L;

    public final JIString moduleName;
    public final JIString procedureName;
    public final int startLine;
    public final int startColumn;
    public final int endLine;
    public final int endColumn;
    public final JIArray parameters;

    ExecutionContextInfo(
            JIString ModuleName,
            JIString ProcName,
            int LineStart,
            int ColumnStart,
            int LineEnd,
            int ColumnEnd,
            JIArray Parameters)
    {

        moduleName = ModuleName;
        procedureName = ProcName;
        startLine = LineStart;
        startColumn = ColumnStart;
        endLine = LineEnd;
        endColumn = ColumnEnd;
        parameters = Parameters;
    }
};
