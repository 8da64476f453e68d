/*
 * Shows a form as one RecyclerView. renderFields takes the pages and the shown page's errors, and
 * refresh diffs that page's title and rows into the adapter, each row carrying its error. Values
 * the user enters come through formListener, are stored by field id and passed on to the parent's
 * FormViewModel. getValue and getValues read them back, unless the view model answers as a
 * FormActionListener itself. The stored values survive recreation through onSaveInstanceState and
 * restoreValues, and FilePicker remembers which field a file is being picked for until the picker
 * returns.
 */
package com.ixrevan.sns.core.presentation.form

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.core.presentation.form.viewadapter.FormAdapter
import com.ixrevan.sns.core.presentation.form.viewadapter.RetryContinuation
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.JsonFactory
import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.FormInput
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils
import com.ixrevan.sns.internal.core.presentation.form.model.TitleFieldModel
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import kotlinx.coroutines.launch

/**
 * Shows the form of the view model its parent screen holds ([FormViewModel.Holder]): the rows of
 * the current page with their values and errors. It keeps the values entered (by field id) and
 * reports every change to the view model.
 */
open class FormFragment : Fragment(), FormActionListener {

    /** What the form reports: kept here, then passed to the view model. */
    interface FormListener {
        fun onValuesChanged(field: FormFieldModel, values: List<String>?)
        fun onValueChanged(field: FormFieldModel, value: String?)
        /**
         * Returns whether the link was handled; the default listener gives true only when the view
         * model's onLinkClicked returns true.
         */
        fun onLink(link: String?): Boolean
        fun onDeleteFileClick(field: FormFieldModel, fileId: String?)
        fun onFieldClick(field: FormFieldModel)
        fun onAction(action: FormAction)
    }

    /** Picks a file (any type) for the field whose id, as JSON, it was launched with. */
    class FilePicker(var launcher: ActivityResultLauncher<String>?) : LifecycleEventObserver {
        /**
         * Set before each launch and read by the result callback in onCreate to learn which field
         * the file is for.
         */
        var pending: String? = null

        fun launch(fieldIdJson: String) {
            pending = fieldIdJson
            launcher?.launch("*/*")
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Drops the launcher on destroy so the picker keeps no reference to the registration.
            if (event == Lifecycle.Event.ON_DESTROY) launcher = null
        }
    }

    var isFinished = false

    /** Errors shown by field; a field the user edits loses its error until the form is checked again. */
    var fieldErrors: Map<FieldId, String?> = emptyMap()

    var filePicker: FilePicker? = null

    /**
     * Entered values by field id: a String for one value or a List for several; a null value
     * removes the key (see store).
     */
    private val values = mutableMapOf<String, Any>()
    /**
     * The pages from the last renderFields call and the index shown; an index out of range shows
     * an empty page, since getOrNull yields null.
     */
    private var pages: List<FormInput> = emptyList()
    private var pageIndex = 0
    private var recycler: RecyclerView? = null
    /**
     * Kept in a field so onDestroyView removes the same listener instance that onCreateView added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { reportLastRow() }
    private val adapter = FormAdapter(this).also { it.state = RetryContinuation(FormFieldCallbacksImpl(this)) }

    /**
     * Null when the parent is not a FormViewModel.Holder; reports then stop after the value is
     * stored.
     */
    val formViewModel: FormViewModel? get() = (parentFragment as? FormViewModel.Holder)?.formViewModel()

    /**
     * Each value is stored first, so getValue sees it, and then forwarded.
     */
    var formListener: FormListener? = object : FormListener {
        override fun onValuesChanged(field: FormFieldModel, values: List<String>?) {
            store(field, values)
            formViewModel?.onFieldValuesChanged(field, values)
        }

        override fun onValueChanged(field: FormFieldModel, value: String?) {
            store(field, value)
            formViewModel?.onFieldValueChanged(field, value)
        }

        override fun onLink(link: String?) = formViewModel?.onLinkClicked(link) == true
        override fun onDeleteFileClick(field: FormFieldModel, fileId: String?) { formViewModel?.onDeleteFile(field, fileId) }
        override fun onFieldClick(field: FormFieldModel) { formViewModel?.onFieldEvent(field) }
        override fun onAction(action: FormAction) { formViewModel?.onFormAction(action) }
    }

    fun logTag(): String = arguments?.getString(ARG_LOG_TAG) ?: "SNSFormFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picker = FilePicker(null)
        // The launcher must be registered in onCreate, before the fragment starts; the picker
        // exists first so the callback can read its pending field.
        picker.launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val field = picker.pending?.let { JsonFactory.create(ConfigurationUtils.jsonConfig).decodeFromString(FieldId.serializer(), it) }
            // A cancelled pick (null uri) or a missing pending field reports nothing.
            if (uri != null && field != null) formViewModel?.onFilePicked(field.id, uri)
        }
        filePicker = picker
        // Observes the lifecycle so the launcher is dropped on destroy.
        lifecycle.addObserver(picker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@FormFragment.adapter
            // Rows are bound again in place as values and errors change, not swapped in.
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            recycler = this
            // Tells the view model once the page's last row is on screen.
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = reportLastRow()
            })
        }

    private fun reportLastRow() {
        // With 8 rows, showLastAgreementItem is called only when position 7 is the last visible
        // one. An empty list or another layout manager reports nothing. This runs on every layout
        // and scroll, so the view model can be told more than once.
        val count = adapter.itemCount
        val last = (recycler?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (count > 0 && last == count - 1) formViewModel?.showLastAgreementItem()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val collector = FormStateUpdateCollector(this, savedInstanceState)
        // Collection runs in the view's lifecycle scope, so it stops with the view and starts
        // again for a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            formViewModel?.getFormStateFlow()?.collect { collector(it) }
        }
    }

    override fun onDestroyView() {
        // Undoes what onCreateView set up, so the fragment holds no view between onDestroyView and
        // the next onCreateView.
        recycler?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        recycler = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The scroll position is saved only while a view exists.
        recycler?.layoutManager?.onSaveInstanceState()?.let { outState.putParcelable("SCROLL_STATE", it) }
        outState.putBundle(KEY_VALUES, Bundle().apply {
            // Any value that is not a String is taken as a list and saved as strings, e.g. [1, 2]
            // becomes ["1", "2"].
            values.forEach { (k, v) -> if (v is String) putString(k, v) else putStringArrayList(k, ArrayList((v as List<*>).map { it.toString() })) }
        })
    }

    fun recyclerView(): RecyclerView? = recycler

    /** The values of the form, with those entered before the screen was recreated on top. */
    fun restoreValues(stateValues: Map<String, Any>?, savedState: Bundle?) {
        values.clear()
        stateValues?.let { values.putAll(it) }
        // Saved entries are laid over stateValues key by key, so a value entered before recreation
        // wins; keys found only in stateValues stay.
        savedState?.getBundle(KEY_VALUES)?.let { saved -> saved.keySet().forEach { k -> saved.get(k)?.let { values[k] = it } } }
    }

    /** Shows page [index] of [fields]; the errors its rows carry are the errors shown. */
    fun renderFields(fields: List<FormInput>, index: Int) {
        pages = fields
        pageIndex = index
        // Only rows whose own error is non-null enter fieldErrors; an out-of-range index clears
        // them all.
        fieldErrors = fields.getOrNull(index)?.items.orEmpty()
            .filter { it.getError() != null }.associate { FieldValidator.toFieldId(it) to it.getError() }
        refresh()
    }

    /** Shows the current page again, under its title, with the errors as they stand. */
    fun refresh() {
        val items = pages.getOrNull(pageIndex)?.items.orEmpty()
        // A page title becomes the first row; a page without one shows only its rows.
        val title = pages.getOrNull(pageIndex)?.title?.let { TitleFieldModel(FieldSpec(label = it), null) }
        // Each row is copied with the error fieldErrors holds for it (or null), and setItems diffs
        // the new list against the rows shown.
        adapter.setItems(listOfNotNull(title) + items.map { FormItemUtils.withError(it, fieldErrors[FieldValidator.toFieldId(it)]) })
    }

    private fun store(field: FormFieldModel, value: Any?) {
        // A field without an id is never stored.
        val key = field.id ?: return
        if (value == null) values.remove(key) else values[key] = value
    }

    /** The values the view model holds where it gives them; else what was entered here, or its lookup's. */
    override fun getValue(field: FormFieldModel): String? {
        (formViewModel as? FormActionListener)?.let { return it.getValue(field) }
        val id = field.id ?: return null
        // A stored key returns its value only when that value is a String; a key never set falls
        // back to the lookup by section and id.
        return if (id in values) values[id] as? String else formViewModel?.getFormLookup()?.getValue(field.getSectionId(), id)
    }

    override fun getValues(field: FormFieldModel): List<String>? {
        (formViewModel as? FormActionListener)?.let { return it.getValues(field) }
        val id = field.id ?: return null
        val list = if (id in values) values[id] else formViewModel?.getFormLookup()?.getList(field.getSectionId(), id)
        // Each element is turned into a String with toString.
        return (list as? List<*>)?.map { it.toString() }
    }

    companion object Factory {
        private const val ARG_LOG_TAG = "sns_form_log_tag"
        private const val ARG_ID_DOC_SET_TYPE = "sns_form_id_doc_set_type"
        private const val KEY_VALUES = "VALUES"

        @JvmStatic
        fun create(logTag: String, idDocSetType: String?) = FormFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LOG_TAG, logTag)
                putString(ARG_ID_DOC_SET_TYPE, idDocSetType)
            }
        }

        @JvmStatic
        fun newInstance(logTag: String, idDocSetType: String?) = create(logTag, idDocSetType)
    }
}
