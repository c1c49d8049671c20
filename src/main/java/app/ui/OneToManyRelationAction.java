/*
 * Relation tool preset for one-to-many NI relations, with its menu label and icon.
 */
package app.ui;

public class OneToManyRelationAction extends RelationCreationTool {
   public OneToManyRelationAction() {
      super(Messages.get("AddRelationAction.one.to.many.NI", "One to Many (NI)"), IconLoader.loadElegantIcon("er/one-to-many-ni.png"), RelationType.ONE_TO_MANY_NI, false, false);
   }
}
