/*
 * Builds a fixed list of thirteen operator strings at construction, with an empty string first.
 * getOperators returns that same list object, so a caller's changes to it show up in every later
 * call.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import app.ui.ConnectionProfile;

/**
 * Comparison operators offered in the query builder.
 */

public class OperatorList {

    
    /**
     * @return the operators
     */
    public List<String> getOperators() {
        return operators;
    }

    private ArrayList<String>	operators = new ArrayList<String>();
    
    public OperatorList(ConnectionProfile metadata)
    {
        operators.add("");
        operators.add("LIKE");
        operators.add("=");
        operators.add("IN");
        operators.add("IS NULL");
        operators.add("IS NOT NULL");
        operators.add("NOT IN");
        operators.add(">");
        operators.add("<");
        operators.add("<>");
        operators.add(">=");
        operators.add("<=");
        operators.add("BETWEEN");

        // The list is the same for every database. The vendor checks still call the
        // ConnectionProfile methods until one returns true, so metadata must be non-null.
        if (metadata.isOracle() || metadata.isDb2Luw() || metadata.isDb2iSeries() || 
                metadata.isSqlServer() || metadata.isSybaseAse() || metadata.isSybaseAnywhere() || metadata.isSybaseIq()
                || metadata.isInformixVersion(5, ConnectionProfile.VERSION_7_31) || metadata.isInformixVersion(4, ConnectionProfile.VERSION_9_30)
                || metadata.isMySql() || metadata.isPostgres() || metadata.isNCluster() || metadata.isDerby())
        {
        	// no database-specific operators are added
        }
    }

}
