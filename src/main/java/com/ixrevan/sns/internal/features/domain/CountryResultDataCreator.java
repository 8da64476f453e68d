/*
 * Rebuilds a CountryResultData from a parcel by reading, in writeToParcel's order, four counted
 * maps into LinkedHashMaps so entry order is kept, then the current key and the user country data.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo;

import java.util.LinkedHashMap;

public final class CountryResultDataCreator implements Parcelable.Creator<CountryResultData> {
    @Override
    public final CountryResultData createFromParcel(Parcel parcel) {
        int countriesCount = parcel.readInt();
        LinkedHashMap countries = new LinkedHashMap(countriesCount);
        for (int i = 0; i != countriesCount; i++) {
            countries.put(parcel.readString(), parcel.readString());
        }
        int phoneMasksCount = parcel.readInt();
        LinkedHashMap phoneMasks = new LinkedHashMap(phoneMasksCount);
        for (int i = 0; i != phoneMasksCount; i++) {
            // Each phone mask value is read by CountryCodeInfo.CREATOR right after its key string.
            phoneMasks.put(parcel.readString(), CountryCodeInfo.CREATOR.createFromParcel(parcel));
        }
        int countriesMapCount = parcel.readInt();
        LinkedHashMap countriesMap = new LinkedHashMap(countriesMapCount);
        for (int i = 0; i != countriesMapCount; i++) {
            countriesMap.put(parcel.readString(), parcel.readString());
        }
        int includedCount = parcel.readInt();
        LinkedHashMap includedCountries = new LinkedHashMap(includedCount);
        int index = 0;
        String currentCountryKey;
        // The string read after the last entry is the current country key.
        while (true) {
            currentCountryKey = parcel.readString();
            // With includedCount 2, the reads go key, value, key, value, then one more string that
            // breaks out as the current key. With 0, the first string read is the key itself.
            if (index == includedCount) {
                break;
            }
            // A repeated key overwrites the earlier value, so the map can hold fewer entries than
            // the count.
            includedCountries.put(currentCountryKey, parcel.readString());
            index++;
        }
        return new CountryResultData(countries, phoneMasks, countriesMap, includedCountries, currentCountryKey, UserCountryResultData.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final CountryResultData[] newArray(int size) {
        return new CountryResultData[size];
    }
}
