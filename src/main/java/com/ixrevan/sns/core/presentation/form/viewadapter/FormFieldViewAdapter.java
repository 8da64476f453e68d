/*
 * Base view holder for applicant-data form rows. bind resets the shared view, then lets the
 * subclass bind its type-specific parts through bindView, then runs bindField for everything
 * common. bindField sets the label, example, enabled flag, hint and link callback. It then reads
 * the current answer from valueProvider and pushes it into the view in a form chosen by the
 * model's subtype. It finishes with the error, title icon, title click callback and input mask.
 * Click callbacks go through formListener and do nothing when it is null, while valueProvider is
 * used without a null check.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.viewutils.DateTimeViewUtils;
import com.ixrevan.sns.core.presentation.form.viewutils.DateViewUtils;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView;
import com.ixrevan.sns.internal.core.common.ClickableHelper;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CompromisedContinuation;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DividerFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FileFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FileItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FileStateItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.DescriptionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.HiddenItem;
import com.ixrevan.sns.internal.core.presentation.form.model.IndentItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SubtitleItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TitleFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultipleCountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.RadioGroupFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel;
import com.ixrevan.sns.internal.core.presentation.util.TextMaskUtils;
import com.ixrevan.sns.internal.features.data.model.common.AttachmentLimit;
import com.ixrevan.sns.internal.features.data.model.common.AttachmentLimitCompanion;
import com.ixrevan.sns.internal.features.data.model.common.CountLimit;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.SizeLimit;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class FormFieldViewAdapter extends BaseViewHolder {
    /**
     * May be null; every static forwarding method checks it before calling.
     */
    public final FormCallback formListener;
    /**
     * Source of the current answers, read through getValue for single-value fields and getValues
     * for multi-value fields. bindField dereferences it without a null check for every
     * value-bearing model.
     */
    public final FormActionListener valueProvider;
    /**
     * The same view handed to the superclass; bind always passes this field to bindView and
     * bindField.
     */
    public final SNSApplicantDataBaseFieldView view;

    public FormFieldViewAdapter(SNSApplicantDataBaseFieldView view, FormCallback formCallback, FormActionListener formActionListener) {
        super(view);
        this.formListener = formCallback;
        this.valueProvider = formActionListener;
        this.view = view;
    }

    /**
     * Forwards a title tap for the model. It returns Unit.INSTANCE so the lambda set in bindField
     * can return it.
     */
    public static final Unit onTitleClicked(FormFieldViewAdapter adapter, FormFieldModel model) {
        FormCallback formCallback = adapter.formListener;
        if (formCallback != null) {
            formCallback.onTitleClick(model);
        }
        return Unit.INSTANCE;
    }

    /**
     * Subclass hook for type-specific binding. It runs after reset and before bindField, so any
     * property both of them set ends up with bindField's value.
     */
    public abstract void bindView(SNSApplicantDataBaseFieldView fieldView, FormFieldModel model, int position);

    /**
     * Looks up an AttachmentLimit from the field's format string. It applies a text mask only when
     * a limit is found and the view exposes an EditText. bindField calls it last, after the value
     * has been written into the text.
     */
    public void applyInputMask(SNSApplicantDataBaseFieldView fieldView, FormFieldModel model) {
        FieldSpec field = model.getField();
        String format = field.format;
        AttachmentLimit limit = AttachmentLimitCompanion.fromType(format);
        if (limit != null) {
            EditText editText = fieldView.getEditText();
            if (editText != null) {
                TextMaskUtils.applyMask(editText, limit);
            }
        }
    }

    @Override
    public final void bind(Object item, int position) {
        FormFieldModel model = (FormFieldModel) item;
        // The order is fixed: reset first, then the subclass's bindView, then the common
        // bindField.
        this.view.reset();
        bindView(this.view, model, position);
        bindField(this.view, model);
    }

    /**
     * No-op by default; subclasses whose views hold resources override it.
     */
    public void release() {
    }

    /**
     * Forwards a link tapped in the label or example text, along with the model it belongs to.
     */
    public static final Unit onLinkClicked(FormFieldViewAdapter adapter, FormFieldModel model, String link) {
        FormCallback formCallback = adapter.formListener;
        if (formCallback != null) {
            formCallback.onLinkClick(model, link);
        }
        return Unit.INSTANCE;
    }

    public final void bindField(SNSApplicantDataBaseFieldView fieldView, FormFieldModel model) {
        Context context = fieldView.getContext();
        FieldSpec field = model.getField();
        String label = field.label;
        Spanned spanned;
        CharSequence labelText;
        // Any null in the chain falls back to an empty label: a missing label, a failed HTML parse
        // or a null from makeClickable. The required flag is true only when required is
        // Boolean.TRUE, so null counts as not required.
        if (label == null || (spanned = HtmlTextUtils.fromHtml(label, context)) == null
                || (labelText = ClickableHelper.makeClickable(spanned, context,
                Intrinsics.areEqual(model.getField().required, Boolean.TRUE))) == null) {
            labelText = "";
        }
        fieldView.setLabel(labelText);
        String example = field.example;
        // A null example clears it, since null is passed through rather than skipped.
        fieldView.setExample(example != null ? HtmlTextUtils.fromHtml(example, context) : null);
        fieldView.setEnabled(model.isEnabled());
        fieldView.setHint(field.hint);
        fieldView.setOnLinkClicked(link -> onLinkClicked(this, model, link));
        FormActionListener formActionListener = this.valueProvider;
        // Each value-bearing model type takes its own branch. Fields whose view is not of the
        // expected class are silently left without a value.
        if ((model instanceof TextFieldModel) || (model instanceof TextAreaFieldModel)) {
            TextView editText = fieldView.getEditText();
            if (editText != null) {
                // The raw value is written as is, so a null value goes straight to setText.
                editText.setText(formActionListener.getValue(model));
            }
        } else if (model instanceof BoolFieldModel) {
            SNSApplicantDataBoolFieldView boolView = fieldView instanceof SNSApplicantDataBoolFieldView
                    ? (SNSApplicantDataBoolFieldView) fieldView : null;
            if (boolView != null) {
                boolean checked = false;
                String value = formActionListener.getValue(model);
                if (value != null) {
                    // parseBoolean is true only for "true" in any letter case. For example, "yes"
                    // or "1" leave the box unchecked, as does a missing value.
                    checked = Boolean.parseBoolean(value);
                }
                boolView.setChecked(checked);
            }
        } else if (model instanceof CalendarFieldModel) {
            SNSApplicantDataCalendarFieldView calendarView = fieldView instanceof SNSApplicantDataCalendarFieldView
                    ? (SNSApplicantDataCalendarFieldView) fieldView : null;
            if (calendarView != null) {
                String value = formActionListener.getValue(model);
                // A value that does not parse with the shared date format shows as it stands instead
                // of failing the bind.
                SimpleDateFormat dateFormat = DateViewUtils.dateFormat;
                Date date;
                if (value != null) {
                    try {
                        date = dateFormat.parse(value);
                    } catch (Exception e) {
                        date = null;
                    }
                } else {
                    date = null;
                }
                // The view gets both the parsed date and the raw string. For example, "abc"
                // arrives as (null, "abc"), and a missing value as (null, null).
                calendarView.setSelectedDate(date, value);
            }
        } else if (model instanceof DateTimeItem) {
            SNSApplicantDataDateTimeFieldView dateTimeView = fieldView instanceof SNSApplicantDataDateTimeFieldView
                    ? (SNSApplicantDataDateTimeFieldView) fieldView : null;
            if (dateTimeView != null) {
                String value = formActionListener.getValue(model);
                // Same handling as the calendar branch, using the shared date-time format instead
                // of the date format.
                SimpleDateFormat dateTimeFormat = DateTimeViewUtils.dateTimeFormat;
                Date date;
                if (value != null) {
                    try {
                        date = dateTimeFormat.parse(value);
                    } catch (Exception e) {
                        date = null;
                    }
                } else {
                    date = null;
                }
                dateTimeView.setSelectedDate(date, value);
            }
        } else if (model instanceof RadioGroupFieldModel) {
            SNSApplicantDataRadioGroupView radioGroupView = fieldView instanceof SNSApplicantDataRadioGroupView
                    ? (SNSApplicantDataRadioGroupView) fieldView : null;
            if (radioGroupView != null) {
                String value = formActionListener.getValue(model);
                // Picks the first item whose value equals the stored one, using areEqual, which
                // also treats two nulls as equal. With no match, setSelectedItem receives null.
                Iterator<SelectionItem> iterator = radioGroupView.getItems().iterator();
                SelectionItem selected = null;
                while (iterator.hasNext()) {
                    SelectionItem next = iterator.next();
                    if (Intrinsics.areEqual(next.value, value)) {
                        selected = next;
                        break;
                    }
                }
                radioGroupView.setSelectedItem(selected);
            }
        } else if (model instanceof SelectionFieldModel) {
            SNSApplicantDataSelectionFieldView selectionView = fieldView instanceof SNSApplicantDataSelectionFieldView
                    ? (SNSApplicantDataSelectionFieldView) fieldView : null;
            if (selectionView != null) {
                String value = formActionListener.getValue(model);
                // Same first-match search as the radio group, but a miss falls back to text
                // instead of a null selection.
                Iterator<SelectionItem> iterator = selectionView.getItems().iterator();
                SelectionItem selectionItem = null;
                while (iterator.hasNext()) {
                    SelectionItem next = iterator.next();
                    if (Intrinsics.areEqual(next.value, value)) {
                        selectionItem = next;
                        break;
                    }
                }
                if (selectionItem != null) {
                    selectionView.setSelectedItem(selectionItem);
                } else {
                    // Values without a matching item are shown as plain text
                    selectionView.setValue(value != null ? value : "");
                }
            }
        } else if (model instanceof CountryFieldModel) {
            SNSApplicantDataSelectionCountryFieldView countryView = fieldView instanceof SNSApplicantDataSelectionCountryFieldView
                    ? (SNSApplicantDataSelectionCountryFieldView) fieldView : null;
            if (countryView != null) {
                String countryName;
                Map<String, String> countries = ((CountryFieldModel) model).countries;
                String value = formActionListener.getValue(model);
                // The stored value is a key into countries and the view shows the mapped name. A
                // missing value or an unknown key shows an empty string.
                if (value == null || (countryName = countries.get(value)) == null) {
                    countryName = "";
                }
                countryView.setValue(countryName);
            }
        } else if (model instanceof PhoneFieldModel) {
            SNSApplicantDataPhoneFieldView phoneView = fieldView instanceof SNSApplicantDataPhoneFieldView
                    ? (SNSApplicantDataPhoneFieldView) fieldView : null;
            if (phoneView != null) {
                PhoneFieldModel phoneFieldModel = (PhoneFieldModel) model;
                // The value is read only when the model has countries. With none, the field always
                // shows an empty string.
                String value = !phoneFieldModel.countries.isEmpty() ? formActionListener.getValue(phoneFieldModel) : null;
                if (value == null) {
                    value = "";
                }
                phoneView.setValue(value);
            }
        } else if (model instanceof FileItem) {
            SNSApplicantDataFileFieldView fileView = fieldView instanceof SNSApplicantDataFileFieldView
                    ? (SNSApplicantDataFileFieldView) fieldView : null;
            if (fileView != null) {
                FileItem fileItem = (FileItem) model;
                String value = formActionListener.getValue(model);
                // A single file whose id is the stored value, described by the model's type, name
                // and state item.
                if (value != null) {
                    fileView.setFiles(CollectionsKt.listOf(new SNSApplicantDataFileFieldView.Attachment(value, fileItem.fileType, fileItem.fileName, fileItem.fileStateItem)));
                }
                if (value == null) {
                    fileView.setFiles(CollectionsKt.emptyList());
                }
                // The pick control is read back from the view's files, so it shows only when no
                // file is attached.
                fileView.setShowPickFile(fileView.getFiles().isEmpty());
            }
        } else if (model instanceof MultiselectFieldModel) {
            SNSApplicantDataMutilselectFieldView multiselectView = fieldView instanceof SNSApplicantDataMutilselectFieldView
                    ? (SNSApplicantDataMutilselectFieldView) fieldView : null;
            if (multiselectView != null) {
                MultiselectFieldModel multiselectFieldModel = (MultiselectFieldModel) model;
                // Each stored value is matched to the first option with the same value. Unmatched
                // values are dropped, and a null option value or title becomes "". If either
                // options or values is null, the selection is not set at all.
                List<String> values = formActionListener.getValues(model);
                Iterable<ApplicantOptionResponse> options = multiselectFieldModel.field.options;
                if (options != null && values != null) {
                    ArrayList<SelectionItem> selectedItems = new ArrayList<>();
                    for (String value : values) {
                        ApplicantOptionResponse option = null;
                        for (ApplicantOptionResponse candidate : options) {
                            if (Intrinsics.areEqual(value, candidate.value)) {
                                option = candidate;
                                break;
                            }
                        }
                        SelectionItem selectionItem;
                        if (option != null) {
                            String optionValue = option.value;
                            String optionTitle = option.title;
                            selectionItem = new SelectionItem(optionValue == null ? "" : optionValue,
                                    optionTitle == null ? "" : optionTitle, option.description);
                        } else {
                            selectionItem = null;
                        }
                        if (selectionItem != null) {
                            selectedItems.add(selectionItem);
                        }
                    }
                    multiselectView.setSelectedItems(selectedItems);
                }
            }
        } else if (model instanceof FileFieldModel) {
            SNSApplicantDataFileFieldView fileView = fieldView instanceof SNSApplicantDataFileFieldView
                    ? (SNSApplicantDataFileFieldView) fieldView : null;
            if (fileView != null) {
                FileFieldModel fileFieldModel = (FileFieldModel) model;
                List<String> values = formActionListener.getValues(model);
                if (values != null) {
                    // An empty list leaves the view's files untouched, because setFiles is
                    // skipped. A null list, handled below, sets an explicitly empty list.
                    List<String> fileIds = !values.isEmpty() ? values : null;
                    if (fileIds != null) {
                        ArrayList<SNSApplicantDataFileFieldView.Attachment> attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fileIds, 10));
                        for (String fileId : fileIds) {
                            String fileType = fileFieldModel.fileType;
                            Map<String, String> fileNames = fileFieldModel.fileNames;
                            // The name is looked up by id and may be null. The state item is the
                            // first whose id matches, or null when none does or fileStateItems is
                            // null.
                            String fileName = fileNames != null ? fileNames.get(fileId) : null;
                            Iterable<FileStateItem> fileStateItems = fileFieldModel.fileStateItems;
                            FileStateItem fileStateItem = null;
                            if (fileStateItems != null) {
                                for (FileStateItem candidate : fileStateItems) {
                                    if (Intrinsics.areEqual(candidate.id, fileId)) {
                                        fileStateItem = candidate;
                                        break;
                                    }
                                }
                            }
                            attachments.add(new SNSApplicantDataFileFieldView.Attachment(fileId, fileType, fileName, fileStateItem));
                        }
                        fileView.setFiles(attachments);
                    }
                }
                if (values == null) {
                    fileView.setFiles(CollectionsKt.emptyList());
                }
                FieldSpec applicantDataField = fileFieldModel.field;
                String format = applicantDataField.format;
                AttachmentLimit limit = AttachmentLimitCompanion.fromType(format);
                // With no count or size limit, remaining stays Integer.MAX_VALUE, so the pick
                // control is always shown. Example: maxCount 3 with 2 files gives 3 - 2 = 1 before
                // it is kept at 0 or above.
                int remaining = Integer.MAX_VALUE;
                if (limit instanceof CountLimit) {
                    remaining = kotlin.ranges.RangesKt.coerceAtLeast(((CountLimit) limit).maxCount - fileView.getFiles().size(), 0);
                } else if (limit instanceof SizeLimit) {
                    // A size limit caps the count by the upper end of its countRange. For example,
                    // a range ending at 5 with 5 files gives 0 and hides the pick control.
                    remaining = kotlin.ranges.RangesKt.coerceAtLeast(((SizeLimit) limit).countRange.getLast() - fileView.getFiles().size(), 0);
                }
                fileView.setShowPickFile(remaining > 0);
            }
        } else if (model instanceof MultipleCountryFieldModel) {
            SNSApplicantDataMultipleCountrySelectionFieldView countriesView = fieldView instanceof SNSApplicantDataMultipleCountrySelectionFieldView
                    ? (SNSApplicantDataMultipleCountrySelectionFieldView) fieldView : null;
            if (countriesView != null) {
                MultipleCountryFieldModel multipleCountrySelectionFieldModel = (MultipleCountryFieldModel) model;
                List<String> values = formActionListener.getValues(model);
                // A null list is treated as empty, and codes with no name in countries are dropped
                // from the selection.
                List<String> codes = values == null ? CollectionsKt.<String>emptyList() : values;
                Map<String, String> countries = multipleCountrySelectionFieldModel.countries;
                ArrayList<CountryItem> selectedCountries = new ArrayList<>();
                for (String code : codes) {
                    String countryName = countries.get(code);
                    CountryItem countryItem = countryName != null ? new CountryItem(code, countryName) : null;
                    if (countryItem != null) {
                        selectedCountries.add(countryItem);
                    }
                }
                countriesView.setSelectedCountries(selectedCountries);
            }
        } else if (!(model instanceof IndentItem) && !(model instanceof SectionItem) && !(model instanceof DividerFieldModel) && !(model instanceof SubtitleItem) && !(model instanceof DescriptionItem) && !(model instanceof HiddenItem) && !(model instanceof TitleFieldModel) && !(model instanceof ActionFieldModel) && !(model instanceof CompromisedContinuation)) {
            throw new NoWhenBranchMatchedException();
        }
        // Set on this.view, which is the same object as fieldView when bindField is reached
        // through bind.
        this.view.setError(model.getError());
        String iconName = model.getIconName();
        // A non-null icon name is resolved through the SDK's icon handler; a null name clears the
        // icon.
        fieldView.setTitleIcon(iconName != null ? SdkHolder.INSTANCE.getIconHandler().onResolveIcon(context, iconName) : null);
        // The callback is set only for clickable titles. Passing null removes any callback left by
        // an earlier bind.
        fieldView.setOnTitleClickCallback(model.isTitleClickable() ? (() -> onTitleClicked(this, model)) : null);
        applyInputMask(fieldView, model);
    }
}
