/*
 * A holder of one collation's public fields with no checks or defaults; every field starts as null
 * or zero.
 */
package app.ui;

/**
 * toString returns name, so list displays show that field.
 */
public class CollationInfo { 

        public String name;
        public String _charset;
        public int _id;
        public String _default;
        public int position;
        public String label;

        @Override
        public String toString() {
            return name;
        }
    }
