/*
 * Builds the content of the About dialog and shows it: a block of credit lines, a table of bundled
 * third-party components grouped by category, and a license status read from ProductSettings.
 * Component rows are stored under the AboutDialogBase combo keys for JDBC drivers, icons and
 * miscellaneous libraries, plus one more key that holds all of them. Everything is built fresh on
 * each call and passed to a SpinnerDialog, which is made visible at the end.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AboutAction extends AppAction
  {
    /**
     * One listener instance, created when the class loads and shared by every AboutAction.
     */
    static TripleClickListener sharedHelper = new TripleClickListener();

     public AboutAction()
    {
        super("ABOUT");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        String desc[] = new String[] {
            Messages.get("About.Msg-Copyright", "This product is distributed with driver software copyrighted by:\r\n"), 
	        AboutDialogBase.copyrightText + " 1998-2006 CDS Networks, Inc., Medford Oregon",
            AboutDialogBase.copyrightText + " 2002 MySQL-AB",
	    	AboutDialogBase.copyrightText + " 1999, 2001 Sybase, Inc",
            AboutDialogBase.copyrightText + " 1995, 2000 IBM Corporation",
            AboutDialogBase.copyrightText + " 1998, 2002 Oracle Corporation\r\n",
            ""
        };

        HashMap<String, List<List<String>>> componentVersions = new HashMap<String, List<List<String>>>();

        ArrayList<List<String>> jdbcDrivers = new ArrayList<List<String>>();

        // Reused for every row, but each block assigns a new list before filling it. Rows already
        // added to a category are therefore never changed by later blocks.
        ArrayList<String> rec;

        rec = new ArrayList<String>();
        rec.add("DB2 JDBC Driver");
        rec.add("Commercial");
        rec.add("IBM Corporation");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        rec = new ArrayList<String>();
        rec.add("jConnect JDBC Driver");
        rec.add("Commercial");
        rec.add("Sybase Corporation");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        rec = new ArrayList<String>();
        rec.add("jTDS JDBC Driver");
        rec.add("LGPL");
        rec.add("CDS Networks, Inc., Medford Oregon");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        rec = new ArrayList<String>();
        rec.add("MySQL JDBC Driver");
        rec.add("GPL");
        rec.add("MySQL Corporation");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        rec = new ArrayList<String>();
        rec.add("Oracle JDBC Driver");
        rec.add("Commercial");
        rec.add("Oracle Corporation");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        rec = new ArrayList<String>();
        rec.add("PostgreSQL JDBC Driver");
        rec.add("BSD");
        rec.add("PostgreSQL Global Development Group");
        rec.add("Copyright (c) 2005 IBM Corporation");
        jdbcDrivers.add(rec);

        componentVersions.put(AboutDialogBase.comboJdbcItem, jdbcDrivers);

        ArrayList<List<String>> icons = new ArrayList<List<String>>();

        rec = new ArrayList<String>();
        rec.add("Eclipse Icons");
        rec.add("Common Public License");
        rec.add("Eclipse Foundation ");
        rec.add("Copyright (c) 2005 Eclipse Foundation");
        icons.add(rec);

        componentVersions.put(AboutDialogBase.comboIconsItem, icons);

        ArrayList<List<String>> misc = new ArrayList<List<String>>();

        rec = new ArrayList<String>();
        rec.add("ANTLR");
        rec.add("BSD");
        rec.add("Terence Parr");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        rec = new ArrayList<String>();
        rec.add("Apache POI");
        rec.add("LGPL");
        rec.add("Apache Foundation");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        rec = new ArrayList<String>();
        rec.add("JGoodies");
        rec.add("BSD");
        rec.add("JGoodies Karsten Lentzsch");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        rec = new ArrayList<String>();
        rec.add("JGraph");
        rec.add("Commercial");
        rec.add("JGraph Ltd");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        rec = new ArrayList<String>();
        rec.add("Netbeans");
        rec.add("Sun SPL");
        rec.add("Sun Microsystems");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        rec = new ArrayList<String>();
        rec.add("SwingX");
        rec.add("LGPL");
        rec.add("Sun Microsystems");
        rec.add("Copyright (c) 2005 IBM Corporation");
        misc.add(rec);

        componentVersions.put(AboutDialogBase.comboMiscItem, misc);

        // Joins the three categories in order, giving 6 + 1 + 6 = 13 rows. addAll adds references,
        // so the same row objects appear both here and in their own category.
        List<List<String>> all = new ArrayList<List<String>>();
        all.addAll(jdbcDrivers);
        all.addAll(icons);
        all.addAll(misc);

        componentVersions.put(AboutDialogBase.comboAllItem, all);

        String licenseKey = ProductSettings.getLicenseKey();
        String licenseCompany = ProductSettings.getLicenseCompany();
        // Both texts stay empty when activation fails and the product is not marked activated, so
        // the dialog then gets blank license lines.
        String registerNote = "";
        String acitvated = "";

        // When activation succeeds with the stored company and key, the dialog shows the licensee
        // and the text returned by decrypt. Otherwise an activated product is shown as an
        // evaluation with its remaining trial days, boxed as an Integer for the formatted message.
        if( ProductSettings.tryActivate(licenseCompany, licenseKey) )
        {
            registerNote = Messages.getFormatted("About.Msg-LicensedTo", "Licensed to {0}", licenseCompany );
            acitvated = ProductSettings.decrypt(licenseCompany, licenseKey);
        }else if( ProductSettings.isActivated() ){
            registerNote = "";
            acitvated = Messages.getFormatted("About.Msg-Evaluation", "[ Evaluation License ] {0} day(s) left", Integer.valueOf(ProductSettings.getRemainingTrialDays()));
        }

        SpinnerDialog dlg = new SpinnerDialog(this, 
                                              frame, 
                                              EditorResources.getIcon("MAIN_AQUA"), 
                                              Messages.get("About.Label-About", "About") + " " + ProductInfo.APP_NAME,
                                              registerNote, 
                                              acitvated,
                                              ProductInfo.APP_NAME + " "+ ProductInfo.VERSION, 
                                              ProductInfo.WEBSITE,
                                              AboutDialogBase.copyrightText + " Acme Software Inc. 2001-2008\r\n\r\n",
                                              desc, componentVersions);
        dlg.setVisible(true);
    }
}
