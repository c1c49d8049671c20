/*
 * Builds the SQL that adds one table constraint, optionally preceded by its drop and followed by
 * permissions, and leaves it in the script field for callers to read afterwards. It reads the
 * table's columns, indexes and keys through the connection, picks the key named like the selected
 * object, and assembles the text with the profile's quoting, qualification and separator settings.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptGeneratingAction extends AppAction {
   protected String script;

   public ScriptGeneratingAction(String name) {
      super(name);
      this.script = null;
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
      // Cleared first, so any early return leaves null rather than the previous run's script.
      this.script = null;
      ObjectIdentity2 info = ConstraintInfoFactory.createConstraintInfo(frame);
      if (info != null) {
         if (info.connection != null && info.profile != null) {
            Properties properties = ProductSettings.getInstance2().readProperties();
            String separator = info.profile.getStatementSeparator();
            String indentSetting = properties.getProperty("scripts.spaceindent", "4");
            String indent = "\n\t";
            int indentSize = 4;

            // The default indent is newline plus tab; a numeric scripts.spaceindent replaces it
            // with newline plus that many spaces, e.g. 2 gives two spaces. Non-numeric values keep
            // the tab.
            try {
               indentSize = Integer.parseInt(indentSetting);
               indent = "\n" + ProductSettings.repeatChar(' ', indentSize);
            } catch (Exception ignored) {
            }

            StringBuilder quoteStart = new StringBuilder();
            StringBuilder quoteEnd = new StringBuilder();
            boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
            DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
            TableInfo2 table = ColumnReader.readColumnsChecked(info.profile, info.connection, info._database, info._schema, info._tableName, false, true, true);
            if (table == null) {
               return;
            }

            TableInfo2 indexedTable = IndexLoader.loadTableIndexes(info.profile, info.connection, table);
            indexedTable = ConstraintLoader.resolveWithDba(info.profile, info.connection, indexedTable);
            ConstraintInfo constraint = null;
            int count = indexedTable.keys.size();

            for(int index = 0; index < count; ++index) {
               constraint = (ConstraintInfo)indexedTable.keys.get(index);
               if (info.profile.isOracle()) {
                  constraint = ConstraintLoader.readIndexStorageByScope(info.profile, info.connection, constraint, indexedTable._schema, info.profile.isOracle() && info.profile.getPropertyBool("property.usedba", false));
               }

               String objectName = info.objectName;
               // compare only the part before the first space
               if (constraint._type == ConstraintInfo.UNIQUE && info.profile.isSybaseAnywhereVersion(5, ConnectionProfile.VERSION_8_0_C)) {
                  // For example, an object name "uk_orders (x)" is compared as "uk_orders"; a name
                  // without a space is used whole.
                  int spaceIndex = objectName.indexOf(32);
                  if (spaceIndex != -1) {
                     objectName = objectName.substring(0, spaceIndex);
                  }
               }

               if (constraint._name.equals(objectName)) {
                  break;
               }

               // Reset so that, if no key matches, the loop ends with null rather than the last
               // key tried.
               constraint = null;
            }

            if (constraint == null) {
               return;
            }

            // Layout: optional drop plus separator, then add plus separator, each wrapped in line
            // separators, then optional permissions.
            String text = lineSeparator;
            if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
               text = text + AlterTableSql.alterTableDrop(info.profile, constraint, indexedTable, indent, quoteStart.toString(), quoteEnd.toString(), qualify, conditionalDrop);
               text = text + lineSeparator + separator + lineSeparator;
            }

            text = text + AlterTableSql.alterTableAdd(info.profile, constraint, indexedTable, indent, separator, quoteStart.toString(), quoteEnd.toString(), qualify);
            text = text + lineSeparator + separator + lineSeparator;
            if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
               text = text + ScriptUtils.generateScript(null, info, quoteStart, quoteEnd, qualify, separator, "Constraints");
            }

            this.script = text;
         }

      }
   }
}
