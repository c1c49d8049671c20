/*
 * Keyed icon item tied to an ER model panel; its root context is the panel's tree field, read at
 * each call.
 */
package app.ui;

import javax.swing.ImageIcon;

class WrappedIconItem extends KeyedIconItem {
    final ERModelPanel owner;

    WrappedIconItem(ERModelPanel owner, String s, ImageIcon imageIcon) {
        super(s, imageIcon);
        this.owner = owner;
    }

    @Override
    public SchemaTree2 getRootContext() {
        return this.owner.tree;
    }
}
