/*
 * Defines the concrete form rows, each extending SNSApplicantDataBaseFieldView and adding its own
 * input to the base's content container in init. Text rows call watch(), so every edit passes
 * through onTextChanged, which clears the error and forwards to textChangedCallback. Picker and
 * checkbox rows instead clear the error themselves and call their own callbacks. Rows built from
 * items rebuild their children when items is set, and they use a binding flag so that checks made
 * in code fire no callback. Every reset override calls super first, then drops its own callback.
 */
package com.ixrevan.sns.core.widget.applicantData

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixrevan.sns.core.presentation.form.viewutils.DateTimeViewUtils
import com.ixrevan.sns.core.presentation.form.viewutils.DateViewUtils
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.form.model.FileStateItem
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import java.util.Date

/** A row that only shows its label: a title. */
class SNSApplicantDataTitleView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    init {
        // The textSize setter works in scaled pixels, so the title (22) is drawn larger than the
        // section (19) and the subtitle (17).
        labelView.textSize = 22f
    }
}

class SNSApplicantDataSubtitleView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    init {
        labelView.textSize = 17f
    }
}

/**
 * Adds no input of its own, so only the base label, example and error can show.
 */
class SNSApplicantDataDescriptionView(context: Context) : SNSApplicantDataBaseFieldView(context)

/** The heading of a section. */
class SNSApplicantDataSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    init {
        labelView.textSize = 19f
    }
}

/** A thin line between rows. */
class SNSDividerView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    init {
        // A full-width light grey View that is 2 raw pixels high; the density is not applied to
        // this height.
        content.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) }, LayoutParams(LayoutParams.MATCH_PARENT, 2))
    }
}

/** A row that takes no room. */
class SNSHiddenView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    init {
        // GONE takes the row out of layout, so anything set on its label or error is never drawn.
        visibility = GONE
    }
}

/** Empty room between rows. */
class SNSIndentView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    init {
        // 16dp becomes 48 px at density 3.0. With no content, the row's height comes from this
        // minimum and the base padding.
        minimumHeight = (16 * resources.displayMetrics.density).toInt()
    }
}

/** A multi-line text row. */
class SNSApplicantDataTextAreaFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    private val input = SNSTextInputEditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Makes the input at least three lines tall even when it is empty.
        minLines = 3
    }

    init {
        content.addView(input)
        // Routes edits through the base onTextChanged, so typing clears the shown error and
        // reaches textChangedCallback.
        watch(input)
    }

    /**
     * Overriding editText also makes the base inputLayout, hint and setEnabled act on this input.
     */
    override val editText: EditText get() = input
}

/** A checkbox with its text; reports each change of its state. */
class SNSApplicantDataBoolFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    val checkBox = CheckBox(context)
    var onCheckedChanged: ((Boolean) -> Unit)? = null

    init {
        content.addView(checkBox)
        // The listener fires on taps and also on changes made through the isChecked setter, so
        // binding a value in code calls onCheckedChanged too.
        checkBox.setOnCheckedChangeListener { _, checked -> onCheckedChanged?.invoke(checked) }
    }

    var isChecked: Boolean
        get() = checkBox.isChecked
        set(value) {
            checkBox.isChecked = value
        }

    fun setText(text: CharSequence?) {
        checkBox.text = text
    }

    /**
     * Lets the base setEnabled enable or disable the checkbox itself.
     */
    override val inputLayout: View get() = checkBox

    override fun reset() {
        super.reset()
        // The checked state and the checkbox text stay as they are; only the callback is dropped.
        onCheckedChanged = null
    }
}

/**
 * A date, typed in the storage form or picked from the date picker (within the constraints set),
 * which opens on a long press of the input.
 */
class SNSApplicantDataCalendarFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The hint shows the date pattern the user is expected to type.
     */
    private val input = SNSTextInputEditText(context).apply { hint = DateViewUtils.PATTERN }
    private var constraints: CalendarConstraints? = null

    init {
        content.addView(input)
        watch(input)
        // Returning true marks the long press as handled.
        input.setOnLongClickListener { showPicker(); true }
    }

    override val editText: EditText get() = input

    fun setConstraints(constraints: CalendarConstraints?) {
        this.constraints = constraints
    }

    /** Shows [date], or [value] as it stands where it isn't a date. */
    fun setSelectedDate(date: Date?, value: String? = null) {
        val text = date?.let { DateViewUtils.dateFormat.format(it) } ?: value.orEmpty()
        // Comparing first skips setText when nothing changed; otherwise the watcher would clear
        // the error and call textChangedCallback again.
        if (text != input.text.toString()) input.setText(text)
    }

    private fun showPicker() {
        // The picker needs a fragment manager. If the row's context is not itself a
        // FragmentActivity, for example a wrapper, no picker opens.
        val activity = context as? FragmentActivity ?: return
        // Constraints are applied only when setConstraints gave some; otherwise the picker allows
        // any date.
        val picker = MaterialDatePicker.Builder.datePicker().apply { constraints?.let { setCalendarConstraints(it) } }.build()
        // The picker's selection is a Long of epoch milliseconds. Wrapping it in a Date sends it
        // through setSelectedDate, so it is formatted like a date set from code.
        picker.addOnPositiveButtonClickListener { setSelectedDate(Date(it)) }
        picker.show(activity.supportFragmentManager, "sns_date_picker")
    }

    override fun reset() {
        super.reset()
        // The shown text stays; only the picker limits are cleared.
        constraints = null
    }
}

/** A date and time, in the storage form. */
class SNSApplicantDataDateTimeFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    private val input = SNSTextInputEditText(context).apply { hint = DateTimeViewUtils.PATTERN }

    init {
        content.addView(input)
        watch(input)
    }

    override val editText: EditText get() = input

    /** Shows [date], or [value] as it stands where it isn't a date. */
    fun setSelectedDate(date: Date?, value: String? = null) {
        val text = date?.let { DateTimeViewUtils.dateTimeFormat.format(it) } ?: value.orEmpty()
        // This has the same guard as the calendar row, so setting an unchanged value does not
        // trigger the watcher.
        if (text != input.text.toString()) input.setText(text)
    }
}

/**
 * A phone number. Each change is put through [phoneNumberPurifier] (its mask) and checked with
 * [phoneNumberValidator]; a number that does not pass marks the input.
 */
class SNSApplicantDataPhoneFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    val phoneInputLayout = SNSTextInputEditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
    var phoneNumberPurifier: ((String) -> String)? = null
    var phoneNumberValidator: (() -> Boolean)? = null
    /**
     * Set while the view rewrites its own text, so the watcher's second pass returns at once
     * instead of purifying and reporting twice.
     */
    private var silent = false

    init {
        content.addView(phoneInputLayout)
        watch(phoneInputLayout)
    }

    override val editText: EditText get() = phoneInputLayout

    var value: String
        get() = phoneInputLayout.text.toString()
        set(value) {
            if (value != phoneInputLayout.text.toString()) phoneInputLayout.setText(value)
        }

    /** Sets the text without reporting it. */
    fun updateValueSilently(value: String) {
        silent = true
        this.value = value
        // Puts the cursor after the last character, so typing continues at the end of the
        // rewritten number.
        phoneInputLayout.setSelection(phoneInputLayout.text?.length ?: 0)
        silent = false
    }

    fun clear() {
        phoneNumberPurifier = null
        phoneNumberValidator = null
        // Only the callbacks are dropped; the typed text and any error stay, since reset is not
        // called here.
        textChangedCallback = null
    }

    /**
     * For example, the purifier may turn the typed "5551234" into "555-1234". That text is written
     * back silently, the watcher's nested call returns on silent, and then validation and
     * reporting run once on the new text.
     */
    override fun onTextChanged(text: String) {
        if (silent) return
        val purified = phoneNumberPurifier?.invoke(text)
        // An empty or unchanged purifier result leaves the typed text as it is.
        if (purified != null && purified.isNotEmpty() && purified != text) {
            updateValueSilently(purified)
        }
        // Marked only when a validator exists and returns false; with no validator, null is not
        // equal to false, so the input is never marked.
        phoneInputLayout.isActivated = phoneNumberValidator?.invoke() == false
        // Passes value, the current text after any rewrite, rather than the raw text argument.
        super.onTextChanged(value)
    }
}

/** One option out of [items], picked from a list; a value with no option shows as it is. */
class SNSApplicantDataSelectionFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr) {
    /**
     * A 40dp minimum keeps an empty row tall enough to tap.
     */
    val valueView = TextView(context).apply { minHeight = (40 * resources.displayMetrics.density).toInt() }
    var items: List<SelectionItem> = emptyList()
    var selectedItem: SelectionItem? = null
        private set
    var onSelectedCallback: ((SelectionItem) -> Unit)? = null

    init {
        content.addView(valueView)
        valueView.setOnClickListener {
            // The dialog lists titles in items order, so which indexes straight back into items.
            // With no items it opens with no options.
            AlertDialog.Builder(context)
                .setItems(items.map { it.title }.toTypedArray()) { _, which -> choose(items[which]) }
                .show()
        }
    }

    override val inputLayout: View get() = valueView

    fun setSelectedItem(item: SelectionItem) {
        selectedItem = item
        // Unlike choose, this neither clears the error nor calls onSelectedCallback, so it suits
        // binding a stored value.
        valueView.text = item.title
    }

    fun setValue(value: String) {
        // A free value is shown without being tied to any option, so selectedItem becomes null.
        selectedItem = null
        valueView.text = value
    }

    /** The user picked [item]. */
    fun choose(item: SelectionItem) {
        // Setting error to null hides the error line, which the base setter does for an empty
        // value.
        error = null
        setSelectedItem(item)
        onSelectedCallback?.invoke(item)
    }

    override fun reset() {
        super.reset()
        onSelectedCallback = null
        selectedItem = null
        valueView.text = null
    }
}

/** One country out of [items], picked from a list; shows the country's name. */
class SNSApplicantDataSelectionCountryFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    val valueView = TextView(context).apply { minHeight = (40 * resources.displayMetrics.density).toInt() }
    var items: List<CountryItem> = emptyList()
    var onCountrySelectedCallback: ((CountryItem) -> Unit)? = null

    /** The country shown, found by its name. */
    val selectedCountry: CountryItem? get() = items.firstOrNull { it.name == valueView.text.toString() }

    init {
        content.addView(valueView)
        valueView.setOnClickListener {
            AlertDialog.Builder(context)
                .setItems(items.map { it.name }.toTypedArray()) { _, which -> choose(items[which]) }
                .show()
        }
    }

    override val inputLayout: View get() = valueView

    fun setValue(value: String) {
        valueView.text = value
    }

    fun choose(country: CountryItem) {
        error = null
        valueView.text = country.name
        // Only the name is kept on screen; selectedCountry finds the item again from it.
        onCountrySelectedCallback?.invoke(country)
    }

    override fun reset() {
        super.reset()
        onCountrySelectedCallback = null
        valueView.text = null
    }
}

/** Checkboxes of several [items]; reports each change of the selection. */
open class CheckGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    protected val boxes = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * True while check() sets boxes in code, so their listeners neither clear the error nor report
     * a change.
     */
    private var binding = false

    init {
        content.addView(boxes)
    }

    override val inputLayout: View get() = boxes

    protected fun showBoxes(titles: List<CharSequence>, onChange: () -> Unit) {
        // Rebuilds every box, so earlier checks are lost and every new box starts unchecked.
        boxes.removeAllViews()
        titles.forEach { title ->
            boxes.addView(CheckBox(context).apply {
                text = title
                setOnCheckedChangeListener { _, _ -> if (!binding) { this@CheckGroupView.error = null; onChange() } }
            })
        }
    }

    /**
     * Box positions match the titles' order, so these indexes line up with the subclass's items.
     * Every child is a CheckBox because showBoxes adds only those.
     */
    protected fun checked(): List<Int> = (0 until boxes.childCount).filter { (boxes.getChildAt(it) as CheckBox).isChecked }

    protected fun check(indexes: Collection<Int>) {
        binding = true
        // Each box ends checked exactly when its index is in indexes, and indexes past the last
        // box are ignored. For example, [0, 2] over three boxes checks the first and third and
        // unchecks the second.
        for (i in 0 until boxes.childCount) (boxes.getChildAt(i) as CheckBox).isChecked = i in indexes
        binding = false
    }
}

/** Any number of [items] (sic: the name the form uses); [setGrouped] frames them as one group. */
class SNSApplicantDataMutilselectFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : CheckGroupView(context, attrs, defStyleAttr, defStyleRes) {
    var onSelectionChanged: (() -> Unit)? = null

    var items: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            // The boxes are built unchecked first, then the items' own selected flags are applied
            // under binding. Items A (selected), B and C end with only A checked, and
            // onSelectionChanged is not called.
            showBoxes(value.map { it.title }) { onSelectionChanged?.invoke() }
            check(value.indices.filter { value[it].selected })
        }

    var selectedItems: List<SelectionItem>
        get() = checked().map { items[it] }
        set(value) = check(items.indices.filter { i -> value.any { it.value == items[i].value } })

    fun setGrouped(grouped: Boolean) {
        // The alpha of 0x14 gives black at about 8 percent opacity behind the boxes.
        boxes.setBackgroundColor(if (grouped) Color.argb(0x14, 0, 0, 0) else Color.TRANSPARENT)
    }

    override fun reset() {
        super.reset()
        onSelectionChanged = null
    }
}

/** Several countries out of [items]. */
class SNSApplicantDataMultipleCountrySelectionFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : CheckGroupView(context, attrs, defStyleAttr, defStyleRes) {
    var onCountrySelectionChanged: (() -> Unit)? = null

    var items: List<CountryItem> = emptyList()
        set(value) {
            field = value
            // Unlike the multiselect row, no selection is applied here, so after new items every
            // box is unchecked until selectedCountries is set.
            showBoxes(value.map { it.name }) { onCountrySelectionChanged?.invoke() }
        }

    var selectedCountries: List<CountryItem>
        get() = checked().map { items[it] }
        set(value) = check(items.indices.filter { i -> value.any { it.code == items[i].code } })

    override fun reset() {
        super.reset()
        onCountrySelectionChanged = null
    }
}

/** One option out of [items] as radio buttons; reports the value picked. */
class SNSApplicantDataRadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {
    val group = RadioGroup(context)
    var onSelectionChanged: ((String) -> Unit)? = null
    /**
     * Keeps group.check and clearCheck, called in code, from reporting a selection or clearing the
     * error.
     */
    private var binding = false

    init {
        content.addView(group)
        // A button's id is its index in items, set when the buttons are built, so items[id] is the
        // option picked. NO_ID arrives when the check is cleared and is skipped.
        group.setOnCheckedChangeListener { _, id ->
            if (!binding && id != View.NO_ID) { error = null; onSelectionChanged?.invoke(items[id].value) }
        }
    }

    override val inputLayout: View get() = group

    var items: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            binding = true
            // The check is cleared before the old buttons are removed, so the group does not keep
            // an id from the previous list.
            group.clearCheck()
            group.removeAllViews()
            value.forEachIndexed { i, item -> group.addView(RadioButton(context).apply { id = i; text = item.title }) }
            // Only the first item flagged selected gets checked; with none flagged, nothing is
            // checked.
            value.indexOfFirst { it.selected }.takeIf { it >= 0 }?.let { group.check(it) }
            binding = false
        }

    /**
     * With nothing checked the id is NO_ID (-1), and getOrNull turns it into null.
     */
    val selectedItem: SelectionItem? get() = items.getOrNull(group.checkedRadioButtonId)

    fun setSelectedItem(item: SelectionItem?) {
        binding = true
        // indexOf compares with equals. A null item, or one not in items, clears the check.
        val index = items.indexOf(item)
        if (index >= 0) group.check(index) else group.clearCheck()
        binding = false
    }

    override fun reset() {
        super.reset()
        onSelectionChanged = null
    }
}

/**
 * Files attached to a field, each with a delete button, and the button that picks another one.
 * While loading, a progress bar shows instead of the button.
 */
class SNSApplicantDataFileFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {

    /** One attached file. */
    data class Attachment(val id: String, val fileType: String?, val fileName: String?, val fileStateItem: FileStateItem?)

    /**
     * LOADING disables the pick button and shows a spinner; for a single file it shows a spinner
     * in place of that file's delete button.
     */
    enum class State { LOADING, DEFAULT }

    private val list = LinearLayout(context).apply { orientation = VERTICAL }
    private val pickButton = Button(context)
    private val progress = ProgressBar(context).apply { visibility = GONE }

    /** Where a file picker can show. */
    val pickFileAnchor: View get() = pickButton

    var pickFileClickListener: (() -> Unit)? = null
    var deleteFileClickListener: ((String) -> Unit)? = null
    /**
     * Read by position against files; a file with no state at its index gets a delete button.
     */
    private var itemStates: List<State> = emptyList()

    init {
        content.addView(list)
        content.addView(pickButton)
        content.addView(progress)
        pickButton.setOnClickListener { pickFileClickListener?.invoke() }
    }

    /**
     * Lets the base setEnabled enable or disable the pick button.
     */
    override val inputLayout: View get() = pickButton

    fun setPickFileLabel(label: String) {
        pickButton.text = label
    }

    fun setState(state: State) {
        progress.visibility = if (state == State.LOADING) VISIBLE else GONE
        // The pick button keeps its place and is only disabled; whether it shows at all is up to
        // setShowPickFile.
        pickButton.isEnabled = state != State.LOADING
    }

    fun setItemStates(states: List<State>) {
        itemStates = states
        // Setting states and setting files both rebuild every row, so they can be called in either
        // order.
        showFiles()
    }

    var files: List<Attachment> = emptyList()
        set(value) {
            field = value
            showFiles()
        }

    fun setShowPickFile(show: Boolean) {
        pickButton.visibility = if (show) VISIBLE else GONE
    }

    private fun showFiles() {
        list.removeAllViews()
        files.forEachIndexed { i, file ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            // The file name is shown when there is one, otherwise the id.
            row.addView(TextView(context).apply { text = file.fileName ?: file.id }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            if (itemStates.getOrNull(i) == State.LOADING) {
                row.addView(ProgressBar(context))
            } else {
                row.addView(ImageButton(context).apply {
                    setImageResource(android.R.drawable.ic_menu_delete)
                    contentDescription = "delete"
                    // The id is captured when the row is built, so a tap reports the file that row
                    // was made for.
                    setOnClickListener { deleteFileClickListener?.invoke(file.id) }
                })
            }
            list.addView(row)
        }
    }

    /** Lets go of what the rows hold, when the row is recycled. */
    fun cleanup() {
        pickFileClickListener = null
        deleteFileClickListener = null
        // Going through the files setter also clears the shown rows; the last item states stay.
        files = emptyList()
    }
}

/** A tappable action row with an icon (by its icon name), tinted by its kind. */
class SNSApplicantDataActionView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    /**
     * Each kind carries the colour used for both the text and the icon tint.
     */
    enum class Color(val argb: Int) {
        NEUTRAL(android.graphics.Color.rgb(0x1E, 0x5A, 0xC8)),
        CRITICAL(android.graphics.Color.rgb(0xC6, 0x28, 0x28)),
    }

    /**
     * The 16 gap between icon and text is in raw pixels.
     */
    val textView = TextView(context).apply { compoundDrawablePadding = 16 }
    private var icon: Drawable? = null

    init {
        content.addView(textView)
        isClickable = true
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setIcon(name: String?) {
        // A null name gives no icon, and the icon handler resolves the name otherwise.
        icon = name?.let { SdkHolder.iconHandler.onResolveIcon(context, it) }
        // The relative variant places the icon at the start side, which is the right side in
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun setTintColor(color: Color) {
        textView.setTextColor(color.argb)
        // Only the icon held at this moment is tinted, so a later setIcon brings an untinted icon;
        // call setIcon before setTintColor.
        icon?.setTint(color.argb)
    }
}

/** A banner with a text and the text of its action; tapping it runs the action. */
class SNSApplicantDataInfoBannerView(context: Context) : SNSApplicantDataBaseFieldView(context) {
    val textView = TextView(context)
    val actionView = TextView(context).apply { setTextColor(Color.rgb(0x1E, 0x5A, 0xC8)) }

    init {
        // The light background marks the banner apart from the rows around it.
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xFE))
        content.addView(textView)
        content.addView(actionView)
        isClickable = true
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setActionText(text: CharSequence?) {
        actionView.text = text
        // An empty action text hides the action line, so the banner shows only its text.
        actionView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
