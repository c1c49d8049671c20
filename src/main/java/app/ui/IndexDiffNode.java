/*
 * Diff node for table indexes. On construction it compares the index lists of the source and
 * target tables and splits the result into indexes to create and indexes to drop. Create and drop
 * DDL are then built one index at a time from those lists and joined with appendWithSeparator. No
 * alter script is produced.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class IndexDiffNode extends BaseDiffNode
{
  private List<IndexDefinition> insertedIndexes = new ArrayList();
  private List<IndexDefinition> deletedIndexes = new ArrayList();

  public IndexDiffNode(SchemaSyncScriptBuilder scriptBuilder, SchemaDiffRow myRow, int colSource, int colTarget)
  {
    super(scriptBuilder, myRow, colSource, colTarget);
    loadIndexDiffs();
  }

  @Override
  public String getCreateScript()
  {
    // An empty list yields an empty string.
    StringBuffer script = new StringBuffer();
    for (IndexDefinition index : this.insertedIndexes) {
      String indexScript = buildScript(null, index);
      script = appendWithSeparator(indexScript, script);
    }
    return script.toString();
  }

  @Override
  public String getDropScript()
  {
    StringBuffer script = new StringBuffer();
    for (IndexDefinition index : this.deletedIndexes) {
      String indexScript = buildScript(index, null);
      script = appendWithSeparator(indexScript, script);
    }
    return script.toString();
  }

  @Override
  public String getAlterScript()
  {
    return null;
  }

  private String buildScript(IndexDefinition oldIndex, IndexDefinition newIndex)
  {
    // Falls back to the target table when there is no source table. A null oldIndex produces a
    // create script and a null newIndex produces a drop script.
    TableInfo2 sourceTable = getSourceNode();
    if (sourceTable == null) {
      sourceTable = getTargetNode();
    }
    return DdlScriptBuilder.generateScript(getSourceSchema(), getSourceSchemaName(), sourceTable, oldIndex, newIndex, 
      getIndent(), getQuoteLeft(), getQuoteRight(), resolveSchemaName());
  }

  @Override
  public String getTypeSuffix()
  {
    return "INDEX";
  }

  public void loadIndexDiffs()
  {
    TableInfo2 srcTable = getSourceNode();
    TableInfo2 trgTable = getTargetNode();
    // A missing table is compared as an empty index list rather than null.
    List sourceIndexes = srcTable != null ? srcTable.indexes : new ArrayList();
    List resultIndexes = trgTable != null ? trgTable.indexes : new ArrayList();

    KeyMappingSet keyMappings = computeDiff(sourceIndexes, resultIndexes);

    castList(keyMappings.getPrimaryItems(), this.insertedIndexes, IndexDefinition.class);
    castList(keyMappings.getSecondaryItems(), this.deletedIndexes, IndexDefinition.class);
    castMapToLists(keyMappings.getMapping(), this.insertedIndexes, this.deletedIndexes, IndexDefinition.class);

    // Both lists are replaced by filtered copies, so only indexes whose unique flag is set reach
    // the scripts.
    this.deletedIndexes = filterActive(this.deletedIndexes);
    this.insertedIndexes = filterActive(this.insertedIndexes);
  }

  @Override
  public boolean sameValue(SchemaObject4 sourceItem, SchemaObject4 targetItem)
  {
    // Both items are cast, so anything other than an IndexDefinition throws ClassCastException.
    IndexDefinition def1 = (IndexDefinition)sourceItem;
    IndexDefinition def2 = (IndexDefinition)targetItem;
    return ScriptDiff.compareObjectScripts(getSourceSchema(), getSourceNode(), def1, getTargetSchema(), getTargetNode(), def2);
  }

  private List<IndexDefinition> filterActive(List<IndexDefinition> src)
  {
    List active = new ArrayList();
    for (IndexDefinition index : src) {
      if (index.unique)
        active.add(index);
    }
    return active;
  }
}
