/*
 * Assembles execution plan nodes into a tree. addNode indexes each node by rowStart. link then
 * attaches each node to the node whose rowStart equals its rowEnd, and takes a node with a null
 * rowEnd as root. It finishes the root's cost and heaviest-child marking and ranks the nodes by
 * cost. link must run after every node is added, since parents are looked up in that index. The
 * name, label and flags are fixed at construction.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * An hierarchical execution plan tree.
 * 
 */
public class PlanTree
{
    private TreeMap orderedNodes = new TreeMap();
    private HashMap nodesById = new HashMap();
    private ExplainNode root = null;

    private boolean required;
    private boolean hidden;
    private boolean expanded;
    private String label = null;
    public String name = ""; //$NON-NLS-1$

    public PlanTree(String string, String string2,
            boolean required2, boolean hidden3, boolean opened)
    {
        this.name = string;
        // A null label becomes an empty string, so getLabel never returns null.
        if (string2 == null)
        {
            this.label = "";
        }
        else
        {
            this.label = string2;
        }
        this.required = required2;
        this.hidden = hidden3;
        this.expanded = opened;
    }

    public String getLabel()
    {
        return label;
    }

    public ExplainNode getRoot()
    {
        return root;
    }

    public void addNode(ExplainNode node)
    {
        // A later node with the same rowStart replaces the earlier one.
        this.nodesById.put(node.rowStart, node);
    }

    public void applyFilter(String[] mergedTypes)
    {
        if (this.root != null)
        {
            root.setRowValues(mergedTypes);
            ArrayList newChildren = this.root.getChildren3();

            for (Iterator iter = this.nodesById.values().iterator(); iter
                    .hasNext();)
            {
                ExplainNode node = (ExplainNode) iter.next();

                node.setChildren2(newChildren);
            }
        }
    }

    // Sorts the nodes by cost and assigns each one its rank
    private void assignRanks()
    {
        for (Iterator iter = this.nodesById.values().iterator(); iter.hasNext();)
        {
            ExplainNode node = (ExplainNode) iter.next();
            node.refresh();
            // Only nodes with a parent id and a cost are ranked, so a node with a null rowEnd,
            // such as the root, gets no rank here.
            if (node.rowEnd != null
                    && node.nodeCost != null)
            {
                double pos = node.nodeCost.doubleValue();
                if (node.rowStart != null)
                {
                    // Adds rowStart times 1e-10 to split equal costs: two nodes of cost 10 with
                    // rowStart 2 and 3 get keys 10.0000000002 and 10.0000000003 instead of
                    // colliding.
                    pos += (double) node.rowStart.intValue() * 1.0E-10d;
                }
                this.orderedNodes.put(new Double(pos), node);
            }
        }

        // The TreeMap iterates from cheapest to costliest while rank counts down, so costs 5, 8
        // and 12 get ranks 3, 2 and 1.
        int rank = this.orderedNodes.size();
        for (Iterator iter2 = this.orderedNodes.values().iterator(); iter2
                .hasNext();)
        {
            ExplainNode node = (ExplainNode) iter2.next();
            node.highlightType = rank--;
        }
    }

    private void finishRoot()
    {
        if (this.root != null)
        {
            this.root.computeCost(this.root.subtreeCost);
            this.root.heaviest = true;
            this.root.markHeaviestChild();
        }
    }

    public void link()
    {
        for (Iterator iter = this.nodesById.values().iterator(); iter.hasNext();)
        {
            ExplainNode node = (ExplainNode) iter.next();

            if (node.rowEnd == null)
            {
                this.root = node;
            }
            else
            {
                ExplainNode parent = (ExplainNode) this.nodesById
                        .get(node.rowEnd);
                // A node whose parent id is not in the index stays unattached.
                if (parent != null)
                {
                    parent.add(node);
                }
            }
        }
        finishRoot();
        assignRanks();
    }

    public boolean isRequired()
    {
        return this.required;
    }

    public boolean isHidden()
    {
        return this.hidden;
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }
}
