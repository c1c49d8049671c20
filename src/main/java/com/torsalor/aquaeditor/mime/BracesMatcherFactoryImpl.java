/*
 * Supplies the stock braces matcher from the NetBeans support class for SQL editors, holding on to
 * the registration it was created for.
 */
package com.torsalor.aquaeditor.mime;

import org.netbeans.spi.editor.bracesmatching.BracesMatcher;
import org.netbeans.spi.editor.bracesmatching.BracesMatcherFactory;
import org.netbeans.spi.editor.bracesmatching.MatcherContext;
import org.netbeans.spi.editor.bracesmatching.support.BracesMatcherSupport;

class BracesMatcherFactoryImpl implements BracesMatcherFactory {

    final BaseSQLMimeRegistration registration;

    BracesMatcherFactoryImpl(BaseSQLMimeRegistration registration) {
        this.registration = registration;
    }

    @Override
    public BracesMatcher createMatcher(MatcherContext context) {
        // Passing -1 for both bounds lets the default matcher search without a limit in either
        // direction from the caret.
        return BracesMatcherSupport.defaultMatcher(context, -1, -1);
    }

}
