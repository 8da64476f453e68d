/*
 * Shows the outcome of an email or phone confirmation as a single fixed view state. The title key
 * is built from the identifier type and the success flag, the icon is a success or failure icon,
 * and a try-again button appears only on failure. On first attach after a success, it launches a
 * DocTypeResolver coroutine in this view model's scope.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ConfirmationResultViewModel extends BaseViewModel2 {
    public final StatusHost parentViewModel;
    public final boolean success;
    public final ValidationIdentifierType type;

    public ConfirmationResultViewModel(StatusHost countryResolver, boolean success, ValidationIdentifierType validationIdentifierType, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(3));
        this.parentViewModel = countryResolver;
        this.success = success;
        this.type = validationIdentifierType;
    }

    @Override
    public final Flow buildViewStateFlow(ApplicantData applicantData) {
        LocalizedStrings dynamicStrings = applicantData.getStrings();
        String typeName;
        // Any type other than EMAIL, including null, falls back to phone.
        if (this.type == ValidationIdentifierType.EMAIL) {
            typeName = "email";
        } else {
            typeName = "phone";
        }
        String titleKey;
        if (this.success) {
            // For example, EMAIL with success gives sns_confirmation_result_email_success_title.
            titleKey = String.format("sns_confirmation_result_%s_success_title", Arrays.copyOf(new Object[]{typeName}, 1));
        } else {
            titleKey = String.format("sns_confirmation_result_%s_failure_title", Arrays.copyOf(new Object[]{typeName}, 1));
        }
        // Without strings, the title is null rather than an error.
        String title = dynamicStrings != null ? dynamicStrings.getString(titleKey) : null;
        String imageName = this.success ? SNSIconHandler.SNSResultIcons.SUCCESS.getImageName() : SNSIconHandler.SNSResultIcons.FAILURE.getImageName();
        String text = (!this.success && dynamicStrings != null) ? dynamicStrings.getString("sns_confirmation_result_action_tryAgain") : null;
        // flowOf emits this one state and completes, so the screen state never changes afterwards.
        // isFailure is the inverse of success.
        return FlowKt.flowOf(new ViewState(title, imageName, !this.success, text));
    }

    @Override
    public final void onFirstAttach() {
        super.onFirstAttach();
        // Only a success starts the follow-up coroutine. Running in viewModelScope, it is
        // cancelled when the view model is cleared.
        if (this.success) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocTypeResolver(this, null));
        }
    }
}
