/*
 * Generates an anonymous block that sets up a scheduler chain through the sys.dbms_scheduler
 * package. buildChainScript keeps no state. It appends, in order, the create_chain call, each
 * step's definition with two alter_chain calls, one define_chain_rule per rule, and an optional
 * enable. Every call names the chain as schema.name. If the version check fails, an empty string
 * comes back.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class SchedulerChainScriptBuilder {

  public SchedulerChainScriptBuilder() {}

  /**
   * Produces a single BEGIN ... END; block that creates the chain, then its steps, then its rules,
   * then enables the chain when enabled is set.
   * The result is an empty string unless the Oracle version check passes and info has a non-empty
   * name and schema.
   */
  public static String buildChainScript(ConnectionProfile profile,
                                        DbObjectRef info,
                                        long interval,
                                        ArrayList<ObjectDescriptor> steps,
                                        ArrayList<QualifiedName> rules,
                                        String quoteBegin,
                                        String quoteEnd,
                                        String newLine,
                                        boolean enabled) {

    StringBuilder newcode = new StringBuilder();

    //create chain
    if (profile.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D)) {

      if (info == null || info._name == null || info._name.length() <= 0 || info.schema == null || info.schema.length() <= 0) {
        return newcode.toString();
      }
      newcode.append("BEGIN\n");

      newcode.append("sys.dbms_scheduler.create_chain\n");
      newcode.append("(\n");
      if (info.comment != null && info.comment.length() > 0) {
        // Every quoted value goes through SqlValueUtils.doubleChar with '\'' before it is
        // embedded.
        newcode.append("comments =>'" + SqlValueUtils.doubleChar(info.comment, '\'') + "',\n");
      }
      // A negative interval leaves evaluation_interval out. For example, 15 yields
      // "numtodsinterval(15, 'minute')".
      if (interval >= 0) {
        newcode.append("evaluation_interval =>" + "numtodsinterval(" + interval + ", 'minute'),\n");
      }
      // The chain is always named by its qualified form schema.name. The same expression repeats
      // in every later call, so that calls reach the chain create_chain made.
      newcode.append("chain_name =>'" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "'\n");
      newcode.append(");\n");

      //add steps to chain

      if (steps != null && steps.isEmpty() == false) {
        Iterator<ObjectDescriptor> it = steps.iterator();
        ObjectDescriptor step = null;
        while (it.hasNext()) {
          step = it.next();
          // step.kind must be non-null because equals is called on it. PROGRAM and SUBCHAIN use
          // define_chain_step, and any other kind is treated as an event step.
          if (step.kind.equals("PROGRAM") || step.kind.equals("SUBCHAIN") == true) {
            newcode.append("sys.dbms_scheduler.define_chain_step\n");
          }
          else {
            newcode.append("sys.dbms_scheduler.define_chain_event_step\n");
          }
          newcode.append("(\n");
          newcode.append("chain_name =>'" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "',\n");
          newcode.append("step_name =>'" + SqlValueUtils.doubleChar(step.name, '\'') + "',\n");

          // step.detail feeds program_name for PROGRAM/SUBCHAIN steps and event_schedule_name for
          // all other kinds, matching the call chosen above.
          if (step.kind.equals("PROGRAM") || step.kind.equals("SUBCHAIN")) {
            newcode.append("program_name =>'" + SqlValueUtils.doubleChar(step.detail, '\'') + "'\n");
          }
          else {
            newcode.append(
                "event_schedule_name =>'" + SqlValueUtils.doubleChar(step.detail, '\'') + "'\n");
          }
          newcode.append(");\n");

          // Every step is followed by two alter_chain calls, which set its pause and then its skip
          // attribute to FALSE.
          newcode.append("sys.dbms_scheduler.alter_chain\n");
          newcode.append("(\n");
          newcode.append("chain_name =>'" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "',\n");
          newcode.append("step_name =>'" + SqlValueUtils.doubleChar(step.name, '\'') + "',\n");
          newcode.append("attribute => 'pause',\n");
          newcode.append("value => FALSE\n");
          newcode.append(");\n");

          newcode.append("sys.dbms_scheduler.alter_chain\n");
          newcode.append("(\n");
          newcode.append("chain_name =>'" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "',\n");
          newcode.append("step_name =>'" + SqlValueUtils.doubleChar(step.name, '\'') + "',\n");
          newcode.append("attribute => 'skip',\n");
          newcode.append("value => FALSE\n");
          newcode.append(");\n");

        }
      }

      //add rules to chain

      if (rules != null && rules.isEmpty() == false) {
        // Rules are written after all steps. With no steps and no rules, the block holds only
        // BEGIN, create_chain and END;.
        Iterator<QualifiedName>it = rules.iterator();
        QualifiedName rule = null;
        while (it.hasNext()) {
          rule = it.next();
          newcode.append("sys.dbms_scheduler.define_chain_rule\n");
          newcode.append("(\n");
          newcode.append("chain_name =>'" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "',\n");
          // The condition text comes from rule.database and the action text from rule.schema.
          newcode.append("condition =>'" + SqlValueUtils.doubleChar(rule.database, '\'') + "',\n");
          // A rule_name is passed only when marked is false. Otherwise the call goes out without
          // one.
          if (rule.marked == false) {
            newcode.append("rule_name =>'" + SqlValueUtils.doubleChar(rule.name, '\'') + "',\n");
          }
          // A null or empty _description means no comments argument.
          if (rule._description != null && rule._description.length() > 0) {
            newcode.append("comments =>'" + SqlValueUtils.doubleChar(rule._description, '\'') + "',\n");
          }
          newcode.append("action =>'" + SqlValueUtils.doubleChar(rule.schema, '\'') + "'\n");
          newcode.append(");\n");

        }
      }

      // Enabling comes last, after every step and rule has been defined.
      if (enabled) {
        newcode.append("sys.dbms_scheduler.enable('" + SqlValueUtils.doubleChar(info.schema + "." + info._name, '\'') + "');\n");
      }
      newcode.append("END;\n");
    }
    return newcode.toString();
  }


}
