/*
 * Collects symbols for one position in parsed text. accepts reports whether a syntax node spans
 * that position and remembers the last node that did. Entries are kept two ways: as a flat token
 * list, and as a map from upper-cased name to tokens, with originalNames holding the spelling as
 * stored. reset clears the type, location, owner node, index, flag, name map and token list. It
 * leaves originalNames, the aliases and functionName as they are.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

    public class SymbolInfo implements StatementTypes, CodeScopeInfo
    {
        private int type;
        private int location;
        private SyntaxNode range;
        private boolean resolved;
        private String functionName;
        /**
         * A pos below zero means every node is accepted.
         */
        private int pos;
        private int scopeIndex;
        private ArrayList<String> names = new ArrayList<String>();
        private HashMap<String, List<AliasedTextNode>> itemsByName = new HashMap<String, List<AliasedTextNode>>();
        private HashMap<String, String> originalNames = new HashMap<String, String>();
        private ArrayList<AliasedTextNode> tokens = new ArrayList<AliasedTextNode>();
        
        public SymbolInfo(int pos)
        {
            this.pos = pos;
            reset();
        }
        
        public int getSize()
        {
            return pos;
        }
        
        public boolean accepts(SyntaxNode n)
        {
            if (pos < 0) return true;
            // Both ends are inclusive: with column 5 and extent 9, positions 5 through 9 match.
            boolean ok = pos >= n.getColumn() && pos <= n.getExtent();
            // Each match overwrites range, so after walking nested nodes getOwner gives the last
            // one accepted.
            if (ok) range = n;
            return ok;
        }
        
        public void reset()
        {
            type = 0;
            location = 4;
            range = null;
            scopeIndex = -1;
            resolved = false;
            itemsByName.clear();
            tokens.clear();
        }
        
        public int getType()
        {
            return type;
        }
        
        public void setType(int type)
        {
            this.type = type;
        }

        public int getLocation()
        {
            return location;
        }

        public void setLocation(int location)
        {
            this.location = location;
        }

        public SyntaxNode getOwner()
        {
            return range;
        }
        
        public List<AliasedTextNode> getEntries()
        {
            return tokens;
        }
        
        public ArrayList<String> getNames()
        {
            // Builds a new list from the token texts. This is separate from the names field, which
            // holds aliases.
            ArrayList<String> names = new ArrayList<String>();
            for (AliasedTextNode t : tokens) names.add(t.getText());
            return names;
        }
        
        public List<AliasedTextNode> getEntriesFor(String name)
        {
            // Keys are upper-cased, so lookup ignores case. A name that was never put gives null.
            return itemsByName.get(name.toUpperCase());
        }
        
        /** Returns the stored spelling of a name whose first entry matches
                it case-insensitively, or the name itself if none does. */
            public String resolveName(String name)
            {
                String resolved = name;
                for (String key : itemsByName.keySet()) {
                    // Each candidate is checked against the first token's text in its list, not
                    // the key, and the first match in map order wins. Every stored list must hold
                    // at least one token.
                    if (name.equalsIgnoreCase(itemsByName.get(key).get(0).getText()))
                    {
                        resolved = originalNames.get(key);
                        break;
                    }
                }
                return resolved;
            }
            
            public Set<String> getKeys()
            {
                return itemsByName.keySet();
            }
            
        public void addEntry(AliasedTextNode token)
        {
            tokens.add(token);
        }
        
        public void setEntries(List<AliasedTextNode> tokens)
        {
            // Appends to the existing list rather than replacing it.
            this.tokens.addAll(tokens);
        }

        public void putEntry(String name, AliasedTextNode token)
        {
            ArrayList<AliasedTextNode> list = new ArrayList<AliasedTextNode>();
            list.add(token);
            StringBuilder sb = new StringBuilder(name);
            // Delimiters are stripped before the key and the stored spelling are made. For
            // example, if stripping gives Orders, the key is ORDERS and the stored spelling is
            // Orders.
            NameParser.stripDelimiters(sb);
            name = sb.toString();
            // A second put under the same name replaces the earlier list.
            itemsByName.put(name.toUpperCase(), list);
            originalNames.put(name.toUpperCase(), name);
        }
        
        public void putEntries(String name, List<AliasedTextNode> tokens)
        {
            // Unlike putEntry, the name keeps any delimiters and the caller's list is stored as
            // given.
            itemsByName.put(name.toUpperCase(), tokens);
            originalNames.put(name.toUpperCase(), name);
        }

        public boolean isFlagged()
        {
            return resolved;
        }

        public void setFlag(boolean resolved)
        {
            this.resolved = resolved;
        }

        public String getFunctionName()
        {
            return functionName;
        }

        public void setFunctionName(String functionName)
        {
            this.functionName = functionName;
        }

        public int getIndex()
        {
            return scopeIndex;
        }

        public void setIndex(int scopeIndex)
        {
            this.scopeIndex = scopeIndex;
        }

        public ArrayList getChildren()
        {
            return names;
        }

        public void setAlias(String alias)
        {
            // Aliases accumulate and are not cleared by reset.
            names.add(alias);
        }
    }
