/*
 * Renders a TableOptions value as the dialect-specific option clauses that follow a CREATE
 * statement. It also compares two TableOptions values to produce the ALTER text that moves an
 * object from the old options to the new ones. Both builders test the ConnectionProfile in a fixed
 * if/else order and run only the first matching dialect branch. Each branch appends to a local
 * StringBuilder that is returned as a string, empty when nothing applies. Callers supply the
 * identifier quote characters and, for ALTER, the statement prefix and the separator text placed
 * between statements. differs supplies the null-aware comparison used by the Oracle and NCluster
 * ALTER branches.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members, so it is used without an instance; the int constants below are the
 * values the builders expect for objectType.
 */
public class TableDdlOptions
{
	/**
	 * objectType value that enables PCTUSED and the CACHE, MONITORING and ROW MOVEMENT clauses in
	 * the Oracle branches; ROWDEPENDENCIES is also TABLE-only but appears only when creating.
	 */
	public final static int TABLE = 1;
	/**
	 * In the Oracle CREATE branch INDEX, like TABLE, admits the PARALLEL clause, while the
	 * TABLE-only clauses are skipped.
	 */
	public final static int INDEX = 2;
	/**
	 * Neither builder tests this value by name, so in the Oracle CREATE branch it gets neither
	 * PARALLEL nor the TABLE-only clauses, but still clauses common to all types such as PCTFREE,
	 * INITRANS, STORAGE and LOGGING.
	 */
	public final static int CONSTRAINT = 3;

	// Builds the storage/option clauses that follow a CREATE statement
	public static String buildCreateOptions(
		ConnectionProfile conn,
		TableOptions to,
		String separator,
		String qsChar,
		String qeChar,
		boolean objectExists,
		int objectType)
	{
		// Delegates with no extra options; extraOptions is read only by the Postgres branch, so
		// for every other dialect both overloads give the same text.
		return buildCreateOptions(conn, to, separator, qsChar, qeChar, objectExists, objectType, null);
	}

	// Builds the storage/option clauses that follow a CREATE statement
	public static String buildCreateOptions(
		ConnectionProfile conn,
		TableOptions to,
		String separator,
		String qsChar,
		String qeChar,
		boolean objectExists,
		int objectType,
		StringBuilder extraOptions)
	{
		// Each dialect branch appends to this buffer; if the profile matches none of the tested
		// dialects it stays empty and the empty string is returned.
		StringBuilder sb = new StringBuilder();
		if (conn.isOracle())
		{
			// Oracle clauses are gathered in three groups (physical attributes, STORAGE
			// sub-options, other clauses) and joined in that order at the end. Example: tablespace
			// USERS, pctFree 10, initial 64K and parallel 4 with double-quote quote chars give
			// TABLESPACE "USERS" PCTFREE 10, then STORAGE( INITIAL 64K ), then PARALLEL( DEGREE 4
			// ), each on its own line.
			StringBuilder physar = new StringBuilder();
			StringBuilder storage = new StringBuilder();
			StringBuilder other = new StringBuilder();

			// TABLESPACE
			if ( (to.tablespace != null) && (to.tablespace.length() > 0))
			{
				physar.append("TABLESPACE ");
				physar.append(qsChar);
				physar.append(to.tablespace);
				physar.append(qeChar);
				physar.append(" ");
			}
			// COMPRESS [FOR ALL OPERATIONS | FOR DIRECT LOAD OPERATIONS]
			if ( (to.compress != null) && (to.compress.length() > 0))
			{
				// Only ENABLED and DISABLED, ignoring case, produce text. The stored choice DIRECT
				// LOAD ONLY is translated to the FOR DIRECT_LOAD OPERATIONS keyword, and any other
				// compressFor value leaves plain COMPRESS.
				if (to.compress.equalsIgnoreCase("ENABLED"))
				{
					physar.append("COMPRESS ");
					if ( (to.compressFor != null) && (to.compressFor.length() > 0))
					{
						if (to.compressFor.equalsIgnoreCase("FOR ALL OPERATIONS"))
							physar.append("FOR ALL OPERATIONS ");
						else if (to.compressFor.equalsIgnoreCase("DIRECT LOAD ONLY"))
							physar.append("FOR DIRECT_LOAD OPERATIONS ");
					}
				}
				else if (to.compress.equalsIgnoreCase("DISABLED"))
					physar.append("NOCOMPRESS ");
			}
			// PCTFREE
			if ( (to.pctFree != null) && (to.pctFree.length() > 0))
			{
				// Values are copied verbatim from the string fields; each physical-attribute item
				// ends with a space so the next one can follow directly on the same line.
				physar.append("PCTFREE ");
				physar.append(to.pctFree);
				physar.append(" ");
			}
			// PCTUSED - Only for TABLE
			if ( (objectType == TABLE) && (to.pctUsed != null) && (to.pctUsed.length() > 0))
			{
				physar.append("PCTUSED ");
				physar.append(to.pctUsed);
				physar.append(" ");
			}
			// INITRANS
			if ( (to.initTrans != null) && (to.initTrans.length() > 0))
			{
				physar.append("INITRANS ");
				physar.append(to.initTrans);
				physar.append(" ");
			}
			// MAXTRANS
			if ( (to.maxTrans != null) && (to.maxTrans.length() > 0))
			{
				physar.append("MAXTRANS ");
				physar.append(to.maxTrans);
				physar.append(" ");
			}

			// STORAGE - INITIAL
			if ( (to.initial != null) && (to.initial.length() > 0))
			{
				// STORAGE items accumulate here without their wrapper; STORAGE( ... ) is added at
				// assembly time only when at least one of them is set.
				storage.append("INITIAL ");
				storage.append(to.initial);
				storage.append(" ");
			}
			// STORAGE - NEXT
			if ( (to.next != null) && (to.next.length() > 0))
			{
				storage.append("NEXT ");
				storage.append(to.next);
				storage.append(" ");
			}
			// STORAGE - MINEXTENTS
			if ( (to.minExtents != null) && (to.minExtents.length() > 0))
			{
				storage.append("MINEXTENTS ");
				storage.append(to.minExtents);
				storage.append(" ");
			}
			// STORAGE - MAXEXTENTS
			if ( (to.maxExtents != null) && (to.maxExtents.length() > 0))
			{
				storage.append("MAXEXTENTS ");
				storage.append(to.maxExtents);
				storage.append(" ");
			}
			// STORAGE - PCTINCREASE
			if ( (to.pctIncrease != null) && (to.pctIncrease.length() > 0))
			{
				storage.append("PCTINCREASE ");
				storage.append(to.pctIncrease);
				storage.append(" ");
			}
			// STORAGE - FREELISTS
			if ( (to.freeLists != null) && (to.freeLists.length() > 0))
			{
				storage.append("FREELISTS ");
				storage.append(to.freeLists);
				storage.append(" ");
			}
			// STORAGE - FREELIST GROUPS
			if ( (to.freeListGroups != null) && (to.freeListGroups.length() > 0))
			{
				storage.append("FREELIST GROUPS ");
				storage.append(to.freeListGroups);
				storage.append(" ");
			}
			// STORAGE - BUFFER_POOL
			if ( (to.bufferPool != null) && (to.bufferPool.length() > 0))
				if ( ! to.bufferPool.equals("DEFAULT"))
				{
					// The literal DEFAULT, compared case-sensitively, leaves the pool unspecified,
					// so no BUFFER_POOL item is written for it.
					storage.append("BUFFER_POOL ");
					storage.append(to.bufferPool);
					storage.append(" ");
				}

			// OTHER - PARALLEL
			if ( ((objectType == INDEX) || (objectType == TABLE)) && 
				(to.parallel != null) && (to.parallel.length() > 0))
			{
				// A degree of exactly "1" becomes NOPARALLEL; any other non-empty text, such as
				// "4", becomes PARALLEL( DEGREE 4 ).
				if (to.parallel.equals("1"))
				{
					// An item in the other group gets a newline before it only when something
					// precedes it, so the group has no leading newline and each clause sits on its
					// own line.
					if (other.length() > 0)
						other.append("\n");
					other.append("NOPARALLEL");
				}
				else
				{
					if (other.length() > 0)
						other.append("\n");
					other.append("PARALLEL( DEGREE ");
					other.append(to.parallel);
					other.append(" )");
				}
			}
			
			// OTHER - LOGGING
			if ( (to.logging != null) && (to.logging.length() > 0))
				if ( ! to.logging.equals("DEFAULT"))
				{
					// After DEFAULT is filtered out, only YES gives LOGGING; every other value,
					// not just NO, gives NOLOGGING. CACHE and MONITORING below follow the same
					// three-way rule.
					if (to.logging.equals("YES"))
					{
						if (other.length() > 0)
							other.append("\n");
						other.append("LOGGING ");
					}
					else
					{
						if (other.length() > 0)
							other.append("\n");
						other.append("NOLOGGING ");
					}
				}

			// The "other" section for TABLE
			if (objectType == TABLE)
			{
				// OTHER - CACHE
				if ( (to.cache != null) && (to.cache.length() > 0))
					if ( ! to.cache.equals("DEFAULT"))
					{
						if (to.cache.equals("YES"))
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("CACHE ");
						}
						else
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("NOCACHE ");
						}
					}

				// OTHER - MONITORING
				if ( (to.monitoring != null) && (to.monitoring.length() > 0))
					if ( ! to.monitoring.equals("DEFAULT"))
					{
						if (to.monitoring.equals("YES"))
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("MONITORING ");
						}
						else
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("NOMONITORING ");
						}
					}

				// OTHER - ROWDEPENDENCIES
				if ( (to.rowDependencies != null) && (to.rowDependencies.length() > 0))
				{
					if (other.length() > 0)
						other.append("\n");
					// Unlike the YES/NO flags, these two fields are read as ENABLED or DISABLED,
					// ignoring case.
					if (to.rowDependencies.equalsIgnoreCase("ENABLED"))
						other.append("ROWDEPENDENCIES");
					else if (to.rowDependencies.equalsIgnoreCase("DISABLED"))
						other.append("NOROWDEPENDENCIES");
				}
				// OTHER - ROWMOVEMENT
				if ( (to.rowMovement != null) && (to.rowMovement.length() > 0))
				{
					if (other.length() > 0)
						other.append("\n");
					if (to.rowMovement.equalsIgnoreCase("ENABLED"))
						other.append("ENABLE ROW MOVEMENT ");
					else if (to.rowMovement.equalsIgnoreCase("DISABLED"))
						other.append("DISABLE ROW MOVEMENT ");
				}
			}
			// Groups are joined as physical, storage, other; a newline is added only when sb
			// already holds text, so an empty group leaves no blank line.
			if (physar.length() > 0)
				sb.append(physar);
			if (storage.length() > 0)
			{
				if (sb.length() > 0)
					sb.append("\n");
				sb.append("STORAGE( ");
				sb.append(storage);
				sb.append(")");
			}
			if (other.length() > 0)
			{
				if (sb.length() > 0)
					sb.append("\n");
				sb.append(other);
			}
			physar.setLength(0);
			storage.setLength(0);
			other.setLength(0);
		}
		else if (conn.isInformix())
		{
			// Informix clauses build in one buffer in this order: WITH CRCOLS on its own line,
			// then the storage location, then extent sizes and the security policy.
			StringBuilder others = new StringBuilder();

			if (to.withCrcols)
				others.append("WITH CRCOLS" + "\n");

			// dataspaces must be non-null here, because isEmpty is called without a check. One
			// fragment gives IN dbs1. Two give FRAGMENT BY ROUND ROBIN IN dbs1, dbs2.
			if (!to.dataspaces.isEmpty())
			{
				if (to.dataspaces.size() == 1)
				{
					String fragment = to.dataspaces.get(0);
					others.append("IN " + fragment);
				}
				else if (to.dataspaces.size() > 1)
				{
					others.append("FRAGMENT BY ROUND ROBIN IN ");
					boolean firstInLoop = true;
					for (String fragment : to.dataspaces)
					{
						if (firstInLoop == false)
							others.append(", ");
						else
							firstInLoop = false;

						others.append(fragment);
					}
				}
			}
				

			// A newline is inserted only when CRCOLS or a location was written and an extent
			// clause follows. Example: a single dataspace dbs1 and initial 32 give IN dbs1, a
			// newline, then EXTENT SIZE 32.
			if (       others.length() > 0  
				&& ( ((to.initial != null) && (to.initial.length() > 0))
				     ||
				     ((to.next    != null) && (to.next   .length() > 0))
				   )
				)
				others.append("\n");

			// EXTENT
			if ( (to.initial != null) && (to.initial.length() > 0))
			{
				// EXTENT SIZE comes from the initial field and NEXT SIZE from next, the same
				// fields the Oracle branch uses for STORAGE INITIAL and NEXT.
				others.append("EXTENT SIZE ");
				others.append(to.initial);
				others.append(" ");
			}
			// NEXT
			if ( (to.next != null) && (to.next.length() > 0))
			{
				others.append("NEXT SIZE ");
				others.append(to.next);
				others.append(" ");
			}

			// SECURITY POLICY
			if ( (to.securityPolicy != null) && (to.securityPolicy.length() > 0))
				others.append("SECURITY POLICY " + to.securityPolicy + " ");

			sb.append(others);
			others.setLength(0);
		}
		else if (conn.isDb2Luw())
		{
			//-- ORGANIZED BY DIMENSION
			//ORGANIZE BY DIMENSIONS 
			//(
			//	"REGION", 
			//	"YR", 
			//	"PRODUCT_LINE", 
			//	"PRODUCT"
			//)
			if ((to.columnGroups != null) && (to.columnGroups.size() > 0))
			{
				// Every DB2 clause starts with a newline, so a non-empty DB2 result begins with
				// one, unlike the Oracle result.
				sb.append("\n");
				sb.append("ORGANIZE BY DIMENSIONS ");
				// The dimension list text comes from formatColumnGroups on TableOptions, given the
				// quote characters.
				sb.append(to.formatColumnGroups(qsChar,qeChar));
			}

			//-- DIST
			//DISTRIBUTE BY HASH 
			//(
			//	"EMPNO"
			//)
			if ((to.distributeBy != null) && (to.distributeBy.length() > 0))
			{
				sb.append("\n");
				sb.append("DISTRIBUTE BY " + to.distributeBy);
				// Column names are appended only when distributeBy text is present, directly after
				// it, with no separator added by this code.
				if ((to.columnNames != null) && (to.columnNames.size() > 0))
					sb.append(to.formatColumnNames(qsChar,qeChar));
			}

			//-- DATA CAPTURE (NONE | CHANGES)
			//DATA CAPTURE CHANGES 
			if ((to.dataCapture != null) && (to.dataCapture.length() > 0))
			{
				sb.append("\n");
				sb.append("DATA CAPTURE " + to.dataCapture);
			}
			
			//-- COMPRESS (YES | NO)
			//COMPRESS YES 
			if ((to.compressRow != null) && (to.compressRow.length() > 0))
			{
				sb.append("\n");
				sb.append("COMPRESS " + to.compressRow);
			}
			
			//-- VALUE COMPRESSION
			//VALUE COMPRESSION 
			if (to.compressValue)
			{
				sb.append("\n");
				sb.append("VALUE COMPRESSION");
			}
			
			//-- NOT LOGGED INITIALLY 
			if (to.notLoggedInitially)
			{
				sb.append("\n");
				sb.append("NOT LOGGED INITIALLY");
			}
			
			//-- CCSID
			if ( (to._encoding != null) && (to._encoding.length() > 0))
			{
				sb.append("\n");
				sb.append("CCSID " + to._encoding);
			}
			
			//-- WITH (DELETE | PRESERVE) ROWS
			if ( (to.onDrop != null) && (to.onDrop.length() > 0))
			{
				sb.append("\n");
				// The onDrop text is inserted as given between WITH and ON DROP.
				sb.append("WITH " + to.onDrop + " ON DROP");
			}
			
			//-- SECURITY POLICY 
			if ( (to.securityPolicy != null) && (to.securityPolicy.length() > 0))
			{
				sb.append("\n");
				sb.append("SECURITY POLICY " + to.securityPolicy);
			}
			
			//-- OPTIONS
			if ( (to.options != null) && (!to.options.isEmpty()) )
			{
				sb.append("\n");
				sb.append("OPTIONS ");
					sb.append("(");

					boolean firstInLoop = true;
					// Each option becomes ADD key 'value' with a trailing space, comma separated,
					// in HashMap iteration order, which is not insertion order; {a=1} yields
					// OPTIONS (ADD a '1' ).
					for (String key : to.options.keySet())
					{
						String val = to.options.get(key);
						if (firstInLoop == false)
							sb.append(", ");
						else
							firstInLoop = false;
							
						
						sb.append("ADD " + key + " '" + val + "' ");
					}
					sb.append(")");
			}
		}
		else if (conn.isMySqlVersion(4, ConnectionProfile.VERSION_4_1))
		{
			//CREATE TABLE `act` (
			//  `id` int(11) NOT NULL auto_increment,
			//  `name` char(40) NOT NULL default '',
			//  PRIMARY KEY  (`id`),
			//  KEY `name` (`name`)
			//) ENGINE=InnoDB AUTO_INCREMENT=53 DEFAULT CHARSET=latin1;

			// INITIAL AUTO_INCREMENT VALUE
			if (to.autoIncrement >= 0)
			{
				sb.append("\n");
				sb.append("AUTO_INCREMENT = " + to.autoIncrement);
			}
			// PASSWORD
			if ( (to._password != null) && (to._password.length() > 0))
			{
				sb.append("\n");
				// Password and directory values are wrapped in single quotes as given, each on its
				// own line with a trailing space.
				sb.append("PASSWORD = '" + to._password + "' ");
			}
			// DATA DIRECTORY
			if ( (to.dataDirectory != null) && (to.dataDirectory.length() > 0))
			{
				sb.append("\n");
				sb.append("DATA DIRECTORY = '" + to.dataDirectory + "' ");
			}
			// INDEX DIRECTORY
			if ( (to.indexDirectory != null) && (to.indexDirectory.length() > 0))
			{
				sb.append("\n");
				sb.append("INDEX DIRECTORY = '" + to.indexDirectory + "' ");
			}
			
			// OTHER - all remaining options as 'key = value'
			for (String key : to.options.keySet())
			{
				sb.append("\n");
				sb.append(key + " = " + to.options.get(key));
			}
		}
		else if (conn.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
		{
			//CREATE TABLE distributors (
			//	did    integer,
			//	name   varchar(40)
			//)
			//WITH (fillfactor=10, OIDS)
			//TABLESPACE diststore;
			if ( ! to.options.isEmpty())
			{
				sb.append("\n");
				// A WITH (...) list is used unless the map holds exactly one entry and that entry
				// is a non-null OIDS value. Example: {fillfactor=10} gives WITH (fillfactor = 10);
				// {OIDS=TRUE} gives WITH OIDS; {fillfactor=10, OIDS=TRUE} puts both into the list
				// in HashMap order.
				if (to.options.size() > 1 || (to.options.size() == 1 && to.options.get("OIDS") == null) )
				{
					sb.append("WITH (");
					
					boolean firstInLoop = true;
					for (String key : to.options.keySet())
					{
						if (firstInLoop == false)
							sb.append(", ");
						else
							firstInLoop = false;

						sb.append(key + " = " + to.options.get(key));
					}
					sb.append(")");
				}
				// Special handling of a single 'OIDS' option: 'WITH OIDS' or 'WITHOUT OIDS'
				else if (to.options.size() == 1 && to.options.get("OIDS") != null) 
				{
					String val = to.options.get("OIDS");
					
					// Matching ignores case here, so true or False work as well; any other value
					// leaves only the newline written above.
					if (val.equalsIgnoreCase("TRUE"))
						sb.append("WITH OIDS ");

					if (val.equalsIgnoreCase("FALSE"))
						sb.append("WITHOUT OIDS ");
				}
			}
			
			// OTHER - extra options supplied by the caller
			if (extraOptions != null && extraOptions.length() > 0)
			{
				sb.append("\n");
				// Caller-supplied text is placed verbatim between the WITH part and TABLESPACE.
				sb.append(extraOptions);
			}
			
			// OTHER - TABLESPACE
			if ( (to.tablespace != null) && (to.tablespace.length() > 0))
			{
				sb.append("\n");
				sb.append("TABLESPACE " + qsChar + to.tablespace + qeChar);
			}
		}
		else if (!conn.isNCluster() && conn.isSybaseAse())
		{
			// Tracks whether the WITH keyword has been written, so each later setting is joined
			// with a comma instead of a second WITH.
			boolean hasWithStarted = false;
			// max_rows_per_page only for page modes 0 and 1
			if (to.maxRowsPerPage >= 0)
			{
				// pageMode decides which row-size setting is allowed: 0 and 1 admit only
				// max_rows_per_page, any other mode only exp_row_size; a negative value means
				// unset.
				if ( to.pageMode == 1 || to.pageMode == 0)
				{
					sb.append("\n");
					sb.append("WITH max_rows_per_page = " + to.maxRowsPerPage);
					
					hasWithStarted = true;
				}
			} 
			// exp_row_size only for the other page modes
			if (to.expRowSize >= 0)
			{
				if ( ! (to.pageMode == 1 || to.pageMode == 0))
				{
					// The comma goes before the newline, so a continued item ends the previous
					// line. Example: pageMode 2, expRowSize 100, reservePageGap 5 yield a newline,
					// WITH exp_row_size = 100, and then reservepagegap = 5 on the next line.
					if (hasWithStarted)
						sb.append(", ");
					sb.append("\n");
					
					if (!hasWithStarted)
						sb.append("WITH ");
					
					sb.append("exp_row_size = " + to.expRowSize);
					
					hasWithStarted = true;
				}
			}
			// A negative reservePageGap means unset; identityGap below follows the same rule.
			if (to.reservePageGap >= 0)
			{
				if (hasWithStarted)
					sb.append(", ");
				sb.append("\n");
				
				if (!hasWithStarted)
					sb.append("WITH ");
				
				sb.append("reservepagegap = " + to.reservePageGap );
				
				hasWithStarted = true;
			}
			// identityGap should only be added if it has a valid value (which are >= 0)
			if (to.identityGap >= 0)
			{
				if (hasWithStarted)
					sb.append(", ");
				sb.append("\n");
				
				if (!hasWithStarted)
					sb.append("WITH ");
				
				sb.append("identity_gap = " + to.identityGap);
				
				hasWithStarted = true;
			}
		}
		
		return sb.toString();
	}

	// Builds the ALTER statements needed to change the options from toOld into toNew
	public static String buildAlterOptions(
		ConnectionProfile conn,
		StringBuilder sbAlterTab,
		TableOptions toOld,
		TableOptions toNew,
		String preAlter,
		String qsChar,
		String qeChar,
		boolean objectExists, 
		int objectType)
	{
		// Delegates with an empty tableName, which only the Sybase branch reads when it builds
		// sp_chgattribute calls.
		return buildAlterOptions(conn, sbAlterTab, toOld, toNew, preAlter, qsChar, qeChar, objectExists, objectType, "");
	}

	// Builds the ALTER statements needed to change the options from toOld into toNew
	public static String buildAlterOptions(
		ConnectionProfile conn,
		StringBuilder sbAlterTab,
		TableOptions toOld,
		TableOptions toNew,
		String preAlter,
		String qsChar,
		String qeChar,
		boolean objectExists, 
		int objectType,
		String tableName)
	{
		StringBuilder sb = new StringBuilder();
		// Either side missing gives null rather than an empty string, so callers must tell null
		// apart from the empty string returned when nothing changed.
		if (toOld == null || toNew == null)
			return null;

		if (conn.isOracle())
		{
			// Oracle changes use the same three groups as CREATE, plus moveComp, which holds a
			// separate ALTER ... MOVE statement for compression changes.
			StringBuilder physar   = new StringBuilder();
			StringBuilder storage  = new StringBuilder();
			StringBuilder other    = new StringBuilder();
			StringBuilder moveComp = new StringBuilder();

			// PCTFREE
			if (differs(toNew.pctFree, toOld.pctFree))
				if (toNew.pctFree != null && toNew.pctFree.length() > 0)
				{
					// Each attribute is emitted only when differs reports a change and the new
					// value is non-empty, so clearing a value produces no clause; TABLESPACE and
					// the STORAGE sizes other than BUFFER_POOL are not compared here at all.
					physar.append("PCTFREE ");
					physar.append(toNew.pctFree);
					physar.append(" ");
				}

			// PCTUSED - Only for TABLE
			if (objectType == TABLE)
				if (differs(toNew.pctUsed, toOld.pctUsed))
					if (toNew.pctUsed != null && toNew.pctUsed.length() > 0)
					{
						physar.append("PCTUSED ");
						physar.append(toNew.pctUsed);
						physar.append(" ");
					}

			// INITRANS
			if (differs(toNew.initTrans, toOld.initTrans))
				if (toNew.initTrans != null && toNew.initTrans.length() > 0)
				{
					physar.append("INITRANS ");
					physar.append(toNew.initTrans);
					physar.append(" ");
				}

			// MAXTRANS
			if (differs(toNew.maxTrans, toOld.maxTrans))
				if (toNew.maxTrans != null && toNew.maxTrans.length() > 0)
				{
					physar.append("MAXTRANS ");
					physar.append(toNew.maxTrans);
					physar.append(" ");
				}

			// STORAGE - BUFFER_POOL
			if (differs(toNew.bufferPool, toOld.bufferPool))
				if (toNew.bufferPool != null && toNew.bufferPool.length() > 0)
					if (!toNew.bufferPool.equals("DEFAULT"))
					{
						storage.append("BUFFER_POOL ");
						storage.append(toNew.bufferPool);
						storage.append(" ");
					}

			// OTHER - PARALLEL
			if (differs(toNew.parallel, toOld.parallel))
				if ((toNew.parallel != null) && (toNew.parallel.length() > 0))
				{
					// Unlike CREATE, PARALLEL here is not restricted to TABLE or INDEX.
					if (toNew.parallel.equals("1"))
					{
						if (other.length() > 0)
							other.append("\n");
						other.append("NOPARALLEL");
					}
					else
					{
						if (other.length() > 0)
							other.append("\n");
						other.append("PARALLEL( DEGREE ");
						other.append(toNew.parallel);
						other.append(" )");
					}
				}

			// OTHER - LOGGING
			if (differs(toNew.logging, toOld.logging))
				if (toNew.logging != null && toNew.logging.length() > 0)
					if (!toNew.logging.equals("DEFAULT"))
					{
						if (toNew.logging.equals("YES"))
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("LOGGING ");
						}
						else
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("NOLOGGING ");
						}
					}

			if (objectType == TABLE)
			{
				// OTHER - CACHE
				if (differs(toNew.cache, toOld.cache))
					if (toNew.cache != null && toNew.cache.length() > 0)
						if (!toNew.cache.equals("DEFAULT"))
						{
							if (toNew.cache.equals("YES"))
							{
								if (other.length() > 0)
									other.append("\n");
								other.append("CACHE ");
							}
							else
							{
								if (other.length() > 0)
									other.append("\n");
								other.append("NOCACHE ");
							}
						}

				// OTHER - MONITORING
				if (differs(toNew.monitoring, toOld.monitoring))
					if (toNew.monitoring != null && toNew.monitoring.length() > 0)
						if (!toNew.monitoring.equals("DEFAULT"))
						{
							if (toNew.monitoring.equals("YES"))
							{
								if (other.length() > 0)
									other.append("\n");
								other.append("MONITORING ");
							}
							else
							{
								if (other.length() > 0)
									other.append("\n");
								other.append("NOMONITORING ");
							}
						}

				// OTHER - ROWMOVEMENT
				if (differs(toNew.rowMovement, toOld.rowMovement))
					if (toNew.rowMovement != null && toNew.rowMovement.length() > 0)
					{
						if (toNew.rowMovement.equalsIgnoreCase("ENABLED"))
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("ENABLE ROW MOVEMENT ");
						}

						else if (toNew.rowMovement.equalsIgnoreCase("DISABLED"))
						{
							if (other.length() > 0)
								other.append("\n");
							other.append("DISABLE ROW MOVEMENT ");
						}
					}
			}

			// OTHER - Compression: Alter table must use ' ... MOVE COMPRESS FOR ...'
			// *any* difference in _compression or _compressFor
			if ((differs(toNew.compress, toOld.compress   ) && (toNew.compress    != null) && (toNew.compress    .length() > 0))
			||  (differs(toNew.compressFor, toOld.compressFor) && (toNew.compressFor != null) && (toNew.compressFor.length() > 0)) )
			{
				// The block is entered when compress or compressFor changed to a non-empty value,
				// but the text comes from the new compress value. A compressFor-only change
				// therefore re-emits COMPRESS with the new FOR clause, and a compress value that
				// is neither ENABLED nor DISABLED writes nothing.
				if ("ENABLED".equalsIgnoreCase(toNew.compress))
				{
					moveComp.append(sbAlterTab);
					moveComp.append("MOVE ");
					moveComp.append("COMPRESS ");
					if ( (toNew.compressFor != null) && (toNew.compressFor.length() > 0))
					{
						if (toNew.compressFor.equalsIgnoreCase("FOR ALL OPERATIONS"))
							moveComp.append("FOR ALL OPERATIONS ");
						else if (toNew.compressFor.equalsIgnoreCase("DIRECT LOAD ONLY"))
							moveComp.append("FOR DIRECT_LOAD OPERATIONS ");
					}
				}
				else if ("DISABLED".equalsIgnoreCase(toNew.compress))
				{
					moveComp.append(sbAlterTab);
					moveComp.append("MOVE ");
					moveComp.append("NOCOMPRESS ");
				}
			}

			// The syntax is: 
			//   ALTER TABLE name [ physar ] [ storage ] [ other ]
			// Below 3 if-statements will create in the following row order:
			//   physar
			//   storage
			//   other
			boolean didFirst = true;
			// The ALTER prefix is written once for all three groups; if none of them has text, the
			// combined statement is omitted entirely.
			if (physar.length() > 0 || storage.length() > 0 || other.length() > 0)
				sb.append(sbAlterTab);

			if (physar.length() > 0)
			{
				sb.append(physar);
				didFirst = false;
			}

			if (storage.length() > 0)
			{
				// didFirst stays true until a group is written and decides whether the next group
				// needs a leading newline.
				if (didFirst == false)
					sb.append("\n");
				else
					didFirst = false;
				sb.append("STORAGE( ");
				sb.append(storage);
				sb.append(")");
			}
			if (other.length() > 0)
			{
				if (didFirst == false)
					sb.append("\n");
				else
					didFirst = false;
				sb.append(other);
			}
			// If we have moveComp stuff:
			//      ALTER TABLE ...
			//      ---- alter_clause ...
			//      MOVE COMPRESS ...
			if (moveComp.length() > 0)
			{
				// preAlter, on its own line, separates the combined ALTER from the MOVE statement;
				// when no combined ALTER was written, the MOVE statement starts the result without
				// a separator. Example: pctFree 10 to 20 and compress DISABLED to ENABLED give
				// prefix PCTFREE 20, newline, preAlter, newline, prefix MOVE COMPRESS.
				if (didFirst == false)
					sb.append("\n" + preAlter + "\n");
				sb.append(moveComp);
			}
			physar.setLength(0);
			storage.setLength(0);
			other.setLength(0);
		}
		else if (conn.isInformix())
		{
			// Informix emits each change as its own statement: the sbAlterTab prefix, one clause,
			// then preAlter between newlines.
			StringBuilder others = new StringBuilder();

			String old_next = toOld.next;
			String new_next = toNew.next;

			// Fires when the new NEXT is non-empty and differs from the old one. Clearing NEXT emits
			// nothing.
			if ((new_next != null && new_next.length() > 0) && !new_next.equals(old_next))
			{
				others.append(sbAlterTab);
				others.append("MODIFY NEXT SIZE " + new_next);
				others.append("\n" + preAlter + "\n");
			}
			
			boolean old_withCrCols = toOld.withCrcols;
			boolean new_withCrCols = toNew.withCrcols;

			// CRCOLS is added or dropped only when the flag flips; an unchanged flag emits
			// nothing.
			if (old_withCrCols && !new_withCrCols)
			{
				others.append(sbAlterTab);
				others.append("DROP CRCOLS ");
				others.append("\n" + preAlter + "\n");
			}
			else if (!old_withCrCols && new_withCrCols)
			{
				others.append(sbAlterTab);
				others.append("ADD CRCOLS ");
				others.append("\n" + preAlter + "\n");
			}

			String old_securityPolicy = toOld.securityPolicy;
			String new_securityPolicy = toNew.securityPolicy;
			
			boolean sql_dropPolicy = false;
			boolean sql_addPolicy = false;

			// old value exists and new value is empty or different --> DROP SECURITY POLICY
			sql_dropPolicy = 
			(
			((new_securityPolicy == null || new_securityPolicy.length() == 0) && (old_securityPolicy != null && old_securityPolicy.length() > 0))
			||
			((old_securityPolicy != null && old_securityPolicy.length() > 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0) && (new_securityPolicy.equals(old_securityPolicy) == false))
			);
			// new value exists and old value is empty or different --> ADD SECURITY POLICY
			sql_addPolicy =
			(
			 (old_securityPolicy == null || old_securityPolicy.length() == 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0)
			 ||
			 (old_securityPolicy != null && old_securityPolicy.length() > 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0) && (new_securityPolicy.equals(old_securityPolicy) == false)
			);
				
			// A policy change from p1 to p2 sets both flags, so DROP SECURITY POLICY is followed
			// by ADD SECURITY POLICY p2; p1 to empty gives only the drop, and empty to p2 only the
			// add.
			if (sql_dropPolicy)
			{
				others.append(sbAlterTab);
				others.append("DROP SECURITY POLICY ");
				others.append("\n" + preAlter + "\n");
			}
			if (sql_addPolicy)
			{
				others.append(sbAlterTab);
				others.append("ADD SECURITY POLICY " + new_securityPolicy);
				others.append("\n" + preAlter + "\n");
			}

			sb.append(others);
			others.setLength(0);
		}
		else if (conn.isDb2Luw())
		{
			// DB2 collects all clauses, one per line, in a single buffer and prefixes it once,
			// producing one ALTER statement; preAlter is not used in this branch.
			StringBuilder others = new StringBuilder();

			// DROP DISTRIBUTION is emitted when the old options listed distribution columns and
			// the new ones list none.
			if ( ! toOld.columnNames.isEmpty() && toNew.columnNames.isEmpty() )
			{
				others.append("DROP DISTRIBUTION ");
				others.append("\n");
			}

			String old_dataCapture = toOld.dataCapture;
			String new_dataCapture = toNew.dataCapture;

			// Emitted when the new value is non-null and the old one is null or different; old
			// NONE with new CHANGES gives DATA CAPTURE CHANGES, while a null new value emits
			// nothing.
			if (new_dataCapture != null && ( ((old_dataCapture == null) && (new_dataCapture != null)) || (old_dataCapture != null) && ( ! old_dataCapture.equals(new_dataCapture))) )
			{
				others.append("DATA CAPTURE " + new_dataCapture);
				others.append("\n");
			}

			boolean old_notLoggedInitially = toOld.notLoggedInitially;
			boolean new_notLoggedInitially = toNew.notLoggedInitially;

			// Only the false-to-true change produces a clause; turning the flag off emits nothing.
			if ( ! old_notLoggedInitially && new_notLoggedInitially)
			{
				others.append("ACTIVATE NOT LOGGED INITIALLY ");
				others.append("\n");
			}

			boolean old_appendOnly = toOld.append;
			boolean new_appendOnly = toNew.append;

			// APPEND is handled in both directions: ON when it becomes true, OFF when it becomes
			// false.
			if ( ! old_appendOnly && new_appendOnly)
			{
				others.append("APPEND ON ");
				others.append("\n");
			}
			
			if (old_appendOnly && ! new_appendOnly)
			{
				others.append("APPEND OFF ");
				others.append("\n");
			}

			String old_compressValue = toOld.compressRow;
			String new_compressValue = toNew.compressRow;

			// Same rule as DATA CAPTURE above: old YES with new NO gives COMPRESS NO.
			if (new_compressValue != null && ( ((old_compressValue == null) && (new_compressValue != null)) || (old_compressValue != null) && ( ! old_compressValue.equals(new_compressValue))) )
			{
				others.append("COMPRESS " + toNew.compressRow);
				others.append("\n");
			}
			

			String old_securityPolicy = toOld.securityPolicy;
			String new_securityPolicy = toNew.securityPolicy;
			
			boolean sql_dropPolicy = false;
			boolean sql_addPolicy = false;

			// old value exists and new value is empty or different --> DROP SECURITY POLICY
			sql_dropPolicy = 
			(
			((new_securityPolicy == null || new_securityPolicy.length() == 0) && (old_securityPolicy != null && old_securityPolicy.length() > 0))
			||
			((old_securityPolicy != null && old_securityPolicy.length() > 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0) && (new_securityPolicy.equals(old_securityPolicy) == false))
			);
			// new value exists and old value is empty or different --> ADD SECURITY POLICY
			sql_addPolicy =
			(
			 (old_securityPolicy == null || old_securityPolicy.length() == 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0)
			 ||
			 (old_securityPolicy != null && old_securityPolicy.length() > 0) && (new_securityPolicy != null && new_securityPolicy.length() > 0) && (new_securityPolicy.equals(old_securityPolicy) == false)
			);
				
			if (sql_dropPolicy)
			{
				others.append("DROP SECURITY POLICY ");
				others.append("\n");
			}
			if (sql_addPolicy)
			{
				others.append("ADD SECURITY POLICY " + new_securityPolicy);
				others.append("\n");
			}
			

			// The prefix is added only when some clause exists. Example: data capture and append
			// changes give prefix DATA CAPTURE CHANGES, newline, APPEND ON, newline.
			if (others.length() > 0)
				sb.append(sbAlterTab);

			sb.append(others);
			others.setLength(0);
		}
		else if (conn.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
		{
			// Postgres changes are split into RESET for removed keys and SET for added or changed
			// keys, each as its own statement followed by preAlter, with a tablespace move last.
			StringBuilder others = new StringBuilder();

			HashMap<String, String> old_optMap = toOld.options;
			HashMap<String, String> new_optMap = toNew.options;

			ArrayList<String> deletedKeys = new ArrayList<String>();
			HashMap<String, String> addOrChangeKeys = new HashMap<String, String>();
			
			boolean firstInLoop = true;

			// discover what keys that was removed from NEW
			for (String old_key : old_optMap.keySet())
			{
				// A key present in the old map but absent from the new one is reset later; a key
				// still present in the new map is never reset, even when its new value is null.
				String new_key = old_key;
				if ( ! new_optMap.containsKey(new_key) )
				{
					deletedKeys.add(old_key);
				}
			}

			// discover what keys changed value or added in NEW
			for (String new_key : new_optMap.keySet())
			{
				String new_val = new_optMap.get(new_key);

				String old_key = new_key;
				String old_val = old_optMap.get(old_key);

				// A null new value is skipped, so that key reaches neither the SET nor the RESET
				// list.
				if ( new_val == null)
				{
					continue;
				}
				
				// NEW - does not exists in OLD  -->  ADD
				if (old_val == null)
				{
					// A key absent from the old map, or mapped to null there, is treated as newly
					// added.
					addOrChangeKeys.put(new_key, new_val);
					continue;
				}

				// Values are not the same  -->  CHANGE
				if ( ! new_val.equals(old_val) )
				{
					addOrChangeKeys.put(new_key, new_val);
				}
			}

			// ALTER
			if ( ! addOrChangeKeys.isEmpty() )
			{
				/*
				 * OIDS is a special case: it is removed from 'addOrChangeKeys',
				 * and only OIDS=FALSE results in 'SET WITHOUT OIDS'
				 */
				if (addOrChangeKeys.containsKey("OIDS"))
				{
					// OIDS is taken out of the SET list; only the exact text FALSE, compared
					// case-sensitively, produces SET WITHOUT OIDS, and any other new OIDS value
					// emits nothing.
					String new_val = addOrChangeKeys.remove("OIDS");
					if (new_val != null && new_val.equals("FALSE"))
					{
						others.append(sbAlterTab);
						others.append("SET WITHOUT OIDS ");
						others.append("\n" + preAlter + "\n");
					}
				}
				
				// If there are more options left (other than OIDS) remaining
				if ( ! addOrChangeKeys.isEmpty() )
				{
					others.append(sbAlterTab);
					others.append("SET (");

					firstInLoop = true;
					// Example: old {fillfactor=10, autovacuum_enabled=true} and new
					// {fillfactor=20} give SET (fillfactor=20) here and RESET (autovacuum_enabled)
					// below; entries follow HashMap order and use key=value without spaces.
					for (String key : addOrChangeKeys.keySet())
					{
						String val = addOrChangeKeys.get(key);
						if (firstInLoop == false)
							others.append(", ");
						else
							firstInLoop = false;
							
						others.append(key + "=" + val);
					}
					others.append(")");
					others.append("\n" + preAlter + "\n");
				}
			}
			
			// DROP
			if ( ! deletedKeys.isEmpty() )
			{
				others.append(sbAlterTab);
				others.append("RESET (");

				firstInLoop = true;
				for (String key : deletedKeys)
				{
					if (firstInLoop == false)
						others.append(", ");
					else
						firstInLoop = false;

					others.append(key);
				}
				others.append(")");
				others.append("\n" + preAlter + "\n");
				
			}
			
			//
			// tablespace
			//
			String old_tablespace = toOld.tablespace;
			String new_tablespace = toNew.tablespace;
			
			// A non-null new tablespace is set when the old one is null, empty or different.
			if ( new_tablespace != null && ( old_tablespace == null || old_tablespace.length() == 0 || ! old_tablespace.equals(new_tablespace) ))
			{
				others.append(sbAlterTab);
				others.append("SET TABLESPACE " + new_tablespace);
				others.append("\n" + preAlter + "\n");
			}
			
			sb.append(others);
			others.setLength(0);
		}
		else if (conn.isNCluster())
		{
			// Reached only for profiles that are not Oracle, Informix, DB2 or Postgres. Because it
			// is tested ahead of the Sybase branch, an NCluster profile never takes the Sybase
			// path here.
			String old_compression = toOld.compression;
			String new_compression = toNew.compression;

			if (differs(old_compression, new_compression))
			{
				StringBuilder others = new StringBuilder();
				String part = "NOCOMPRESS";
				// The clause starts as NOCOMPRESS and becomes COMPRESS plus the new value unless
				// TableInfo2.isNoneType reports the new compression as a none type.
				if ( ! TableInfo2.isNoneType(new_compression) )
					part = "COMPRESS " + new_compression;
				
				others.append(sbAlterTab);
				others.append(part);
				others.append("\n" + preAlter + "\n");
				
				sb.append(others);
			}
		}
		else if (conn.isSybaseAse())
		{
			// Sybase changes become sp_chgattribute procedure calls, one per changed setting, each
			// naming the table in double quotes and followed by preAlter. Example: reservePageGap
			// 0 to 5 on table t gives sp_chgattribute "t", 'reservepagegap', 5.
			StringBuilder others = new StringBuilder();

			// The new pageMode decides which row-size setting is compared: 0 or 1 compares
			// max_rows_per_page, while any other mode compares exp_row_size, which is also skipped
			// when its new value is negative.
			if (toNew.pageMode == 1 || toNew.pageMode == 0)
			{
				if (toOld.maxRowsPerPage != toNew.maxRowsPerPage)
				{
					others.append("sp_chgattribute \"" + tableName + "\", 'max_rows_per_page', "   + toNew.maxRowsPerPage);
					others.append("\n" + preAlter + "\n");
				}
			}

			if (toNew.pageMode != 1 && toNew.pageMode != 0)
			{
				if (toNew.expRowSize >= 0 && toOld.expRowSize != toNew.expRowSize )
				{
					others.append("sp_chgattribute \"" + tableName + "\", 'exp_row_size', "   + toNew.expRowSize);
					others.append("\n" + preAlter + "\n");
				}
			}

			// reservepagegap and identity_gap are emitted whenever old and new differ, whatever
			// the page mode.
			if (toOld.reservePageGap != toNew.reservePageGap)
			{
				others.append("sp_chgattribute \"" + tableName + "\", 'reservepagegap', " + toNew.reservePageGap);
				others.append("\n" + preAlter + "\n");
			}

			if (toOld.identityGap != toNew.identityGap)
			{
				others.append("sp_chgattribute \"" + tableName + "\", 'identity_gap', "   + toNew.identityGap);
				others.append("\n" + preAlter + "\n");
			}

			sb.append(others);
			others.setLength(0);
		}

		return sb.toString();
	}

	// true when the two values are not equal (null-aware)
	public static boolean differs(final String val1, final String val2)
	{
		// Two nulls count as equal and a single null as different; otherwise equals decides, so
		// differs(null, "") is true and differs("10", "10") is false.
		if (val1 == null && val2 == null)
			return false;
		if (val1 == null && val2 != null)
			return true;
		if (val1 != null && val2 == null)
			return true;
		if (val1.equals(val2))
			return false;
		return true;
	}

}
