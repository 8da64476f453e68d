package com.ixrevan.sns.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R

/**
 * View binding of res/layout/sns_fragment_video_ident_enter_phone.xml as the phone entry before
 * Video-Ident reads it: its title, subtitle, continue button and the phone field (whose layout
 * and button the phone input part binds by id too).
 */
class SnsFragmentVideoIdentEnterPhoneBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val subtitle: TextView,
    val primaryButton: Button,
    val phoneInput: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SnsFragmentVideoIdentEnterPhoneBinding {
            val root = inflater.inflate(R.layout.sns_fragment_video_ident_enter_phone, parent, false)
            if (attachToParent) parent!!.addView(root)
            return SnsFragmentVideoIdentEnterPhoneBinding(
                root,
                root.findViewById(R.id.sns_title)!!,
                root.findViewById(R.id.sns_subtitle)!!,
                root.findViewById(R.id.sns_primary_button)!!,
                root.findViewById(R.id.sns_phone_id)!!,
            )
        }
    }
}
