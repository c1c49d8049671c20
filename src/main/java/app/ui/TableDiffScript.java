/*
 * Produces schema-sync scripts for one compared data type. A create script is built from the
 * target object when it exists only on server 2 or differs. A drop script is built from the source
 * object when it exists only on server 1 or differs. No alter script is made, so a difference is
 * handled as drop plus create.
 */
package app.ui;

public class TableDiffScript extends ObjectDiffRow {

    public TableDiffScript(SchemaSyncScriptBuilder builder, SchemaDiffRow row, int optionFlags, int optionFlags1) {
        super(builder, row, optionFlags, optionFlags1);
    }

    @Override
    public String getCreateScript() {
        String sourceScript = null;

        if (isFrom2Only() || isBothDifferent()) {
            // Left is null and right is the target object, so the builder writes only the target
            // side.
            sourceScript = buildScript(null, (SqlDataType) targetSchemaObject());
        }
        return sourceScript;
    }

    @Override
    public String getDropScript() {
        String targetScript = null;

        if (isFrom1Only() || isBothDifferent()) {
            // Left is the source object and right is null, the mirror of the create case.
            targetScript = buildScript((SqlDataType) sourceSchemaObject(), null);
        }
        return targetScript;
    }

    @Override
    public String getAlterScript() {
        return null;
    }

    /**
     * Compose a Data Definition Language (DDL) script 
     */
    private String buildScript(SqlDataType left, SqlDataType right) {
        // Passes the source schema, indent, quote characters and resolved schema name with the two
        // objects. The builder chooses the script from which side is non-null.
        return SqlScriptBuilder2.buildScript(this.getSourceSchema(), left, right, this.getIndent(), this.getQuoteLeft(),
                this.getQuoteRight(), this.resolveSchemaName());
    }

}
