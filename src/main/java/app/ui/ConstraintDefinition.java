/*
 * Computes which table constraints differ between a committed table (the source node) and a
 * proposed table (the target node), and turns the result into drop and create script text. The
 * constructor runs computeColumns once. computeColumns filters both constraint lists, diffs them
 * through computeDiff, and fills localColumns and referencedColumns. getCreateScript and
 * getDropScript only read those two lists. After computeColumns, either both lists are empty, or
 * localColumns holds every proposed constraint and referencedColumns holds every committed one.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConstraintDefinition extends BaseDiffNode
{
   /**
    * Constraints to create, passed to buildSql on the proposed side; after computeColumns it is
    * either empty or the full filtered proposed list.
    */
   private ArrayList<ConstraintInfo> localColumns = new ArrayList<ConstraintInfo>();
   /**
    * Constraints to drop, passed to buildSql on the committed side; after computeColumns it is
    * either empty or the full filtered committed list.
    */
   private ArrayList<ConstraintInfo> referencedColumns = new ArrayList<ConstraintInfo>();

   public ConstraintDefinition(SchemaSyncScriptBuilder ds, SchemaDiffRow targetRow, int sourceModel, int targetModel)
   {
      super(ds, targetRow, sourceModel, targetModel);
      // Field initializers have run by the time this body executes, so both lists exist before
      // computeColumns fills them.
      computeColumns();
   }

   @Override
   public String getCreateScript()
   {
      String ret = null;

      // Returns null, not an empty string, when nothing is to be created.
      if (!localColumns.isEmpty())
      {
         StringBuffer buff = new StringBuffer();
         buff = appendWithSeparator(buildSql(null, localColumns), buff);
         ret = buff.toString();
      }

      return ret;
   }

   @Override
   public String getDropScript()
   {
      String ret = null;

      if (!referencedColumns.isEmpty())
      {
         StringBuffer buff = new StringBuffer();
         buff = appendWithSeparator(buildSql(referencedColumns, null), buff);
         ret = buff.toString();
      }

      return ret;
   }

   @Override
   public String getAlterScript()
   {
      // Never produces an alter script; a changed constraint set is expressed through the drop and
      // create scripts instead.
      return null;
   }

   private String buildSql(ArrayList<ConstraintInfo> committed, ArrayList<ConstraintInfo> proposed)
   {
      TableInfo2 table = getSourceNode();

      // Falls back to the target table when the source table is absent, for example when the table
      // exists only in the proposed model.
      if (table == null)
         table = getTargetNode();

      return SqlScriptBuilder.buildFromLists(
         getSourceSchema(), table, committed, proposed, getIndent(),
         getQuoteLeft(), getQuoteRight(), resolveSchemaName());
   }

   @Override
   public String getTypeSuffix()
   {
      return "CONSTRAINT";
   }

   @SuppressWarnings("unchecked")
   public void computeColumns()
   {
      TableInfo2 committedTable = getSourceNode();
      TableInfo2 proposedTable = getTargetNode();
      ArrayList committed;
      ArrayList proposed;

      // A missing table counts as having no constraints, so a table present on one side only
      // yields all of its constraints on that side.
      if (committedTable == null)
         committed = new ArrayList();
      else
         committed = committedTable.getConstraints();

      if (proposedTable == null)
         proposed = new ArrayList();
      else
         proposed = proposedTable.getConstraints();

      committed = filterColumns(committed);
      proposed = filterColumns(proposed);

      KeyMappingSet mappings = computeDiff(committed, proposed);

      castList(mappings.getPrimaryItems(), localColumns, ConstraintInfo.class);
      castList(mappings.getSecondaryItems(), referencedColumns, ConstraintInfo.class);
      // Paired entries from the mapping are added to both lists, on top of the one-sided items
      // added just above.
      castMapToLists(mappings.getMapping(), localColumns, referencedColumns, ConstraintInfo.class);

      // any difference recreates the whole constraint set
      if (!localColumns.isEmpty() || !referencedColumns.isEmpty())
      {
         // Both lists are cleared first because they already hold partial diff results, which
         // would otherwise be duplicated by the full lists added next.
         localColumns.clear();
         referencedColumns.clear();
         castList(committed, referencedColumns, ConstraintInfo.class);
         castList(proposed, localColumns, ConstraintInfo.class);
      }
   }

   @Override
   public boolean sameValue(SchemaObject4 committed, SchemaObject4 proposed)
   {
      ConstraintInfo committedConstraint = (ConstraintInfo)committed;
      ConstraintInfo proposedConstraint = (ConstraintInfo)proposed;

      // Two constraints are treated as equal when ScriptDiff.compareIndexScripts says so, given
      // each side's schema and table.
      return ScriptDiff.compareIndexScripts(
         getSourceSchema(), getSourceNode(), committedConstraint,
         getTargetSchema(), getTargetNode(), proposedConstraint);
   }

   private ArrayList filterColumns(ArrayList columns)
   {
      ArrayList ret = new ArrayList();

      // Filtering only applies when the source schema is Oracle; otherwise the same list instance
      // is returned unchanged.
      if (getSourceSchema().isOracle())
      {
         List oras = new ArrayList();

         castList(columns, oras, ConstraintInfo.class);

         for (Iterator iter = oras.iterator(); iter.hasNext(); )
         {
            ConstraintInfo ci = (ConstraintInfo)iter.next();

            if (!isNotNullCheck(ci))
               ret.add(ci);
         }
      }
      else
         ret = columns;

      return ret;
   }

   private boolean isNotNullCheck(ConstraintInfo ci)
   {
      boolean ret = false;

      if ((ci._type == ConstraintInfo.CHECK) && (ci.comment != null))
      {
         String text = ci.comment.toUpperCase();
         String any = ".*";
         String ws = "\\s\\s*";

         // The uppercased text must contain IS, NOT and NULL separated by at least one whitespace
         // character each. For example, "col1 is  not null" matches, but "ISNOTNULL" does not.
         if (text.matches(any + "IS" + ws + "NOT" + ws + "NULL" + any))
            ret = true;
      }

      return ret;
   }
}
