/*
 * Rebuilds the server registration form whenever the chosen driver or the connect-as choice
 * changes. valueChanged clears two shared controls and then matches the driver name exactly
 * against a fixed chain; the matching branch relabels the host, port and database rows, shows or
 * hides every option row, loads that driver's stored parameter once the dialog is initialized, and
 * finishes with layoutOptionsPanel. itemStateChanged acts only for the driver that offers a Local
 * Database choice and redoes just the connection rows. Both work directly on the dialog's package
 * fields, so those components must exist before the listener receives any event.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* The ListSelectionListener for the interface.
*
* Whenever a different driver is selected, this will ensure the correct view and action
* controls are displayed on the screen.
*
* As the connect-as combo's item listener, it relabels and shows or hides connection fields when
* the Apache Derby driver is chosen, depending on the connect-as choice.
*/
class DriverSelectionListener implements ListSelectionListener, ItemListener
{
   final ServerRegistrationDialog dialog;

   DriverSelectionListener(ServerRegistrationDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      // Reset shared by every branch. Only the four branches that end with
      // changePasswordButton.setEnabled(true) turn the button back on, and only the two that call
      // mountedPanel.setVisible(true) show the panel, so every other driver leaves both off.
      dialog.changePasswordButton.setEnabled(false);
      dialog.mountedPanel.setVisible(false);

      // The chain below compares with equals, so a match needs the exact name, including case and
      // spaces. A name that matches no branch changes nothing beyond the two reset lines above,
      // and the rest of the form stays as the previous driver left it.
      String driver = dialog.selectedDriverName();

      if (driver.equals("Oracle 9i/10g/11g"))
      {
         // Host, port and SID layout. The host row keeps hostLabelText, the port row is shown, and
         // the SID label sits over the database field. The connect-as row is labelled
         // connectAsLabelText and refilled with connectAsItems; this branch does not change the
         // visibility of the combo itself.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         // The number reaches only the label text, through portText. No line in this listener
         // writes portField's contents, so switching drivers leaves any port the user typed in
         // place.
         dialog.portLabel.setText(dialog.portText(1521));
         dialog.sidLabel.setText(ServerRegistrationDialog.sidLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.connectAsLabelText);
         // replaceComboItems swaps the whole item list. The connect-as combo is shared by the
         // branches that use connectAsItems, authItems or serverAuthItems, so each branch that
         // shows the row must refill it.
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.connectAsItems);
         // Neither browse driver nor browse data source applies to this layout; ping is shown
         // instead.
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         // Browse location is shown, and the charset row is hidden. Only the two branches that
         // rebuild charsetCombo show it.
         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // While dialog.initialized is false, the combo keeps its current value. Once it is true,
         // every switch to this driver overwrites the combo with the stored
         // oracle9i.driverParameter, or with an empty string when nothing is stored.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("oracle9i.driverParameter",""));

         // Isolation and the DBA-views label are shown. Quoted identifiers, space limit and the
         // four ANSI rows are hidden. Each is hidden as a label and control pair, so no label is
         // left without its control.
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.useDbaViewsLabel.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // Undoes the reset at the top of valueChanged for this driver.
         dialog.changePasswordButton.setEnabled(true);
         // Called last so the options panel is laid out from this branch's final visibility
         // settings; every branch ends the same way.
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Oracle 9i/10g/11g - OCI"))
      {
         // Layout without host and port. mountedPanel is shown and the host row is relabelled
         // serviceNameLabelText. The port and SID rows, database field included, are hidden. The
         // connect-as row is set up exactly as in the branch above.
         dialog.mountedPanel.setVisible(true);
         dialog.hostLabel.setText(ServerRegistrationDialog.serviceNameLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         // The SID label keeps whatever text the last branch gave it, since it is only hidden
         // here.
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.connectAsLabelText);
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.connectAsItems);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         // Ping is hidden here, unlike in the host-and-port branches; browse location stays
         // visible.
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads the same oracle9i key as the branch above, so both variants share one stored
         // parameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("oracle9i.driverParameter",""));

         // The option rows match the branch above: isolation and the DBA-views label are shown,
         // and the SQL dialect rows are hidden.
         dialog.useDbaViewsLabel.setVisible(true);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // As in the other three branches of this family, the change-password button is enabled
         // again.
         dialog.changePasswordButton.setEnabled(true);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Oracle 8i"))
      {
         // Same controls, labels and port number as the first branch; only the stored parameter
         // key differs.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(1521));
         dialog.sidLabel.setText(ServerRegistrationDialog.sidLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.connectAsLabelText);
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.connectAsItems);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Uses oracle8i.driverParameter, which the mountedPanel variant that follows also reads.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("oracle8i.driverParameter",""));

         // Same option rows as the first branch: isolation and the DBA-views label only.
         dialog.useDbaViewsLabel.setVisible(true);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // Enabled here too, so all four branches of this family allow a password change.
         dialog.changePasswordButton.setEnabled(true);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Oracle 8i - OCI"))
      {
         // Mirrors the earlier mountedPanel variant: service-name host row, no port or SID rows,
         // ping hidden and browse location shown.
         dialog.mountedPanel.setVisible(true);
         dialog.hostLabel.setText(ServerRegistrationDialog.serviceNameLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.connectAsLabelText);
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.connectAsItems);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads oracle8i.driverParameter, the key of the branch above.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("oracle8i.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(true);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // The fourth and last branch to enable the change-password button again.
         dialog.changePasswordButton.setEnabled(true);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("MS SQL Server 2000/5/8"))
      {
         // Host and port layout without a SID or database row. The connect-as row is relabelled
         // authLabelText and refilled with authItems, so the same combo now offers authentication
         // choices instead of connectAsItems.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(1433));
         // Hiding the SID label together with the database field keeps the row fully out of the
         // options layout.
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.authLabelText);
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.authItems);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         // Browse location is hidden for this driver. This branch never enables
         // changePasswordButton, so the button stays disabled from the reset.
         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Loads sql2000.driverParameter, which the data-source variant below also reads.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sql2000.driverParameter",""));

         // The DBA-views label is hidden. Quoted identifiers and the ANSI nulls, ANSI null
         // default, ANSI padding and ANSI warnings rows are shown; space limit is hidden.
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(true);
         dialog.ansiNullsCheck.setVisible(true);
         dialog.ansiNullDefaultLabel.setVisible(true);
         dialog.ansiNullDefaultCheck.setVisible(true);
         dialog.ansiPaddingLabel.setVisible(true);
         dialog.ansiPaddingCheck.setVisible(true);
         dialog.ansiWarningsLabel.setVisible(true);
         dialog.ansiWarningsCheck.setVisible(true);
         // Only a new connection gets the quoted-identifier box preset from
         // dialog.sqlServerQuotedIdentifier; for an existing one, the box keeps the state it
         // already has.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sqlServerQuotedIdentifier);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("MS SQL Server 2000/5/8 - ODBC"))
      {
         // Data-source layout. The host field takes the source name under datasourceLabelText and
         // the browse data source button is shown. The port and SID rows and the whole connect-as
         // row, combo included, are hidden.
         dialog.hostLabel.setText(ServerRegistrationDialog.datasourceLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         // Unlike the authentication branches, this one hides the connect-as combo as well as its
         // label.
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(true);
         // Ping and browse location are hidden, as in the other data-source branches.
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Shares sql2000.driverParameter with the direct branch above.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sql2000.driverParameter",""));

         // Same option rows as the direct branch above: quoted identifiers and all four ANSI rows
         // are shown.
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(true);
         dialog.ansiNullsCheck.setVisible(true);
         dialog.ansiNullDefaultLabel.setVisible(true);
         dialog.ansiNullDefaultCheck.setVisible(true);
         dialog.ansiPaddingLabel.setVisible(true);
         dialog.ansiPaddingCheck.setVisible(true);
         dialog.ansiWarningsLabel.setVisible(true);
         dialog.ansiWarningsCheck.setVisible(true);
         // Same new-connection preset as the direct branch, from dialog.sqlServerQuotedIdentifier.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sqlServerQuotedIdentifier);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("MS SQL Server 7.0"))
      {
         // Same layout and authentication row as the first direct branch of this family; the
         // stored key becomes sql7.driverParameter.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(1433));
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(ServerRegistrationDialog.authLabelText);
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.authItems);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // sql7.driverParameter is shared with the data-source variant that follows.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sql7.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(true);
         dialog.ansiNullsCheck.setVisible(true);
         dialog.ansiNullDefaultLabel.setVisible(true);
         dialog.ansiNullDefaultCheck.setVisible(true);
         dialog.ansiPaddingLabel.setVisible(true);
         dialog.ansiPaddingCheck.setVisible(true);
         dialog.ansiWarningsLabel.setVisible(true);
         dialog.ansiWarningsCheck.setVisible(true);
         // Quoted-identifier preset for new connections only, as in the branches above.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sqlServerQuotedIdentifier);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("MS SQL Server 7.0 - ODBC"))
      {
         // Same data-source layout as the earlier variant, reading sql7.driverParameter.
         dialog.hostLabel.setText(ServerRegistrationDialog.datasourceLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(true);
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sql7.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(true);
         dialog.ansiNullsCheck.setVisible(true);
         dialog.ansiNullDefaultLabel.setVisible(true);
         dialog.ansiNullDefaultCheck.setVisible(true);
         dialog.ansiPaddingLabel.setVisible(true);
         dialog.ansiPaddingCheck.setVisible(true);
         dialog.ansiWarningsLabel.setVisible(true);
         dialog.ansiWarningsCheck.setVisible(true);
         // The preset applies to new connections only, as in the direct branch above.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sqlServerQuotedIdentifier);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Sybase ASE 11/12/15 - TDS 4.5"))
      {
         // Host and port layout with no database field and no connect-as row. Browse location and
         // the charset row are shown; only this branch and the next one show the charset row.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2048));
         // The SID label keeps its previous text while hidden, since only its visibility changes
         // here.
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(true);
         dialog.driverParamLabel.setVisible(true);
         dialog.driverParamCombo.setVisible(true);
         // Reads sybase12_5.driverParameter, which the next branch shares.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sybase12_5.driverParameter",""));

         // The current charset is read before the list is rebuilt. That way the value picked
         // before the switch can be selected again among the freshly added charsetItems after
         // removeAllItems has emptied the combo.
         Object charSet = dialog.charsetCombo.getSelectedItem();
         dialog.charsetCombo.setVisible(true);
         dialog.charsetCombo.removeAllItems();
         dialog.charsetCombo.addItemList(ServerRegistrationDialog.charsetItems);
         dialog.charsetCombo.setSelectedItem(charSet);
         // Quoted identifiers are shown; space limit and all four ANSI rows are hidden.
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // New connections take the preset from dialog.sybaseQuotedIdentifier, a default separate
         // from the one used by the authentication-row branches.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sybaseQuotedIdentifier);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Sybase ASE 11/12/15 - TDS 5.5"))
      {
         // Identical to the branch above, including the stored key, the charset rebuild and the
         // quoted-identifier preset.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2048));
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(true);
         dialog.charsetLabel.setVisible(true);
         dialog.driverParamLabel.setVisible(true);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sybase12_5.driverParameter",""));

         // Same save, rebuild and reselect order as in the branch above.
         Object charSet = dialog.charsetCombo.getSelectedItem();
         dialog.charsetCombo.setVisible(true);
         dialog.charsetCombo.removeAllItems();
         dialog.charsetCombo.addItemList(ServerRegistrationDialog.charsetItems);
         dialog.charsetCombo.setSelectedItem(charSet);
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         // The preset applies to new connections only.
         if (dialog.newConnection)
            dialog.quotedIdCheck.setSelected(dialog.sybaseQuotedIdentifier);

         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Sybase Anywhere"))
      {
         // Host, port and database layout. The SID label is reused with databaseLabelText over the
         // database field, and there is no connect-as row.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2638));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         // Both the connect-as label and its combo are hidden, so no leftover list from an earlier
         // driver is visible.
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads sybaseanywhere8.driverParameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sybaseanywhere8.driverParameter",""));

         // Quoted identifiers are shown and the other dialect rows are hidden. No newConnection
         // preset follows, so the check box keeps its existing state for new connections too.
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Sybase IQ"))
      {
         // Same rows as the branch above, plus the space-limit label and field; only this branch
         // and the next one show them.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2638));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads sybaseiq.driverParameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("sybaseiq.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         // Space limit is a label and field pair and is shown only here and in the next branch.
         dialog.spaceLimitLabel.setVisible(true);
         dialog.spaceLimitField.setVisible(true);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Windows WMI/WQL"))
      {
         // Same host, port and database rows, port number and option rows as the branch above,
         // space limit included.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2638));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         // No stored parameter is read in this branch, so the combo keeps whatever value the
         // previous driver left, even after initialization.
         dialog.driverParamCombo.setVisible(true);
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(true);
         dialog.quotedIdCheck.setVisible(true);
         dialog.spaceLimitLabel.setVisible(true);
         dialog.spaceLimitField.setVisible(true);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("DB2 for LUW 7.x"))
      {
         // Host, port and database layout in which isolation is the only option row shown.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(6789));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads db2_72.driverParameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("db2_72.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("DB2 for LUW 8.x/9.x"))
      {
         // Same layout as the branch above, with a different port number and the stored key
         // db2_81.driverParameter.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(446));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("db2_81.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("DB2 for iSeries"))
      {
         // The SID label is given databaseLabelText but is then hidden together with the database
         // field, so only host and port are entered.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(446));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads db2_iseries.driverParameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("db2_iseries.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("DB2 for z/OS"))
      {
         // Same layout and port number as the branch above, and the same
         // db2_iseries.driverParameter key.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(446));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("db2_iseries.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Informix"))
      {
         // Host, port and database layout. The database row is labelled with text from Messages
         // under ConnectionDialog.Label-InstanceDatabase instead of a dialog constant.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(1526));
         dialog.sidLabel.setText(Messages.get("ConnectionDialog.Label-InstanceDatabase","Instance/Database:"));
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads ids93.driverParameter, which the data-source variant below shares.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("ids93.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Informix - ODBC"))
      {
         // Data-source layout like the other ODBC branches, but with no quoted-identifier or ANSI
         // rows.
         dialog.hostLabel.setText(ServerRegistrationDialog.datasourceLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(true);
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("ids93.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Teradata"))
      {
         // Host, port and database layout with isolation as the only option row.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(1025));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads postgres.driverParameter, a key that two later branches of this chain also read.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("postgres.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Aster nCluster"))
      {
         // Same layout as the branch above; only the port number differs.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(2406));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Same postgres.driverParameter key as the branch above.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("postgres.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("MySQL"))
      {
         // Host, port and database layout with isolation only, reading mysql.driverParameter.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(3306));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("mysql.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("PostgreSQL"))
      {
         // Same layout again, reading postgres.driverParameter like the two branches above.
         dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         dialog.portLabel.setText(dialog.portText(5432));
         dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);
         dialog.pingButton.setVisible(true);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("postgres.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Apache Derby"))
      {
         // The connect-as row becomes a connect-to choice filled with serverAuthItems. The
         // selection is read right after replaceComboItems, so the selection among these new items
         // picks the layout below.
         dialog.connectAsLabel.setVisible(true);
         dialog.connectAsLabel.setText(Messages.get("ConnectionDialog.Label-ConnectTo","Connect To:"));
         dialog.replaceComboItems(dialog.connectAsCombo,ServerRegistrationDialog.serverAuthItems);
         // With Local Database chosen, the host field takes the database under databaseLabelText,
         // and port, SID, database field and ping are hidden. Any other choice gets the host, port
         // and database layout with ping. Both sides set the same port label text, so the label is
         // ready when the row reappears.
         if (PropertyComboItem.getSelectedProperty(dialog.connectAsCombo).equals("Local Database"))
         {
            dialog.hostLabel.setText(ServerRegistrationDialog.databaseLabelText);
            dialog.portLabel.setVisible(false);
            dialog.portField.setVisible(false);
            dialog.portLabel.setText(dialog.portText(1527));
            dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
            dialog.sidLabel.setVisible(false);
            dialog.databaseField.setVisible(false);
            dialog.pingButton.setVisible(false);
         }
         else
         {
            dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
            dialog.portLabel.setVisible(true);
            dialog.portField.setVisible(true);
            dialog.portLabel.setText(dialog.portText(1527));
            dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
            dialog.sidLabel.setVisible(true);
            dialog.databaseField.setVisible(true);
            dialog.pingButton.setVisible(true);
         }
         // These buttons are set after the split because they are the same in both cases.
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads derby.driverParameter.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("derby.driverParameter",""));

         // Isolation is the only option row shown for this driver.
         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Generic - JDBC"))
      {
         // Fields are reused by relabelling. The host field becomes the URL, the port field gets
         // the Driver label and the database field gets the Driver Location label, and the browse
         // driver button is shown.
         dialog.hostLabel.setText(Messages.get("ConnectionDialog.Label-URL","URL:"));
         dialog.portLabel.setVisible(true);
         dialog.portField.setVisible(true);
         // Fixed text instead of portText, so no port number appears on this label.
         dialog.portLabel.setText(Messages.get("ConnectionDialog.Label-Driver","Driver:"));
         dialog.sidLabel.setText(Messages.get("ConnectionDialog.Label-DriverLocation","Driver Location:"));
         dialog.sidLabel.setVisible(true);
         dialog.databaseField.setVisible(true);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(true);
         dialog.browseDataSourceButton.setVisible(false);
         // Ping and browse location are hidden.
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Reads genericjdbc.driverParameter, which the data-source branch below also uses.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("genericjdbc.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
      else if (driver.equals("Generic - ODBC"))
      {
         // Data-source layout like the other ODBC branches, with isolation as the only option row.
         dialog.hostLabel.setText(ServerRegistrationDialog.datasourceLabelText);
         dialog.portLabel.setVisible(false);
         dialog.portField.setVisible(false);
         dialog.sidLabel.setVisible(false);
         dialog.databaseField.setVisible(false);
         dialog.connectAsLabel.setVisible(false);
         dialog.connectAsCombo.setVisible(false);
         dialog.browseDriverButton.setVisible(false);
         dialog.browseDataSourceButton.setVisible(true);
         dialog.pingButton.setVisible(false);

         dialog.browseLocationButton.setVisible(false);
         dialog.charsetLabel.setVisible(false);
         dialog.driverParamLabel.setVisible(true);
         dialog.charsetCombo.setVisible(false);
         dialog.driverParamCombo.setVisible(true);
         // Shares genericjdbc.driverParameter with the branch above.
         if (dialog.initialized)
            dialog.driverParamCombo.setSelectedItem(OptionSettings.getProperty("genericjdbc.driverParameter",""));

         dialog.useDbaViewsLabel.setVisible(false);
         dialog.isolationLabel.setVisible(true);
         dialog.isolationCombo.setVisible(true);
         dialog.quotedIdLabel.setVisible(false);
         dialog.quotedIdCheck.setVisible(false);
         dialog.spaceLimitLabel.setVisible(false);
         dialog.spaceLimitField.setVisible(false);
         dialog.ansiNullsLabel.setVisible(false);
         dialog.ansiNullsCheck.setVisible(false);
         dialog.ansiNullDefaultLabel.setVisible(false);
         dialog.ansiNullDefaultCheck.setVisible(false);
         dialog.ansiPaddingLabel.setVisible(false);
         dialog.ansiPaddingCheck.setVisible(false);
         dialog.ansiWarningsLabel.setVisible(false);
         dialog.ansiWarningsCheck.setVisible(false);
         dialog.layoutOptionsPanel(driver);
      }
   }

            /**
             * A combo change delivers a DESELECTED event for the old item and a SELECTED event for
             * the new one; acting only on SELECTED applies the relabel once per change.
             */
            @Override
            public void itemStateChanged(ItemEvent e) {
            	// Fix up labels based on connect as combo
            	if (e.getStateChange() != ItemEvent.SELECTED)
            		return;
            	
            	// The same combo carries other drivers' connect-as and authentication lists, so
            	// events under any other driver return here. A null driver name also returns.
            	String driverName = dialog.selectedDriverName();
		if (driverName == null || !driverName.equals("Apache Derby"))
            		return;
            		
        		// Show Text for Embedded Database
        		if (PropertyComboItem.getSelectedProperty(dialog.connectAsCombo).equals(
                		"Local Database")) {
                	// Mirrors the Local Database block in valueChanged. The two copies must stay
                	// identical, or the form will depend on which event ran last.
                	dialog.hostLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.portLabel.setVisible(false);
                	dialog.portField.setVisible(false);
                	dialog.portLabel.setText(dialog.portText(1527));
                	dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.sidLabel.setVisible(false);
                	dialog.databaseField.setVisible(false);
                	dialog.pingButton.setVisible(false);
        		} else {
                	// Mirrors the server block in valueChanged. No layoutOptionsPanel call
                	// follows, and the option rows are not touched here.
                	dialog.hostLabel.setText(ServerRegistrationDialog.hostLabelText);
                	dialog.portLabel.setVisible(true);
                	dialog.portField.setVisible(true);
                	dialog.portLabel.setText(dialog.portText(1527));
                	dialog.sidLabel.setText(ServerRegistrationDialog.databaseLabelText);
                	dialog.sidLabel.setVisible(true);
                	dialog.databaseField.setVisible(true);
                	dialog.pingButton.setVisible(true);
        		}
        		
        	}
}
