/*
 * Modal multi-page options dialog whose pages read and write properties through a settings store
 * that a subclass supplies. showDialog loads the stored values into each page before showing the
 * dialog. OK stops in-place editing, validates, saves, warns if a restart is needed and then
 * closes; cancel only closes. Opening the window selects the first row of the first page.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class OptionsDialog extends MultiplePageDialog implements WindowListener {
   private AbstractPropertyPage[] pages;

   /**
    * Returns the options manager that backing this dialog.
    * @return settings store to use for reading/writing options
    */
   public abstract SettingsStore getOptions();

   /**
    * Pages go into the page list in the order given, and the same array is kept for loading,
    * saving and validation.
    */
   public OptionsDialog(Frame owner, AbstractPropertyPage ... pages) {
      super(owner);

      this.pages = pages;

      PageList pageList = new PageList();
      for (AbstractPropertyPage page : pages) {
         pageList.append(page);
      }
      setPageList(pageList);
      setStyle(1);
      setModal(true);
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setTitle(Messages.get("StandardOptionsDialog.title", "Options"));
      ((JPanel) getContentPane()).setBorder(new EmptyBorder(6, 6, 6, 6));
      BaseDialog2.reSize(this, owner, 800, 500);
      addWindowListener(this);
   }

   /**
    * Makes OK the default action and cancel the default cancel action, both bound to this dialog.
    */
   public ButtonPanel createButtonPanel() {
      OptionsDialogOkAction okAction = new OptionsDialogOkAction(this, ButtonStrings.OK);
      OptionsDialogCancelAction cancelAction = new OptionsDialogCancelAction(this, ButtonStrings.CANCEL);
      
      setDefaultCancelAction(cancelAction);
      setDefaultAction(okAction);

      ButtonPanel buttonPanel = new ButtonPanel(new EmptyBorder(6, 6, 0, 0),
            okAction, cancelAction);
      return buttonPanel;
   }

   /**
    * Edits are committed first so that validation sees the values just typed. If any page is
    * invalid, the dialog stays open and nothing is saved.
    */
   public void onOk() {
      commitPages();
      if (!validatePages()) {
         // Don't close the dialog if page validation failed.
         return ;
      }

      saveProperties();

      notifyRestartIfNeeded();

      closeDialog();
   }

   public void onCancel() {
      closeDialog();
   }

   /**
    * Selects the first page and the first row of its property table.
    */
   public void selectFirstPage() {
      // Assumes at least one page exists. The interval 0..0 selects the first row of that page's
      // property table.
      AbstractPropertyPage page = (AbstractPropertyPage) getPageList().getPage(0);
      page.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
      setCurrentPage(page);
   }

   public void showDialog() {
      loadProperties();
      setVisible(true);
   }

   /**
    * Stops any pending editing on the option pages.
    */
   private void applyChanges() {
      commitPages();
   }

   private void closeDialog() {
      applyChanges();
      setVisible(false);
      dispose();
   }

   /**
    * Each page first loads the stored values and then applies them.
    */
   public void loadProperties() {
      SettingsStore options = getOptions();
      Properties props = options.readProperties();
      for (AbstractPropertyPage page: pages) {
         page.loadProperties(props);
         page.apply();
      }
   }

   /**
    * Pages write into the Properties object obtained from the store. The store is saved once,
    * after every page has written.
    */
   private void saveProperties() {
      SettingsStore options = getOptions();
      Properties props = options.readProperties();
      for (AbstractPropertyPage page: pages) {
         // Terminates any pending editor action by stopping inplace editing.
         page.stopEditing();
         page.saveProperties(props);
         page.reset();
      }

      options.save();
   }

   /**
    * Stops at the first page that reports invalid, so later pages are not checked. With no pages
    * it returns true.
    */
   private boolean validatePages() {
      boolean valid = true;
      for (AbstractPropertyPage page : pages) {
         if ( ! (valid = page.checkValid())) {
            break;
         }
      }
      return valid;
   }

   private void commitPages() {
      for (AbstractPropertyPage page: pages) {
         // Terminates any pending editor action by stopping inplace editing.
         page.stopEditing();
      }
   }

   /**
    * One modified page is enough to show the notice once. This runs after saveProperties, so the
    * pages are checked after their reset.
    */
   private void notifyRestartIfNeeded() {
      // Look through the pages and see if any have a pending change which
      //  would require an application restart.
      boolean needsRestart = false;
      for (AbstractPropertyPage page : pages) {
         if (page.isModified()) {
            needsRestart = true;
            break;
         }
      }

      // If we found a change, display a warning message.
      if (needsRestart) {
         DialogUtils.showMessageWithTitle(this,
               Messages.get("StandardOptionsDialog.restart.dialog.message",
                     "Configuration changes require an application restart to take effect"),
                     Messages.get("StandardOptionsDialog.restart.dialog.title", "Options Changed"),
                     JOptionPane.INFORMATION_MESSAGE);
      }
   }

   public void windowActivated(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   /**
    * Closing through the window frame only stops in-place editing and saves nothing, which is the
    * same as cancel.
    */
   public void windowClosing(WindowEvent e) {
      applyChanges();
   }
   public void windowDeactivated(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowOpened(WindowEvent e) {
      selectFirstPage();
   }
}
