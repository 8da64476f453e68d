/*
 * Hosts the ID-reuse step. The factory builds one OauthCodeSource and passes that same instance to
 * both the repository and the view model. A binder is created when the binding is inflated and
 * released in onDestroyView. Each success state goes to the binder method for its type. Events
 * open the terms sheet, open the browser or show the error sheet. The camera permission result is
 * sent back to the binder, which requested it through a launcher registered when the fragment is
 * constructed.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.databinding.SumsubIdLayoutBinding
import com.ixrevan.sns.internal.features.data.repository.sumsubid.OauthCodeSource
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdApi
import com.ixrevan.sns.internal.features.data.repository.sumsubid.SumsubIdRepositoryImpl
import com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet.TermsAndConditionsDialog
import com.ixrevan.sns.internal.features.presentation.error.ErrorDialog
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdBinder

/**
 * The ID-reuse step: its states drawn by [SumsubIdBinder] in one layout. The terms link opens the
 * terms sheet, other links the browser; a failed request shows the simple error sheet.
 */
internal class SumsubIdFragment : BaseFragment<SumsubIdLayoutBinding, BaseViewState, SumsubIdViewModel>() {

    /**
     * The viewModels delegate keeps one view model per fragment store, so the factory runs only on
     * first access.
     */
    override val viewModel: SumsubIdViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val container = serviceLocator
                val oauth = OauthCodeSource(container.network.create(SumsubIdApi::class.java))
                return SumsubIdViewModel(container.commonRepository, container.dynamicRepository,
                    SumsubIdRepositoryImpl(oauth, container.loginStore), oauth, container.loginStore, container.baseUrl) as T
            }
        }
    }

    /**
     * The binder exists only while the view does. Between onDestroyView and the next inflation it
     * is null, and states or permission results arriving then are dropped.
     */
    private var binder: SumsubIdBinder? = null

    /** The profile page asked for the camera: the user's answer to the permission grants or denies it. */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) binder?.grantPermission() else binder?.denyPermission()
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SumsubIdLayoutBinding.inflate(inflater, container, false).also {
            // The binder gets the analytics delegate through a lambda, so it is read when needed.
            // It also gets a resolver that forwards every event to viewModel.onEvent, the camera
            // permission launch, and a callback that does nothing.
            binder = SumsubIdBinder(it, { analyticsDelegate }, SidenessResolver { event -> viewModel.onEvent(event) }, { cameraPermission.launch(Manifest.permission.CAMERA) }, {})
        }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binder = binder ?: return
        // Used as a statement, this when does nothing for states of other types.
        when (state) {
            is InputState -> binder.createInputView(state)
            is ActionState -> binder.createActionView(state)
            is ConsentState -> binder.createConsentView(state)
            is ContentState -> binder.createContentView(state)
            is WebState -> binder.createWebView(state)
        }
    }

    override fun handleEvent(event: ViewEvent) = when (event) {
        is OpenLinkEvent -> if (event.url == TERMS_LINK) {
            viewModel.strings()?.localized("sns_sumsubid_terms")?.let { TermsAndConditionsDialog.newInstance(it).show(childFragmentManager, TermsAndConditionsDialog.TAG) }
            Unit
        } else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
        is RequestFailedEvent -> ErrorDialog().apply {
            // The label is read through this@SumsubIdFragment because, inside apply, a bare
            // getString would refer to the new dialog, which has no context yet.
            arguments = bundleOf("arg_message" to event.message, "arg_button" to this@SumsubIdFragment.getString(android.R.string.ok))
        }.show(childFragmentManager, ERROR_TAG)
        else -> super.handleEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binder is cleared after super so it no longer holds the destroyed binding.
        binder = null
    }

    companion object {
        /** The consent's link to the terms of the profile. */
        const val TERMS_LINK = "terms"
        const val ERROR_TAG = "SumsubIdError"
    }
}
