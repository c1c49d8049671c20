/*
 * Gives a text field, or the editor of a JComboBox, type-ahead completion against a SearchSource
 * by swapping the field's document for a CompletionDocument and adding a ComboSearchKeyAdapter key
 * listener. Each constructor stores the source and turns its wildcards off, then calls
 * installListeners, which builds and attaches the filter document, and then syncText, which writes
 * the selected element into it. That order matters because syncText writes through filterDocument,
 * which is null until installListeners creates it. The document and key adapter are both handed
 * this object. uninstallListeners puts the original document back while keeping the current text.
 */
package app.ui;

import com.jidesoft.swing.DelegateAction;
import com.jidesoft.utils.SystemInfo;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Adds autocompletion to a text component or to the editor of a JComboBox, using a SearchSource
 * to find the matching elements.
 * <p/>
 * When the SearchSource component is a JList or a JTree, a selection listener keeps the text in sync
 * with the selected cell, and the up, down, page up and page down keys of the text component are
 * delegated to that component.
 */
public class ComboBoxSearchSupport {
    private SearchSource searchable;
    JTextComponent textComponent;
    /**
     * Created by installListeners and null until then, so syncText and attachTo must not run
     * before that call.
     */
    private CompletionDocument filterDocument;

    /**
     * True only while setSelectedItem walks the elements, and exposed through isSelectingItem.
     */
    boolean selectingItem = false;

    /**
     * Recomputed from SystemInfo.isJdk15Above on each installListeners call.
     */
    private boolean jdk15Above;

    private boolean suspended = false;
    boolean showPopup = false;
    boolean popupVisible = false;

    private KeyListener keyListener;
    private boolean strict = true;

    private boolean strictCompletion = true;
    /**
     * Only the JComboBox constructor creates this listener; it stays null for the text-component
     * constructors, so the add and remove steps skip it.
     */
    private PropertyChangeListener _propertyChangeListener;
    /**
     * Null when built on a plain text component, which makes hasValidSelection accept any text.
     */
    private JComboBox _comboBox;
    /**
     * The document the text component had before attachTo swapped in filterDocument;
     * uninstallListeners restores it and clears this field.
     */
    private Document savedDocument;


    /**
     * Creates autocompletion for a JComboBox.
     *
     * @param comboBox
     */
    public ComboBoxSearchSupport(JComboBox comboBox) {
        this(comboBox, new ComboBoxSearchSource(comboBox));
    }

    public ComboBoxSearchSupport(JComboBox comboBox, SearchSource searchable) {
        this.searchable = searchable;
        _propertyChangeListener = new EditorChangeListener(this);
        _comboBox = comboBox;
        // Turns wildcard matching off, and for a combo source also stops its popup from showing
        // while searching.
        this.searchable.setWildcardEnabled(false);
        if (this.searchable instanceof ComboBoxSearchSource) {
            ((ComboBoxSearchSource) this.searchable).setShowPopupDuringSearching(false) ;
        }
        // Requires a combo editor whose component is a JTextComponent; otherwise this cast throws.
        textComponent = (JTextComponent) comboBox.getEditor().getEditorComponent();
        installListeners();
        syncText();
    }

    public ComboBoxSearchSupport(JTextComponent textComponent, SearchSource searchable) {
        this.searchable = searchable;
        this.searchable.setWildcardEnabled(false);
        this.textComponent = textComponent;
        // Only a JList or JTree source gets selection syncing and key delegation; any other
        // component gets neither.
        installComponentListeners(getSearchable());
        installListeners();
        // Runs after installListeners because it writes through filterDocument, which that call
        // creates.
        syncText();
    }

    public ComboBoxSearchSupport(JTextComponent text, List list) {
        // The source component here is a new JLabel, so installComponentListeners adds neither
        // selection syncing nor key delegation; the array constructor below behaves the same way.
        this(text, new ListComboModel(new JLabel(), list));
    }

    public ComboBoxSearchSupport(JTextComponent text, Object[] list) {
        this(text, new ArrayChoiceModel(new JLabel(), list));
    }

    private void installComponentListeners(SearchSource h) {
        if (h.getComponent() instanceof JList) {
            JList list = (JList) getSearchable().getComponent();
            list.getSelectionModel().addListSelectionListener(new ListSelectionTextUpdater(this, list));
            // Each replaceAction swaps the text component's binding for one key in its
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map for a delegate to the list's WHEN_FOCUSED
            // action for that key. Up, down, page up and page down then move the list selection
            // while typing stays in the field.
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, list, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, list, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, list, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, list, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
        }
        else if (h.getComponent() instanceof JTree) {
            JTree tree = (JTree) getSearchable().getComponent();
            tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionUpdater(this, tree));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, tree, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, tree, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, tree, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
            DelegateAction.replaceAction(getTextComponent(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, tree, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
        }
    }

    final boolean isSuspended() {
        return suspended;
    }

    final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Update the text in the text field to match what is selected in the list of value as it was when this method was
     * called
     */
    private void syncText() {
        // An index of -1 means nothing is selected, which empties the field.
        final int i = getSearchable().getSelectedIndex();

        if (i != -1) {
            final Object value = getSearchable().getElementAt(i);

            // A null element leaves the text as it was, but the caret move below still runs.
            if (value != null) {
                filterDocument.setText(getSearchable().convertElementToString(value));
            }
            // Position 0 puts the mark at the end and the dot at 0, selecting the whole text.
            moveCaret(0);
        }
        else {
            filterDocument.setText("");
        }
    }

    public void uninstallListeners() {
        if (_propertyChangeListener != null && _comboBox != null) {
            _comboBox.removePropertyChangeListener(_propertyChangeListener);
        }
        if (getTextComponent() != null) {
            getTextComponent().removeKeyListener(keyListener);
            // The text is read before the document swap and written back after it, so the visible
            // text survives restoring the original document.
            String text = getTextComponent().getText();
            if (savedDocument != null) {
                getTextComponent().setDocument(savedDocument);
                savedDocument = null;
            }
            getTextComponent().setText(text);
        }

    }

    // Install the textField (if any) and add Autocompletion
    public void installListeners() {
        if (_comboBox != null) {
            if (_propertyChangeListener != null) {
                _comboBox.addPropertyChangeListener(_propertyChangeListener);
            }
        }
        keyListener = new ComboSearchKeyAdapter(this);

        jdk15Above = SystemInfo.isJdk15Above();
        filterDocument =
                createFilterDocument();
        // Swaps filterDocument into the current text component.
        attachTo(getTextComponent());
    }

    protected CompletionDocument createFilterDocument() {
        return new CompletionDocument(this);
    }

    final void attachTo(JTextComponent comp) {
        // Unhooks the key listener from the component being replaced.
        if (getTextComponent() != null) {
            getTextComponent().removeKeyListener(keyListener);
        }
        if (comp != null) {
            textComponent = comp;
            getTextComponent().addKeyListener(keyListener);
            String text = getTextComponent().getText();
            // The prior document is kept for uninstallListeners, and the text is copied across so
            // the swap keeps what was shown.
            savedDocument = getTextComponent().getDocument();
            getTextComponent().setDocument(filterDocument);
            getTextComponent().setText(text);
        }
    }

    /**
     * Puts the mark at the end of the text and the dot at the clamped position, selecting from
     * there to the end. For the text apple and position 2 the selection covers ple, while position
     * 9 is clamped to 5 and leaves no selection.
     */
    protected void moveCaret(int position) {
        int length = getTextComponent().getDocument().getLength();
        getTextComponent().setCaretPosition(length);
        if (position < 0) {
            position = 0;
        }
        if (position > length) {
            position = length;
        }
        getTextComponent().moveCaretPosition(position);
    }

    protected void setSelectedItem(Object item) {
        // Compares by reference, not equals, so an equal but distinct object selects nothing.
        // Every index holding the same reference is passed to setSelectedIndex in turn.
        selectingItem = true;
        final int count = getSearchable().getElementCount();
        for (int i = 0; i < count; i++) {
            Object element = getSearchable().getElementAt(i);
            if (item == element) {
                getSearchable().setSelectedIndex(i, false);

            }
        }
        selectingItem = false;
    }

    /**
     * When set to true, the autocompletion is strict.
     */
    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean isStrictCompletion() {
        return strictCompletion;
    }

    public void setStrictCompletion(final boolean strictCompletion) {
        this.strictCompletion = strictCompletion;
    }

    protected JTextComponent getTextComponent() {
        return textComponent;
    }

    /**
     * Return the SearchSource.
     *
     * @return SearchSource.
     */
    public SearchSource getSearchable() {
        return searchable;
    }

    public boolean isSelectingItem() {
        return selectingItem;
    }

    /**
     * Whether the text names an item of the combo box; text of a plain text component always
     * counts.
     */
    public boolean hasValidSelection() {
        if (_comboBox == null) {
            return true;
        }
        String text = textComponent.getText();
        // Matches the text exactly and case-sensitively against each item's toString; null items
        // are skipped, and an empty combo box yields false.
        for (int i = 0; i < _comboBox.getItemCount(); i++) {
            Object item = _comboBox.getItemAt(i);
            if (item != null && item.toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

}
