/*
 * An MRTD reader that reads from an IsoDep tag through a Kinegram document reader built from the
 * url, client id and validation id in KinegramAccess. The Kinegram reader is built lazily the
 * first time factory is read. read hands the work to MrtdKinegramReadTask on the IO dispatcher.
 * Each message and error from the Kinegram reader is passed to SnsLog.logger.d with the
 * ReadMRTDUseCase tag.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import android.nfc.tech.IsoDep;

import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.log.SnsLog;
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader;
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReaderFactory;

import kotlin.jvm.functions.Function1;

public final class MrtdKinegramReader extends MrtdReaderBase {
    public final KinegramAccess config;
    /**
     * Lazy, so the Kinegram reader is only built when its value is first requested; later requests
     * reuse the same instance.
     */
    public final kotlin.Lazy factory;

    public MrtdKinegramReader(final ApplicantDataLoader dataLoader, final CommonRepository commonRepository, final KinegramAccess access) {
        super(dataLoader, commonRepository);
        this.config = access;
        this.factory = kotlin.LazyKt.lazy(() -> createReader(this));
    }

    public static final SNSKinegramNfcDocumentReader createReader(MrtdKinegramReader reader) {
        SNSKinegramNfcDocumentReaderFactory readerFactory = SNSKinegramNfcDocumentReaderFactory.INSTANCE;
        KinegramAccess access = reader.config;
        return readerFactory.create(access.url, access.clientId, access.validationId,
                (message, error) -> logReaderMessage((String) message, (Throwable) error));
    }

    @Override
    public final Object read(IsoDep isoDep, Function1 callback, kotlin.coroutines.Continuation result) {
        // withContext runs the task on Dispatchers.IO and suspends the caller until the task
        // finishes.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new MrtdKinegramReadTask(this, isoDep, callback), result);
    }

    public static final kotlin.Unit logReaderMessage(String message, Throwable error) {
        SnsLog.logger.d("ReadMRTDUseCase", message, error);
        return kotlin.Unit.INSTANCE;
    }
}
