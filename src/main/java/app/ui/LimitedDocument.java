/*
 * Swing document for FixedLengthTextField that refuses any insertion which would push its text
 * past a maximum length, beeping instead.
 */
package app.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class LimitedDocument extends PlainDocument
{
  final int maxLength;
  final FixedLengthTextField owner;

  LimitedDocument( final FixedLengthTextField owner1, final int maxLength1 )
  {
    super();
    this.owner = owner1;
    this.maxLength = maxLength1;
  }

  @Override
  public void insertString( final int offset, final String str, final AttributeSet attr ) throws BadLocationException
  {
    // A limit of zero or less means no limit. Over-long input is rejected whole, not truncated:
    // with a limit of 10 and 8 characters present, inserting "abc" gives 11, so it beeps and
    // nothing is added.
    if( (maxLength > 0) &&
        ((getLength() + str.length()) > maxLength) )
    {
      Toolkit.getDefaultToolkit().beep();
    }
    else
    {
      super.insertString( offset, str, attr );
    }
  }
}
