/*
 * Menu action that starts or refreshes a results compare. Both methods scan the open QueryPanels
 * that have a results list, count their result panels and pick a default document for the
 * selection dialog. With no panels they show a warning, and with one they warn that two are
 * needed. With two or more, the user picks two result sets, which either open a new
 * ResultsDiffPanel or replace the sources of an existing one before it is rebuilt.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ResultsDiffAction extends AppAction {
  public static final String TITLE = Messages.get("ResultsDiffAction.titleResultsCompare", "Results Compare");
  public ResultsDiffAction() {
    super("TOOLS_RESULTS_DIFF");
  }

  public void performAction(WorkspaceFrame frame, ActionEvent ev) {
    CPanelView active = frame.getActiveDocument();
    CPanelView[] docs = frame.getAllDocumentComponents();

    int tableCount = 0;

    for (int index = 0; index < docs.length; index++) {
      if (docs[index] != null && (docs[index]) instanceof QueryPanel) {
        if (((QueryPanel) docs[index]).resultsList != null) {
          // Replaces the default unless it is a QueryPanel with no results list; once it is
          // replaced, each later QueryPanel with results replaces it again, so it ends as the last
          // such panel.
          if (active == null || !(active instanceof QueryPanel) || ((QueryPanel) active).resultsList != null) {
            active = docs[index];
          }
          // Counts result panels, not documents, so one QueryPanel holding two result sets is
          // enough to compare.
          tableCount += (((QueryPanel) (docs[index])).resultsList.getPanelCount());
        }
      }
    }

    if (tableCount <= 0) {
      DialogUtils.showOptionDialog(
          frame,
          Messages.get("ResultsDiffAction.msgProvideResultSets", "Please open Query Panel and run queries to perform Results Compare"),
          TITLE,
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE);
    } else if (tableCount >= 2) {
      ResultSetSelectionDialog dlg = new ResultSetSelectionDialog(frame, docs, active);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        Object[] s = dlg.getSelectedStatements();
        Object[] n = dlg.getSelectedTabNames();
        // Any selection other than exactly two ResultSetEntry items ends the action without a
        // message.
        if (s.length == 2 && n.length == 2) {
          if (s[0] instanceof ResultSetEntry && s[1] instanceof ResultSetEntry) {
            // The new panel is not kept here; owner is a field inherited from the superclass.
            new ResultsDiffPanel((ResultSetEntry) s[0], (ResultSetEntry) s[1], (String) n[0], (String) n[1], owner, frame);
          }
        }
      }
    } else {
      DialogUtils.showOptionDialog(
          frame,
          Messages.get("ResultsDiffAction.msgProvideAtLeastTwoResultSets", "You should have at least 2 result sets to compare"),
          TITLE,
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE);
    }

  }

  public void refreshDiff(WorkspaceFrame frame, ResultsDiffPanel diff) {
    CPanelView active = frame.getActiveDocument();
    CPanelView[] docs = frame.getAllDocumentComponents();

    int tableCount = 0;

    for (int index = 0; index < docs.length; index++) {
      if (docs[index] != null && (docs[index]) instanceof QueryPanel) {
        if (((QueryPanel) docs[index]).resultsList != null) {
          if (active == null || !(active instanceof QueryPanel) || ((QueryPanel) active).resultsList != null) {
            active = docs[index];
          }
          tableCount += (((QueryPanel) (docs[index])).resultsList.getPanelCount());
        }
      }
    }

    if (tableCount <= 0) {
      DialogUtils.showOptionDialog(
          frame,
          Messages.get("ResultsDiffAction.msgRefreshProvideResultSets", "Please open Query Panel and run queries to perform Results Compare"),
          TITLE,
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE);
    } else if (tableCount >= 2) {
      // Parents the dialog on the diff panel's host rather than on the frame, and reads no tab
      // names, unlike performAction.
      ResultSetSelectionDialog dlg = new ResultSetSelectionDialog(diff.getHost(), docs, active);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        Object[] s = dlg.getSelectedStatements();
        if (s.length == 2) {
          if (s[0] instanceof ResultSetEntry && s[1] instanceof ResultSetEntry) {
            diff.setSources((ResultSetEntry) s[0], (ResultSetEntry) s[1]);
            // The sources are set first so that the rebuild compares the newly chosen result sets.
            diff.rebuild();
          }
        }
      }
    } else {
      DialogUtils.showOptionDialog(
          frame,
          Messages.get("ResultsDiffAction.msgRefreshProvideAtLeastTwoResultSets", "You should have at least 2 result sets to compare"),
          TITLE,
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE);

    }
  }
}
