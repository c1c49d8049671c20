/*
 * Holds the details of one database error and builds them from vendor driver exceptions through
 * reflection, so no driver class is needed at compile time. fromException matches the exception's
 * runtime class name exactly against fixed names for DB2, Sybase, jTDS and PostgreSQL, calls that
 * driver's getters by name, and returns null when nothing matches or a reflective step fails. Each
 * of the two constructors fills its own set of fields, and the other set keeps its defaults.
 */
package app.ui;

import java.lang.reflect.Method;

public class DatabaseErrorInfo {

	/**
	 * These defaults stay in place when the vendor constructor is used, so getMessage and
	 * getSqlState then return "" rather than null.
	 */
	private String _message = "";
	private String sqlState = "";
	private int lineNumber = -1;

	// extended error information read from vendor-specific exceptions.
	private int errorCode;
	private int severity;
	private int _state;
	private String serverName;
	private String procedureName;

	/**
	 * Message form; error code, severity and state stay 0, and server and procedure names stay
	 * null.
	 */
	public DatabaseErrorInfo(String message, String sqlState, int lineNumber) {
		_message = message;
		this.sqlState = sqlState;
		this.lineNumber = lineNumber;
	}

	/**
	 * Vendor form; message and SQL state keep their "" defaults.
	 */
	public DatabaseErrorInfo(int errorCode, int severity, int state,
			String serverName, String procedureName, int lineNumber) {
		this.errorCode = errorCode;
		this.severity = severity;
		_state = state;
		this.serverName = serverName;
		this.procedureName = procedureName;
		this.lineNumber = lineNumber;
	}

	public String getMessage() {
		return _message;
	}

	public String getSqlState() {
		return sqlState;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getSeverity() {
		return severity;
	}

	public int getState() {
		return _state;
	}

	public String getServerName() {
		return serverName;
	}

	public String getProcedureName() {
		return procedureName;
	}

	/**
	 * Subclasses of the listed driver exceptions are not recognised, because only exact class
	 * names are compared.
	 */
	public static DatabaseErrorInfo fromException(Object e) {
		if (e == null)
			return null;

		String nome = e.getClass().getName();

		if (nome.equals("com.ibm.db2.jcc.b.SqlException")
				|| nome.equals("com.ibm.db2.jcc.c.SqlException")
				|| nome.equals("com.ibm.db2.jcc.b.nm")
				|| nome.equals("com.ibm.db2.jcc.c.nm")) {
			Class klass = e.getClass();
			Method sqlcaMethod = null;
			String code = "";
			String message = "";
			int lineNumber = -1;

			Class[] args = null;
			Object arg = null;
			Object obj = null;
			Object debug = null;
			Object _result = null;

			// A missing method, a null sqlca or a wrong result type is swallowed here, and control
			// falls through to return null.
			try {
				// A null Class[] asks for the method with no parameters, and each invoke passes an
				// empty argument array to match.
				Method m = klass.getMethod("getSqlca", args);

				obj = m.invoke(e, new Object[] {});

				_result = obj;

				m = _result.getClass().getMethod("getMessage", args);
				Method m2 = _result.getClass().getMethod("getSqlErrd", args);

				debug = m.invoke(_result, new Object[] {});

				message = (String) debug;

				debug = m2.invoke(_result, new Object[] {});

				int[] errors = (int[]) debug;

				// The third errd entry is taken as the line only when it is positive; for example
				// {0, 0, 12} gives 12, while {0, 0, 0} or a shorter array leaves -1.
				if ((errors != null) && (errors.length >= 3)
						&& (errors[2] > 0)) {
					lineNumber = errors[2];
				}

				return new DatabaseErrorInfo(code, message, lineNumber);
			} catch (Exception exc) {
			}
		} else if (nome.equals("com.sybase.jdbc.SybSQLException")
				|| nome.equals("com.sybase.jdbc2.jdbc.SybSQLException")
				|| nome.equals("com.sybase.jdbc3.jdbc.SybSQLException")) {
			Class klass = e.getClass();
			Class[] args = null;
			String serverName = null;
			String procedureName = null;
			int code = 0;
			int severity = 0;
			int state = 0;
			int lineNumber = 0;

			Object _result = null;
			Object obj = null;
			Object obj2 = null;
			Object obj3 = null;
			Object obj4 = null;
			Object obj5 = null;
			Object obj6 = null;

			try {
				// All six getters are looked up before any is invoked, so one missing getter
				// abandons the whole branch.
				Method m = klass.getMethod("getServerName", args);
				Method m2 = klass.getMethod("getProcedureName", args);
				Method m3 = klass.getMethod("getErrorCode", args);
				Method m4 = klass.getMethod("getSeverity", args);
				Method m5 = klass.getMethod("getState", args);
				Method m6 = klass.getMethod("getLineNumber", args);

				obj = m.invoke(e, new Object[] {});

				serverName = (String) obj;

				obj2 = m2.invoke(e, new Object[] {});

				procedureName = (String) obj2;

				obj3 = m3.invoke(e, new Object[] {});

				_result = obj3;

				// Numbers are read through toString and parseInt, so a boxed Integer 2812 becomes
				// "2812" and then 2812; a null result throws and is caught below.
				code = Integer.parseInt(_result.toString());

				obj4 = m4.invoke(e, new Object[] {});

				_result = obj4;

				severity = Integer.parseInt(_result.toString());

				obj5 = m5.invoke(e, new Object[] {});

				_result = obj5;

				state = Integer.parseInt(_result.toString());

				obj6 = m6.invoke(e, new Object[] {});

				_result = obj6;

				lineNumber = Integer.parseInt(_result.toString());

				return new DatabaseErrorInfo(code, severity, state, serverName,
						procedureName, lineNumber);
			} catch (Exception exc) {
				// The trace is printed, and null is returned.
				exc.printStackTrace();
			}
		} else if (nome.equals("net.sourceforge.jtds.jdbc.AQSQLException")) {
			Class klass = e.getClass();
			String serverName = null;
			String procedureName = null;

			int code = 0;
			int severity = 0;
			int state = 0;
			int lineNumber = 0;

			Object _result = null;
			Class[] args = null;

			Object obj = null;
			Object obj2 = null;
			Object obj3 = null;
			Object obj4 = null;
			Object obj5 = null;

			try {
				// For jTDS, the object name is stored as the procedure name, the message code as
				// the error code and the level as the severity, while the server name is fixed to
				// "".
				Method m = klass.getMethod("getObjectName", args);
				Method m2 = klass.getMethod("getMsgCode", args);
				Method m3 = klass.getMethod("getLevel", args);

				Method m4 = klass.getMethod("getState", args);
				Method m5 = klass.getMethod("getLineNumber", args);

				obj = m.invoke(e, new Object[] {});

				procedureName = (String) obj;

				obj2 = m2.invoke(e, new Object[] {});

				_result = obj2;

				code = Integer.parseInt(_result.toString());

				obj3 = m3.invoke(e, new Object[] {});

				_result = obj3;

				severity = Integer.parseInt(_result.toString());

				obj4 = m4.invoke(e, new Object[] {});

				_result = obj4;

				state = Integer.parseInt(_result.toString());

				obj5 = m5.invoke(e, new Object[] {});

				_result = obj5;

				lineNumber = Integer.parseInt(_result.toString());

				return new DatabaseErrorInfo(code, severity, state, "",
						procedureName, lineNumber);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} else if (nome.equals("org.postgresql.util.PSQLException")) {
			Class serverErrorClass = null;
			Method serverErrorMethod = null;
			Class klass = e.getClass();

			int code = 0;
			int severity = 0;
			int state = 0;

			Object _result = null;
			Class[] args = null;
			Object obj = null;
			Object obj2 = null;

			try {
				// For PostgreSQL, only the server message's position is kept, stored as the line
				// number, and code, severity and state stay 0. If getServerErrorMessage returns
				// null, the getClass call throws and the caught failure leads to null.
				Method m = klass.getMethod("getServerErrorMessage", args);
				obj = m.invoke(e, new Object[] {});
				_result = obj;
				serverErrorClass = _result.getClass();
				m = serverErrorClass.getMethod("getPosition", args);
				obj2 = m.invoke(_result, new Object[] {});
				_result = obj2;
				int lineNumber = Integer.parseInt(_result.toString());

				return new DatabaseErrorInfo(code, severity, state, "", "",
						lineNumber);
			} catch (Exception exc) {
			}
		}

		// Reached for an unrecognised class and after any caught failure in a branch.
		return null;
	}
}
