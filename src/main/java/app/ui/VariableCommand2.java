package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Array;
import java.sql.Connection;
import java.text.SimpleDateFormat;

/**
 * 
 * command: VARIABLE name type value;
 * command: VARIABLE name type NULL;
 * command: VARIABLE name type;
 * 
 * examples: VARIABLE name CHAR(20) 'some text';
 *           VARIABLE name INTEGER 15;
 *           VARIABLE name DECIMAL(15,2) 15.00;
 *
 * Any data type known for the connection can be defined.
 * An optional value, which must be compatible with the defined data type,
 * or NULL may follow. Values may be enclosed in single quotes ( ' ' ).
 * To insert a single quote character in a string, simply repeat the single
 * quote character.
 * 
 */
public class VariableCommand2 implements DbCommand {
	private static final String NAME = "VARIABLE";
	/**
	 * The hh and aaa letters make time and timestamp text 12-hour with an AM/PM marker, e.g.
	 * "01:30:00 PM". These pattern strings are also shown in the format error messages.
	 */
	private static String dateFormatPattern = "yyyy-MM-dd";
	private static String timeFormatPattern = "hh:mm:ss aaa";
	private static String dateTimeFormat = "yyyy-MM-dd hh:mm:ss aaa";
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( dateFormatPattern );
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat( timeFormatPattern );
	public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat( dateTimeFormat );
	public VariableCommand2() {
		super();
	}
	/**
	 * Return the name of this command
	 * @return String
	 */
	@Override
	public String getName(){
		return NAME;
	}

	/**
	 * Nothing to refresh for this command.
	 */
	@Override
	public void refresh(){
	}

	
	/**
	 * Defines a typed variable with an optional initial value and stores it in the command context.
	 * @param _context PropertyStore The command context
	 * @param args ExecutionResult3 The arguments of the command
	 * @param prms Object[] The parameter list for which the command was invoked
	 * @throws Exception When the data type or the value of the variable is incorrect
	 */
	@Override
	public void execute( PropertyStore _context, ExecutionResult3 args, Object[] prms ) throws Exception {
		// Without a connection profile, a connection, or two to three parameters, the command
		// silently does nothing.
		ConnectionProfile profile = (ConnectionProfile) _context.getProperty( "system.connection_properties", null );
		Connection conn = (Connection) _context.getProperty( "system.connection", null );
		if( profile == null ){ 
			return;
		}
		if( conn == null ){
			return;
		}
		if( prms.length < 2 || prms.length > 3 ){
			return;
		}
		// The parameters are name, data type and optional value, in that order.
		String variableName = (String) prms[0];
		String dataType = (String) prms[1];
		String value = null;
		String parsedValue = null;
		if( prms.length == 3 ){
			value = (String) prms[2];
		}
		// check for correct formats
		if( dataType.startsWith( "'" ) && dataType.endsWith( "'" ) ){
			// remove enclosing data type quotes
			dataType = dataType.substring( 1, dataType.length()-1 );
		}
		DataTypeInfo tInfo = TableColumn2.findTypeInfo( profile, dataType, null );
		if( tInfo == null ){
			// An unknown type is an error except on Oracle, where it is taken as a collection
			// mapped to java.sql.Array.
			if( !profile.isOracle() ){
				throw new Exception( Messages.getFormatted( "CmdVariable.Msg-UndefinedDataType", "Undefined data type: ({0}) for variable: ({1})", dataType, variableName ) );
			}
		}
		Object refObject = null;
		Class cl = null;
		if( tInfo == null ){
			cl = Array.class; // Oracle collection
		} else {
			cl = tInfo.mappedClass;
		}
		// With no value given the variable starts as null. An explicit NULL goes through
		// parseValue and also yields null.
		if( value == null ){
			refObject = value; // NULL value
		} else {
			parsedValue = parseValue( value );
			// A type with no mapped class accepts only NULL, and convertValue then returns null.
			if( cl == null ){
				if( parsedValue != null ){
					throw new Exception( Messages.getFormatted( "CmdVariable.Msg-VariableOnlyNULLInit", "Variable ({0}) of datatype ({1}) only allows for a NULL value initialization.", variableName, dataType ) );
				}
			}
			// create the value object
			try {
				refObject = convertValue( cl, parsedValue );
			} catch( Exception ex ){
				// Conversion failures are rethrown with the type, the variable name and the
				// original message.
				throw new Exception( Messages.getFormatted( "CmdVariable.Msg-IncorrectDataType", "Incorrect value for data type: ({0}) for variable: ({1}) - {2}", dataType, variableName, ex.getMessage() ) );
			}
		}
		// finally, we have the variable in an object that we can store
		TypedValue tVal = new TypedValue( variableName, dataType, cl, refObject );
		// store variable in the system
		_context.setPropertyObject( variableName, tVal );
	}

	/**
	 * Unquoted NULL, in any case, gives null, while a quoted 'NULL' stays the text NULL.
	 * Surrounding quotes are removed and doubled quotes collapse, so 'it''s' gives it's. The value
	 * must not be null.
	 */
	public static String parseValue( String value ){
		String parsedValue = null;
		if( value.equalsIgnoreCase( "NULL" ) ){
			parsedValue = null;
		} else {
			if( value.startsWith( "'" ) && value.endsWith( "'" ) ){
				parsedValue = value.substring( 1, value.length()-1 );
			} else {
				parsedValue = value;
			}
			// we have the value as a String variable, check for correct 
			// quotations
			if( parsedValue.indexOf( "''" ) >= 0 ){
				parsedValue = parsedValue.replace( "''", "'" );
			}
		}
		return parsedValue;
	}
	
	/**
	 * Picks the parser by class name, and a class not listed here, such as java.sql.Array, yields
	 * null. A null parsedValue comes back null for String but makes the numeric parsers throw.
	 */
	public static Object convertValue( Class cl, String parsedValue ) throws Exception {
		Object value = null;
		if( cl == null ){
			return null;
		}
		if( cl.getName().equals( "java.lang.Short" ) ){
			value = Short.valueOf( parsedValue );
		} else if( cl.getName().equals( "java.lang.Integer" ) ){
			value = Integer.valueOf( parsedValue );
		} else if( cl.getName().equals( "java.lang.Long" ) ){
			value = Long.valueOf( parsedValue );
		} else if( cl.getName().equals( "java.lang.Double" ) ){
			value = Double.valueOf( parsedValue );
		} else if( cl.getName().equals( "java.lang.Float" ) ){
			value = Float.valueOf( parsedValue );
		} else if( cl.getName().equals( "java.math.BigInteger" ) ){
			value = new BigInteger( parsedValue );
		} else if( cl.getName().equals( "java.math.BigDecimal" ) ){
			value = new BigDecimal( parsedValue );
		} else if( cl.getName().equals( "java.lang.String" ) ){
			value = parsedValue;
		} else if( cl.getName().equals( "java.sql.Date" ) ){
			try {
				// Parsing reads from the start of the text and ignores anything after the match.
				// Text that does not start in the required format throws and is reported with the
				// expected pattern.
				java.util.Date dt = DATE_FORMAT.parse( parsedValue );
				value = new java.sql.Date( dt.getTime() );
			} catch( Exception ex ){
				throw new Exception( Messages.getFormatted( "CmdVariable.Msg-RequiredFormatDate", "Required format: '{0}' - {1}", dateFormatPattern, ex.getMessage() ) ); 
			}
		} else if( cl.getName().equals( "java.sql.Time" ) ){
			try {
				// A time-only parse puts the clock time on the epoch day in the default time zone.
				java.util.Date dt = TIME_FORMAT.parse( parsedValue );
				value  = new java.sql.Time( dt.getTime() );
			} catch( Exception ex ){
				throw new Exception( Messages.getFormatted( "CmdVariable.Msg-RequiredFormatTime", "Required format: '{0}' - {1}", timeFormatPattern, ex.getMessage() ) ); 
			}
		} else if( cl.getName().equals( "java.sql.Timestamp" ) ){
			try {
				java.util.Date dt = TIMESTAMP_FORMAT.parse( parsedValue );
				value = new java.sql.Timestamp( dt.getTime() );
			} catch( Exception ex ){
				throw new Exception( Messages.getFormatted( "CmdVariable.Msg-RequiredFormatTimestamp", "Required format: '{0}' - {1}", dateTimeFormat, ex.getMessage() ) ); 
			}
		} else if( cl.getName().equals( "java.lang.Boolean" ) ){
			if( SqlValueUtils.parseBoolean( parsedValue ) )
				value = Boolean.TRUE;
			else
				value = Boolean.FALSE;
		}
		return value;
	}
}
