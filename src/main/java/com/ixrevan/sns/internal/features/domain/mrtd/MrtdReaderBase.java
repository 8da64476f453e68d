/*
 * Common base for MRTD chip readers, holding the applicant data loader and common repository that
 * subclasses pass in.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import android.nfc.tech.IsoDep;

import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;

import kotlin.jvm.functions.Function1;

public abstract class MrtdReaderBase {
    public final CommonRepository commonRepository;
    public final ApplicantDataLoader repository;

    public MrtdReaderBase(final ApplicantDataLoader dataLoader, final CommonRepository commonRepository) {
        this.repository = dataLoader;
        this.commonRepository = commonRepository;
    }

    /**
     * Both subclasses in this package implement it by switching to Dispatchers.IO and running a
     * task that receives the tag and callback.
     */
    public abstract Object read(final IsoDep isoDep, final Function1 callback, final kotlin.coroutines.Continuation result);
}
