/*
 * Feeds edits in the email field into the fragment's EmailViewModel. Only onTextChanged acts; the
 * before and after callbacks do nothing.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {
    public final EmailFragment fragment;

    public EmailTextWatcher(EmailFragment emailFragment) {
        this.fragment = emailFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The cast throws if the fragment's view model is not an EmailViewModel.
        EmailViewModel viewModel = (EmailViewModel) this.fragment.getViewModel();
        String text = charSequence != null ? charSequence.toString() : null;
        // Store the trimmed input
        viewModel.inputText.setValue(text != null ? kotlin.text.StringsKt.trim((CharSequence) text).toString() : null);
    }
}
