/*
 * Contract for a scope record that carries a location, a type code, a function name, an index, a
 * flag, an owner node and children. It also holds alias text nodes that are kept both as a flat
 * list and grouped under string keys. Implementations must keep the keyed groups and the flat
 * entry list consistent with each other, because both are exposed for reading.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Scope data: aliases and entries keyed by name.
 */
public interface CodeScopeInfo {
   public int getSize();

   public boolean accepts(SyntaxNode newParent);

   public void reset();

   public abstract int getLocation();

   public abstract void setLocation(int location);

   public abstract SyntaxNode getOwner();

   public abstract int getType();

   public abstract void setType(int type);

   public abstract String getFunctionName();

   public abstract void setFunctionName(String functionName);

   public abstract int getIndex();

   public abstract void setIndex(int index);

   public abstract boolean isFlagged();

   public abstract void setFlag(boolean resolved);

   public abstract ArrayList getChildren();

   public void setAlias(String alias);

   public List<AliasedTextNode> getEntries();

   public ArrayList<String> getNames();

   public List<AliasedTextNode> getEntriesFor(String name);

   public String resolveName(String name);

   public Set<String> getKeys();

   public void addEntry(AliasedTextNode alias);

   public void setEntries(List<AliasedTextNode> entries);

   public void putEntry(String name, AliasedTextNode entry);

   public void putEntries(String name, List<AliasedTextNode> entries);
}
