/*
 * Builds, at construction, the list of aggregate function names offered for a connection, taking
 * the set from the first ConnectionProfile predicate that matches in the order written. The list
 * always begins with an empty entry, and when no predicate matches it holds only that entry. For
 * an isOracle connection the result is "", AVG, COUNT, MAX, MIN, SUM (six entries); the Db2 and
 * isSqlServer branches also add COUNT_BIG, giving seven.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import app.ui.ConnectionProfile;

/**
 * Class that defines the functions to display depending
 * on the dbms version.  Add new functions to the appropriate version.
 *
 */

public class AggregateFunctionList
{
	/**
	 * Every branch adds this constant rather than its own literal, so a caller comparing a chosen
	 * entry against COUNT_FUNCTION matches it for any connection.
	 */
	public final static String COUNT_FUNCTION = "COUNT";
	public final static String GROUPBY = "Group By";
	public final static String EXPRESSION_LABEL = "Expression";

	/**
	 * Filled only in the constructor; index 0 is the blank entry and the names follow in the order
	 * they were added.
	 */
	private ArrayList< String > functions;

	public AggregateFunctionList( ConnectionProfile connection )
	{
		functions = new ArrayList< String >();

		// add an empty item to the top of each list
		functions.add( "" );

		// functions support varies by DBMS

		if ( connection.isOracle() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if( connection.isDb2Luw() || connection.isDb2iSeries() )
		{
			// COUNT_BIG is placed between COUNT and MAX, so indexes after COUNT differ from the
			// five-name branches.
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "COUNT_BIG" );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if( connection.isSqlServer() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "COUNT_BIG" );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if( connection.isSybaseAse() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if( connection.isSybaseAnywhere() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if( connection.isSybaseIq() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if ( connection.isInformixVersion(5, ConnectionProfile.VERSION_7_31 ) )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if ( connection.isInformixVersion(4, ConnectionProfile.VERSION_9_30 ) )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if ( connection.isMySql() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if ( connection.isPostgres() || connection.isNCluster() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
		else if ( connection.isDerby() )
		{
			functions.add( "AVG" );
			functions.add( COUNT_FUNCTION );
			functions.add( "MAX" );
			functions.add( "MIN" );
			functions.add( "SUM" );
		}
	}

	// ------------------------------------------------------------------------

	public List< String > getFunctions()
	{
		// Returns the stored list itself, not a copy, so any change a caller makes, such as
		// removing the blank first entry, is seen by every later caller of this instance.
		return this.functions;
	}

	// ------------------------------------------------------------------------

}
