/*
 * Orders schema script builders so that each object comes after the tables it lists as
 * dependencies. sortByDependencies keys every builder by a kind-prefixed qualified name, then runs
 * a depth-first, post-order visit from each key in input order. visitDependency records the
 * emitted order in a list and each builder in a map, and the caller turns that order back into
 * builders. The shared key map doubles as the visited set.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectDependencySorter {
    /**
     * Returns the builders in dependency order. For example, input [view V that uses table T, T]
     * gives [T, V], and an empty input gives an empty list.
     */
    public static ArrayList sortByDependencies(ArrayList scriptObjs) {
        int i;
        ArrayList queue = new ArrayList();
        ArrayList unvisited = new ArrayList();
        HashMap objectMap = new HashMap();
        ArrayList ret = new ArrayList();
        HashMap si = new HashMap();
        for (i = 0; i < scriptObjs.size(); i++) {
            SchemaTextBuilder dso = (SchemaTextBuilder) scriptObjs.get(i);
            String objectName = qualifiedName((SchemaObject3) ((DbObjectInfo2) dso.getCar()).getObject());
            queue.add(objectName);
            unvisited.add(objectName);
            // When two builders share a key, only the later one is kept. The key is queued twice,
            // but its second visit finds nothing and is skipped.
            objectMap.put(objectName, dso);
        }
        while (queue.size() > 0) {
            visitDependency((String) queue.remove(0), unvisited, objectMap, ret, si);
        }
        ArrayList orderedScripts = new ArrayList();
        for (i = 0; i < ret.size(); i++) {
            orderedScripts.add(si.get((String) ret.get(i)));
        }
        return orderedScripts;
    }

    /**
     * Removing the key before recursing is what stops repeats and cycles. If A lists B and B lists
     * A, visiting A removes A, visiting B reaches A again and returns, so B is emitted and then A.
     * Dependencies whose key is not among the input builders are ignored.
     */
    public static void visitDependency(String vertex, ArrayList unvisited, HashMap objectMap, ArrayList ret, HashMap si) {
        unvisited.remove(vertex);
        SchemaTextBuilder dso = (SchemaTextBuilder) objectMap.remove(vertex);
        if (dso == null) {
            return;
        }
        SchemaObject4 schobj = (SchemaObject4) ((DbObjectInfo2) dso.getCar()).getObject();
        if (schobj == null) {
            return;
        }
        // Each listed table is keyed with qualifiedName too, so it links to an input builder only
        // when both produce exactly the same string.
        if (schobj.tables != null && schobj.tables.size() != 0) {
            // dependencies are emitted before the object that needs them
            for (int i = 0; i < schobj.tables.size(); i++) {
                visitDependency(qualifiedName(schobj.tables.get(i)), unvisited, objectMap, ret, si);
            }
            ret.add(vertex);
            si.put(vertex, dso);
        } else {
            ret.add(vertex);
            si.put(vertex, dso);
        }
    }

    /**
     * Builds KIND.schema.name keys such as TABLE.s.T for the known object types, and falls back to
     * toString() for any other object except ClusterInfo. A null obj throws at once, because
     * toString() is called before any type check.
     */
    private static String qualifiedName(Object obj) {
        String cn = obj.toString();
        if (obj instanceof ViewEntry) {
            ViewEntry view = (ViewEntry) obj;
            return new StringBuffer().append("VIEW.").append(view._schema).append(".").append(view._name).toString();
        } else if (obj instanceof TableInfo2) {
            TableInfo2 table = (TableInfo2) obj;
            return new StringBuffer().append("TABLE.").append(table._schema).append(".").append(table._name).toString();
        } else if (obj instanceof FunctionDefinition) {
            FunctionDefinition func = (FunctionDefinition) obj;
            return new StringBuffer().append("FUNC.").append(func._schema).append(".").append(func.routineName).toString();
        } else if (obj instanceof StoredProcedure) {
            StoredProcedure proc = (StoredProcedure) obj;
            return new StringBuffer().append("PROC.").append(proc._schema).append(".").append(proc.routineName).toString();
        } else if (obj instanceof SqlDataType) {
            SqlDataType sqlType = (SqlDataType) obj;
            return new StringBuffer().append("UDDT.").append(sqlType._schema).append(".").append(sqlType._datatype).toString();
        } else if (obj instanceof DatabaseObject2) {
            DatabaseObject2 d = (DatabaseObject2) obj;
            return new StringBuffer().append("DEFAULT.").append(d._schema).append(".").append(d.name).toString();
        } else if (obj instanceof IndexDefinition) {
            IndexDefinition i = (IndexDefinition) obj;
            return new StringBuffer().append("INDEX.").append(i._schema).append(".").append(i.name).toString();
        } else if (obj instanceof DbPackage) {
            DbPackage p = (DbPackage) obj;
            return new StringBuffer().append("PACK.").append(p._schema).append(".").append(p.packageName).toString();
        } else if (obj instanceof PackageBody) {
            PackageBody p = (PackageBody) obj;
            return new StringBuffer().append("PACKBODY.").append(p._schema).append(".").append(p.name).toString();
        } else if (obj instanceof RuleObject) {
            RuleObject r = (RuleObject) obj;
            return new StringBuffer().append("RULE.").append(r._schema).append(".").append(r.name).toString();
        } else if (obj instanceof SequenceObject) {
            SequenceObject s = (SequenceObject) obj;
            return new StringBuffer().append("SEQ.").append(s._schema).append(".").append(s._name).toString();
        } else if (obj instanceof SynonymInfo) {
            SynonymInfo s = (SynonymInfo) obj;
            return new StringBuffer().append("SYN.").append(s._schema).append(".").append(s._name).toString();
        } else if (obj instanceof TriggerDef) {
            TriggerDef t = (TriggerDef) obj;
            return new StringBuffer().append("TRIG.").append(t._schema).append(".").append(t._name).toString();
        } else if (obj instanceof ArrayTypeInfo) {
            ArrayTypeInfo t = (ArrayTypeInfo) obj;
            return new StringBuffer().append("ARRAYT.").append(t._schema).append(".").append(t._name).toString();
        } else if (obj instanceof SchemaObject6) {
            SchemaObject6 o = (SchemaObject6) obj;
            return new StringBuffer().append("OBJT.").append(o._schema).append(".").append(o._name).toString();
        } else if (obj instanceof UserDefinedType) {
            UserDefinedType u = (UserDefinedType) obj;
            return new StringBuffer().append("TABLET.").append(u._schema).append(".").append(u._name).toString();
        } else if (!(obj instanceof ClusterInfo)) {
            return cn;
        } else {
            ClusterInfo c = (ClusterInfo) obj;
            return new StringBuffer().append("CLUSTER.").append(c._schema).append(".").append(c._name).toString();
        }
    }
}
