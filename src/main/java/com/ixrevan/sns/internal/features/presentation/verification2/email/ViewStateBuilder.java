/*
 * Turns one set of combined values into a ViewState. It finds the applicant's email-verification
 * document to decide whether the email is locked, picks the strings for that case, and fills the
 * input from the stored or typed email and the current message. The button label and enabled flag
 * come from the countdown and the host's requested identifier. EmailViewModel.buildViewStateFlow
 * passes the template instance to combine, and invoke copies it for each tuple.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import android.text.Spanned;

import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDocument;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState;

import kotlin.coroutines.Continuation;


public final class ViewStateBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * Remaining countdown from the second combined flow; null means no countdown is running.
     */
    public Long countdown;
    public HostState hostState;
    public EmailMessage message;
    public String text;
    public final Applicant applicant;
    public final EmailViewModel viewModel;
    public final LocalizedStrings strings;

    public ViewStateBuilder(EmailViewModel emailViewModel, Applicant applicant, LocalizedStrings localizedStrings, Continuation continuation) {
        super(5, continuation);
        this.viewModel = emailViewModel;
        this.applicant = applicant;
        this.strings = localizedStrings;
    }

    @Override
    public final Object invoke(Object text, Object countdown, Object hostState, Object emailMessage, Object continuation) {
        // A fresh copy per tuple keeps the combined values of different emissions apart; the casts
        // throw on other types.
        ViewStateBuilder viewStateBuilder = new ViewStateBuilder(this.viewModel, this.applicant, this.strings, (Continuation) continuation);
        viewStateBuilder.text = (String) text;
        viewStateBuilder.countdown = (Long) countdown;
        viewStateBuilder.hostState = (HostState) hostState;
        viewStateBuilder.message = (EmailMessage) emailMessage;
        return viewStateBuilder.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean codeAlreadySent;
        String buttonText;
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        String text = this.text;
        Long countdown = this.countdown;
        HostState hostState = this.hostState;
        EmailMessage emailMessage = this.message;
        LocalizedStrings localizedStrings = this.strings;
        Object emailDocument = null;
        // Takes the first document whose type starts with "EMAIL_VERIFICATION", matched
        // case-sensitively; if none matches, the document stays null.
        for (Object document : this.applicant.getDocumentSet().documents) {
            if (kotlin.text.StringsKt.startsWith(((ApplicantDocument) document).type.value, "EMAIL_VERIFICATION", false)) {
                emailDocument = document;
                break;
            }
        }
        ApplicantDocument applicantDocument = (ApplicantDocument) emailDocument;
        // Both variables start from the stored email; applicantEmail may later be replaced by
        // typed text.
        String applicantEmail = this.applicant.getEmail();
        String lockedEmail = this.applicant.getEmail();
        // The email is locked only when it is present and the email document is marked as locked
        boolean emailLocked = lockedEmail != null && !kotlin.text.StringsKt.isBlank(lockedEmail) && (applicantDocument != null ? kotlin.jvm.internal.Intrinsics.areEqual(applicantDocument.locked, Boolean.TRUE) : false);
        // Locked and unlocked emails use different title and subtitle keys.
        String title = localizedStrings.getString(emailLocked ? "sns_confirmation_contact_emailLocked_title" : "sns_confirmation_contact_email_title");
        String subtitle = localizedStrings.getString(emailLocked ? "sns_confirmation_contact_emailLocked_subtitle" : "sns_confirmation_contact_email_subtitle");

        Spanned footer = null;
        // A footer exists only for a locked email whose footer string is present. It is parsed as
        // HTML using the context from the repository's config, and the cast requires the
        // repository to be a ConfigHolder.
        if (emailLocked) {
            String footerText = localizedStrings.getString("sns_confirmation_contact_emailLocked_footer");
            if (footerText != null) {
                footer = HtmlTextUtils.fromHtml(footerText, ((ConfigHolder) this.viewModel.repository).config.context);
            }
        }


        // The prefilled value, in order of precedence: the stored email if locked, else the typed
        // text, else the stored email (possibly null). For example, stored "a@x" with nothing
        // typed gives "a@x", and typing "b@y" gives "b@y".
        if (emailLocked) {
            applicantEmail = lockedEmail;
        } else if (text != null) {
            applicantEmail = text;
        }
        // The error is the current message's text whatever its kind; input is disabled exactly
        // when the email is locked.
        InputState inputState = new InputState(applicantEmail, localizedStrings.getString("sns_confirmation_contact_email_placeholder"), emailMessage == null ? null : emailMessage.getText(), emailLocked);
        // Sending needs non-blank typed text and no blocking message; the stored email alone never
        // enables it.
        boolean canSend = text != null && !kotlin.text.StringsKt.isBlank(text) && !(emailMessage instanceof BlockingMessage);
        CodeRequested codeRequested = hostState instanceof CodeRequested ? (CodeRequested) hostState : null;
        if (codeRequested == null) {
            codeAlreadySent = false;
        } else {
            String requestedEmail = codeRequested.getIdentifier();
            codeAlreadySent = requestedEmail != null && kotlin.jvm.internal.Intrinsics.areEqual(requestedEmail, text) && countdown != null && countdown > 0L;
        }
        boolean buttonEnabled = (canSend && countdown == null) || codeAlreadySent;

        // A running countdown for another address replaces the label with the remaining time; a
        // code already sent for this text keeps the send label.
        if (countdown != null && !codeAlreadySent) {
            String formattedTime = DurationFormatter.formatDuration(countdown);
            String countdownTemplate = localizedStrings.getString("sns_confirmation_code_resendCountdown");
            if (countdownTemplate != null) {
                // Replaces the literal "{time}" placeholder, matched case-sensitively, with the
                // formatted duration.
                buttonText = kotlin.text.StringsKt.replace(countdownTemplate, "{time}", formattedTime, false);
            } else {
                buttonText = null;
            }
            // The bare formatted duration is used only when the countdown string is missing.
            if (buttonText == null) {
                buttonText = DurationFormatter.formatDuration(countdown);
            }
        } else {
            buttonText = localizedStrings.getString("sns_confirmation_contact_action_send");
        }
        // A new ButtonState is built each time, so the label and enabled flag always match this
        // tuple.
        return new ViewState(title, subtitle, inputState, footer, new ButtonState(buttonText, buttonEnabled));
    }
}
