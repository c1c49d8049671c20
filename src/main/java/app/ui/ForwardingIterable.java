/*
 * Exposes a KeyBindingProfile's categories as an Iterable; each iterator() call reads the
 * profile's categories collection at that moment.
 */
package app.ui;

import java.util.Iterator;

class ForwardingIterable implements Iterable<KeyBindingCategory> {
        
        final KeyBindingProfile source;

        ForwardingIterable(KeyBindingProfile source) {
            this.source = source;
        }
        
        @Override
        public Iterator<KeyBindingCategory> iterator() {
            return source.categories.iterator();
        }
        
    }
