/*
 * Drives a remote debugger COM object. Each method builds a JICallBuilder with a fixed operation
 * number, fills the leading integer parameters with zeros and sends the call; query methods then
 * unpack the out parameters from the returned array. initialize must run first, because every
 * operation calls checkInitialized and throws IllegalStateException otherwise. setBreakpoint also
 * needs sessionId written by a caller. execute and kill set terminated and finished only after a
 * successful call.
 */
package com.torsalor.debugger.mssql.impl;

import app.ui.LineNumbered;
import app.ui.TypedProperty;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JICallBuilder;
import org.jinterop.dcom.core.JIPointer;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIStruct;
import org.jinterop.dcom.core.JIUnion;

final class DebuggerProxy {

    private final Object mutex;
    private IJIComObject comObject = null;
    private boolean initDone = false;

    /**
     * Package-visible; -1 means no session id is assigned, which setBreakpoint rejects.
     */
    int sessionId = -1;
    boolean stepping = false;
    boolean terminated = false;
    boolean finished = false;

    DebuggerProxy(Object mutex) {
        this.mutex = mutex;
    }

    /**
     * Stores only the debugger COM object and marks the proxy ready; the session and server
     * arguments are not kept, and calling it again replaces the object.
     */
    void initialize(JISession session, IJIComObject server, IJIComObject comObject) {
        this.comObject = comObject;

        initDone = true;
    }

    private void checkInitialized() {
        if (!initDone)
            throw new IllegalStateException();
    }

    /**
     * Sends operation 12 with a single zero argument; no local flags change.
     */
    void detach() throws JIException {
        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(12);
        caller.addInParamAsInt(0, 0);
        comObject.call(caller);
    }

    /**
     * Only the third argument varies: nExecutionMode is narrowed to a short, so values outside the
     * short range wrap; for example 65537 is sent as 1.
     */
    void setExecutionMode(int nExecutionMode) throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsShort((short) nExecutionMode, 0);

        comObject.call(caller);
    }

    /**
     * The flags are set after call returns, so a JIException leaves the proxy marked as still
     * running.
     */
    void execute() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(1);
        comObject.call(caller);

        terminated = true;
        finished = true;
    }

    void setBreakpoint(boolean enabled, int iLineType, LineNumbered line, String sSymbolicName) throws JIException {
        checkInitialized();

        // a session id must have been assigned before breakpoints can be set
        if (sessionId == -1)
            throw new IllegalStateException();

        // Throws ClassCastException unless the line is this package's LineInfo; its three fields
        // are sent in the order x, y, z as one struct.
        LineInfo liLine = (LineInfo) line;
        JIStruct sLine = new JIStruct();
        sLine.addMember(liLine.x);
        sLine.addMember(liLine.y);
        sLine.addMember(liLine.z);

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(2);
        caller.addInParamAsInt(enabled ? 1 : 0, 0);

        caller.addInParamAsInt(1, 0); // one line in the array below

        // The array holds exactly the one struct counted above, so the count and the array length
        // must stay equal if more lines are ever sent.
        caller.addInParamAsArray(new JIArray(new JIStruct[] { sLine }, true), 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(iLineType, 0);
        caller.addInParamAsInt(0x00020000, 0);
        caller.addInParamAsInt(sessionId, 0);
        caller.addInParamAsString(sSymbolicName, 4);
        comObject.call(caller);
    }

    /**
     * Returns the raw context array; each record is decoded by the template below as six integers,
     * a string, an integer and a long.
     */
    JIArray getExecutionContexts() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(3);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        // This integer out value lands at aoResult[0] and is not returned.
        caller.addOutParamAsType(Integer.class, 0);

        JIStruct sContextInfo = new JIStruct();
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember(new JIString(4));
        sContextInfo.addMember((Integer.class));
        sContextInfo.addMember((Long.class));

        // One-dimensional conformant array template with no fixed bounds, so the element count
        // comes from the reply.
        JIArray rContextInfos = new JIArray(sContextInfo, null, 1, true);
        caller.addOutParamAsObject(new JIPointer(rContextInfos, false), 0);

        Object[] aoResult = comObject.call(caller);

        // the second out parameter points to the returned array
        return (JIArray) (((JIPointer) aoResult[1]).getReferent());
    }

    /**
     * stepOver and stepInto differ only in operation number, 4 versus 5; both send four zero
     * integers and read no reply.
     */
    void stepOver() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(4);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);

        comObject.call(caller);
    }

    void stepInto() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(5);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);

        comObject.call(caller);
    }

    /**
     * Sends one variable record: name and type-name pointers, the numeric type, then a value
     * struct whose discriminator 0 selects the string arm of the union holding sVal.
     */
    void setVariable(TypedProperty var, String sVal) throws JIException {

        checkInitialized();

        // The rejection happens before any remote call, so nothing is sent for code-typed
        // variables.
        if (var.getType() == TypedProperty.TYPE_CODE)
            throw new IllegalArgumentException(); // values of type 34 cannot be set

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(6);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);

        JIStruct sIn = new JIStruct();
        sIn.addMember((new JIPointer(new JIString(var.getName(), 4))));
        sIn.addMember((new JIPointer(new JIString(var.getTypeAsString(), 4))));
        sIn.addMember(var.getType());
        JIStruct sVal2 = new JIStruct();
        sVal2.addMember((short) (0));
        JIUnion u1 = new JIUnion(Short.class);
        u1.addMember((short) (0), new JIPointer(new JIString(sVal, 4)));
        sVal2.addMember(u1);
        sIn.addMember(sVal2);
        caller.addInParamAsArray(new JIArray(new JIStruct[] { sIn }, true), 0);

        comObject.call(caller);
    }

    /**
     * Returns the raw variable array for iType; each record has the layout getVariable decodes,
     * with union arm 0 a string pointer and arm 2 a COM object.
     */
    JIArray getVariableList(int iType) throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(7);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(iType, 0);
        caller.addInParamAsInt(0, 0);
        caller.addOutParamAsType(Integer.class, 0);

        JIStruct sVar = new JIStruct();
        sVar.addMember(new JIPointer(new JIString(4)));
        sVar.addMember(new JIPointer(new JIString(4)));
        sVar.addMember((Integer.class));
        JIStruct sVal = new JIStruct();
        sVal.addMember(Short.class);
        JIUnion u1 = new JIUnion(Short.class);
        u1.addMember((short) (0), new JIPointer(new JIString(4)));
        u1.addMember((short) (2), IJIComObject.class);
        sVal.addMember(u1);
        sVar.addMember(sVal);

        JIArray rVars = new JIArray(sVar, null, 1, true);

        caller.addOutParamAsObject(new JIPointer(rVars, false), 0);

        Object[] aoResult = comObject.call(caller);

        // The pointer is at index 1 because the integer out value was added first.
        return (JIArray) (((JIPointer) aoResult[1]).getReferent());
    }

    SqlVariable getVariable(String sName) throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(8);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsString(sName, 4);

        JIStruct sVar = new JIStruct();
        sVar.addMember(new JIPointer(new JIString(4)));
        sVar.addMember(new JIPointer(new JIString(4)));
        sVar.addMember((Integer.class));
        JIStruct sVal = new JIStruct();
        sVal.addMember(Short.class);
        JIUnion u1 = new JIUnion(Short.class);
        u1.addMember((short) (0), new JIPointer(new JIString(4)));
        u1.addMember((short) (2), IJIComObject.class);
        sVal.addMember(u1);
        sVar.addMember(sVal);

        caller.addOutParamAsObject(sVar, 0);

        Object[] aoResult = comObject.call(caller);

        JIStruct vi = (JIStruct) aoResult[0];

        SqlVariable result = new SqlVariable();
        result.name = ((JIString) (((JIPointer) vi.getMember(0)).getReferent())).getString();
        result.typeName = ((JIString) (((JIPointer) vi.getMember(1)).getReferent())).getString();
        result.type = (Integer) vi.getMember(2);
        JIStruct jiVal = (JIStruct) vi.getMember(3);
        // For a non-code variable the selected arm is dereferenced as a string pointer, so only
        // arm 0 works there; for example, discriminator 0 yields the JIString behind the pointer,
        // and its text becomes value.
        Short nVarType = (Short) (jiVal.getMember(0));
        JIUnion u = (JIUnion) (jiVal.getMember(1));
        // the union member is selected by the discriminator; type 34 keeps the raw member
        if (result.type == TypedProperty.TYPE_CODE)
            result.value = u.getMembers().get(nVarType);
        else
            result.value = ((JIString) (((JIPointer) u.getMembers().get(nVarType)).getReferent())).getString();

        return result;
    }

    /**
     * Sends operation 9 and declares one integer out value, but the reply is discarded and nothing
     * is returned.
     */
    void getStatus() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(9);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addInParamAsInt(0, 0);
        caller.addOutParamAsType(Integer.class, 0);

        comObject.call(caller);
    }

    /**
     * Like execute, sends no arguments and sets terminated and finished, but it uses operation 10.
     */
    void kill() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(10);

        comObject.call(caller);

        terminated = true;
        finished = true;
    }

    /**
     * Uses the same operation number as execute with no arguments, yet leaves the terminated and
     * finished flags untouched.
     */
    void resume() throws JIException {

        checkInitialized();

        JICallBuilder caller = new JICallBuilder(true);
        caller.setOpnum(1);

        comObject.call(caller);
    }
}
