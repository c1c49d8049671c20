/*
 * Lets a TablePopupMouseListener also serve keyboard-triggered popups: PopupMenuKeyListener asks
 * for a menu on the source component, and the request is forwarded to the listener's
 * buildPopupMenu with the given x and y wrapped in a Point.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProviderAdapter
   extends PopupMenuKeyListener
{
   PopupMenuProviderAdapter
   (
      TablePopupMouseListener provider,
      JComponent                    srcComp
   )
   {
      super (srcComp);

      _provider = provider;
   }

   @Override
   public JPopupMenu
   createPopupMenu
   (
      JComponent srcComp,
      int        x,
      int        y
   )
   {
      return _provider.buildPopupMenu (new Point (x, y));
   }

   // - Private ---------------------------------------------------------------

   final TablePopupMouseListener _provider;

   // -------------------------------------------------------------------------
}
