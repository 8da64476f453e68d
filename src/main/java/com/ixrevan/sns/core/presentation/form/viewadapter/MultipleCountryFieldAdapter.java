/*
 * Fills a multi-country selection view from the model's country map and sends the selection to the
 * FormCallback whenever it changes. Unlike the single-country adapter, it reports a set of values
 * through onFieldValuesChanged. bindView casts its arguments and calls bindMultipleCountries.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultipleCountryFieldModel;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

public final class MultipleCountryFieldAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public MultipleCountryFieldAdapter(SNSApplicantDataMultipleCountrySelectionFieldView sNSApplicantDataMultipleCountrySelectionFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataMultipleCountrySelectionFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindMultipleCountries(final SNSApplicantDataMultipleCountrySelectionFieldView sNSApplicantDataMultipleCountrySelectionFieldView, final MultipleCountryFieldModel multipleCountryFieldModel) {
        Map<String, String> countries = multipleCountryFieldModel.countries;
        // Each map entry becomes a CountryItem with the key first and the value second, in the
        // map's iteration order.
        ArrayList arrayList = new ArrayList(countries.size());
        for (Map.Entry<String, String> entry : countries.entrySet()) {
            arrayList.add(new CountryItem(entry.getKey(), entry.getValue()));
        }
        sNSApplicantDataMultipleCountrySelectionFieldView.setItems(arrayList);
        // The callback gets no arguments. Each change reads the values again with
        // FormValueHelper.resolveValues, so every event carries what the view holds at that
        // moment; a null callback drops it.
        sNSApplicantDataMultipleCountrySelectionFieldView.setOnCountrySelectionChanged(() -> {
            FormCallback formCallback;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onFieldValuesChanged(multipleCountryFieldModel, FormValueHelper.resolveValues(sNSApplicantDataMultipleCountrySelectionFieldView, multipleCountryFieldModel));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        bindMultipleCountries((SNSApplicantDataMultipleCountrySelectionFieldView) sNSApplicantDataBaseFieldView, (MultipleCountryFieldModel) formFieldModel);
    }
}
