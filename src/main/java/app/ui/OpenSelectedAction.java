package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class OpenSelectedAction extends CommitAction5 {

  private FrameActionListener source;
  
  public OpenSelectedAction(FrameActionListener infoPanel) {
    source = infoPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Runs the Open item only if the version control menu built for this source has it enabled.
    VersionControlMenu menu = VersionControlMenu.buildVersionMenu(source);
  
    JMenuItem item = menu.getOpenItem();
  
    VersionControlMenu.runIfEnabled(item);
  }

}
