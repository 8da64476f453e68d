/*
 * Translates an exception raised during SDK work into one SNSSDKState.Failed value and publishes
 * it through the repository. The repository must also implement StateReporter, because every
 * report casts it to that type. SNSException subtypes are checked first, then the
 * applicant-not-found and config-not-found exceptions. Any other exception is returned without a
 * report, and returning the same exception lets a caller put the call inside a throw or return.
 */
package com.ixrevan.sns.internal.core.domain.base;

import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException;
import com.ixrevan.sns.core.data.model.SNSConfigNotFoundException;
import com.ixrevan.sns.core.data.model.SNSException;
import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.ixrevan.sns.internal.core.common.ExceptionLogger;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.common.StateReporter;

import kotlin.NoWhenBranchMatchedException;

public abstract class FailureStateMapper {
    // Publishes the SDK failure state matching the exception; the exception itself is returned unchanged.
    public static final Exception reportFailure(CommonRepository commonRepository, Exception exc) {
        if (exc instanceof SNSException) {
            SNSException sNSException = (SNSException) exc;
            if (sNSException instanceof SNSException.Api) {
                Integer code = ((SNSException.Api) exc).getCode();
                // A null code is handled like any non-401 code, so an Api exception with code 500
                // or with no code reports Failed.Unknown wrapping the exception, and only 401 maps
                // to Unauthorized.
                if (code != null && code.intValue() == 401) {
                    ((StateReporter) commonRepository).report(SNSSDKState.Failed.Unauthorized.INSTANCE);
                    // Only the 401 case goes to ExceptionLogger; the other branches report the
                    // state without logging.
                    ExceptionLogger.log(sNSException);
                } else {
                    SNSSDKState.Failed.Unknown unknown = new SNSSDKState.Failed.Unknown(exc);
                    ((StateReporter) commonRepository).report(unknown);
                }
            } else if (sNSException instanceof SNSException.Unknown) {
                SNSSDKState.Failed.Unknown unknown = new SNSSDKState.Failed.Unknown(exc);
                ((StateReporter) commonRepository).report(unknown);
            } else if (sNSException instanceof SNSException.Network) {
                SNSSDKState.Failed.NetworkError networkError = new SNSSDKState.Failed.NetworkError(exc);
                ((StateReporter) commonRepository).report(networkError);
            } else {
                if (!(sNSException instanceof SNSException.Internal)) {
                    // An SNSException subtype other than Api, Unknown, Network or Internal throws
                    // here instead of reporting, so a new subtype needs its own branch.
                    throw new NoWhenBranchMatchedException();
                }
                SNSSDKState.Failed.Unknown unknown = new SNSSDKState.Failed.Unknown(exc);
                ((StateReporter) commonRepository).report(unknown);
            }
        } else if (exc instanceof SNSApplicantNotFoundException) {
            SNSSDKState.Failed.ApplicantNotFound applicantNotFound = new SNSSDKState.Failed.ApplicantNotFound(exc);
            ((StateReporter) commonRepository).report(applicantNotFound);
        } else if (exc instanceof SNSConfigNotFoundException) {
            SNSSDKState.Failed.InitialLoadingFailed initializationFailed = new SNSSDKState.Failed.InitialLoadingFailed(exc);
            ((StateReporter) commonRepository).report(initializationFailed);
        }
        // Non-SNS exceptions that are neither not-found type reach here with no state reported.
        return exc;
    }
}
