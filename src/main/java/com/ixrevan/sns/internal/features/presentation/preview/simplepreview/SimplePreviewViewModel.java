/*
 * View model for the simple preview screen. It hands the common and dynamic repositories to
 * BaseViewModel2 and builds its view state as a flow per ApplicantData. The flow body,
 * SimplePreviewStateFlowLambda, receives this model and so can reach documentsUseCase.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase;

public final class SimplePreviewViewModel extends BaseViewModel2 {
	public final DocumentsUseCase documentsUseCase;

	public SimplePreviewViewModel(DocumentsUseCase documentsUseCase, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
		// Repositories and a ViewModelOptions built with 3 go to the base class before the use
		// case is stored.
		super(commonRepository, dynamicRepository, new ViewModelOptions(3));
		this.documentsUseCase = documentsUseCase;
	}

	@Override
	public kotlinx.coroutines.flow.Flow buildViewStateFlow(ApplicantData applicantData) {
		// FlowKt.flow returns a cold flow, so the lambda body runs again for each collector rather
		// than when this method returns.
		return kotlinx.coroutines.flow.FlowKt.flow(new SimplePreviewStateFlowLambda(applicantData, this, null));
	}
}
