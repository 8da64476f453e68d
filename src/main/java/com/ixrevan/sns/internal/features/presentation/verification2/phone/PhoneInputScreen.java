/*
 * Screen node that binds a fragment's phone-entry views to a PhoneNumberController. When the view
 * is created, it observes the controller's PhoneState and applies each state. Each time it enables
 * or disables the field, shows the error, reinstalls the keyboard action handler, focuses an empty
 * field once, hides the keyboard when input is locked and builds the phone kit once country data
 * arrives. The keyboard done action submits through onSubmit only when the state marks the number
 * valid. View lookups go through delegates keyed by the properties array.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.core.widget.PhoneKit;
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.SNSTextInputLayout;
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneKitExtensionsKt;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.ViewDelegate;
import com.ixrevan.sns.internal.features.domain.CountryResultData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class PhoneInputScreen extends ScreenLifecycleNode {

    /**
     * Delegate for the flagged phone layout, read with properties[0].
     */
    @NonNull
    public final ViewDelegate                       phoneField   			= bindView(R.id.sns_phone);
    /**
     * Delegate for the phone edit text, read with properties[1].
     */
    @NonNull
    public final ViewDelegate                       phoneIdField      		= bindView(R.id.sns_phone_id);
    /**
     * Delegate for the primary button, read with properties[2].
     */
    @NonNull
    public final ViewDelegate                       submitButtonField       	= bindView(R.id.sns_primary_button);
    @NonNull
    public final Function0<Unit>                    onSubmit;
    /**
     * The controller is built from the factory on the first getValue, which happens in
     * onViewCreated.
     */
    @NonNull
    public final Lazy<PhoneNumberController>        controllerLazy;
    /**
     * Built once per view by bindState and cleared in onViewDestroyed, so a recreated view gets a
     * fresh kit.
     */
    @Nullable
    public PhoneKit                                 phoneKit;
    /**
     * Set after the first auto-focus. onViewDestroyed clears phoneKit but leaves this flag set.
     */
    public boolean                                  autoFocused;

    @NonNull
    public final String                             logPrefix   = "PhoneNumber";

    public PhoneInputScreen(BaseFragment fragment, Function0<? extends PhoneNumberController> controllerFactory, Function0<Unit> onSubmit) {
        super( fragment, null);
        this.onSubmit = onSubmit;
        this.controllerLazy = LazyKt.lazy(() -> createController(controllerFactory));
    }


    @Override
    @NonNull
    public final String getLogPrefix() {
        return logPrefix;
    }

    @Override
    public final void onViewCreated() {
        PhoneNumberController controller = controllerLazy.getValue();

        // Every state the controller publishes is rebound in full through bindState.
        observeState(controller, (viewState) -> bindState(this, (PhoneState) viewState));
    }

    @Override
    public final void onViewDestroyed() {
        phoneKit = null;
    }

    /**
     * Applies one state to the views. Each view lookup result is null-checked, and a null view
     * skips its step.
     */
    public static final Unit bindState(PhoneInputScreen screen, PhoneState viewState) {
        
        View phoneLayout = (SNSFlaggedInputLayout) screen.phoneField.getValue( screen, PhoneInputScreen.properties[0]);
        if (phoneLayout != null) {
            phoneLayout.setEnabled(!viewState.inputDisabled);
        }

        SNSTextInputLayout textInputLayout = (SNSFlaggedInputLayout) screen.phoneField.getValue( screen, PhoneInputScreen.properties[0]);
        if (textInputLayout != null) {
            textInputLayout.setError(viewState.error);
        }
        
        TextView phoneId =  (SNSTextInputEditText) screen.phoneIdField.getValue( screen, PhoneInputScreen.properties[1]);

        if (phoneId != null) {
            // The listener is replaced on every state, so the done action checks the newest
            // isValid rather than the one from the first binding.
            phoneId.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(viewState,screen,textView,actionId,keyEvent));
        }

        // Focus the empty input once while it is editable
        if (!viewState.inputDisabled) {
            SNSTextInputEditText editText = (SNSTextInputEditText) screen.phoneIdField.getValue( screen, PhoneInputScreen.properties[1]);
            Editable text = editText != null ? editText.getText() : null;
            // A field holding only spaces counts as empty, so it is focused too; the flag keeps
            // this to a single focus.
            if ((text == null || kotlin.text.StringsKt.isBlank(text)) && !screen.autoFocused) {
                editText = (SNSTextInputEditText) screen.phoneIdField.getValue( screen, PhoneInputScreen.properties[1]);
                if (editText != null) {
                    ConfigurationUtils.focusInput(editText);
                }

                screen.autoFocused = true;
            }
        }

        // When input is locked, the soft keyboard is hidden from the field's window.
        if (viewState.inputDisabled) {
            SNSTextInputEditText phoneInput = (SNSTextInputEditText) screen.phoneIdField.getValue( screen, PhoneInputScreen.properties[1]);
            if (phoneInput != null) {
                Object systemService = phoneInput.getContext().getSystemService("input_method");
                InputMethodManager imm = (InputMethodManager)  systemService;
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            }
        }

        // The kit is built only while none exists and country data is present, so later states
        // with other country data do not rebuild it. The state's initialValue seeds it.
        if (screen.phoneKit == null) {
            CountryResultData countryData = viewState.countryResultData;
            if (countryData != null) {
                PhoneKitCallback callback = new PhoneKitCallback(screen);
                screen.phoneKit = PhoneKitExtensionsKt.getPhoneKit((SNSFlaggedInputLayout) screen.phoneField.getValue( screen, PhoneInputScreen.properties[0]), countryData.phoneMasks, countryData.currentCountryKey, callback, viewState.initialValue);
            }
        }
        return Unit.INSTANCE;
    }

    public static final PhoneNumberController createController(Function0<? extends PhoneNumberController> controllerFactory) {
        return (PhoneNumberController)controllerFactory.invoke();
    }

    /**
     * Returning true consumes the editor action. False leaves it to default handling, which
     * happens when the action is not done or the number is not valid.
     */
    public static final boolean onEditorAction(PhoneState state, PhoneInputScreen screen, TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6 && state.isValid) {
            SNSPrimaryButton button = (SNSPrimaryButton) screen.submitButtonField.getValue( screen, PhoneInputScreen.properties[2]);
            if (button != null) {
                // The button is disabled before onSubmit is invoked, and the keyboard is hidden
                // only after submit has been called.
                button.setEnabled(false);
            }

            screen.onSubmit.invoke();
            SNSTextInputEditText editText = (SNSTextInputEditText) screen.phoneIdField.getValue( screen, PhoneInputScreen.properties[1]);
            if (editText != null) {
                ConfigurationUtils.hideKeyboard(editText);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Property references whose order matches the delegates: index 0 is the phone layout, 1 the
     * phone edit text and 2 the primary button.
     */
    public static final KProperty[] properties  = {
            PropertyReferenceFactory.createPropertyReference(PhoneInputScreen.class, "snsPhone", "getSnsPhone()Lcom/ixrevan/sns/core/widget/SNSFlaggedInputLayout;", 0),
            PropertyReferenceFactory.createPropertyReference(PhoneInputScreen.class, "snsPhoneId", "getSnsPhoneId()Lcom/ixrevan/sns/core/widget/SNSTextInputEditText;", 0),
            PropertyReferenceFactory.createPropertyReference(PhoneInputScreen.class, "snsPrimaryButton", "getSnsPrimaryButton()Lcom/ixrevan/sns/core/widget/SNSPrimaryButton;", 0)};

}
