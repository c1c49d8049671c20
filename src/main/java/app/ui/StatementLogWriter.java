/*
 * Logs each executed query to a directory as two files named after its start time in milliseconds,
 * or its end time when the start time is null. The .hdr file holds metadata as a properties file,
 * and the .sql file holds the bytes of the statement's getType text. Other TimeSource types are
 * ignored, and nothing is written once the directory is missing. Exceptions while writing are
 * printed and not rethrown to the dispatcher.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.Properties;

public class StatementLogWriter extends ThresholdDispatcher
{
   /**
    * Keys of the .hdr properties file.
    */
   public static final String CONNECTION_TYPE = "CONNECTION_TYPE";
   public static final String SERVER_NAME = "SERVER_NAME";
   public static final String DATABASE = "DATABASE";
   public static final String ROWS_AFFECTED = "ROWS_AFFECTED";
   public static final String STMT_NO = "STMT_NO";
   public static final String STMT_TIME = "STMT_TIME";
   public static final String STMT_END_TIME = "STMT_END_TIME";
   public static final String CALLER = "CALLER";
   public static final String STATUS = "STATUS";

	private File logDirectory;

	public StatementLogWriter( File logDir )
	{
		logDirectory = logDir;
		// The result of mkdirs is not checked; dispatch rechecks existence and skips logging if
		// the directory is still absent.
		if ( !logDirectory.exists() ) logDirectory.mkdirs();
	}

	@Override
	public void dispatch(TimeSource statementExecution)
	{
		if ( !(statementExecution instanceof QueryExecution) ) return;
		QueryExecution statement = (QueryExecution) statementExecution;
		if ( !logDirectory.exists() ) return;

		// Log the statement header.
		FileOutputStream headerStream = null;
		FileOutputStream sqlStream = null;
		// For example, a start time of 1000 gives files "1000.hdr" and "1000.sql" in the log
		// directory.
		Timestamp stmtTime = ( statement.getStartTime() == null ) ?
				new Timestamp( statement.getEndTime()) :
				new Timestamp( statement.getStartTime() );
		String stmtStr = String.valueOf( stmtTime.getTime() );
		String hdrFileName = stmtStr + ".hdr";
		String sqlFileName = stmtStr + ".sql";
		File hdrFile = new File( logDirectory, hdrFileName );
		File sqlFile = new File( logDirectory, sqlFileName );
		try
		{
			hdrFile.createNewFile();
			sqlFile.createNewFile();

			headerStream = new FileOutputStream( hdrFile );
			sqlStream = new FileOutputStream( sqlFile );

			// Properties rejects null values, so any getter here that returns null throws
			// NullPointerException; it is caught below and the .hdr file stays empty.
			Properties props = new Properties();

			// Store the connection type.
			props.setProperty( CONNECTION_TYPE, statement.getName() );

			// Store the statement number.
			props.setProperty( STMT_NO, String.valueOf( statement.getSequence() ) );

			// Store the statement time.
			props.setProperty( STMT_TIME, stmtStr );

			// Store the statement end time.
			props.setProperty( STMT_END_TIME, String.valueOf( statement.getEndTime() ) );

			// Store the server name.
			props.setProperty( SERVER_NAME, statement.getServerName() );

			// Store the rows affected.
			props.setProperty( ROWS_AFFECTED, String.valueOf( statement.getRowCount() ) );

			// Store the caller.
			props.setProperty( CALLER, statement.getMessage() );

			//Store the status
			props.setProperty( STATUS, statement.getStatus() );

			// Store the database name.
			props.setProperty( DATABASE, statement.getDatabase() );

			// store writes a comment line, a date line, and then the entries; the .sql bytes below
			// use the platform default charset.
			props.store( headerStream, "" );

			// Write the statement text out to the sql file.
			sqlStream.write( statement.getType().getBytes() );

			// The finally block closes the streams again for the error path; closing an already
			// closed FileOutputStream does nothing.
			headerStream.close();
			sqlStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try { if ( headerStream != null ) headerStream.close(); } catch (Exception e) { }
			try { if ( sqlStream != null ) sqlStream.close(); } catch (Exception e) { }
		}
	}

}
