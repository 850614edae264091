// Stand-in for the Titanium runtime's Kroll annotations, which mark what JavaScript may call.
package org.appcelerator.kroll.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Titanium's own annotations take attributes, such as a name; these empty ones accept none.
 */
public @interface Kroll {
    @Retention(RetentionPolicy.RUNTIME)
    @interface module {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface method {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface getProperty {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface setProperty {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface onAppCreate {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface proxy {
        Class<?> creatableInModule() default Object.class;
    }
}
