// Stand-in for the standalone editor library's list helpers, which no registry serves. Written
// from this project's callers: only map.
package com.torsalor.editor.standalone.lisp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Lisp {
    private Lisp() {
    }

    /** A new list of the function's result for each element, in order. */
    public static <A, B> List<B> map(Collection<? extends A> list, Func<? super A, ? extends B> f) {
        List<B> result = new ArrayList<B>(list.size());
        for (A a : list)
            result.add(f.fcall(a));
        return result;
    }
}
