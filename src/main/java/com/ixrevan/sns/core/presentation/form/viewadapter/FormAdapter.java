/*
 * Shows a list of form field models in a RecyclerView, with one holder kind per model kind.
 * getItemViewType maps each model to an integer, onCreateViewHolder turns that integer into a
 * holder around a freshly built widget, and onBindViewHolder resets the widget before the holder
 * binds the model. The shared state object and the action listener are handed to every holder when
 * it is created, and the state's binding flag is raised around each bind. List updates are diffed
 * with FormItemDiffCallback, and recycled holders are released.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.core.presentation.base.adapter.BaseItemAdapter;
import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataActionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDescriptionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataInfoBannerView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSectionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSubtitleView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTextAreaFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTitleView;
import com.ixrevan.sns.core.widget.applicantData.SNSDividerView;
import com.ixrevan.sns.core.widget.applicantData.SNSHiddenView;
import com.ixrevan.sns.core.widget.applicantData.SNSIndentView;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.CompromisedContinuation;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DescriptionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DividerFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FileItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FileFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.HiddenItem;
import com.ixrevan.sns.internal.core.presentation.form.model.IndentItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TitleFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultipleCountryFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.RadioGroupFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SubtitleItem;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class FormAdapter extends BaseItemAdapter {
    /**
     * Each holder receives whatever this field holds when that holder is created. The field starts
     * null and is set only from outside, so holders built before it is set get null. While it is
     * null, onBindViewHolder skips the binding flag.
     */
    public RetryContinuation state;
    public final FormActionListener formCallback;

    public FormAdapter(FormActionListener formActionListener) {
        // Only the listener is set here; the same listener goes to every holder this adapter
        // creates.
        this.formCallback = formActionListener;
    }

    @Override
    public DiffUtil.Callback makeDiffCallback(ArrayList oldItems, List newItems) {
        // Supplies BaseItemAdapter's diff between the old and new item lists, using field id and
        // section id as item identity.
        return new FormItemDiffCallback(oldItems, newItems);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run top to bottom and the first match wins, so if one model type extends
        // another listed type, its place in this chain decides its view type. Each number must
        // match a case in onCreateViewHolder; for example, a PhoneFieldModel gives 10, which
        // builds a PhoneFieldAdapter.
        FormFieldModel formFieldModel = (FormFieldModel) this.items.get(position);
        if (formFieldModel instanceof SectionItem) {
            return 4;
        }
        if (formFieldModel instanceof TextFieldModel) {
            return 5;
        }
        if (formFieldModel instanceof CalendarFieldModel) {
            return 6;
        }
        // Titles are drawn by the title holder under type 0.
        if (formFieldModel instanceof TitleFieldModel) {
            return 0;
        }
        if (formFieldModel instanceof SubtitleItem) {
            return 1;
        }
        if (formFieldModel instanceof DescriptionItem) {
            return 2;
        }
        if (formFieldModel instanceof TextAreaFieldModel) {
            return 7;
        }
        if (formFieldModel instanceof BoolFieldModel) {
            return 8;
        }
        if (formFieldModel instanceof DateTimeItem) {
            return 9;
        }
        if (formFieldModel instanceof PhoneFieldModel) {
            return 10;
        }
        if (formFieldModel instanceof CountryFieldModel) {
            return 11;
        }
        if (formFieldModel instanceof MultipleCountryFieldModel) {
            // Checked right after CountryFieldModel but given 18, the number that
            // onCreateViewHolder pairs with MultipleCountryFieldAdapter; the numbers do not follow
            // the order of the checks.
            return 18;
        }
        if (formFieldModel instanceof RadioGroupFieldModel) {
            return 12;
        }
        if (formFieldModel instanceof SelectionFieldModel) {
            return 13;
        }
        if (formFieldModel instanceof MultiselectFieldModel) {
            return 14;
        }
        // FileItem is tested before FileFieldModel. Type 15 builds a FileViewHolder for a single
        // file and type 16 builds a FileFieldViewAdapter; both wrap the same widget class.
        if (formFieldModel instanceof FileItem) {
            return 15;
        }
        if (formFieldModel instanceof FileFieldModel) {
            return 16;
        }
        if (formFieldModel instanceof IndentItem) {
            return 17;
        }
        if (formFieldModel instanceof DividerFieldModel) {
            return 20;
        }
        if (formFieldModel instanceof ActionFieldModel) {
            return 19;
        }
        if (formFieldModel instanceof CompromisedContinuation) {
            // CompromisedContinuation models are drawn as info banners through type 21.
            return 21;
        }
        if (formFieldModel instanceof HiddenItem) {
            // HiddenItem is the last type tested; a model that matches none of these types throws
            // NoWhenBranchMatchedException.
            return 3;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FormFieldViewAdapter formFieldViewAdapter = (FormFieldViewAdapter) viewHolder;
        // The flag stays set while the holder is being bound.
        RetryContinuation retryContinuation = this.state;
        // With a null state the bind still runs; only the flag is skipped.
        if (retryContinuation != null) {
            retryContinuation.binding = true;
        }
        FormFieldModel formFieldModel = (FormFieldModel) this.items.get(position);
        // The total item count goes to bindView along with the model; the date-time and file
        // holders ignore it.
        int size = this.items.size();
        // The reset comes first so that a recycled widget drops what the previous model set before
        // the new model is bound.
        formFieldViewAdapter.view.reset();
        formFieldViewAdapter.bindView(formFieldViewAdapter.view, formFieldModel, size);
        // After the kind-specific bindView, bindField is called with the same view and model.
        formFieldViewAdapter.bindField(formFieldViewAdapter.view, formFieldModel);
        // The field is read again rather than reusing the earlier local, so if binding replaced
        // the state object, the flag is cleared on the new object while the earlier one stays set.
        RetryContinuation retryContinuation2 = this.state;
        if (retryContinuation2 != null) {
            retryContinuation2.binding = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each case builds a new widget from the parent's context and wraps it together with the
        // adapter's current state and listener. The case numbers mirror those returned by
        // getItemViewType.
        switch (viewType) {
            case 0:
                holder = new TitleViewAdapter(new SNSApplicantDataTitleView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 1:
                holder = new SubtitleViewAdapter(new SNSApplicantDataSubtitleView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 2:
                holder = new DescriptionViewAdapter(new SNSApplicantDataDescriptionView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 3:
            // Type 3 and any number not listed fall through to a hidden-view holder, so an unknown
            // view type still gets a holder instead of an exception.
            default:
                holder = new HiddenViewAdapter(new SNSHiddenView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 4:
                holder = new SectionViewAdapter(new SNSApplicantDataSectionView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 5:
                holder = new TextFieldAdapter(new SNSApplicantDataFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 6:
                holder = new CalendarFieldAdapter(new SNSApplicantDataCalendarFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 7:
                holder = new TextAreaFieldAdapter(new SNSApplicantDataTextAreaFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 8:
                holder = new BoolFieldAdapter(new SNSApplicantDataBoolFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 9:
                holder = new DateTimeViewHolder(new SNSApplicantDataDateTimeFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 10:
                holder = new PhoneFieldAdapter(new SNSApplicantDataPhoneFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 11:
                holder = new CountryFieldAdapter(new SNSApplicantDataSelectionCountryFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 12:
                holder = new RadioGroupFieldAdapter(new SNSApplicantDataRadioGroupView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 13:
                holder = new SelectionFieldAdapter(new SNSApplicantDataSelectionFieldView(viewGroup.getContext(), null, 0), this.state, this.formCallback);
                break;
            case 14:
                holder = new MultiselectFieldAdapter(new SNSApplicantDataMutilselectFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 15:
                holder = new FileViewHolder(new SNSApplicantDataFileFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 16:
                holder = new FileFieldViewAdapter(new SNSApplicantDataFileFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 17:
                holder = new IndentViewAdapter(new SNSIndentView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 18:
                holder = new MultipleCountryFieldAdapter(new SNSApplicantDataMultipleCountrySelectionFieldView(viewGroup.getContext(), null, 0, 0), this.state, this.formCallback);
                break;
            case 19:
                holder = new ActionFieldAdapter(new SNSApplicantDataActionView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 20:
                holder = new DividerViewAdapter(new SNSDividerView(viewGroup.getContext()), this.state, this.formCallback);
                break;
            case 21:
                holder = new InfoBannerViewAdapter(new SNSApplicantDataInfoBannerView(viewGroup.getContext()), this.state, this.formCallback);
                break;
        }
        // Every row gets MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), replacing any
        // layout params the widget set for itself.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        FormFieldViewAdapter formFieldViewAdapter = (FormFieldViewAdapter) viewHolder;
        // Base recycling runs first, then the holder's own release; for a FileViewHolder, release
        // cleans up its file view.
        super.onViewRecycled(formFieldViewAdapter);
        formFieldViewAdapter.release();
    }
}
