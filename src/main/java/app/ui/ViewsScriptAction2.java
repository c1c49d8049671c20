/*
 * Produces a view script for the view ViewInfoFactory resolves from the workspace and stores it in
 * the script field. The definition loaded by MetadataLoader feeds ViewSqlBuilder, which writes an
 * optional drop and then the create statement, each followed by the statement separator.
 * Permissions from ScriptUtils.generateScript follow when that option is on.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ViewsScriptAction2 extends AppAction {

	protected String script;
	
	public ViewsScriptAction2(String name) {
	
		super(name);
		script = null;
	}
	
	@Override
	public void performAction(WorkspaceFrame  mainFrame, ActionEvent e) {

		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		
		// Reset first, so every early return, including an unloadable view definition, leaves
		// script null.
		script = null;
		ObjectIdentity2 info = ViewInfoFactory.buildViewInfo(mainFrame);
		
		if(info == null) {
			return;
		}
		
		if(info.connection == null || info.profile == null) {
			return;
		}
		
		Properties props = ProductSettings.getInstance2().readProperties();
		
		String sepr = info.profile.getStatementSeparator();
		String oprop = props.getProperty("scripts.spaceindent", "4");
		String sep = "\n\t";
		
		int len = 4;
		try {
			len = Integer.parseInt(oprop);
			sep = "\n" + ProductSettings.repeatChar(' ', len);
			
		}
		catch(Exception e2) {
		}
		
		
		StringBuilder pref = new StringBuilder();
		StringBuilder suff = new StringBuilder();
		boolean isQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		
		DbVendorSettings.appendQuoteIdentifier(info.profile, pref, suff);
		
		ViewEntry obj = 
			MetadataLoader.getViewDefinition(info.profile,
				info.connection, info._database, info._schema, info.objectName);
		
		if(obj == null) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		
		String lfeed = lineSeparator;
		
		// With drop-and-create on, the drop comes first and lfeed is emptied, so the create text
		// is not preceded by a second line break.
		if(OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
			sb.append(lfeed).append(
				ViewSqlBuilder.dropViewSql(
					info.profile, 
					obj, 
					sep, 
					pref.toString(), 
					suff.toString(), 
					isQualify, 
					useConditionalDrop));
			sb.append(lineSeparator).append(sepr).append(lineSeparator);
			lfeed = "";
		}

		sb.append(lfeed).append(
			ViewSqlBuilder.createViewSql(
				info.profile,
				obj,
				sepr,
				sep,
				pref.toString(),
				suff.toString(),
				isQualify));

		sb.append(lineSeparator).append(sepr).append(lineSeparator);
			
		// Permission statements are appended only when scripts.createincludesperms is set; by
		// default the script holds just the view statements.
		if(OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {	
			sb.append(ScriptUtils.generateScript(
				null, 
				info, pref, suff, 
				isQualify, 
				sepr,
				"Views"));
		}
		
		script = sb.toString();

	}
}
