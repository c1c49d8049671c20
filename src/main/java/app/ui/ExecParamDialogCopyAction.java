/*
 * Swing action that keeps its ExecParamDialog and reads the dialog's _table field directly; each
 * trigger hands that table to ResultsetTableActions.copySelection with all three options false.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Copies the dialog table's selection. Any exception becomes look-and-feel error feedback instead
 * of propagating.
 */
class ExecParamDialogCopyAction extends AbstractAction {

    final ExecParamDialog dialog;

    ExecParamDialogCopyAction(ExecParamDialog anExecParamDialog)
    {
        super();
        dialog = anExecParamDialog;
    }

    @Override
    public void actionPerformed(ActionEvent anActionEvent)
    {
        try {
            ResultsetTableActions.copySelection(dialog._table, false, false, false);
        } catch (Exception e) {
            // The table is passed so that the look and feel gives its feedback, usually a beep,
            // for that component.
            UIManager.getLookAndFeel().provideErrorFeedback(dialog._table);
        }
    }

}
