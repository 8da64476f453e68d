/*
 * Binds a single file item to a file field view: it sets the pick label, maps the item's loading
 * states onto the view, and wires pick and delete clicks to the form callback. FormAdapter creates
 * this holder for view type 15 and calls bindView on each bind. The static click handlers read the
 * holder's callback field when the click happens. When the adapter recycles the holder, release
 * cleans up the view.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FileActionCallback;
import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FileItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FileViewHolder extends FormFieldViewAdapter {
    /**
     * Kept here as well as in the superclass so the static click handlers can reach it through the
     * holder; when it is null, clicks do nothing.
     */
    public final FormCallback callback;

    public FileViewHolder(
            SNSApplicantDataFileFieldView snsApplicantDataFileFieldView,
            FormCallback formCallback,
            FormActionListener formActionListener) {
        super(snsApplicantDataFileFieldView, formCallback, formActionListener);
        this.callback = formCallback;
    }

    @Override
    public void bindView(SNSApplicantDataBaseFieldView view, FormFieldModel formItem, int itemCount) {
        bindFile((SNSApplicantDataFileFieldView) view, (FileItem) formItem);
    }

    @Override
    public void release() {
        ((SNSApplicantDataFileFieldView)this.view).cleanup();
    }

    public void bindFile(
            SNSApplicantDataFileFieldView view,
            FileItem item) {
        // Both listeners capture the item bound now, so a rebind replaces them. The pick handler
        // also receives the view so it can read the anchor when the click happens.
        view.setPickFileClickListener(() -> onPickFileClick(FileViewHolder.this, item, view));
        // The string the delete listener receives is forwarded unchanged as the item id to delete.
        view.setDeleteFileClickListener(e -> onDeleteFileClick(FileViewHolder.this, item, e));

        String label = item.label;
        // A null label is shown as an empty string rather than passed to the view.
        if (label == null) {
            label = "";
        }
        view.setPickFileLabel(label);
        // The item's own state sets the field's state; its item state goes to the view as a
        // one-element list.
        view.setState(toViewState(item.state));
        SNSApplicantDataFileFieldView.State state2 = toViewState(item.itemState);
        view.setItemStates(CollectionsKt.listOf(state2));
    }

    /**
     * Maps LOADING and DEFAULT to the view states of the same name. Any other constant throws
     * NoWhenBranchMatchedException, and a null state makes the switch throw NullPointerException,
     * so a bind with either fails.
     */
    private static SNSApplicantDataFileFieldView.State toViewState(FormItem.ItemState state) {
        switch (state) {
            case LOADING:
                return SNSApplicantDataFileFieldView.State.LOADING;
            case DEFAULT:
                return SNSApplicantDataFileFieldView.State.DEFAULT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Unit onPickFileClick(FileViewHolder fileViewHolder, FileItem fileItem, SNSApplicantDataFileFieldView fileFieldView) {
        FileActionCallback callback = fileViewHolder.callback;
        if (callback != null) {
            // The anchor is taken from the view at click time, not stored at bind time.
            callback.onPickFile(fileItem, fileFieldView.getPickFileAnchor());
        }
        return Unit.INSTANCE;
    }

    public static final Unit onDeleteFileClick(FileViewHolder fileViewHolder, FileItem item, String itemId) {
        FormCallback callback = fileViewHolder.callback;
        if (callback != null) {
            callback.onDeleteFile(item, itemId);
        }
        return Unit.INSTANCE;
    }
}
