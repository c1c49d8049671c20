/*
 * Holds one procedure's signature in public final fields: database and procedure names, flags,
 * position, return type and the parameter array, which is stored as the same array reference that
 * was passed in.
 */
package app.ui;

import java.io.Serializable;

public final class ProcedureSignature implements Serializable
{
	private static final long serialVersionUID = 6699387398404866062L;
	
	public final String dbName;
	public final String procName;
	public final int flags;
	public final int position;
	public final int returnType;
	public final LineNumbered[] params;
	
	public ProcedureSignature(String dbName, String procName, 
        int flags, int position, int returnType, 
        LineNumbered[] params)
	{
		this.dbName = dbName;
		this.procName = procName;
		this.flags = flags;
		this.position = position;
		this.returnType = returnType;
		this.params = params;
	}
}
