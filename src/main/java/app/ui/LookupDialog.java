/*
 * Shows a lookup dialog with a search field, a single-selection sortable table of SqlMessage rows,
 * and three row buttons above an OK/Cancel panel. The constructor starts an AsyncWorkerThread for
 * this dialog. The content panel attaches the model to the table, under the model's lock, only if
 * modelLoaded is already true. Search edits, selection changes and the buttons are each handled by
 * a separate class that receives this dialog. Table refreshes are queued on the event dispatch
 * thread.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class LookupDialog extends BaseDialog {
       /**
        * Shared row model, which also serves as the lock object for the model attachment in
        * createContentPanel.
        */
       SqlMessageTableModel model = new SqlMessageTableModel();
       JTextField searchField = new JTextField();
       SortableTable table;
       SqlExecutor session;
       JLabel statusLabel = new JLabel( "" );
       JButton runButton, cancelButton, deleteButton;
       /**
        * Read under the model lock; while it is false, createContentPanel leaves the table without
        * this model.
        */
       boolean modelLoaded = false;
    
        public LookupDialog( final Dialog parent, SqlExecutor session, String searchText) {
            super(parent, Texts.LOOKUP_DIALOG_TITLE); 
            // Checked only when assertions are enabled; the session must already hold its
            // connection when the dialog is built.
            assert session._conn != null : Texts.SESSION_NOT_OPEN;
            searchField.setText( searchText );
            this.session = session;
            startLoading();
            pack();
            setLocationRelativeTo(parent);
            setMinimumSize( new Dimension( 470, 260));
        }
    
        public SqlMessage getSelectedItem() {
            // Maps the table's selected index to the model's row order before asking the model;
            // with nothing selected that index is -1 and is passed on as is.
            int row = table.getSelectedRow();
            return (model.getRow(row < 0 ? row : table.getActualRowAt(row)));
        }

        /**
         * Hands this dialog and the loading message to a new AsyncWorkerThread and starts it.
         */
        private void startLoading() {
            new AsyncWorkerThread(this, Texts.LOADING_MESSAGE).start();
        }

        /**
         * Queues a FilterRefreshTask for the event dispatch thread and returns at once, so it can
         * be called from another thread and the refresh runs later.
         */
        final void refreshTable() {
            SwingUtilities.invokeLater(new FilterRefreshTask(this));
        }

        /**
         * A null return supplies no banner component.
         */
        public JComponent createBannerPanel() {
            return null;
        }

        public JComponent createContentPanel() {
            final JPanel contentPanel = new JPanel(new BorderLayout());
            contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));            
            contentPanel.add(createSearchPanel(), BorderLayout.NORTH);
            
            // Holding the model lock keeps the modelLoaded check and setModel together, so code
            // that also locks on the model cannot change either between them.
            synchronized(this.model) {
                table = new SortableDataTable(null, SqlMessageTableModel.createColumnModel());
                table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                if (modelLoaded) {
                    table.setModel(this.model); 
                    // The refresh is only queued here, so it runs after the lock is released.
                    refreshTable();   
                }
            }
            table.getSelectionModel().addListSelectionListener(new SelectionButtonsListener(this));
            contentPanel.add(new WhiteScrollPane(table), BorderLayout.CENTER);
            contentPanel.add(createActionPanel(), BorderLayout.SOUTH);
            contentPanel.setPreferredSize( new Dimension( 600, 300));
            return contentPanel;
        }
                	        
        private JComponent createSearchPanel() {
            JPanel searchPanel = new JPanel(new BorderLayout( 6, 0));
            searchPanel.setBorder(new EmptyBorder(8, 0, 8, 0));
            searchPanel.add(createLabelWithOptions( Texts.SEARCH_LABEL, searchField, 70, true), BorderLayout.WEST);
            searchPanel.add(searchField, BorderLayout.CENTER);
            searchField.setToolTipText( Texts.SEARCH_TOOLTIP);
            // Every edit to the search text is reported to a listener that holds this dialog.
            searchField.getDocument().addDocumentListener(new LookupDialogSearchDocumentListener(this));
            return searchPanel;
        } 
	     
        private JComponent createActionPanel() {
            JPanel actionPanel = new JPanel(new BorderLayout());
            actionPanel.add(statusLabel, BorderLayout.WEST);
            ButtonPanel buttonPanel = new ButtonPanel();
            // Each button is stored in its field as it is added, so the dialog keeps references to
            // all three after the panel is built.
            buttonPanel.addButton( runButton = new AutoSizeButton( new LookupDialogNewAction( this)));
            buttonPanel.addButton( cancelButton = new AutoSizeButton( new EditRowAction2( this)));
            buttonPanel.addButton( deleteButton = new AutoSizeButton( new DeleteRowAction( this)));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            actionPanel.add(buttonPanel, BorderLayout.CENTER);
            return actionPanel;
        }

        public ButtonPanel createButtonPanel() {
            // The OK/Cancel panel's handler is an AlwaysAcceptHandler given this dialog.
            return createOkCancelButtonPanel( new AlwaysAcceptHandler( this));
        }

        private static final int PREFERRED_WIDTH = 600;
	private static final int PREFERRED_HEIGHT = 300;

}
