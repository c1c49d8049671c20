/*
 * Mutable record with package-visible fields: whoever builds the layout writes the sizes, and the
 * owner frame is fixed at construction.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Layout record of one subtree of an explain plan diagram: firstIndex holds its width in leaves,
 * lastIndex its depth with the root at 1, and items the records of its children in order.
 */
class SubtreeLayout {
    final ExplainDiagramFrame owner;
    int firstIndex;
    int lastIndex;
    final ArrayList<SubtreeLayout> items = new ArrayList<SubtreeLayout>();

    SubtreeLayout(ExplainDiagramFrame owner) {
        this.owner = owner;
    }
}
