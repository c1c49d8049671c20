/*
 * Builds the drop statement for the sequence selected in the workspace and stores it in the script
 * field, which stays null when anything along the way is missing. performAction reads the
 * conditional-drop option and resolves the selection into connection, profile and names. It then
 * derives the indent from the settings and gets the profile's identifier quoting. Finally it looks
 * up the sequence metadata and hands all of these to SequenceSqlBuilder.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateSequenceDropScriptAction extends AppAction 
{  
  /**
   * Result of the latest performAction. It is null until a run completes with a sequence found.
   */
  protected String script = null;

  public GenerateSequenceDropScriptAction(String nm)
  { super(nm);  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt)
  { boolean useDropIfExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

    // Cleared first, so every early return leaves script null.
    script = null;
    ObjectIdentity2 objId = SequenceInfoFactory.create(frame);
  
    if (objId == null || objId.connection == null) 
    { return; }

    if (objId.profile == null) 
    { return; }

    Properties props = ProductSettings.getInstance2().readProperties();
    String endl = objId.profile.getStatementSeparator();
    String lf = props.getProperty("scripts.spaceindent", "4");

    // Falls back to a newline plus tab when scripts.spaceindent does not parse; the default "4"
    // gives a newline plus four spaces.
    String indent = "\n\t";
    int indentwidth = 4;
    try 
    { indentwidth = Integer.parseInt(lf);
      indent = "\n" + ProductSettings.repeatChar(' ', indentwidth);
    } 
    catch (Exception _ex) { }

    StringBuilder pref = new StringBuilder();
    StringBuilder suff = new StringBuilder();

    boolean canQualifyObjName = DbVendorSettings.isQualifyObjectSupported(objId.profile);

    // Fills pref and suff with the profile's identifier quoting, which is passed on as quote
    // strings.
    DbVendorSettings.appendQuoteIdentifier(objId.profile, pref, suff);
	    

    // The sequence is looked up by database, schema and object name through the live connection. A
    // null result ends the run with script still null.
    SequenceObject seq = SequenceQueries.findSequence(objId.profile, objId.connection, objId._database, objId._schema, objId.objectName); 
    if (seq == null)
    { return; }

    String script1 =
	  SequenceSqlBuilder.dropSequenceSql(objId.profile, seq, indent, 
	                                     pref.toString(), suff.toString(), 
							             canQualifyObjName, 
							             useDropIfExists);

    // The drop statement is wrapped in newlines, with the profile's statement separator on its own
    // line.
    script = "\n" + script1 + "\n" + endl + "\n";
  }

}
