/*
 * Fills a single-country selection view from the model's country map and sends each selection to
 * the FormCallback as a single value read back from the view. bindView casts its arguments and
 * calls bindCountry.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

public final class CountryFieldAdapter extends FormFieldViewAdapter {
    /**
     * Also passed to the superclass; the selection lambda reads this copy.
     */
    public final FormCallback listener;

    public CountryFieldAdapter(SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataSelectionCountryFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindCountry(final SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView, final CountryFieldModel countryFieldModel) {
        Map<String, String> countries = countryFieldModel.countries;
        // Each map entry becomes a CountryItem with the key first and the value second, in the
        // map's iteration order; an empty map gives an empty list.
        ArrayList arrayList = new ArrayList(countries.size());
        for (Map.Entry<String, String> entry : countries.entrySet()) {
            arrayList.add(new CountryItem(entry.getKey(), entry.getValue()));
        }
        sNSApplicantDataSelectionCountryFieldView.setItems(arrayList);
        // The selected item argument is not used. The value sent is read back from the view
        // through FormValueHelper.resolveValue, and a null callback drops the event.
        sNSApplicantDataSelectionCountryFieldView.setOnCountrySelectedCallback(countryItem -> {
            FormCallback formCallback;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onFieldChanged(countryFieldModel, FormValueHelper.resolveValue(sNSApplicantDataSelectionCountryFieldView, countryFieldModel));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        bindCountry((SNSApplicantDataSelectionCountryFieldView) sNSApplicantDataBaseFieldView, (CountryFieldModel) formFieldModel);
    }
}
