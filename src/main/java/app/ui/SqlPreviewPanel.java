package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel showing a read-only SQL statement.
 * 
 */
public class SqlPreviewPanel extends JPanel
{
    /*
     * Pane used for displaying the SQL statement.
     */
    SqlEditorPane2 editorPane;

    /**
     * Construct a read-only preview pane for the given language.
     */
    public SqlPreviewPanel( String language )
    {
        super( new BorderLayout() );

        // The pane is read-only, so copying all text goes through the registered
        // "copy-to-clipboard" action.
        editorPane = PaneFactory.createNBEditorPane(language, true);
        editorPane.setEditable( false );
        editorPane.setPopupItems(new SqlPreviewPanelCopyAllAction(this, Messages.get("SqlPreview.popup.copy.all.to.clipboard", "Copy All to Clipboard")), "copy-to-clipboard");
        IncrementalFindAction.install( editorPane );

        // The pane is added through its wrap component, not directly, with a 10-pixel margin on
        // every side.
        add( PaneFactory.getNBEditorWrapComponent(editorPane), BorderLayout.CENTER );
        setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
    }

    /**
     * Set the text of the preview pane.
     * 
     * @param text
     *            the text to show.
     */
    public void setText( String text )
    {
        editorPane.setText( text );
    }
}
