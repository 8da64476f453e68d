/*
 * Suspending function that turns two lists and an optional selected item into one display value.
 * invoke copies the fixed headings and both Lazy values into a fresh instance, stores the three
 * arguments and runs invokeSuspend at once. The result is CameraEvent.EMPTY when either list is
 * null, an Info when both lists are empty, and otherwise a Chooser over one flat list.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.text.Spanned;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ViewStateComposer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final CharSequence subTitle;
    public final kotlin.Lazy emptyStateLazy;
    public final CharSequence title;
    public final kotlin.Lazy footerLazy;
    public List countries;
    public final CharSequence selectedTitle;
    public List documents;
    public SelectableItem selectedItem;

    /**
     * The headings and Lazy values stay fixed per instance; only the three invoke arguments change
     * between calls.
     */
    public ViewStateComposer(CharSequence title, CharSequence selectedTitle, CharSequence subTitle, kotlin.Lazy emptyStateLazy, kotlin.Lazy footerLazy, Continuation continuation) {
        super(4, continuation);
        this.title = title;
        this.selectedTitle = selectedTitle;
        this.subTitle = subTitle;
        this.emptyStateLazy = emptyStateLazy;
        this.footerLazy = footerLazy;
    }

    @Override
    public final Object invoke(Object countries, Object documents, Object selectedItem, Object continuation) {
        ViewStateComposer viewStateComposer = new ViewStateComposer(this.title, this.selectedTitle, this.subTitle, this.emptyStateLazy, this.footerLazy, (Continuation) continuation);
        viewStateComposer.countries = (List) countries;
        viewStateComposer.documents = (List) documents;
        viewStateComposer.selectedItem = (SelectableItem) selectedItem;
        return viewStateComposer.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.countries;
        List list2 = this.documents;
        SelectableItem selectableItem = this.selectedItem;
        // A null in either list skips all building and returns CameraEvent.EMPTY.
        if (list != null && list2 != null) {
            if (list.isEmpty() && list2.isEmpty()) {
                // emptyStateLazy is read only on this branch; a value that is not a Spanned throws
                // ClassCastException.
                return new Info((Spanned) this.emptyStateLazy.getValue());
            }
            // header above the second list only when it has entries
            CharSequence firstHeader = list2.isEmpty() ? null : this.title;
            SubTitle firstSubTitle = firstHeader != null ? new SubTitle(firstHeader) : null;
            CharSequence secondHeader;
            // The heading above the countries list is selectedTitle when documents also has
            // entries, subTitle when documents is empty, and absent when countries is empty.
            if (!list.isEmpty()) {
                secondHeader = !list2.isEmpty() ? this.selectedTitle : this.subTitle;
            } else {
                secondHeader = null;
            }
            SubTitle secondSubTitle = secondHeader != null ? new SubTitle(secondHeader) : null;
            // footerLazy is read only when both lists have entries, and its value is cast to
            // Divider.
            Divider divider = !list.isEmpty() && !list2.isEmpty() ? (Divider) this.footerLazy.getValue() : null;
            // The list is built in this order: title heading, documents, divider, countries
            // heading, countries. Example: countries [c1, c2] and documents [d1] give title, d1,
            // divider, selectedTitle, c1, c2; countries [c1] alone gives subTitle, c1.
            List items = kotlin.collections.CollectionsKt.createListBuilder();
            if (firstSubTitle != null) {
                items.add(firstSubTitle);
            }
            for (Object item : list2) {
                items.add((ListItem) item);
            }
            if (divider != null) {
                items.add(divider);
            }
            if (secondSubTitle != null) {
                items.add(secondSubTitle);
            }
            for (Object item : list) {
                items.add((ListItem) item);
            }
            // The selected item, possibly null, is passed on unchanged next to the built list.
            return new Chooser(kotlin.collections.CollectionsKt.build(items), selectableItem);
        }
        return CameraEvent.EMPTY;
    }
}
