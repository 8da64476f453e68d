package com.ixrevan.sns.internal.core.common

import android.app.Activity
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import com.ixrevan.sns.internal.features.presentation.imageviewer.ImageViewerFragment
import java.io.File

/** The SDK activity's navigation that document screens ask for. */
internal class AppNavigator(private val activity: FragmentActivity) {

    /**
     * The instructions of [params] before [next]: the SDK has no intro scenes of its own for a
     * capture, so the screen goes on at once with [next] as its payload.
     */
    fun showInstructions(params: IntroParams, next: ViewEvent, requestKey: String) = goOn(requestKey, next as? Parcelable)

    /** Answers the screen waiting on [requestKey] at once, confirmed, with the [payload] it goes on with. */
    fun goOn(requestKey: String, payload: Parcelable?) {
        activity.supportFragmentManager.setFragmentResult(
            requestKey, bundleOf(BaseFragment.RESULT_CODE to Activity.RESULT_OK, "payload" to payload)
        )
    }

    companion object {
        /** Opens the page [file] (of [side], in the set [idDocSetType]) in the image viewer over the screen. */
        fun openDocumentPreview(holder: ActivityHolder, file: File, side: IdentitySide?, idDocSetType: String?) {
            val activity = holder as? FragmentActivity ?: return
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.sns_container, ImageViewerFragment.newInstance(file), "SNSImageViewerFragment")
                .addToBackStack("SNSImageViewerFragment").commit()
        }
    }
}
