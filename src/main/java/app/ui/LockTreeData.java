/*
 * Holds tree nodes by their primaryId in insertion order, together with a current node that is set
 * on its own and a counter that hands out new ids. The current node is never looked up in or
 * checked against the map, and only clear touches both.
 */
package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LockTreeData {
  /**
   * Raw LinkedHashMap, so iteration follows the order in which ids were first registered, and
   * values come back as Object from get.
   */
  private LinkedHashMap entries = new LinkedHashMap();
  private TreeNodeBase current = null;
  /**
   * Not reset by clear, so ids keep rising across clears: after three nextId calls and a clear,
   * the next id is 3.
   */
  private int _id = 0;

  public TreeNodeBase getCurrent() {
    return current;
  }

  public void setCurrent(TreeNodeBase value) {
    current = value;
  }

  public void clear() {
    current = null;
    entries.clear();
  }

  public void register(TreeNodeBase node) {
    // Keyed by primaryId. A node whose id is already present replaces the earlier one and keeps
    // its original insertion position.
    entries.put(node.primaryId, node);
  }

  /**
   * Returns null for an id never registered, or for any id after clear.
   */
  public Object get(Object id) {
    return entries.get(id);
  }

  public int nextId() {
    // Post-increment, so the first id handed out is 0.
    return (_id++);
  }

  public LinkedHashMap createMap(ArrayList list) {
    return new LinkedHashMap();
  }
}
