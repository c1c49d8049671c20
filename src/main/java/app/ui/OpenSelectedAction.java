package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class OpenSelectedAction extends VCCommitAction {

  private FrameActionListener source;
  
  public OpenSelectedAction(FrameActionListener infoPanel) {
    source = infoPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Runs the commit action only if the controller built for this source has it enabled.
    FileTreeController menu = VersionControlMenu.buildVersionMenu(source);
  
    Action item = menu.getCommitAction();
  
    VersionControlMenu.runIfEnabled(item);
  }

}
