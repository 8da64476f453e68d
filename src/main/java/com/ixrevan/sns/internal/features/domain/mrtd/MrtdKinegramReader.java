package com.ixrevan.sns.internal.features.domain.mrtd;

import android.nfc.tech.IsoDep;

import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadResultCollector;
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.log.SnsLog;
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReader;
import com.ixrevan.sns.nfc.api.SNSKinegramNfcDocumentReaderFactory;

import kotlin.jvm.functions.Function1;

/**
 * Reads the chip through the Kinegram document reader configured by the KinegramAccess.
 */
public final class MrtdKinegramReader extends MrtdReaderBase {
    public final KinegramAccess config;
    public final n9.l_2 factory;

    public MrtdKinegramReader(final ApplicantDataLoader dataLoader, final CommonRepository commonRepository, final KinegramAccess access) {
        super(dataLoader, commonRepository);
        this.config = access;
        // config is assigned before this line so that createReader sees it.
        this.factory = n9.m_2.a(() -> createReader(this));
    }

    public static final SNSKinegramNfcDocumentReader createReader(MrtdKinegramReader reader) {
        SNSKinegramNfcDocumentReaderFactory readerFactory = SNSKinegramNfcDocumentReaderFactory.INSTANCE;
        KinegramAccess access = reader.config;
        // The reader's log messages and errors go to SnsLog under the ReadMRTDUseCase tag.
        return readerFactory.create(access.url, access.clientId, access.validationId,
                (message, error) -> logReaderMessage((String) message, (Throwable) error));
    }

    @Override
    public final Object read(IsoDep isoDep, Function1 callback, NfcReadResultCollector result) {
        return R9.i_2.j(R9.g0_2.b(), new MrtdKinegramReadTask(this, isoDep, callback, null), result);
    }

    public static final n9.H_2 logReaderMessage(String message, Throwable error) {
        SnsLog.INSTANCE.logger.log("ReadMRTDUseCase", message, error);
        return n9.H_2.a;
    }
}
