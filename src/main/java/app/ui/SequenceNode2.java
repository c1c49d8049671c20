/*
 * Schema-scoped tree node that wraps a SequenceObject and takes its name from the sequence.
 * getColumns returns the sequence's permissions found under the Sequences category. getSchemaName2
 * and getDatabaseName2 return create and drop scripts from SequenceSqlBuilder, built with the
 * current script options' line separator and quote characters.
 */
package app.ui;

public class SequenceNode2 extends SchemaScopedObject implements HasColumns {
  private SequenceObject sequence = null;

  public SequenceNode2(ServerConnection connection, String schema, String database, SequenceObject sequence) {
    // sequence must not be null, because its name is read before the field is set.
    super(connection, schema, database, sequence.getName());
    this.sequence = sequence;
  }

  public String getTypeName() {
    return SequenceObject.typeLabel;
  }

  public TextProvider[] getColumns() {
    String databaseName = getDatabaseName();
    return findPermissions(databaseName, "Sequences", sequence._schema, sequence._name, null);
  }

    public String getSchemaName2() {
      ScriptOptions scriptOptions = getOptions();
      return SequenceSqlBuilder.createSequenceSql(getDatabaseInfo(), sequence, scriptOptions.getLineSeparator(), scriptOptions.getOpenQuote(), scriptOptions.getCloseQuote(), true);
    }

    public String getDatabaseName2() {
      ScriptOptions scriptOptions = getOptions();
      return SequenceSqlBuilder.dropSequenceSql(getDatabaseInfo(), sequence, scriptOptions.getLineSeparator(), scriptOptions.getOpenQuote(), scriptOptions.getCloseQuote(), true, false);
    }


}
