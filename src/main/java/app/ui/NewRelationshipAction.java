/*
 * Starts creating a relationship in a diagram editor, optionally from a preset source table. The
 * action and callers of the static createRelationship both build a new ERelation, let
 * RelationPropertyEditor edit it, and apply the returned change set.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewRelationshipAction extends AbstractAction {

    private DiagramEditor diagram;
    private Table source;

    public NewRelationshipAction(DiagramEditor frame) {
        super(Messages.get("NewRelationAction.name", "New Relationship..."), ERelation.RELATION_ICON);
        diagram = frame;
    }

    public NewRelationshipAction(DiagramEditor diagram, Table source) {

        this(diagram);
        setSource(source);

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        // Does nothing when the diagram has no tables; the target is always left null here.
        if(diagram.getDiagram().getTables().size() > 0)
            createRelationship(diagram, source, null, RelationType.DEFAULT, false, false);

    }

    public static void createRelationship(DiagramEditor diagram, Table source, Table target, RelationType type, boolean showPKeyAttrs, boolean showForeignKeyAttrs) {

        // The new relation gets the diagram before editing, so the editor sees it in context.
        ERelation rel = new ERelation(null, type, showPKeyAttrs, showForeignKeyAttrs, null, null, null, null);
        rel.setDiagram(diagram.getDiagram());
        ItemCollection changeSet = RelationPropertyEditor.editRelation(diagram, rel, source, target);

        // A null change set applies nothing; otherwise its owner is reported as edited before the
        // change set is applied.
        if(changeSet != null) {

            diagram.onObjectEdited((ERelation)changeSet.getOwner());
            diagram.applyChange(changeSet);

        }

    }

    public void setSource(Table source) {

        this.source = source;

    }




}
