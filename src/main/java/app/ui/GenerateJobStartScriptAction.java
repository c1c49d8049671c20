/*
 * Finds the scheduled job selected in the tree and stores its start statement in script. The
 * statement is wrapped in newlines and followed by the profile's statement separator. A missing
 * node, connection, profile or job ends the run early with script null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateJobStartScriptAction extends AppAction {
	
	protected String script = null;
	
	public GenerateJobStartScriptAction(String id) {
		super(id);
	}

	@Override
	public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
		
		// Cleared first so any early return leaves no script from an earlier run.
		script = null;
		
		ObjectIdentity2 pt = JobConnectionResolver.resolveJobConnection(workspaceframe);
		if(pt==null) return;
		
		if(pt.connection==null || pt.profile==null) {
    		return;
    	}

		Properties p = ProductSettings.getInstance2().readProperties();
		String c = pt.profile.getStatementSeparator();
		
		String space = p.getProperty("scripts.spaceindent", "4");
		String s = "\n\t";
		
		try {
			// A non-numeric indentation setting keeps the tab default; "4" gives a newline
			// followed by four spaces.
			int ix = Integer.parseInt(space);
			s = "\n" + ProductSettings.repeatChar(' ', ix);
		} catch(Exception ex) {
		}
		
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		boolean objectNames = DbVendorSettings.isQualifyObjectSupported(pt.profile);
		DbVendorSettings.appendQuoteIdentifier(pt.profile, sb1, sb2);
		
		// The job is looked up by the node's objectName, using the node's profile and connection.
		ScheduledJob2 job = DbaQueries.getJob(pt.profile, pt.connection, pt.objectName);
		if(job==null) return;

		// This local hides the script field, so the field is written through this.script below. A
		// plain script there would only reassign the local.
		String script = JobScriptBuilder.buildStartJobScript(pt.profile, job, s, sb1.toString(), sb2.toString(), objectNames);
		
		// The script is wrapped in newlines and ends with the profile's statement separator on its
		// own line.
		this.script = "\n" 
							+ script
							+ "\n" 
							+ c 
							+ "\n";				
	}

}
