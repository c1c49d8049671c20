/*
 * Builds SQL Server scripts that add, update or delete an operator through the msdb stored
 * procedures, reading each procedure argument from a field of a TableDef. Add and update scripts
 * then append the operator's alert-notification links, produced by generateJobLinks and separated
 * by the profile's statement separator. For profiles that are not SQL Server the procedure call is
 * left out, so only the link script, if any, is returned.
 */
package app.ui;

/**
 * Generates SQL scripts to create/delete/update operators.
 */
public class OperatorScriptBuilder {

    /**
     * Procedure arguments are joined with a bare carriage return between them.
     */
    public static String generateAddScript(final ConnectionProfile profile, final TableDef c, String jobTable, String alertTable, boolean context) {
        StringBuilder sql = new StringBuilder();
        if (profile.isSqlServer()) {
            sql.append("msdb..sp_add_operator @name = " + SqlServerAdmin.toNStringLiteralOrNull(c._name));
            sql.append("\r , @enabled = " + c.version);
            sql.append("\r , @email_address = " + SqlServerAdmin.toNStringLiteral(c.owner));
            sql.append("\r , @pager_address = " + SqlServerAdmin.toNStringLiteral(c.tablespace));
            sql.append("\r , @netsend_address = " + SqlServerAdmin.toNStringLiteral(c.options));
            sql.append("\r , @weekday_pager_start_time = "+ c.initialExtent.getTimeKey());
            sql.append("\r , @weekday_pager_end_time = "+ c.nextExtent.getTimeKey());
            sql.append("\r , @saturday_pager_start_time = "+ c.pctFree.getTimeKey());
            sql.append("\r , @saturday_pager_end_time = "+ c.pctUsed.getTimeKey());
            sql.append("\r , @sunday_pager_start_time = "+ c.minExtents.getTimeKey());
            sql.append("\r , @sunday_pager_end_time = "+ c.maxExtents.getTimeKey());
            sql.append("\r , @pager_days = " + c.fillFactor);
        }
        // add alert script
        String sep = profile.getStatementSeparator();

        // Passing null as the old operator with add=true makes every link of c count as new.
        String script = generateJobLinks(c, null, true, jobTable, alertTable, context, sep);
        if (script.length() > 0) {
            ProductSettings.getInstance2();
            // separate before adding to script
            sql.append("\r\n" + sep + "\r\n");
            sql.append(script);
        }
        return sql.toString();
    }

    public static String generateUpdateScript(final ConnectionProfile profile, final TableDef c, final TableDef oldOperator, String jobTable, String alertTable, boolean context) {        
        StringBuilder sql = new StringBuilder();
        if (profile.isSqlServer()) {
            // @name gets the old name so the procedure finds the existing operator, and @new_name
            // is added only on a rename. For example, old "ops" and new "dba" put the literal of
            // ops in @name and that of dba in @new_name. Without an old operator, c's own name is
            // used.
            String oldName = oldOperator == null ? c._name : oldOperator._name;
            sql.append("msdb..sp_update_operator @name = " + SqlServerAdmin.toNStringLiteralOrNull(oldName));
            if (oldOperator != null && !oldOperator._name.equals(c._name)) {
                sql.append("\r , @new_name = " + SqlServerAdmin.toNStringLiteralOrNull(c._name));
            }
            sql.append("\r , @enabled = " + c.version);
            sql.append("\r , @email_address = " + SqlServerAdmin.toNStringLiteral(c.owner));
            sql.append("\r , @pager_address = " + SqlServerAdmin.toNStringLiteral(c.tablespace));
            sql.append("\r , @netsend_address = " + SqlServerAdmin.toNStringLiteral(c.options));
            sql.append("\r , @weekday_pager_start_time = "+ c.initialExtent.getTimeKey());
            sql.append("\r , @weekday_pager_end_time = "+ c.nextExtent.getTimeKey());
            sql.append("\r , @saturday_pager_start_time = "+ c.pctFree.getTimeKey());
            sql.append("\r , @saturday_pager_end_time = "+ c.pctUsed.getTimeKey());
            sql.append("\r , @sunday_pager_start_time = "+ c.minExtents.getTimeKey());
            sql.append("\r , @sunday_pager_end_time = "+ c.maxExtents.getTimeKey());
            sql.append("\r , @pager_days = " + c.fillFactor);
        }
        // update alert script
        String sep = profile.getStatementSeparator();

        // With no old operator and add=false, generateJobLinks returns an empty string, so no
        // separator or link script is added.
        String script = generateJobLinks(c, oldOperator, false, jobTable, alertTable, context, sep);
        if (script.length() > 0) {
            ProductSettings.getInstance2();
            // separate before adding to script
            sql.append("\r\n" + sep + "\r\n");
            sql.append(script);
        }
        return sql.toString();
    }

    public static String generateDeleteScript(final ConnectionProfile profile, final TableDef c, String reassignTo, String jobTable, String alertTable, boolean drop, boolean context) {
        StringBuilder sql = new StringBuilder();
        if (profile.isSqlServer()) {
            // Single quotes in the name are doubled so it stays inside the N'...' literal; for
            // example, O'Brien becomes N'O''Brien'.
            sql.append(String.format("msdb..sp_delete_operator @name=N'%s'",
                    SqlValueUtils.doubleChar(c._name, '\'')));
            // A null or empty reassignTo leaves out the reassign argument.
            if (reassignTo != null && reassignTo.length() > 0) {
                sql.append(String.format("\r, @reassign_to_operator=N'%s'",
                        SqlValueUtils.doubleChar(reassignTo, '\'')));
            }
        }
        return sql.toString();
    }

    /**
     * Generates sql to assign all alerts from old object to a new one.
     */
    public static String generateJobLinks(TableDef newObject, TableDef c2, boolean add, String jobTable, String alertTable, boolean isContext, String sep) {
        // An update with no previous operator has nothing to compare against, so no links are
        // produced.
        if (c2 == null && !add) {
            return "";
        }
        // Every link is stamped with the new operator name before diffing, so after a rename the
        // generated notifications point to the new name.
        for (AlertOperator link : newObject.indexes) {
            link.setOperatorName(newObject._name);
        }
        return AlertScriptGenerator.diffNotificationScripts(newObject.indexes, c2 == null ? null : c2.indexes, false, jobTable, alertTable, isContext, sep);
    }
}
