/*
 * Swing panel showing one service's name above a single-column table of its databases, plus three
 * actions: create a database, drop a database, and register a connection. setService loads the
 * name and database list from a ServerConfig, selects the first row, and then refreshes which
 * actions are enabled. updateActionStates derives enablement only from selectedDatabase and
 * selectedService, so it has to run again whenever either of them changes. Create and drop
 * delegate to the workspace's connection-saving code and to the service manager of the owning
 * frame.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public class ListPanel extends JPanel
{
   public final AbstractAction createDatabaseAction;
   public final AbstractAction dropDatabaseAction;
   public final AbstractAction registerConnectionAction;

   /**
    * The owning frame, used as the dialog parent and for reaching the workspace and the service
    * manager.
    */
   protected DerbyServiceManagerFrame serviceContext;
   protected JTextField serviceField;
   protected ObjectTableModel4<FilePathRef> databaseModel;
   protected JTable table;
   protected FilePathRef selectedDatabase;
   /**
    * The service currently shown, or null when the panel is cleared.
    */
   ServerConfig selectedService;

   public ListPanel(DerbyServiceManagerFrame frame)
   {
      super(new BorderLayout());

      serviceContext = frame;
      createDatabaseAction = new ListPanelCreateDatabaseAction(this,
         Messages.get("ServiceDetailPanel.action.create database", "Cr&eate Database"),
         EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"));
      dropDatabaseAction = new ListPanelDropDatabaseAction(this,
         Messages.get("ServiceDetailPanel.action.drop database", "Dro&p Database"),
         EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"));
      registerConnectionAction = new ListPanelRegisterConnectionAction(this,
         Messages.get("ServiceDetailPanel.action.create connection", "&Register Connection"),
         EditorResources.getIcon("MENU_REGSERVER"));

      // Read-only display of the current service name.
      serviceField = new JTextField();
      serviceField.setEditable(false);

      // column and row sizes: -2 preferred, -1 fill
      ScrollablePanel fieldPanel = new ScrollablePanel(
         new double[]{-2.0, -1.0},
         new double[]{-2.0, -1.0});
      fieldPanel.add("0,0", new JLabel(Messages.get("ServiceDetailPanel.label.1", "Service:")));
      fieldPanel.add("1,0", serviceField);
      fieldPanel.setVerticalGap(10);
      fieldPanel.setHorizontalGap(5);
      fieldPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

      // A single column whose cells come from PathAccessor.
      databaseModel = new ObjectTableModel4<FilePathRef>(new ColumnDescriptor3[] {
         new PathAccessor(this, Messages.get("ServiceDetailPanel.column.database", "Databases"))
      });
      table = new JTable(databaseModel);
      // Single selection keeps selectedDatabase to at most one row.
      table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.getSelectionModel().addListSelectionListener(new ListPanelTableSelectionListener(this));

      WhiteScrollPane scroller = new WhiteScrollPane(table,
         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      add(fieldPanel, BorderLayout.NORTH);
      add(scroller, BorderLayout.CENTER);
   }

   public void setService(ServerConfig serv)
   {
      selectedService = serv;

      if (serv == null)
      {
         // A null service clears the field and the table, which leaves every action disabled.
         serviceField.setText(null);
         databaseModel.clear();
      }
      else
      {
         serviceField.setText(serv.getName());
         databaseModel.setList(serv.getChildren());

         // Selecting row 0 fires a selection event to the listener before the action states are
         // refreshed below.
         if (databaseModel.size() > 0)
            table.setRowSelectionInterval(0, 0);
      }

      updateActionStates();
   }

   protected void updateActionStates()
   {
      boolean databaseSelected = selectedDatabase != null;
      // A missing service counts as not started.
      boolean serviceStarted = (selectedService == null) ? false : selectedService.isStarted();

      // For example, with a started service and no database selected, only create is enabled; drop
      // needs both a selected database and a started service.
      registerConnectionAction.setEnabled(databaseSelected);
      createDatabaseAction.setEnabled(serviceStarted);
      dropDatabaseAction.setEnabled(databaseSelected && serviceStarted);
   }

   protected void openCreateDatabase()
   {
      DerbyConnectionConfigurer sca = new DerbyConnectionConfigurer(this);
      WorkspaceFrame owner = serviceContext.getWorkspaceFrame();

      // The new connection is saved into the model of the workspace's first panel, with the
      // configurer built from this panel.
      SchemaNewAction.saveNewConnection(
         owner, owner.getPanelAt(0).getModel(), null, sca);
   }

   protected void confirmDropDatabase()
   {
      // Reads selectedDatabase without a null check, so it relies on the drop action being enabled
      // only while a database is selected.
      if (DialogUtils.confirm(serviceContext,
         Messages.getFormatted("ServiceDetailPanel.confirm.drop",
            "Drop Database '{0}'?",
            selectedDatabase.getPath()),
            Messages.get("ServiceDetailPanel.confirm.drop.title", "Drop Database")))
      {
         // The command is executed only when the user confirms the dialog.
         serviceContext.getServiceManager().executeCommand(selectedDatabase);
      }
   }
}
