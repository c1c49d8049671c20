package app.ui;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Print the given list of parameters.
 */
public class PrintCommand implements DbCommand {
	/** The name of the command for other to use. */
	private static final String NAME = "PRINT";

	/**
	 * Returns the name of this command for the parser.
	 * @return the command name
	 */
	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * This class is stateless, so there is no need to refresh anything.
	 */
	@Override
	public void refresh() {
		// Nothing to do.
	}

	/**
	 * Prints the arguments without appending a newline.
	 * @param prefs the preferences for the host
	 * @param results a storage area for any reporting
	 * @param args the arguments of this command
	 */
	@Override
	public void execute(
			PropertyStore prefs,
			ExecutionResult3 results,
			Object[] args ) {
		// PRINT never appends a newline. The newline flag exists for callers of printArgs that
		// want one.
		printArgs( prefs, results, args, false );
	}

	/**
	 * Print all the arguments to string, then store the result into the result set.
	 * Arguments may be string constants or name of properties.
	 * @param prefs the preferences for the host
	 * @param results a storage area for any reporting
	 * @param args the arguments of this command
	 * @param newline indicates if a newline character is to be appended
	 */
	public static void printArgs(
			PropertyStore prefs,
			ExecutionResult3 results,
			Object[] args,
			boolean newline ) {
		// Get the database connection for the indicated profile.
		Connection con = (Connection) prefs.getProperty( "system.connection", null );

		// Iterate through all the parameters and create a string from them.
		StringBuilder builder = new StringBuilder();
		ArrayList messages = new ArrayList();
		for ( int i = 0; i < args.length; i++ ) {
			// Every argument must be a String. Any other type throws ClassCastException here.
			final String arg = (String) args[ i ];
			// Simple strings start and end with a single quotation mark.
			// Remove them since they are just delimiters.
			if( arg.startsWith( "'" )
					&& arg.endsWith( "'" ) ) {
				// Example: the argument 'abc' appends abc.
				builder.append( arg.substring( 1, arg.length() - 1 ) );

				// Any other string may be looked up in the properties.
			} else {
				// Look up each parameter for it's value.
				final TypedValue typedValue = prefs.getPropertyObject( arg );
				// An unknown property name prints "(undefined)". A defined property with a null
				// value prints "(null)".
				if( typedValue != null ) {
					if( typedValue._value == null ) {
						builder.append( "(null)" );

					} else if( typedValue._value instanceof ExecutionResult2 ) {
						// Result objects are not put into the text. They are added as separate
						// rows after the text row, in argument order.
						messages.add( typedValue._value );

					} else if( typedValue._value instanceof Date ) {
						builder.append( VariableCommand2.DATE_FORMAT.format( typedValue._value ) );

					} else if( typedValue._value instanceof Time ) {
						builder.append( VariableCommand2.TIME_FORMAT.format( typedValue._value ) );

					} else if( typedValue._value instanceof Timestamp ) {
						builder.append( VariableCommand2.TIMESTAMP_FORMAT.format( typedValue._value ) );

					} else {
						builder.append( typedValue._value.toString() );

					}

				} else {
					builder.append( "(undefined)" );
				}
			}
		}
		if ( newline ) {
			builder.append( "\n" );
		}
		// The text row is always added first, even when it is empty, and then the collected result
		// objects follow.
		results.resultRows.add( builder.toString() );
		for ( int i = 0; i < messages.size(); i++ ) {
			results.resultRows.add( messages.get( i ) );
		}
	}
}
