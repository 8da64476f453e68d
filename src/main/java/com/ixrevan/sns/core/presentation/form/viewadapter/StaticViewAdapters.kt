/*
 * Seven row holders that bind nothing of their own: each passes its view, callback and value
 * source unchanged to FormFieldViewAdapter and overrides bindView with an empty body. They differ
 * by class alone, so changing how one kind of row binds means giving that class a body of its own.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormCallback
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel

/** Holders of the rows that only show their label (set by the common binding). */
class TitleViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    /**
     * The model and position are ignored; this override neither reads values nor reports anything
     * to the callback.
     */
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

class SubtitleViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

class DescriptionViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

/**
 * This override does not touch a hidden field's stored value.
 */
class HiddenViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

/**
 * Section rows bind nothing here either.
 */
class SectionViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

/**
 * The same empty binding as the rows above; only the class name differs.
 */
class IndentViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}

class DividerViewAdapter(view: SNSApplicantDataBaseFieldView, callback: FormCallback?, values: FormActionListener) :
    FormFieldViewAdapter(view, callback, values) {
    /**
     * Nothing about the model is read for a divider.
     */
    override fun bindView(fieldView: SNSApplicantDataBaseFieldView, model: FormFieldModel, position: Int) = Unit
}
