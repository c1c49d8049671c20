/*
 * Wraps an ImageIcon in the library's preview icon and carries a file, a byte array and the owning
 * panel as package-visible fields.
 */
package app.ui;

import com.jidesoft.list.DefaultPreviewImageIcon;

import java.io.File;

import javax.swing.ImageIcon;

public class FilePreviewImageIcon extends DefaultPreviewImageIcon
{
  File file;
  byte _data[];
  final ImagePanel2 owner;

  public FilePreviewImageIcon(ImagePanel2 owner, ImageIcon icon, File file, byte data[])
  {
    super( icon );
    this.owner = owner;
    this.file = file;
    this._data = data;
  }// end FilePreviewImageIcon constructor

}// end class FilePreviewImageIcon
