/*
 * Abstract key listener that shows a popup menu when the context menu key is released. The
 * constructor registers it on the component, and subclasses build the menu in createPopupMenu,
 * which receives the mouse pointer position relative to that component.
 */
package app.ui;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 *
 * Listens for key events and pops-up a menu when the condition is determined to open a popup.
 *
 */
public abstract class PopupMenuKeyListener  implements KeyListener{

    private JComponent component;

    public abstract JPopupMenu createPopupMenu(JComponent component, int x, int y);

    public PopupMenuKeyListener(JComponent component){
        this.component = component;
        // Registration happens here, so creating an instance wires it up, and creating two adds
        // two listeners.
        component.addKeyListener(this);
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
            Point p =  MouseInfo.getPointerInfo().getLocation();
            int mouseX = 0;
            int mouseY = 0;
            // Converts the screen pointer position to component coordinates; getLocationOnScreen
            // throws if the component is not showing on screen.
            Point offset = component.getLocationOnScreen();
            mouseX = p.x - offset.x;
            mouseY =  p.y - offset.y;
            // A pointer outside the component falls back to 0 on that axis, for example a 200 px
            // wide component with the pointer at x 250 opens the menu at its left edge.
            if(mouseX < 0 ||  mouseX >= component.getWidth()){
                mouseX = 0;
            }

            if(mouseY < 0 || mouseY >= component.getHeight()){
                mouseY = 0;
            }

            JPopupMenu menu = createPopupMenu(component, mouseX, mouseY);
            // A null menu from the subclass means no popup is shown.
            if(menu != null){
                menu.show(component, mouseX,mouseY);
            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }


}
