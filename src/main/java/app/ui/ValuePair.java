/*
 * Mutable key and value holder; the constructor leaves label null.
 */
package app.ui;

public class ValuePair {
        public String key;
        public String value;
        public String label;

        public ValuePair(String k,String val){
           key=k;
           value=val;
        }
    }
