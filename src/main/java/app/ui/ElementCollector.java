/*
 * Gathers diff rows of three kinds while a schema sync script is built, then hands them back as
 * one list. The add methods append to three separate lists, keeping duplicates and insertion
 * order. getAll merges them with every IndexDiffNode first, then every ConstraintDefinition, then
 * every TriggerDiffScriptGenerator, so the kinds always come out grouped in that order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

class ElementCollector {

    List<IndexDiffNode> defaultDiffList;
    List<ConstraintDefinition> constraintList;
    List<TriggerDiffScriptGenerator> triggerDiffList;
    final SchemaSyncScriptBuilder builder;

    ElementCollector(final SchemaSyncScriptBuilder builder) {
        super();
        this.builder = builder;
        this.defaultDiffList = new ArrayList<IndexDiffNode>();
        this.constraintList = new ArrayList<ConstraintDefinition>();
        this.triggerDiffList = new ArrayList<TriggerDiffScriptGenerator>();
    }

    void addDefaultDiff(final IndexDiffNode defaultDiff) {
        this.defaultDiffList.add(defaultDiff);
    }

    void addConstraint(final ConstraintDefinition constraint) {
        this.constraintList.add(constraint);
    }

    void addTriggerDiff(final TriggerDiffScriptGenerator triggerDiff) {
        this.triggerDiffList.add(triggerDiff);
    }

    /**
     * Builds a fresh ArrayList on each call, so a caller that changes the returned list leaves the
     * three lists held here untouched.
     */
    List<ObjectDiffRow> getAll() {
        final List<ObjectDiffRow> preexistingDefault = new ArrayList<ObjectDiffRow>();
        for (final IndexDiffNode defaultDiff : this.defaultDiffList) {
            preexistingDefault.add(defaultDiff);
        }
        for (final ConstraintDefinition checkDef : this.constraintList) {
            preexistingDefault.add(checkDef);
        }
        for (final TriggerDiffScriptGenerator triggerDiff : this.triggerDiffList) {
            preexistingDefault.add(triggerDiff);
        }
        return preexistingDefault;
    }
}
