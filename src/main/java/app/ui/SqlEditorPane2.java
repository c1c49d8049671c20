/*
 * A JEditorPane for SQL text that uses its own context menus in place of the editor library's
 * popup, which is switched off for the pane's content type whenever a kit is set or menu items are
 * installed. Item lists mix action names, ActionBinding entries, actions, ready menu items and
 * null separators, and createPopupMenu turns such a list into a menu. Helpers replace or append
 * text, remove undo listeners, move the caret to a line, record cuts in the clipboard history and
 * widen the scroll step on macOS.
 */
package app.ui;

import com.torsalor.editor.standalone.api.settings.EditorPreferences;
import com.torsalor.datastudio.mainframe.ClipboardHistory;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;

import org.netbeans.editor.BaseAction;
import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.Utilities;

public class SqlEditorPane2 extends JEditorPane
{
    public SqlEditorPane2()
    {
        super();
        init();
    }

    public SqlEditorPane2( String type )
    {
        super( type, "" );
        init();
    }

    private void init()
    {
    }

    public void disablePopupMenu()
    {
          // Turns the library popup off through EditorPreferences for this pane's current content
          // type.
          EditorPreferences.setPopupEnabled( getContentType(), false );
     }

    @Override
    public void setEditorKit( EditorKit editorKit )
    {
        // getContentType follows the installed kit, so the popup is turned off again after each
        // kit change.
        super.setEditorKit( editorKit );

        disablePopupMenu();
    }

    public void buildContextMenu( )
    {
        // Editable panes get cut, copy, paste, a separator and delete; read-only panes get copy
        // only.
        if ( isEditable() )
        {
            setPopupItems(
                           new ActionBinding( "cut-to-clipboard", EditorResources.getIcon( "MENU_CUT" ), ResourceStrings.toolbarCut ),
                           new ActionBinding( "copy-to-clipboard", EditorResources.getIcon( "MENU_COPY" ), ResourceStrings.toolbarCopy ),
                           new ActionBinding( "paste-from-clipboard", EditorResources.getIcon( "MENU_PASTE" ), ResourceStrings.toolbarPaste ),
                           null,
                           new ActionBinding( "remove-selection", IconLoader.EMPTY_ICON, EditorResources.deleteLabel )
                         );
        }
        else
        {
            setPopupItems(
                           new ActionBinding( "copy-to-clipboard", EditorResources.getIcon( "MENU_COPY" ), ResourceStrings.toolbarCopy )
                         );
        }
    }

    public void buildContextMenuWithBookmark()
    {
        // The editable menu plus a bookmark toggle between two separators, whether or not the pane
        // is editable.
        setPopupItems(
                       new ActionBinding( "cut-to-clipboard", EditorResources.getIcon( "MENU_CUT" ), ResourceStrings.toolbarCut ),
                       new ActionBinding( "copy-to-clipboard", EditorResources.getIcon( "MENU_COPY" ), ResourceStrings.toolbarCopy ),
                       new ActionBinding( "paste-from-clipboard", EditorResources.getIcon( "MENU_PASTE" ), ResourceStrings.toolbarPaste ),
                       null,
                       createBookmarkAction(),
                       null,
                       new ActionBinding( "remove-selection", IconLoader.EMPTY_ICON, EditorResources.deleteLabel )
                     );
    }

    public Action createBookmarkAction()
    {
       return new BookmarkToggleAction2(
                                                this,
                                                Messages.get( "CEditorPanelView.popup menu.toggle bookmark", "Toggle Bookmark" ),
                                                BookmarkToggleAction.ICON );
   }

    public void setPopupItems( Object... objects )
    {
        // This method keeps no reference to the provider; the provider is given this pane twice
        // and the item list.
        disablePopupMenu();
        new PopupMenuProvider6( this, this, objects );
    }

    public JPopupMenu createPopupMenu( Object... objects )
    {
        // Counts real menu entries only; separators are not counted.
        int items = 0;
        JPopupMenu menu = new WrappingPopupMenu();

        for ( Object object : objects )
        {
            Action action;
            
            if ( object instanceof ActionBinding )
            {
                ActionBinding ab = (ActionBinding) object;
                action = ab.createAction( this );
            }
            else if ( object instanceof String )
            {
                // A String is an action name looked up in a BaseKit; with any other kit, or when
                // no action comes back, nothing is added for the entry.
                if ( getEditorKit() instanceof BaseKit )
                {
                    action = ((BaseKit) getEditorKit()).getActionByName( (String) object );
                }
                else
                {
                    action = null;
                }
            }
            else if ( object instanceof JMenuItem )
            {
                // A ready menu item is added directly, and action is set to null so the item is
                // not added a second time below.
                menu.add( (JMenuItem) object );
                items++;
                action = null;
            }
            else if ( object instanceof Action )
            {
                action = (Action) object;
            }
            else
            {
                // A null entry becomes a separator, and objects of any other type are skipped.
                if ( object == null )  { menu.addSeparator(); }
                
                continue;
            }
            
            if ( action instanceof BaseAction )
            {
                BaseAction ba = (BaseAction) action;
                // BaseAction entries take their label from getPopupMenuText for this pane.
                String label = ba.getPopupMenuText( this );
                JMenuItem item = new AcceleratedMenuItem( label );
                item.addActionListener( action );
                menu.add( item );
                items++;
            }
            else if ( action != null )
            {
                menu.add( new AcceleratedMenuItem( action ) );
                items++;
            }
        }
        
        // A list that gives only separators returns null rather than an empty menu, so (null,
        // "no-such-action") in a BaseKit pane adds a separator and still returns null.
        if ( items == 0 ) { return null; }
        else              { return menu; }
    }

    public void replaceText( String sql )
    {
        try
        {
            Document doc = getDocument();
            // Removal and insertion are two separate edits, and a failure in either is only
            // printed.
            doc.remove( 0, doc.getLength() );
            doc.insertString( 0, sql, null );
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    
    public void appendText( String sql )
    {
        try
        {
            Document doc = this.getDocument();
            doc.insertString( doc.getLength(), sql, null );
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    public void removeUndoListeners()
    {
        Document doc = getDocument();

        // Only an AbstractDocument exposes its listener list; any other document keeps its
        // listeners.
        if ( doc instanceof AbstractDocument )
        {
            AbstractDocument ad = (AbstractDocument) doc;
            UndoableEditListener[] uels = ad.getListeners( UndoableEditListener.class );

            if ( uels != null )
            {
                for ( UndoableEditListener uel : uels )  { doc.removeUndoableEditListener( uel ); }
            }
        }
    }

    @Override
    protected void processFocusEvent( FocusEvent fe )
    {
        // An IllegalStateException during focus processing is ignored.

        try { super.processFocusEvent( fe ); }
        catch (IllegalStateException ise) { }
    }

    /**
     * Takes a 1-based line and clamps numbers past the end, so in a 10-row document gotoLine(25)
     * passes row index 9. Failures are silently ignored.
     */
    public void gotoLine( int lineNo )
    {
        if ( getDocument() instanceof BaseDocument )
        {
            try
            {
                BaseDocument bdoc = (BaseDocument) getDocument();
                int lines = Utilities.getRowCount( bdoc );

                if ( lineNo > lines ) { lineNo = lines; }

                // Only move the caret when the row offset was resolved

                int offset = Utilities.getRowStartFromLineOffset( bdoc, lineNo - 1 );

                if ( offset >= 0 ) { getCaret().setDot( offset ); }
            }
            catch( Exception e ) { }
        }
    }

    @Override
    public void cut()
    {
        super.cut();
        // Runs after super.cut, so the history copy happens once the cut text has left the
        // document.
        ClipboardHistory.getInstance().copy();
    }
    
    @Override
    public int getScrollableUnitIncrement( Rectangle visibleRect, int orientation, int direction)
    {
        // On macOS one scroll unit is twice the font size, for example 24 pixels with a 12-point
        // font; other platforms keep the default.
        if ( PlatformUtils.isMacOs() ) { return getFont().getSize() * 2; }
        else                           { return super.getScrollableUnitIncrement( visibleRect, orientation, direction); }
    }
}
