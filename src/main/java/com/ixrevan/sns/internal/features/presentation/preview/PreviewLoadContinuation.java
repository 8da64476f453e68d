/*
 * Suspended state for CountryResolver.resolve. invokeSuspend saves the resumed value in result and
 * calls resolve again with a null first argument and this object, so resolve depends on result and
 * label kept here.
 */
package com.ixrevan.sns.internal.features.presentation.preview;

public final class PreviewLoadContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final CountryResolver resolver;

    public PreviewLoadContinuation(CountryResolver resolver, v9.d_2 completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label before re-entering the suspend method
        label |= 0x80000000;
        return resolver.resolve(null, this);
    }
}
