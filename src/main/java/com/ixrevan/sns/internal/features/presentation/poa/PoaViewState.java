/*
 * Shared base type for the proof-of-address screen states, such as DocUploadViewState.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

public abstract class PoaViewState extends BaseViewState {
}
