/*
 * Hosts the proof-of-address document step. The document is read lazily from the argument bundle,
 * and a factory builds the view model with it, the service locator and the arguments, scoped to
 * the owner that the providers supply.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentFragment

internal class ProofOfAddressFragment : DocumentFragment<ProofOfAddressViewModel>() {

    /**
     * This is null when there are no arguments or no parcelable under "ARGS_DOCUMENT".
     */
    private val document: Document? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { bundle -> getParcelableCompat(bundle, "ARGS_DOCUMENT", Document::class.java, null) }
    }

    override val screen: Screen = Screen.ProofOfAddressFormScreen

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    override val viewModel: ProofOfAddressViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), ViewModelCreationExtrasProvider(storeOwner)) {
        DocumentViewModelFactory(document, this, serviceLocator, arguments)
    }

    override val idDocSetType: String
        get() = document!!.type.value

    /**
     * Returns true for every finish reason.
     */
    override fun onFinishCalled(reason: FinishReason) = true
}
