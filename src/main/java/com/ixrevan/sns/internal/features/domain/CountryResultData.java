/*
 * Parcelable record of four string-keyed maps, a nullable current country key and a
 * UserCountryResultData. writeToParcel flattens each map as a count followed by its entries, then
 * writes the key and three user-country strings. CountryResultDataCreator reads them back in that
 * same order, and equality and hashing cover all six fields.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CountryResultData implements Parcelable {
    /**
     * The creator must read fields in exactly the order writeToParcel writes them, or every later
     * field is misread.
     */
    public static final Parcelable.Creator<CountryResultData> CREATOR = new CountryResultDataCreator();
    public final Map<String, String> countries;
    public final Map<String, String> countriesMap;
    public final Map<String, String> includedCountries;
    public final String currentCountryKey;
    public final Map<String, CountryCodeInfo> phoneMasks;
    /**
     * Must be non-null, like the four maps, because writeToParcel and hashCode dereference it
     * directly.
     */
    public final UserCountryResultData userCountryData;

    public CountryResultData(Map<String, String> countries, Map<String, CountryCodeInfo> phoneMasks, Map<String, String> countriesMap, Map<String, String> includedCountries, String currentCountryKey, UserCountryResultData userCountryResultData) {
        this.countries = countries;
        this.phoneMasks = phoneMasks;
        this.countriesMap = countriesMap;
        this.includedCountries = includedCountries;
        this.currentCountryKey = currentCountryKey;
        this.userCountryData = userCountryResultData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each map is written as its size, then a key and value per entry.
        parcel.writeInt(this.countries.size());
        for (Map.Entry<String, String> entry : this.countries.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeInt(this.phoneMasks.size());
        for (Map.Entry<String, CountryCodeInfo> entry : this.phoneMasks.entrySet()) {
            parcel.writeString(entry.getKey());
            // A phone mask value is flattened inline as dial code, then mask list, and
            // CountryCodeInfo.CREATOR has to read it back in that order.
            CountryCodeInfo value = entry.getValue();
            parcel.writeString(value.dialCode);
            parcel.writeStringList(value.masks);
        }
        parcel.writeInt(this.countriesMap.size());
        for (Map.Entry<String, String> entry : this.countriesMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeInt(this.includedCountries.size());
        for (Map.Entry<String, String> entry : this.includedCountries.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        // The current key follows the last included-country entry directly; the creator picks it
        // up as the first string after that loop.
        parcel.writeString(this.currentCountryKey);
        // User country data is written as three strings in constructor order, which matches what
        // UserCountryResultData.CREATOR reads.
        parcel.writeString(this.userCountryData.infoCountry);
        parcel.writeString(this.userCountryData.fixedInfoCountry);
        parcel.writeString(this.userCountryData.geoIpCountry);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryResultData)) {
            return false;
        }
        CountryResultData countryResultData = (CountryResultData) obj;
        if (!Intrinsics.areEqual(this.countries, countryResultData.countries) || !Intrinsics.areEqual(this.phoneMasks, countryResultData.phoneMasks) || !Intrinsics.areEqual(this.countriesMap, countryResultData.countriesMap) || !Intrinsics.areEqual(this.includedCountries, countryResultData.includedCountries) || !Intrinsics.areEqual(this.currentCountryKey, countryResultData.currentCountryKey) || !Intrinsics.areEqual(this.userCountryData, countryResultData.userCountryData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.countries.hashCode() * 31;
        int phoneMasksHash = this.phoneMasks.hashCode();
        int countriesMapHash = this.countriesMap.hashCode();
        int includedCountriesHash = this.includedCountries.hashCode();
        String key = this.currentCountryKey;
        int currentCountryKeyHash = key == null ? 0 : key.hashCode();
        // This is a 31-multiplier chain over the six fields in constructor order, with a null key
        // counting as 0. If every hash were 1, the result would be 1, 32, 993, 30784, 954305, then
        // 29583456. Overflow wraps silently.
        return this.userCountryData.hashCode() + ((currentCountryKeyHash + ((includedCountriesHash + ((countriesMapHash + ((phoneMasksHash + hashCode) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CountryResultData(countries=" + this.countries + ", phoneMasks=" + this.phoneMasks + ", countriesMap=" + this.countriesMap + ", includedCountries=" + this.includedCountries + ", currentCountryKey=" + this.currentCountryKey + ", userCountryData=" + this.userCountryData + ')';
    }
}
