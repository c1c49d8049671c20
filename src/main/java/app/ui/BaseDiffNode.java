/*
 * Base for diff rows that compare two lists of named schema objects and sort them into added,
 * removed and modified entries. computeDiff keys both sides by getName(), then asks the subclass's
 * sameValue whether same-named objects differ. Subclasses also supply getTypeSuffix, which
 * getObjectType appends after a slash. The source and target nodes come from the ObjectDiffRow
 * schema objects, cast to TableInfo2.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseDiffNode 
	extends ObjectDiffRow 
{
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	public abstract String getTypeSuffix();

	public abstract boolean sameValue(SchemaObject4 src, SchemaObject4 tgt);
	
	public BaseDiffNode(SchemaSyncScriptBuilder script, SchemaDiffRow nd, int diffLevel, int row) {
		super(script, nd, diffLevel, row);
	}
	
   public TableInfo2 getSourceNode() {
        return (TableInfo2)sourceSchemaObject();
    }

   public TableInfo2 getTargetNode() {
	   return (TableInfo2)targetSchemaObject();
   }

	
	@Override
	public String getObjectType() {
		return super.getObjectType() + "/" + getTypeSuffix();
	}
	
	/**
	 * Left is the source side and right the target side. For example, left {A, B} and right {B, C}
	 * give remove [A] and add [C], and B goes to modify only if sameValue(B, B') is false.
	 */
	protected KeyMappingSet computeDiff(List leftList, List rightList) {
	    // Pre-conditions
        if (leftList == null) leftList = new ArrayList();
        if (rightList == null) rightList = new ArrayList();

        // Create maps keyed by names of the objects
        List leftItems = new ArrayList();
        List rightItems = new ArrayList();
        castList(leftList,leftItems,SchemaObject4.class);
        castList(rightList,rightItems,SchemaObject4.class);
        // Names are map keys, so if two items share a name, the later one wins the lookup; both
        // are still walked when listing removes and adds.
        Map leftMap = new HashMap();
        Map rightMap = new HashMap();
        Iterator iter = leftItems.iterator();
        while (iter.hasNext()) {
            SchemaObject4 nd = (SchemaObject4)iter.next();
            leftMap.put(nd.getName(), nd);
        }
        iter = rightItems.iterator();
        while (iter.hasNext()) {
            SchemaObject4 nd = (SchemaObject4)iter.next();
            rightMap.put(nd.getName(), nd);
        }

        
        // Add, remove, modify
        List add = new ArrayList();
        List remove = new ArrayList();
        Map modify = new HashMap();
        iter = leftItems.iterator();
        while (iter.hasNext()) {
            SchemaObject4 src = (SchemaObject4)iter.next();
            SchemaObject4 tgt = (SchemaObject4)rightMap.get(src.getName());
            if (tgt == null) {
                remove.add(src);
            }
        }
        iter = rightItems.iterator();
        while (iter.hasNext()) {
            SchemaObject4 tgt = (SchemaObject4)iter.next();
            SchemaObject4 src = (SchemaObject4)leftMap.get(tgt.getName());
            if (src == null) {
                add.add(tgt);
            }
        }
        TableInfo2 src = getSourceNode();
        TableInfo2 tgt = getTargetNode();
        // Modified pairs are only looked for when this row has both a source and a target node;
        // otherwise the modify map stays empty while adds and removes are still filled.
        if (src != null && tgt != null) {
            iter = leftItems.iterator();
            while (iter.hasNext()) {
                SchemaObject4 leftNd = (SchemaObject4)iter.next();
                SchemaObject4 rightNd = (SchemaObject4)rightMap.get(leftNd.getName());
                if (rightNd != null) {
                    if (!sameValue(leftNd, rightNd)) {
                        // The key is the left (source) object and the value is its same-named
                        // right (target) object.
                        modify.put(leftNd, rightNd);
                    }
                }
                
            } 
        }
        return new KeyMappingSet(add, remove, modify);
	}
}
