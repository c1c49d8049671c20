/*
 * Compares the triggers of a source table and a target table and produces SQL that creates or
 * drops triggers to bring them in line. The constructor runs loadTriggerDiffs, which has the
 * inherited computeDiff match the two trigger lists and copies the result into two lists; after
 * that the script getters only read those lists. Whether two triggers of the same name match is
 * decided by sameValue, which renders both as create statements and compares the text.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Diffs the triggers of one table pair. A changed trigger is dropped and created again, so there
 * is no alter script.
 */
public class TriggerDiffScriptGenerator extends BaseDiffNode
{
  /**
   * Filled only by loadTriggerDiffs and read only by getCreateScript; droppedTriggers below plays
   * the same role for getDropScript.
   */
  private List<TriggerDef> createdTriggers = new ArrayList<TriggerDef>();
  private List<TriggerDef> droppedTriggers = new ArrayList<TriggerDef>();

  public TriggerDiffScriptGenerator(SchemaSyncScriptBuilder scriptBuilder, SchemaDiffRow myRow, int colSource, int colTarget)
  {
    super(scriptBuilder, myRow, colSource, colTarget);
    // Runs in the constructor, so both lists are filled before any script getter is called.
    loadTriggerDiffs();
  }

  @Override
  public String getCreateScript()
  {
    // Stays null when the list is empty, so the method returns null rather than an empty string;
    // appendWithSeparator takes the running buffer and returns the buffer to keep using.
    StringBuffer script = null;
    for (TriggerDef trigger : this.createdTriggers)
      script = appendWithSeparator(TriggerSqlBuilder.buildCreate(getSourceSchema(), trigger, getLineSeparator(), getQuoteLeft(), getQuoteRight(), true), script);
    return script == null ? null : script.toString();
  }

  @Override
  public String getDropScript()
  {
    StringBuffer script = null;
    for (TriggerDef trigger : this.droppedTriggers)
      script = appendWithSeparator(TriggerSqlBuilder.buildDrop(getSourceSchema(), trigger, getLineSeparator(), getQuoteLeft(), getQuoteRight(), true, false), script);
    return script == null ? null : script.toString();
  }

  @Override
  public String getAlterScript()
  {
    return null;
  }

  @Override
  public String getTypeSuffix()
  {
    return "TRIGGER";
  }

  /**
   * Two triggers of the same name are the same when their create scripts match.
   */
  @Override
  public boolean sameValue(SchemaObject4 sourceItem, SchemaObject4 targetItem)
  {
    // Each side is rendered with its own schema, so if the statement text contains the schema,
    // triggers from differently named schemas compare as changed.
    String source = TriggerSqlBuilder.buildCreate(getSourceSchema(), (TriggerDef) sourceItem, getLineSeparator(), getQuoteLeft(), getQuoteRight(), true);
    String target = TriggerSqlBuilder.buildCreate(getTargetSchema(), (TriggerDef) targetItem, getLineSeparator(), getQuoteLeft(), getQuoteRight(), true);
    // Two null scripts count as equal; a null source with a non-null target, or the reverse,
    // counts as different.
    return source == null ? target == null : source.equals(target);
  }

  /**
   * Sorts the triggers into create and drop lists the way IndexDiffNode sorts indexes: primary
   * items are created, secondary items dropped, and a changed trigger goes into both lists.
   */
  public void loadTriggerDiffs()
  {
    TableInfo2 srcTable = getSourceNode();
    TableInfo2 trgTable = getTargetNode();
    // A missing table counts as having no triggers.
    List sourceTriggers = srcTable != null ? srcTable.getTriggers() : new ArrayList();
    List targetTriggers = trgTable != null ? trgTable.getTriggers() : new ArrayList();

    // The result holds three groups: primary items, secondary items, and a mapping of matched
    // pairs whose members are spread over both lists by castMapToLists.
    KeyMappingSet keyMappings = computeDiff(sourceTriggers, targetTriggers);
    castList(keyMappings.getPrimaryItems(), this.createdTriggers, TriggerDef.class);
    castList(keyMappings.getSecondaryItems(), this.droppedTriggers, TriggerDef.class);
    castMapToLists(keyMappings.getMapping(), this.createdTriggers, this.droppedTriggers, TriggerDef.class);
  }
}
