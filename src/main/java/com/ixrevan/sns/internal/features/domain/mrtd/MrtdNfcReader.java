package com.ixrevan.sns.internal.features.domain.mrtd;

import android.nfc.tech.IsoDep;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadResultCollector;
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.log.SnsLog;
import com.ixrevan.sns.internal.nfc.NfcConstants;
import com.ixrevan.sns.internal.nfc.NfcParser;
import com.ixrevan.sns.internal.nfc.NfcServerConfig;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Reads a document chip over IsoDep using the BasicAccess given at construction.
 */
public final class MrtdNfcReader extends MrtdReaderBase {
    public final BasicAccess access;

    public MrtdNfcReader(final DependencyContainer container, final BasicAccess mrtdAccess) {
        // Both repositories are taken from the container when the reader is built.
        super((ApplicantDataLoader) container.applicantDataLoader.getValue(), (CommonRepository) container.commonRepository.getValue());
        this.access = mrtdAccess;
    }

    @Override
    public final Object read(IsoDep isoDep, Function1 callback, NfcReadResultCollector result) {
        return R9.i_2.j(R9.g0_2.b(), new MrtdNfcReadTask(this, isoDep, callback, null), result);
    }

    // Falls back to an empty config when the server config is missing, empty or unparsable.
    public static final NfcServerConfig parseConfig(MrtdNfcReader reader, final String config) {
        Object constructorImpl;
        try {
            n9.r_2.a_2 companion = n9.r_2.b;
            List parsed;
            // A null config skips parsing and ends in the default config, the same as an empty
            // parse.
            if (config != null) {
                Map mapping = NfcConstants.mapping;
                parsed = NfcParser.parse(config);
            } else {
                parsed = o9.p_2.l();
            }
            // Only a non-empty parse result is kept; for example, a config that parses to an empty
            // list gives NfcServerConfig(null, 3).
            constructorImpl = n9.r_2.b(!parsed.isEmpty() ? new NfcServerConfig(parsed, 1)
                    : new NfcServerConfig(null, 3));
        } catch (final Throwable p) {
            n9.r_2.a_2 companion2 = n9.r_2.b;
            constructorImpl = n9.r_2.b(n9.s_2.a(p));
        }
        Throwable failure = n9.r_2.e(constructorImpl);
        // Any throwable from parsing is logged under the ReadMRTDUseCase tag and replaced by the
        // default.
        if (failure != null) {
            SnsLog.INSTANCE.logger.log("ReadMRTDUseCase", "Failed to parse server config", failure);
            constructorImpl = new NfcServerConfig(null, 3);
        }
        return (NfcServerConfig) constructorImpl;
    }
}
