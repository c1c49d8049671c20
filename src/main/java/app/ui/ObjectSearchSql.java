/*
 * Builds one SQL text for an object search over the system catalog tables (sysobjects, syscolumns,
 * syscomments, systypes, sysusers) and reads each result row back into a DbObject2. buildQuery
 * appends one select for each enabled option and joins them with union, so the whole search runs
 * as a single statement; readRow then maps each returned row by column position. The three static
 * helpers build filter fragments whose content depends only on options.isIncludeChecks(). Every
 * select lists five expressions in the same order, which the union needs and readRow relies on.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class will generate a query for the search of objects.
 * It will generate the SQL that is needed to search for given objects
 */
public class ObjectSearchSql extends MetadataQuery {
	/**
	 * Creates a search result object from the current row of the result set.
	 */
	@Override
	public DbObject2 readRow( ResultSet rs ) throws SQLException {
		// Columns are read by position 1 to 5, matching the five expressions of each select list
		// in buildQuery, so adding or reordering an expression there means changing these reads as
		// well.
		final String ownerName = rs.getString( 1 );
		final String objectName = rs.getString( 2 );
		final String objectType = rs.getString( 3 );
		final String columnName = rs.getString( 4 );
		final String objectOwner= rs.getString( 5 );

		return new DbObject2( ownerName, objectName, objectType, columnName, objectOwner );
	}

	/**
	 * Creates the query that searches for objects matching the options.
	 */
	@Override
	public String buildQuery( ConnectionProfile profile, SearchOptions options ) {
		// isFirst stays true until the first select is appended, and each later block checks it so
		// that "union\n" goes only between selects; with no option enabled the method returns an
		// empty string.
		final StringBuilder result = new StringBuilder ();
		boolean isFirst = true;
		profile.isSybaseAseVersion( ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_12_0_B );
		profile.isSybaseAseVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0 );

		// Selects in this block match on object names: each row gives the object name, a literal
		// type tag, two empty strings and the owner name from sysusers joined on uid.
		if( options.isIncludeComments() ) {
			if( options.isIncludeTables() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				// The type list comes from userTypeList, which gives 'U' alone or 'U', 'S' when
				// checks are included.
				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'TABLE'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND o.type IN (" + userTypeList( options ) + ") " )
		    		);

			}
			if( options.isIncludeEntities() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				// viewFilterClause limits this select to type 'V' and, unless checks are included,
				// leaves out the two named system views.
				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'VIEW'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND " + viewFilterClause( options, "o.type", "o.name" ) )
		    		);

			}
			// Objects of type 'P', 'X', 'PC' or 'RF' are tagged PROCEDURE here; the source
			// searches below select their syscomments rows with the same type list.
			if( options.isIncludeForeignKeys() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'PROCEDURE'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND o.type IN ('P', 'X', 'PC', 'RF') " )
		    		);
			}
			// Objects of types 'AF', 'FN', 'FT', 'TF' and 'IF' are all returned under the single
			// tag FUNCTION.
			if( options.isIncludeFunctions() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'FUNCTION'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND o.type IN ('AF', 'FN', 'FT', 'TF', 'IF') " )
		    		);
			}
			if( options.isIncludeDefaults() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'DEFAULT'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND o.type IN ('D') " )
		    		);
			}
			if( options.isIncludeRules() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'RULE'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND o.type IN ('R') " )
		    		);
			}
			if( options.isIncludeProcedures() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				// This select reads from systypes instead of sysobjects, and datatypeFilter
				// supplies the condition after the AND.
				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"o.name",
		    					"'DATATYPE'",
		    					"''",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from systypes o, sysusers u ",
		    	        	" o.uid = u.uid "
		    	        	+ " AND " + datatypeFilter( options ) )
		    		);
			}
		}

		// Add the objects that have columns with the name criteria
		if( options.isWholeWord() ) {
			// Column searches join syscolumns to its parent object by id, so each row gives the
			// column name first and the owning object's name third.
			if( options.isIncludeTables() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"columntab.name",
		    					"'TABLE_COLUMN'",
		    					"pcoltab.name",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects pcoltab, syscolumns columntab, sysusers u ",
		    	        	" pcoltab.id = columntab.id AND pcoltab.uid = u.uid "
		    	        	+ " AND pcoltab.type IN (" + userTypeList( options ) + ") " )
		    		);
			}
			if( options.isIncludeEntities() ) {
				if( !isFirst ) {
					result.append( "union\n" );
				}
				isFirst = false;

				result.append(
		    		buildSelect( options,
		    				new String[] {
		    					"columntab.name",
		    					"'VIEW_COLUMN'",
		    					"pcoltab.name",
		    					"''",
		    					"u.name",
		    				},
		    	    		"from sysobjects pcoltab, syscolumns columntab, sysusers u ",
		    	        	" pcoltab.id = columntab.id AND pcoltab.uid = u.uid "
		    	        	+ " AND " + viewFilterClause( options, "pcoltab.type", "pcoltab.name" ) )
		    		);
			}
		}
		// Source searches run two selects: one over single syscomments rows, and one that pairs
		// each row sc with the row sd of the same object whose colid is one higher.
		if( options.isSearchDefinitions() ) {
			if( !isFirst ) {
				result.append( "union\n" );
			}
			isFirst = false;

			result.append(
	    		buildSelect( options,
	    				new String[] {
							"sc.text",
	    					"'PROCEDURE_CODE'",
	    					"so.name",
	    					"''",
	    					"u.name",
	    				},
	    				new StringBuilder()
	    					.append( "from dbo.sysobjects so, dbo.syscomments sc, sysusers u " )
	    					.toString(),
	    				new StringBuilder()
  	        				.append( " so.id = sc.id AND so.uid = u.uid " )
		        			.append( " AND so.type IN ('P', 'X', 'PC', 'RF') " )
	        				.toString() )
	    		);

			// A select was appended just above, so this union is always needed; the flag is fixed
			// at false.
			final boolean isFirstSnippet = false;
			if( !isFirstSnippet ) {
				result.append( "union\n" );
			}

			// The where clause takes the last N characters of sc.text and the first N of sd.text,
			// where N is the search text length, and looks for the text in the joined string. This
			// finds a match split across two stored rows: for text 'abcd' stored as '...ab' and
			// 'cd...', right gives '..ab', substring gives 'cd..', and charindex finds 'abcd' in
			// '..abcd..'. Single quotes in the text are doubled for the SQL literal, and the
			// case-insensitive branch uppercases both the text and the joined string.
			result.append(
    			buildSelectWithFilters(
    					new String[] {
    						"sc.text",
    						"'PROCEDURE_CODE'",
    						"so.name",
    						"''",
    						"u.name" },
    					options.isCaseSensitive(),
    					options.getPrefix(),
    					options.getSuffix(),
    					options.getEscapeChar(),
    					null,
    					options.getObjectNames(),
    					new StringBuilder()
    						.append( "from dbo.sysobjects so, dbo.syscomments sc, dbo.syscomments sd, sysusers u " )
    						.toString(),
    					new StringBuilder()
		        			.append( " so.id = sc.id AND sc.colid + 1 = sd.colid AND " +
		        					"so.uid = u.uid " )
			    			.append( ( options.isCaseSensitive() )
		        						? ( "and charindex( '" +  options.getText().replace( "'", "''" ) + "', right( sc.text, " + options.getText().length() + " ) "
		        							+ "+ substring( sd.text, 1, " + options.getText().length() + " ) ) > 0" )  // Case sensitive search
		        						: ( "and charindex( '" +  options.getText().toUpperCase().replace( "'", "''" ) + "', "
		        							+ "UPPER( right( sc.text, " + options.getText().length() + " ) "
		        							+ "+ substring( sd.text, 1, " + options.getText().length() + " )) ) > 0" ) ) // Case insensitive search
		        			.append( " AND so.type IN ('P', 'X', 'PC', 'RF') " )
		        			.toString() )
			);
		}

		// Same two-select pattern as the source search above, limited to objects of type N'TR' and
		// tagged TRIGGER_SOURCE.
		if( options.isSearchData() ) {
			if( !isFirst ) {
				result.append( "union\n" );
			}
			isFirst = false;

			result.append(
		        	buildSelect( options,
		                	new String[] {
		                		"sc.text",
		                		"'TRIGGER_SOURCE'",
		                		"so.name",
		                		"''",
		                		"u.name" },
		                		new StringBuilder()
		                    		.append( "from dbo.sysobjects so, dbo.syscomments sc, sysusers u " )
		                    	.toString(),
		                	new StringBuilder()
		        				.append( " so.id = sc.id AND so.uid = u.uid " )
		        				.append( " AND so.type = N'TR' " )
		                	.toString() )
		        );

			// The single-row select was just appended, so this union is always written.
			final boolean isFirstSnippet = false;
			if( !isFirstSnippet ) {
				result.append( "union\n" );
			}

			result.append(
	    			buildSelectWithFilters(
	    					new String[] {
	    						"sc.text",
	    						"'TRIGGER_SOURCE'",
	    						"so.name",
	    						"''",
								"u.name" },
	    					options.isCaseSensitive(),
	    					options.getPrefix(),
	    					options.getSuffix(),
	    					options.getEscapeChar(),
	    					null,
	    					options.getObjectNames(),
	    					new StringBuilder()
		        				.append( "from dbo.sysobjects so, dbo.syscomments sc, dbo.syscomments sd, sysusers u " )
		        				.toString(),
	    					new StringBuilder()
	    	        			.append( " so.id = sc.id AND sc.colid + 1 = sd.colid AND " +
	    	        					"so.uid = u.uid " )
	    		    			.append( ( options.isCaseSensitive() )
	    	        						? ( "and charindex( '" +  options.getText().replace( "'", "''" ) + "', right( sc.text, " + options.getText().length() + " ) "
	    	        							+ "+ substring( sd.text, 1, " + options.getText().length() + " ) ) > 0" )  // Case sensitive search
	    	        						: ( "and charindex( '" +  options.getText().toUpperCase().replace( "'", "''" ) + "', "
	    	        							+ "UPPER( right( sc.text, " + options.getText().length() + " ) "
	    	        							+ "+ substring( sd.text, 1, " + options.getText().length() + " )) ) > 0" ) ) // Case insensitive search
											.append( " AND so.type = N'TR' " )
											.toString() )
				);
		}

		// Same two-select pattern again, with viewFilterClause choosing the objects and rows
		// tagged VIEW_SOURCE.
		if( options.isSearchIndexes() ) {
			if( !isFirst ) {
				result.append( "union\n" );
			}
			isFirst = false;

			result.append(
	        		buildSelect( options,
	                		new String[] {
	                			"sc.text",
	                			"'VIEW_SOURCE'",
	                			"so.name",
	                			"''",
								"u.name" },
							new StringBuilder()
	                			.append( "from dbo.sysobjects so, dbo.syscomments sc, sysusers u " )
	                			.toString(),
	                		new StringBuilder()
			        			.append( " so.id = sc.id AND so.uid = u.uid " )
			        			.append( " AND " + viewFilterClause( options, "so.type", "so.name" ) )
	            			.toString() )
	        );

			final boolean isFirstSnippet = false;
			if( !isFirstSnippet ) {
				result.append( "union\n" );
			}

			result.append(
	    			buildSelectWithFilters(
	    					new String[] {
	    						"sc.text",
	    						"'VIEW_SOURCE'",
	    						"so.name",
	    						"''",
								"u.name" },
	    					options.isCaseSensitive(),
	    					options.getPrefix(),
	    					options.getSuffix(),
	    					options.getEscapeChar(),
	    					null,
	    					options.getObjectNames(),
	    					new StringBuilder()
		        				.append( "from dbo.sysobjects so, dbo.syscomments sc, dbo.syscomments sd, sysusers u " )
		        				.toString(),
	    					new StringBuilder()
	    	        			.append( " so.id = sc.id AND sc.colid + 1 = sd.colid AND " +
	    	        					"so.uid = u.uid " )
	    		    			.append( ( options.isCaseSensitive() )
	    	        						? ( "and charindex( '" +  options.getText().replace( "'", "''" ) + "', right( sc.text, " + options.getText().length() + " ) "
	    	        							+ "+ substring( sd.text, 1, " + options.getText().length() + " ) ) > 0" )  // Case sensitive search
	    	        						: ( "and charindex( '" +  options.getText().toUpperCase().replace( "'", "''" ) + "', "
	    	        							+ "UPPER( right( sc.text, " + options.getText().length() + " ) "
	    	        							+ "+ substring( sd.text, 1, " + options.getText().length() + " )) ) > 0" ) ) // Case insensitive search
											.append( " AND " + viewFilterClause( options, "so.type", "so.name" ) )
											.toString() )
				);
			isFirst = false;
		}

		// Finally return the string containing the sql for the given query
		return result.toString();
	}

	/**
	 * Returns the quoted type codes placed inside an IN list for table searches.
	 */
	private static String userTypeList( SearchOptions options ) {
		String userTypeList = "'U'";

		// With checks included the list becomes 'U', 'S'; otherwise it stays 'U'.
		if( options.isIncludeChecks() ) {
			userTypeList = userTypeList + ", "
				+ "'S'";
		}
		return userTypeList;
	}

	/**
	 * typeClause and nameClause carry the caller's table alias, so one helper serves sysobjects
	 * joined as o, pcoltab or so.
	 */
	private static String viewFilterClause( SearchOptions options, String typeClause, String nameClause ) {
		String viewFilterClause = typeClause + " IN ('V') ";

		// Example: with o.type and o.name and checks excluded the result is o.type IN ('V') AND
		// o.name NOT IN ('sysconstraints', 'syssegments').
		if( !options.isIncludeChecks() ) {
			viewFilterClause = viewFilterClause + " AND "
				+ nameClause + " NOT IN ('sysconstraints', 'syssegments') ";
		}
		return viewFilterClause;
	}

	private static String datatypeFilter( SearchOptions options ) {
		String datatypeFilter = "";

		// A condition is returned only when checks are excluded; otherwise the result stays an
		// empty string.
		if( !options.isIncludeChecks() ) {
			datatypeFilter = " usertype > 100 ";
		}
		return datatypeFilter;
	}

}
