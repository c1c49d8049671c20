/*
 * Maps each result row into a new TableDef and appends it to the shared operators list, in
 * result-set order. Fields are read by column name, so every named column must be present, or the
 * JDBC getter throws SQLException.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Row mapper which reads msdb..sysoperators rows into TableDef operators, with the fields that
 * OperatorScriptBuilder writes back: email in owner, pager in tablespace, net send in options.
 */
final class PrincipalRowMapper extends RowProcessor
{
    final ArrayList<TableDef> operators;

    PrincipalRowMapper(ArrayList<TableDef> operators)
    {
        super();
        this.operators = operators;
    }

    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        // The column names have to match the query's select list exactly.
        TableDef operator = new TableDef(rs.getString("name"));
        // The id and enabled values are read as strings.
        operator._id = rs.getString("id");
        operator.version = rs.getString("enabled");
        operator.owner = rs.getString("email_address");
        // Date and time columns are read as ints. A SQL NULL gives 0 through getInt and is wrapped
        // like any other value.
        operator.lobStorage = new DateTimeKey(rs.getInt("last_email_date"), rs.getInt("last_email_time"));
        operator.tablespace = rs.getString("pager_address");
        operator.partitionRange = new DateTimeKey(rs.getInt("last_pager_date"), rs.getInt("last_pager_time"));
        // Single pager window times use the one-argument DateTimeKey.
        operator.initialExtent = new DateTimeKey(rs.getInt("weekday_pager_start_time"));
        operator.nextExtent = new DateTimeKey(rs.getInt("weekday_pager_end_time"));
        operator.pctFree = new DateTimeKey(rs.getInt("saturday_pager_start_time"));
        operator.pctUsed = new DateTimeKey(rs.getInt("saturday_pager_end_time"));
        operator.minExtents = new DateTimeKey(rs.getInt("sunday_pager_start_time"));
        operator.maxExtents = new DateTimeKey(rs.getInt("sunday_pager_end_time"));
        // The pager days value goes in as a plain int.
        operator.fillFactor = rs.getInt("pager_days");
        operator.options = rs.getString("netsend_address");
        operator.logging = new DateTimeKey(rs.getInt("last_netsend_date"), rs.getInt("last_netsend_time"));
        // The caller owns this list and reads it once the rows have been processed.
        operators.add(operator);
    }
}
