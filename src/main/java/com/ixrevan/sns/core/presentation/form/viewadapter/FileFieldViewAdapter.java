/*
 * Binds a file-attachment form row. The base class's bind calls bindView, which casts the view and
 * model to their file types and passes them to bindFileField. That method wires the pick and
 * delete clicks, sets the pick label, and maps the model's overall state and per-file states onto
 * the view's own State enum. Both click handlers forward to the FormCallback held in listener and
 * do nothing when it is null. The file list itself is set afterwards by the base class's
 * bindField, and release lets the view clean up.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FileActionCallback;
import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FileFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FileFieldViewAdapter extends FormFieldViewAdapter {

    public final FormCallback listener;

    public FileFieldViewAdapter(SNSApplicantDataFileFieldView fileView, FormCallback formCallback, FormActionListener formActionListener) {
        super(fileView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    /**
     * Forwards a pick request with the view's pick-file anchor alongside the model. It returns
     * Unit.INSTANCE so the no-argument lambda in bindFileField can return its result directly.
     */
    public static final Unit onPickFileClicked(FileFieldViewAdapter adapter, FileFieldModel model, SNSApplicantDataFileFieldView fileView) {
        FileActionCallback callback = adapter.listener;
        if (callback != null) {
            callback.onPickFile(model, fileView.getPickFileAnchor());
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards a delete request for the clicked file's id together with the model that owns it. A
     * null listener makes the click a no-op.
     */
    public static final Unit onDeleteFileClicked(FileFieldViewAdapter adapter, FileFieldModel model, String id) {
        FormCallback formCallback = adapter.listener;
        if (formCallback != null) {
            formCallback.onDeleteFile(model, id);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView fieldView, FormFieldModel model, int position) {
        // Both casts throw ClassCastException if this holder is bound with a view or model of
        // another field type.
        bindFileField((SNSApplicantDataFileFieldView) fieldView, (FileFieldModel) model);
    }

    @Override
    public final void release() {
        ((SNSApplicantDataFileFieldView) view).cleanup();
    }

    public final void bindFileField(SNSApplicantDataFileFieldView fileView, FileFieldModel model) {
        // Each bind replaces both listeners, so the lambdas always capture the model and view of
        // the latest bind.
        fileView.setPickFileClickListener(() -> onPickFileClicked(this, model, fileView));
        fileView.setDeleteFileClickListener(id -> onDeleteFileClicked(this, model, id));
        String pickFileLabel = model.pickFileLabel;
        // A null label is shown as an empty string.
        fileView.setPickFileLabel(pickFileLabel == null ? "" : pickFileLabel);
        FormItem.ItemState itemState = model.state;
        SNSApplicantDataFileFieldView.State state;
        // Only LOADING maps to LOADING, and every other overall state falls to DEFAULT. This is
        // unlike the per-file loop below, which throws on an unexpected value.
        switch (itemState) {
            case LOADING:
                state = SNSApplicantDataFileFieldView.State.LOADING;
                break;
            default:
                state = SNSApplicantDataFileFieldView.State.DEFAULT;
                break;
        }
        fileView.setState(state);
        Iterable<FormItem.ItemState> itemStates = model.itemStates;
        // Capacity is the size of itemStates when it is a collection, otherwise 10. It is only a
        // sizing hint for the list.
        ArrayList<SNSApplicantDataFileFieldView.State> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemStates, 10));
        for (FormItem.ItemState fileState : itemStates) {
            SNSApplicantDataFileFieldView.State viewState;
            // Per-file states map one to one. A value other than LOADING or DEFAULT throws
            // NoWhenBranchMatchedException instead of falling back.
            switch (fileState) {
                case LOADING:
                    viewState = SNSApplicantDataFileFieldView.State.LOADING;
                    break;
                case DEFAULT:
                    viewState = SNSApplicantDataFileFieldView.State.DEFAULT;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            states.add(viewState);
        }
        // The list keeps the order of model.itemStates, so entry i is the state of the i-th item.
        fileView.setItemStates(states);
    }
}
