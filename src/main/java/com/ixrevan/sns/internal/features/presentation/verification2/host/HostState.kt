package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import com.ixrevan.sns.internal.core.presentation.screen.base.ViewState

/**
 * The latest code attempt of a confirmation, kept in saved state: a code requested, a request that
 * failed, or a confirmation the backend rejected. [identifier] is the email or phone it is for.
 */
interface HostState : Parcelable {
    val identifier: String
}

/** A code was sent to [identifier]; [verificationId] names the request the code is checked against. */
data class CodeRequested(
    override val identifier: String,
    val verificationId: String,
    val codeLength: Int,
) : HostState {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(verificationId)
        dest.writeInt(codeLength)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeRequested> {
            override fun createFromParcel(source: Parcel) = CodeRequested(source.readString()!!, source.readString()!!, source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<CodeRequested>(size)
        }
    }
}

/** Reads what [CodeRequestFailed.writeToParcel] wrote: the identifier, then the message. */
internal class CodeRequestFailedCreator : Parcelable.Creator<CodeRequestFailed> {
    override fun createFromParcel(source: Parcel): CodeRequestFailed {
        val identifier = source.readString()!!
        return CodeRequestFailed(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), identifier)
    }
    override fun newArray(size: Int) = arrayOfNulls<CodeRequestFailed>(size)
}

internal class RejectedCreator : Parcelable.Creator<Rejected> {
    override fun createFromParcel(source: Parcel) = Rejected(source.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<Rejected>(size)
}

/** What the host is doing: submitting shows progress, idle hides it. */
sealed interface HostStatus
object Submitting : HostStatus
object Idle : HostStatus

/** What the host is asked to do with the step. */
sealed interface HostAction
/** The user closed the confirmation. */
object CloseAction : HostAction
/** The confirmation ends without completing the step. */
object Finished : HostAction
/** The identifier is confirmed: the step completes. */
object CompleteAction : HostAction

/** Passes on only the attempts for [identifier]; other attempts and no attempt are dropped. */
class MatchingItemCollector(private val downstream: FlowCollector<Any?>, private val identifier: String) : FlowCollector<HostState?> {
    override suspend fun emit(value: HostState?) {
        if (value != null && value.identifier == identifier) downstream.emit(value)
    }
}
/** Passes on the screen list as the host's view state. */
class ListMappingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) = downstream.emit(ViewState(value))
}

