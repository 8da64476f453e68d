package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

/** The screen's state with some of its fields replaced, as a Kotlin data class copies. */
internal fun ViewState.copy(
    errors: List<*> = this.errors,
    formItems: List<*> = this.formItems,
    title: CharSequence? = this.title,
    subtitle: CharSequence? = this.subtitle,
    buttonContinue: CharSequence? = this.buttonContinue,
    showContent: Boolean = this.showContent,
) = ViewState(errors, formItems, title, subtitle, buttonContinue, showContent)

/** The screen's state under the name the strings loader gives it. */
internal typealias ApplicantDataViewState = ViewState
