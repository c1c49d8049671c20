/*
 * Job step type for scripting steps. activate and deactivate show and hide the dialog's language
 * controls, and the selected language radio picks the file filter. saveStep and loadStep carry the
 * chosen language through ServerInfo.password, so a saved step round-trips as VBScript, JScript or
 * the free-text language name.
 */
package app.ui;

import javax.swing.filechooser.FileFilter;

class ActiveScriptingOptions extends JobStepType {
   FileFilter vbsFilter = new VbsFileFilter(this);
   FileFilter jsFilter = new JsFileFilter(this);
   final JobStepDialog dialog;

   ActiveScriptingOptions(JobStepDialog dialog) {
      super(dialog, "ActiveScripting");
      this.dialog = dialog;
   }

   @Override
   void activate() {
      super.activate();
      this.dialog.openButton.setVisible(true);
      this.dialog.languageLabel.setVisible(true);
      this.dialog.languagePanel.setVisible(true);
   }

   @Override
   void deactivate() {
      this.dialog.languageLabel.setVisible(false);
      this.dialog.languagePanel.setVisible(false);
      super.deactivate();
   }

   @Override
   FileFilter getFileFilter() {
      if (this.dialog.vbScriptRadio.isSelected()) {
         return this.vbsFilter;
      } else {
         // Returns null when the other-language radio is chosen, so no matching file filter is
         // offered for it.
         return this.dialog.jScriptRadio.isSelected() ? this.jsFilter : null;
      }
   }

   @Override
   void saveStep(ServerInfo info) {
      super.saveStep(info);
      // The language is kept in the password field; if no radio is selected, password keeps its
      // earlier value.
      if (this.dialog.vbScriptRadio.isSelected()) {
         info.password = "VBScript";
      } else if (this.dialog.jScriptRadio.isSelected()) {
         info.password = "JScript";
      } else if (this.dialog.otherLanguageRadio.isSelected()) {
         info.password = this.dialog.otherLanguageField.getText();
      }
   }

   @Override
   void loadStep(ServerInfo info) {
      super.loadStep(info);
      if (info.password == null) {
         info.password = "VBScript";
      }

      if (info.password.equals("VBScript")) {
         this.dialog.vbScriptRadio.setSelected(true);
      } else if (info.password.equals("JScript")) {
         this.dialog.jScriptRadio.setSelected(true);
      } else {
         this.dialog.otherLanguageRadio.setSelected(true);
         this.dialog.otherLanguageField.setText(info.password == null ? "" : info.password);
      }
   }
}
