// Stand-in for the standalone editor library's one-argument function, which no registry serves.
package com.torsalor.editor.standalone.lisp;

public interface Func<A, B> {
    B fcall(A a);
}
