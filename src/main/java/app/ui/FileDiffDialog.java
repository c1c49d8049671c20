/*
 * Compares the source and target items of the owning CompareAction: each item's URL goes to the
 * connection's exportUrl to get a File.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class FileDiffDialog extends FileCompareDialog
{
  final CompareAction owner;

  FileDiffDialog ( CompareAction owner, Window wnd, String sTitle )
  {
    super ( wnd, sTitle );
    this.owner = owner;
  }

  protected void diffAndCallSetFiles ()
  {
    File f = owner.owner.connection.exportUrl ( owner.sourceItem.getUrl()
                               , "", null
                               );
    File f2 = owner.owner.connection.exportUrl ( owner.targetItem.getUrl()
                                , "", null
                                );

    // Both files are passed to setFiles, each labelled with its item's URL string.
    setFiles ( f,  owner.sourceItem.getUrl().toString()
             , f2, owner.targetItem.getUrl().toString()
             );
  }
}
