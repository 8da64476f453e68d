/*
 * View model for the image viewer that reads the file to show from its argument bundle. It builds
 * its view state flow by passing itself to ImageViewerStatesKt.viewStates.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.os.Bundle;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

import java.io.File;

public final class ImageViewerViewModel extends BaseViewModel2 {
    public final Bundle arguments;
    public final File file;

    public ImageViewerViewModel(Bundle bundle, CommonRepository commonRepository, DynamicRepository dynamicRepository) {
        super(commonRepository, dynamicRepository, new ViewModelOptions());
        Object obj;
        this.arguments = bundle;
        Bundle bundle2 = this.arguments;
        if (bundle2 != null) {
            obj = bundle2.getSerializable("file");
        } else {
            obj = null;
        }
        // file is null when there is no bundle, no "file" entry, or an entry that is not a File,
        // so code reading it must handle a missing file.
        this.file = obj instanceof File ? (File) obj : null;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow buildViewStateFlow(ApplicantData applicantData) {
        return ImageViewerStatesKt.viewStates(this);
    }
}
