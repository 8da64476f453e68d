/*
 * Shows a bottom sheet with a search field and a list of countries, where the user picks one
 * country or several. onCreate reads the selection mode argument and creates a single-select or
 * multi-select presenter, handing it the matching listener. onViewCreated builds a CountryAdapter
 * from the item and preselected arguments, binds it to the presenter, and connects the search
 * field, the list and the confirm button. The presenter's itemsFlow supplies the button label. The
 * caller must set the listeners before onCreate, and both onCancel and onDismiss notify each
 * listener that is set.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.core.analytics.NavigationAction
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.collectWhenStarted
import com.ixrevan.sns.internal.features.presentation.common.BaseBottomSheetDialogFragment
import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/**
 * The country selection dialog with a list of countries.
 * It allows searching over the existing list, as well as supporting multiple selection.
 */
public class CountryPickerDialog : BaseBottomSheetDialogFragment() {

    /**
     * Must be assigned before onCreate, because the multi-select presenter receives the value at
     * construction and later assignments do not reach it.
     */
    internal var dismissListener: OnCountriesSelectedListener? = null

    /**
     * Must be assigned before onCreate, because the single-select presenter receives the value at
     * construction.
     */
    internal var cancelListener: OnCountrySelectedListener? = null

    private lateinit var presenter: CountryPickerPresenter

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onDismiss()
        cancelListener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Dismiss the dialog if `listeners` are not set and `savedInstanceState` is not null.
         */
        if (savedInstanceState != null && cancelListener == null && dismissListener == null) {
            dismiss()
            // The listeners are plain fields that are not saved in the bundle, so after recreation
            // there is nothing to report to and no presenter is created.
            return
        }

        // The mode argument is required: a missing or wrongly typed value throws here through !!.
        val selectionMode = requireArguments().getParcelable<SelectionMode>("extra_selection_mode")!!
        // SINGLE is paired with cancelListener and MULTI with dismissListener; the other listener
        // is reached only through onCancel or onDismiss.
        presenter = when (selectionMode) {
            SelectionMode.SINGLE -> {
                SingleSelectPresenter(this, cancelListener)
            }
            SelectionMode.MULTI -> {
                MultiSelectPresenter(this, dismissListener)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        cancelListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return
        val context = requireContext()

        binding.toolbar.apply {
            setCloseButtonDrawable(
                SdkHolder.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.CLOSE.imageName)
                    ?: ResourcesCompat.getDrawable(context.resources, R.drawable.sns_ic_close, context.theme)
            )
            setOnCloseButtonClickListener {
                dismiss()
            }
        }

        val textInputLayout = binding.inputLayout
        textInputLayout.styleInputLayout()

        // A missing array becomes an empty list, and entries that are not CountryItem are
        // discarded.
        val alreadySelected = requireArguments().getParcelableArray("extra_preselected_items")
            ?.filterIsInstance<CountryItem>()
            .orEmpty()

        val items = requireArguments().getParcelableArray("extra_items")
            ?.filterIsInstance<CountryItem>()
            .orEmpty()

        // Drops preselections that are not in the list; for example, preselected {A, X} with items
        // [A, B] gives {A}.
        val selected = alreadySelected.intersect(items.toSet())
        // Sorting defaults to true when the argument is absent, and multi-select comes from the
        // presenter's config rather than straight from the argument.
        val adapter = CountryAdapter(
            items,
            selected,
            requireArguments().getBoolean("extra_sort", true),
            presenter.config.multiSelect
        ).also { presenter.bindAdapter(it) }

        textInputLayout.editText?.addTextChangedListener(CountryFilterWatcher(adapter, textInputLayout))

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            style()
            this.adapter = adapter
        }

        binding.button.setOnClickListener {
            // Confirming goes through the presenter instead of calling dismiss(), so the chosen
            // presenter decides what follows.
            presenter.onDismiss()
        }

        // Each emitted value replaces the button text, and a null value is passed through as the
        // text.
        presenter.itemsFlow().collectWhenStarted(viewLifecycleOwner) {
            binding.button.text = it as CharSequence?
        }

        // Uses the last fragment in the parent manager that implements IdDocSetTypeProvider; if
        // there is none, the event reports "TYPE_UNKNOWN".
        val stringAdapter = parentFragmentManager.fragments.lastOrNull {
            it is IdDocSetTypeProvider
        } as? IdDocSetTypeProvider

        val event = AnalyticsEventBuilder()
            .screen(Screen.CountriesScreen, stringAdapter?.idDocSetType ?: "TYPE_UNKNOWN", null)
        event.actions.add(NavigationAction.Opened)
        event.params = emptyMap()
        event.send(false)
    }

    public enum class SelectionMode : Parcelable {
        SINGLE, MULTI;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the constant's name is written, so the creator must rebuild the value from that
            // string.
            dest.writeString(name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SelectionMode> = SelectionModeCreator()
        }
    }

    private companion object {
        private const val PLACEHOLDER_INDEX = 0
    }
}
