/*
 * Reloads the permission flags shown in the server registration dialog whenever an item is
 * selected in its type combo. The selected item's property string picks the source: the connection
 * being edited when it matches the dialog's original name, otherwise the global option settings
 * for Production, Development or Test. Each source fills the same sixteen flags on the dialog's
 * permissions bean, after which the property table is told its data changed and its first row is
 * selected. The listener holds no state of its own; it only reads and writes fields of the dialog
 * it was built with.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reacts to item events but always reads the current selection from panel.typeCombo rather than
 * from the event, so whatever it is attached to serves only as the trigger.
 */
class PermissionSelectionListener
  implements ItemListener
{
  /**
   * Dialog whose typeCombo, originalName, editedConnection, permissionsBean and permissionsPane
   * are read or written on each change; these must be set up before the first selection event
   * fires.
   */
  final ServerRegistrationDialog panel;

  /**
   * Only stores the dialog; nothing is loaded until the first selection event arrives.
   */
  PermissionSelectionListener(ServerRegistrationDialog dialog)
  {
    panel = dialog;
  }

  /**
   * Picks the flag source by string comparison in a fixed order, testing the dialog's original
   * name before the three environment names; for example, if originalName is Production and
   * Production is picked, the connection's own saved flags are shown, not the global Production
   * settings.
   */
  public void itemStateChanged(ItemEvent itemevent)
  {
    // The deselection event for the previous item is ignored, so the flags load once per change.
    if (itemevent.getStateChange() == ItemEvent.SELECTED)
    {
      // The selected combo item must be a PropertyComboItem, or a ClassCastException is thrown.
      String s = ((PropertyComboItem)panel.typeCombo.getSelectedItem()).getProperty();
      // Matching the original type reads the values stored on the connection being edited, so
      // switching away and back restores them, as long as the connection's properties were not
      // changed in between.
      if(s.equals(panel.originalName))
      {
        // The sixteen setters fall into three groups by name, seven QueryAnalyzer, four
        // VisualEditing and five TableDataEditor flags, and every branch sets all of them in this
        // order, each lookup passing true as its default argument.
        panel.permissionsBean.setQueryAnalyzerAllowSELECT(panel.editedConnection.getPropertyBool("property.queryanalyzerselect", true));
        panel.permissionsBean.setQueryAnalyzerAllowINSERT(panel.editedConnection.getPropertyBool("property.queryanalyzerinsert", true));
        panel.permissionsBean.setQueryAnalyzerAllowUPDATE(panel.editedConnection.getPropertyBool("property.queryanalyzerupdate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDELETE(panel.editedConnection.getPropertyBool("property.queryanalyzerdelete", true));
        panel.permissionsBean.setQueryAnalyzerAllowTRUNCATE(panel.editedConnection.getPropertyBool("property.queryanalyzertruncate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDDL(panel.editedConnection.getPropertyBool("property.queryanalyzerddl", true));
        panel.permissionsBean.setQueryAnalyzerAllowAllOtherSQL(panel.editedConnection.getPropertyBool("property.queryanalyzerallothersql", true));
        panel.permissionsBean.setVisualEditingAllowCREATE(panel.editedConnection.getPropertyBool("property.visualeditingcreate", true));
        panel.permissionsBean.setVisualEditingAllowALTER(panel.editedConnection.getPropertyBool("property.visualeditingalter", true));
        panel.permissionsBean.setVisualEditingAllowDROP(panel.editedConnection.getPropertyBool("property.visualeditingdrop", true));
        panel.permissionsBean.setVisualEditingAllowPROPS(panel.editedConnection.getPropertyBool("property.visualeditingprops", true));
        // Each key is written out as a full literal rather than built from a prefix, so renaming a
        // key means editing that one string.
        panel.permissionsBean.setTableDataEditorAllowOPENWINDOW(panel.editedConnection.getPropertyBool("property.tabledataeditoropenwindow", true));
        panel.permissionsBean.setTableDataEditorAllowINSERT(panel.editedConnection.getPropertyBool("property.tabledataeditorinsert", true));
        panel.permissionsBean.setTableDataEditorAllowUPDATE(panel.editedConnection.getPropertyBool("property.tabledataeditupdate", true));
        panel.permissionsBean.setTableDataEditorAllowDELETE(panel.editedConnection.getPropertyBool("property.tabledataeditordelete", true));
        panel.permissionsBean.setTableDataEditorAllowPKDefinitionChanges(panel.editedConnection.getPropertyBool("property.tabledataeditorpkmod", true));
      } else if(s.equals("Production"))
      {
        // Production values come from OptionSettings keys under the permission.prod. prefix; these
        // keys carry no connection identifier, so every connection given this type starts from the
        // same values.
        panel.permissionsBean.setQueryAnalyzerAllowSELECT(OptionSettings.getPropertyBool("permission.prod.queryanalyzerselect", true));
        panel.permissionsBean.setQueryAnalyzerAllowINSERT(OptionSettings.getPropertyBool("permission.prod.queryanalyzerinsert", true));
        panel.permissionsBean.setQueryAnalyzerAllowUPDATE(OptionSettings.getPropertyBool("permission.prod.queryanalyzerupdate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDELETE(OptionSettings.getPropertyBool("permission.prod.queryanalyzerdelete", true));
        panel.permissionsBean.setQueryAnalyzerAllowTRUNCATE(OptionSettings.getPropertyBool("permission.prod.queryanalyzertruncate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDDL(OptionSettings.getPropertyBool("permission.prod.queryanalyzerddl", true));
        panel.permissionsBean.setQueryAnalyzerAllowAllOtherSQL(OptionSettings.getPropertyBool("permission.prod.queryanalyzerallothersql", true));
        panel.permissionsBean.setVisualEditingAllowCREATE(OptionSettings.getPropertyBool("permission.prod.visualeditingcreate", true));
        panel.permissionsBean.setVisualEditingAllowALTER(OptionSettings.getPropertyBool("permission.prod.visualeditingalter", true));
        panel.permissionsBean.setVisualEditingAllowDROP(OptionSettings.getPropertyBool("permission.prod.visualeditingdrop", true));
        panel.permissionsBean.setVisualEditingAllowPROPS(OptionSettings.getPropertyBool("permission.prod.visualeditingprops", true));
        // The window and primary key flags here use the keys tabledataeditorwindow and allowpkmod,
        // which differ from the connection keys read in the first branch, so the two sources keep
        // these flags under separate names.
        panel.permissionsBean.setTableDataEditorAllowOPENWINDOW(OptionSettings.getPropertyBool("permission.prod.tabledataeditorwindow", true));
        panel.permissionsBean.setTableDataEditorAllowINSERT(OptionSettings.getPropertyBool("permission.prod.tabledataeditorinsert", true));
        panel.permissionsBean.setTableDataEditorAllowUPDATE(OptionSettings.getPropertyBool("permission.prod.tabledataeditorupdate", true));
        panel.permissionsBean.setTableDataEditorAllowDELETE(OptionSettings.getPropertyBool("permission.prod.tabledataeditordelete", true));
        panel.permissionsBean.setTableDataEditorAllowPKDefinitionChanges(OptionSettings.getPropertyBool("permission.prod.allowpkmod", true));
      } else
      if(s.equals("Development"))
      {
        // Development repeats the Production branch with the permission.dev. prefix, so adding a
        // flag means adding a line to all four branches.
        panel.permissionsBean.setQueryAnalyzerAllowSELECT(OptionSettings.getPropertyBool("permission.dev.queryanalyzerselect", true));
        panel.permissionsBean.setQueryAnalyzerAllowINSERT(OptionSettings.getPropertyBool("permission.dev.queryanalyzerinsert", true));
        panel.permissionsBean.setQueryAnalyzerAllowUPDATE(OptionSettings.getPropertyBool("permission.dev.queryanalyzerupdate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDELETE(OptionSettings.getPropertyBool("permission.dev.queryanalyzerdelete", true));
        panel.permissionsBean.setQueryAnalyzerAllowTRUNCATE(OptionSettings.getPropertyBool("permission.dev.queryanalyzertruncate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDDL(OptionSettings.getPropertyBool("permission.dev.queryanalyzerddl", true));
        panel.permissionsBean.setQueryAnalyzerAllowAllOtherSQL(OptionSettings.getPropertyBool("permission.dev.queryanalyzerallothersql", true));
        panel.permissionsBean.setVisualEditingAllowCREATE(OptionSettings.getPropertyBool("permission.dev.visualeditingcreate", true));
        panel.permissionsBean.setVisualEditingAllowALTER(OptionSettings.getPropertyBool("permission.dev.visualeditingalter", true));
        panel.permissionsBean.setVisualEditingAllowDROP(OptionSettings.getPropertyBool("permission.dev.visualeditingdrop", true));
        panel.permissionsBean.setVisualEditingAllowPROPS(OptionSettings.getPropertyBool("permission.dev.visualeditingprops", true));
        panel.permissionsBean.setTableDataEditorAllowOPENWINDOW(OptionSettings.getPropertyBool("permission.dev.tabledataeditorwindow", true));
        panel.permissionsBean.setTableDataEditorAllowINSERT(OptionSettings.getPropertyBool("permission.dev.tabledataeditorinsert", true));
        panel.permissionsBean.setTableDataEditorAllowUPDATE(OptionSettings.getPropertyBool("permission.dev.tabledataeditorupdate", true));
        panel.permissionsBean.setTableDataEditorAllowDELETE(OptionSettings.getPropertyBool("permission.dev.tabledataeditordelete", true));
        panel.permissionsBean.setTableDataEditorAllowPKDefinitionChanges(OptionSettings.getPropertyBool("permission.dev.allowpkmod", true));
      } else
      if(s.equals("Test"))
      {
        // Test reads the same sixteen flags under the permission.test. prefix.
        panel.permissionsBean.setQueryAnalyzerAllowSELECT(OptionSettings.getPropertyBool("permission.test.queryanalyzerselect", true));
        panel.permissionsBean.setQueryAnalyzerAllowINSERT(OptionSettings.getPropertyBool("permission.test.queryanalyzerinsert", true));
        panel.permissionsBean.setQueryAnalyzerAllowUPDATE(OptionSettings.getPropertyBool("permission.test.queryanalyzerupdate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDELETE(OptionSettings.getPropertyBool("permission.test.queryanalyzerdelete", true));
        panel.permissionsBean.setQueryAnalyzerAllowTRUNCATE(OptionSettings.getPropertyBool("permission.test.queryanalyzertruncate", true));
        panel.permissionsBean.setQueryAnalyzerAllowDDL(OptionSettings.getPropertyBool("permission.test.queryanalyzerddl", true));
        panel.permissionsBean.setQueryAnalyzerAllowAllOtherSQL(OptionSettings.getPropertyBool("permission.test.queryanalyzerallothersql", true));
        panel.permissionsBean.setVisualEditingAllowCREATE(OptionSettings.getPropertyBool("permission.test.visualeditingcreate", true));
        panel.permissionsBean.setVisualEditingAllowALTER(OptionSettings.getPropertyBool("permission.test.visualeditingalter", true));
        panel.permissionsBean.setVisualEditingAllowDROP(OptionSettings.getPropertyBool("permission.test.visualeditingdrop", true));
        panel.permissionsBean.setVisualEditingAllowPROPS(OptionSettings.getPropertyBool("permission.test.visualeditingprops", true));
        panel.permissionsBean.setTableDataEditorAllowOPENWINDOW(OptionSettings.getPropertyBool("permission.test.tabledataeditorwindow", true));
        panel.permissionsBean.setTableDataEditorAllowINSERT(OptionSettings.getPropertyBool("permission.test.tabledataeditorinsert", true));
        panel.permissionsBean.setTableDataEditorAllowUPDATE(OptionSettings.getPropertyBool("permission.test.tabledataeditorupdate", true));
        panel.permissionsBean.setTableDataEditorAllowDELETE(OptionSettings.getPropertyBool("permission.test.tabledataeditordelete", true));
        panel.permissionsBean.setTableDataEditorAllowPKDefinitionChanges(OptionSettings.getPropertyBool("permission.test.allowpkmod", true));
      }
      ((PropertyTableModel)panel.permissionsPane.getPropertyTable().getModel()).fireTableDataChanged();
      // Reached for every selection, including a string that matched no branch, in which case the
      // bean keeps its previous flags; the table model, which must be a PropertyTableModel for the
      // cast above, was notified just before because the bean was changed directly, and the first
      // row is then selected.
      panel.permissionsPane.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
    }
  }
}
