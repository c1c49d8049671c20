package app.ui;

import java.awt.Frame;

public class SqlPreviewDialog extends PrintDialog
{
  ImagePanel2 owner;
  String scriptText;

  public SqlPreviewDialog(Frame frame, String scriptText, ImagePanel2 owner)
  {
    super(frame, 610, 250);
    this.owner = owner;
    this.scriptText = scriptText;
  }

  /**
   * Names the print job after the script, prints it, then disposes the dialog, so it is single-use.
   */
  @Override
  public void print()
  {
    PagePrinter printer = new PagePrinter(this);
    setPrintJob(this.scriptText, printer);
    super.print();
    dispose();
  }
}
