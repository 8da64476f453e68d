/*
 * Decides whether a throwable touches code under a set of class-name prefixes, returning true as
 * soon as any frame in the throwable or its causes matches.
 */
package com.ixrevan.sns.internal.core.exception;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Set;

public final class ExceptionFilter {
    public final Set<String> ignoredPrefixes;

    public ExceptionFilter(Set<String> ignoredPrefixes) {
        this.ignoredPrefixes = ignoredPrefixes;
    }

    // Walks the cause chain and checks every stack frame's class name against the package prefixes.
    public final boolean shouldIgnore(Throwable throwable) {
        ArrayList arrayList = new ArrayList();
        Throwable current = throwable;
        // A throwable seen before ends the walk, so a cause chain that loops back on itself stops
        // instead of spinning forever.
        while (current != null && !arrayList.contains(current)) {
            arrayList.add(current);
            for (StackTraceElement stackTraceElement : current.getStackTrace()) {
                Set<String> set = this.ignoredPrefixes;
                if (set == null || !set.isEmpty()) {
                    for (String prefix : set) {
                        // Matching is a plain, case-sensitive prefix test: "com.ixrevan" matches
                        // "com.ixrevan.sns.Foo" and also "com.ixrevanx.Bar", but not
                        // "Com.Ixrevan.Foo".
                        if (StringsKt.startsWith(stackTraceElement.getClassName(), prefix, false)) {
                            return true;
                        }
                    }
                }
            }
            current = current.getCause();
        }
        return false;
    }
}
