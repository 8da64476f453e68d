/*
 * Immutable view state made of an optional CountryPickerDialog, a title, an IssuerCountry, a
 * ContentItem and a Footer, with field-wise equals, hashCode and toString. Only the dialog is
 * null-checked in hashCode; the other four are dereferenced directly.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

public final class PhotoViewState extends BaseViewState {
    public final CountryPickerDialog countryPickerDialog;
    public final CharSequence titleText;
    public final IssuerCountry issuerCountry;
    public final ContentItem documents;
    public final Footer footer;

    /**
     * Takes the five parts in the same order in which ViewStateBuilderLambda passes them.
     */
    public PhotoViewState(CountryPickerDialog countryPickerDialog, CharSequence titleText, IssuerCountry issuerCountry, ContentItem documents, Footer footer) {
        this.countryPickerDialog = countryPickerDialog;
        this.titleText = titleText;
        this.issuerCountry = issuerCountry;
        this.documents = documents;
        this.footer = footer;
    }

    @Override
    public final int hashCode() {
        CountryPickerDialog countryPickerDialog = this.countryPickerDialog;
        // The hash is ((((dialog*31 + title)*31 + issuer)*31 + documents)*31 + footer), where the
        // dialog contributes the hash of its items field, or 0 when it is null. Example: a null
        // dialog and hashes 1, 2, 3 and 4 give 1, then 33, then 1026, then 31810.
        return this.footer.hashCode() + ((this.documents.hashCode() + ((this.issuerCountry.hashCode() + ((this.titleText.hashCode() + ((countryPickerDialog == null ? 0 : countryPickerDialog.items.hashCode()) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoViewState)) {
            return false;
        }
        PhotoViewState photoViewState = (PhotoViewState) obj;
        // equals compares the whole dialog with areEqual and accepts null in every field.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.countryPickerDialog, photoViewState.countryPickerDialog) && kotlin.jvm.internal.Intrinsics.areEqual(this.titleText, photoViewState.titleText) && kotlin.jvm.internal.Intrinsics.areEqual(this.issuerCountry, photoViewState.issuerCountry) && kotlin.jvm.internal.Intrinsics.areEqual(this.documents, photoViewState.documents) && kotlin.jvm.internal.Intrinsics.areEqual(this.footer, photoViewState.footer);
    }

    @Override
    public final String toString() {
        CountryPickerDialog countryPickerDialog = this.countryPickerDialog;
        CharSequence titleText = this.titleText;
        IssuerCountry issuerCountry = this.issuerCountry;
        ContentItem documents = this.documents;
        Footer footer = this.footer;
        StringBuilder sb = new StringBuilder();
        // The printed label is ViewState rather than the class name.
        sb.append("ViewState(countryPickerDialog=");
        sb.append(countryPickerDialog);
        sb.append(", titleText=");
        sb.append((Object) titleText);
        sb.append(", issuerCountry=");
        sb.append(issuerCountry);
        sb.append(", documents=");
        sb.append(documents);
        sb.append(", footer=");
        sb.append(footer);
        sb.append(")");
        return sb.toString();
    }
}
