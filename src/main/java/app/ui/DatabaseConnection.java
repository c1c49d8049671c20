/*
 * Declares the operations a database session exposes: connecting, disconnecting and checking
 * state, running SQL in several forms, and reaching its JDBC connection, schema metadata, data
 * file, version text and message log.
 */
package app.ui;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseConnection
{
	String getName();

	String getSessionID();	
	
	MetadataReader getSchemaNode();

	boolean execute(String sql) throws SQLException;

	int executeUpdate(String sql) throws SQLException;

	SessionHandle query(String sql) throws SQLException;
	
	ResultSetBuffer prepareStatement(String sql) throws Exception;
	
	void connect();

	boolean isConnected();

	void disconnect();

	Connection getConnection();

	File getDataFile();
	
	String getVersionString();

	MessageSink getLog();	
}
