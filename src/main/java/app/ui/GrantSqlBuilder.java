/*
 * Builds the text of column-level GRANT and REVOKE statements from the privilege strings that
 * ColumnMetadata supplies. Each public method builds its statements in a StringBuilder, with the
 * privileges, optionally a column list in parentheses, ON the object, then TO or FROM a grantee.
 * When there is more than one statement, they are joined by a newline, endOfStatementToken and
 * another newline. Flags on ConnectionProfile change the text: MySQL puts grantorName before the
 * object and adds a quoted host after the grantee, and SQL Server adds CASCADE to revokes. The
 * qualify and columnList helpers skip delimiters for DB2 LUW and Informix. RoleSqlWriter supplies
 * the qualified object name and the principal keyword.
 */
package app.ui;

import java.util.ArrayList;

public class GrantSqlBuilder {

	/**
	 * Writes up to two statements: a plain GRANT for getPrivileges, then a GRANT ... WITH GRANT
	 * OPTION for getGrantOptionPrivileges. Each is skipped when its string is null or empty, so
	 * the result can be "". The grantee after TO is column.objectName.
	 */
	public static String grantSql(		
		ConnectionProfile profile,
		DbRole objectPrivileges, 
		ColumnMetadata column,
		int objectType, String endOfStatementToken,
		String startDel, String endDel, boolean fullyQualified) 
	{	
		StringBuilder sql = new StringBuilder();

		String privileges = column.getPrivileges(profile);
		String privilegesWithGrant = column.getGrantOptionPrivileges(profile);
		if (privileges != null && privileges.length() > 0) {
		    sql.append("GRANT ");
		    sql.append(privileges);
		    sql.append("(");
		    sql.append(GrantSqlBuilder.columnList(profile, column, startDel, endDel));
		    sql.append(")");
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}
	    	sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	// An empty keyword adds nothing, not even a space; for example, keyword "USER" gives
	    	// "TO USER [x]" and "" gives "TO [x]".
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, column.objectName));
		    if (profile.isMySql()) {
		        // The host goes in single quotes after an @; for example, host "%" gives "@'%'".
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}		    
		}
		if (privilegesWithGrant != null && privilegesWithGrant.length() > 0) {
		    // The separator goes in only when a statement precedes it, so a lone WITH GRANT OPTION
		    // statement has no leading terminator; with both statements and token ";", the text is
		    // "GRANT ...\n;\nGRANT ... WITH GRANT OPTION".
		    if (sql.length() > 0) {
                sql.append("\n" + endOfStatementToken + "\n");
			}
		    sql.append("GRANT ");
		    sql.append(privilegesWithGrant);
		    sql.append("(");
		    sql.append(GrantSqlBuilder.columnList(profile, column, startDel, endDel));
		    sql.append(")");
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, column.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}
		    sql.append(" WITH GRANT OPTION");
		}
	    return sql.toString();
	}	


	/**
	 * Always returns exactly one REVOKE statement built from getRevokePrivileges; unlike grantSql,
	 * this method does not test the privilege string.
	 */
	public static String revokeSql(		
        ConnectionProfile profile,  
        DbRole objectPrivileges, 
        ColumnMetadata column,
        int objectType, String endOfStatementToken,
        String startDel, String endDel, boolean fullyQualified) 
    {	           
        StringBuilder sql = new StringBuilder();
	    // use the revoke option
	    sql.append("REVOKE ");
	    sql.append(column.getRevokePrivileges(profile));
	    sql.append("(");
	    sql.append(GrantSqlBuilder.columnList(profile,column, startDel, endDel));
	    sql.append(")");
	    sql.append(" ON ");
    	if (profile.isMySql()) {
	        sql.append(objectPrivileges.grantorName + ".");
	    }
	    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    sql.append(" FROM ");
    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
    	if (principal2.length() > 0) {
    	    sql.append(principal2 + " "); 
    	}
	    sql.append(qualify(profile, startDel, endDel, column.objectName));
	    if (profile.isMySql()) {
	        sql.append("@'" + objectPrivileges._hostName + "'");
	    }
		// CASCADE is added only for SQL Server profiles.
		if (profile.isSqlServer()) {
	    	sql.append(" CASCADE");
		}
		return sql.toString();
	}	


	/**
	 * Writes the change between oldColumn and column as up to three statements, in this order:
	 * REVOKE the privileges that were removed, GRANT the new ones, then GRANT the new grant-option
	 * ones. Each is skipped when its string is null or empty. The column list uses the new
	 * column's name, while the grantee comes from oldColumn.objectName.
	 */
	public static String grantAndRevokeSql(		
		ConnectionProfile profile, 
		DbRole objectPrivileges, 
		ColumnMetadata oldColumn,
		ColumnMetadata column,
		int objectType,			
		String endOfStatementToken,
		String startDel, String endDel, boolean fullyQualified) 
	{
    	StringBuilder sql = new StringBuilder();
	
		// All three strings are computed up front; each later block checks sql.length() to decide
		// whether it needs a separator.
		String privileges = column.getNewGrantPrivileges(profile, oldColumn);
		String privilegesWithGrant = column.getNewGrantOptionPrivileges(profile, oldColumn);
		String revokePrivileges = column.getRevokedPrivileges(profile, oldColumn);
		
		if (revokePrivileges != null && revokePrivileges.length() > 0) {
		    sql.append("REVOKE ");
		    sql.append(revokePrivileges);
		    sql.append("(");
		    sql.append(GrantSqlBuilder.columnList(profile, column, startDel, endDel));
		    sql.append(")");
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
		    sql.append(" FROM ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, oldColumn.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}
	    	if (profile.isSqlServer()) {
                sql.append(" CASCADE"); 
	    	}
		}
		if (privileges != null && privileges.length() > 0) {
		    if (sql.length() > 0) {
	            sql.append("\n" + endOfStatementToken + "\n");
		    }
	    	// grant  
	    	sql.append("GRANT ");
	    	sql.append(privileges);
	    	sql.append("(");
	    	sql.append(GrantSqlBuilder.columnList(profile, column, startDel, endDel));
	    	sql.append(")");
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, oldColumn.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}		    	
		}
		if (privilegesWithGrant != null && privilegesWithGrant.length() > 0) {
		    if (sql.length() > 0) {
	            sql.append("\n" + endOfStatementToken + "\n");
		    }
	    	// grant here
	    	sql.append("GRANT ");
	    	sql.append(privilegesWithGrant);
	    	sql.append("(");
	    	sql.append(GrantSqlBuilder.columnList(profile, column, startDel, endDel));
	    	sql.append(")");
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, oldColumn.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}	
			sql.append(" WITH GRANT OPTION");
		}
		return sql.toString();
	}

    /**
     * Same revoke, grant, grant-option order as grantAndRevokeSql, but the privilege strings come
     * from the ColumnMetadata list helpers, over oldColumns for the revoke and columns for the
     * grants. They are appended with no parenthesized column list here. The grantee is
     * objectPrivileges.objectName.
     */
    public static String grantAndRevokeListSql(     
        ConnectionProfile profile, 
        DbRole objectPrivileges,         
        ArrayList oldColumns,
        ArrayList columns,
        int objectType,         
        String newName, 
        String endOfStatementToken,
        String startDel, String endDel, boolean fullyQualified)    
    {
	    StringBuilder sql = new StringBuilder();
	    
		String revokePrivileges = ColumnMetadata.getRevokedList(profile, oldColumns, startDel, endDel);
		String privileges = ColumnMetadata.getGrantedList(profile, columns, startDel, endDel);
		String privilegesWithGrant = ColumnMetadata.getGrantOptionList(profile, columns, startDel, endDel);
		
		if (revokePrivileges != null && revokePrivileges.length() > 0) {
		    sql.append("REVOKE ");
		    sql.append(revokePrivileges);
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}		    
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
		    sql.append(" FROM ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, objectPrivileges.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}
	    	if (profile.isSqlServer()) {
                sql.append(" CASCADE"); 
	    	}
		}
		if (privileges != null && privileges.length() > 0) {
		    if (sql.length() > 0) {
	            sql.append("\n" + endOfStatementToken + "\n");
		    }
	    	// grant here
	    	sql.append("GRANT ");
	    	sql.append(privileges);
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}		    
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, objectPrivileges.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}		    	
		}
		if (privilegesWithGrant != null && privilegesWithGrant.length() > 0) {
		    if (sql.length() > 0) {
	            sql.append("\n" + endOfStatementToken + "\n");
		    }
	    	// grant here
	    	sql.append("GRANT ");
	    	sql.append(privilegesWithGrant);
		    sql.append(" ON ");
	    	if (profile.isMySql()) {
		        sql.append(objectPrivileges.grantorName + ".");
	    	}		    
		    sql.append(RoleSqlWriter.qualifiedObjectName(profile, objectPrivileges, startDel, endDel, fullyQualified));
	    	sql.append(" TO ");
	    	String principal2 = RoleSqlWriter.principalKeyword(profile, objectType);
	    	if (principal2.length() > 0) {
	    	    sql.append(principal2 + " "); 
	    	}
		    sql.append(qualify(profile, startDel, endDel, objectPrivileges.objectName));
		    if (profile.isMySql()) {
		        sql.append("@'" + objectPrivileges._hostName + "'");
	    	}		    	
			sql.append(" WITH GRANT OPTION");
		}
		// A non-empty newName adds " AS <qualified name> " after whatever was built, even when all
		// three statements were skipped; in that case the result is just that clause.
		if (newName != null && !newName.equals("")) {
		    sql.append(" AS " 
		        + qualify(profile, startDel, endDel, newName) 
		        + " ");
		}
		return sql.toString();
	}
	
	/** Wraps the name in the delimiters, except for DB2 LUW. */
	private static String qualify(
        ConnectionProfile profile, 
		String startDel, 
		String endDel, String name) 
	{
		StringBuilder retVal = new StringBuilder();
		// For example, with startDel "[" and endDel "]", the name r1 gives "[r1]" but stays r1 on
		// DB2 LUW.
		if (profile.isDb2Luw()) {
			retVal.append(name);
		} else {
			retVal.append(startDel);
			retVal.append(name);
			retVal.append(endDel);
		}
		return retVal.toString();

	}

	/**
	 * Returns the column name, wrapped in the delimiters unless the profile is Informix.
	 */
    public static String columnList(
        ConnectionProfile profile, 
        ColumnMetadata toModify, 
        String startDel, String endDel) 
    {
        // Only the single _columnName is written; for example, with double-quote delimiters,
        // column c gives "\"c\"", or plain c on Informix.
        StringBuilder buf = new StringBuilder();
        if (!profile.isInformix()) {
            buf.append(startDel);
        }
        buf.append(toModify._columnName);
        if (!profile.isInformix()) {
            buf.append(endDel);
        }
        return buf.toString();
    }
}
