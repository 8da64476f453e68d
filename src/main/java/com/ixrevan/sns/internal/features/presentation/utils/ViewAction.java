package com.ixrevan.sns.internal.features.presentation.utils;

/** What a tapped agreement link asks the screen to do: open a URL or show a content. */
public abstract class ViewAction {
}
