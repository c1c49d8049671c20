/*
 * Runs the inherited revoke-script generation, then places its result in a query window opened for
 * the owner, so the script lands directly in an editor.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PermissionsRevokeAction extends GenerateDatabasePermissionsRevokeScriptAction {


    // -------------------------------------------------------------------------


    public PermissionsRevokeAction () {
        super (
            "SCRIPT_DATABASE_PERMISSIONS_REVOKE"
        );
    } //PermissionsRevokeAction()


    @Override
    public void performAction (
        final WorkspaceFrame win,
        final ActionEvent    evt
    ) {
        super.performAction (win, evt);
        
        // With a null script nothing was generated, so no query window is opened.
        if ( script != null ) {
            //	Open the script in a query window ...
            final QueryPanel qgd = ScriptUtils.openQueryWindow (win, owner, false);

            // openQueryWindow may return null, in which case the script is not inserted anywhere.
            if ( qgd != null ) {
                qgd.insertText (script);
            } }
    } }
