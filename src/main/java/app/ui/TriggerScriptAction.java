package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a trigger script into the script field. When no trigger info, connection or profile is
 * available, the field is null.
 */
public class TriggerScriptAction extends AppAction{
	
	protected String script = null;
	
	public TriggerScriptAction(String caption){
		super(caption);
	}

	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e){
		script = null;
		ObjectIdentity2 info = TriggerInfoFactory.createTriggerInfo(window);
		
		ProductSettings pref = ProductSettings.getInstance2();
		Properties props = pref.getProperties();
		
		// The settings are read before this check, but nothing is generated without trigger info.
		if(info==null){
			return;
		}
	
		if(info.connection==null || info.profile==null  ){
			return;
		}
		String dbName = info.profile.getName();
		String offsetString = props.getProperty("scripts.spaceindent", "4");
		String offset = "\n\t";
		int tabSize = 4;
		try{
			tabSize = Integer.parseInt(offsetString);
			offset = "\n"+ProductSettings.repeatChar(' ', tabSize);
		}catch(Exception e2){
			// an invalid indent setting keeps the defaults
		}
		
		StringBuilder quotedName = new StringBuilder();
		StringBuilder unquotedName = new StringBuilder();
		boolean qualifyOwner = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Both name builders are filled from the profile before generateScript reads them.
		DbVendorSettings.appendQuoteIdentifier(info.profile, quotedName, unquotedName);
		
		StringBuilder sb = new StringBuilder();
		
		// generate script
		sb.append(ScriptUtils.generateScript(null, info, quotedName, unquotedName, qualifyOwner, dbName, "Triggers"));
		
		script = sb.toString();
	}
}
