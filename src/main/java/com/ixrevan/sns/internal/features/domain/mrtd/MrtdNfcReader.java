/*
 * An MRTD reader that runs chip reads with a BasicAccess and hands the work to MrtdNfcReadTask on
 * the IO dispatcher. Its repositories come from a DependencyContainer. parseConfig turns an
 * optional server config string into an NfcServerConfig and never lets a parse failure propagate.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import android.nfc.tech.IsoDep;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.log.SnsLog;
import com.ixrevan.sns.internal.nfc.NfcParser;
import com.ixrevan.sns.internal.nfc.NfcServerConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MrtdNfcReader extends MrtdReaderBase {
    public final BasicAccess access;

    public MrtdNfcReader(final DependencyContainer container, final BasicAccess mrtdAccess) {
        // The container's applicantDataLoader value is cast to ApplicantDataLoader, so a value of
        // another type fails with ClassCastException during construction.
        super((ApplicantDataLoader) container.applicantDataLoader.getValue(), container.getCommonRepository());
        this.access = mrtdAccess;
    }

    @Override
    public final Object read(IsoDep isoDep, Function1 callback, kotlin.coroutines.Continuation result) {
        // Suspends the caller until MrtdNfcReadTask completes on Dispatchers.IO; the reader, tag
        // and callback are handed to the task.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new MrtdNfcReadTask(this, isoDep, callback), result);
    }

    // Falls back to an empty config when the server config is missing, empty or unparsable.
    public static final NfcServerConfig parseConfig(MrtdNfcReader reader, final String config) {
        try {
            List parsed;
            if (config != null) {
                parsed = NfcParser.parse(config);
            } else {
                parsed = java.util.Collections.emptyList();
            }
            // Only a non-empty parse result is kept; for example, a config that parses to an empty
            // list gives NfcServerConfig(null).
            return !parsed.isEmpty() ? new NfcServerConfig(parsed) : new NfcServerConfig(null);
        } catch (final Throwable failure) {
            // Any Throwable, errors as well as exceptions, is passed to SnsLog.logger.e under the
            // ReadMRTDUseCase tag and then swallowed.
            SnsLog.logger.e("ReadMRTDUseCase", "Failed to parse server config", failure);
            return new NfcServerConfig(null);
        }
    }
}
