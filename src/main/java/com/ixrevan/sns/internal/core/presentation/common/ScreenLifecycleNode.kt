package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.internal.core.common.observe
import com.ixrevan.sns.internal.log.SnsLog

/**
 * Node in a tree of lifecycle handlers for one screen. Only the root (no parent) subscribes to the
 * screen; children get every callback from their parent.
 */
internal abstract class ScreenLifecycleNode(
    @JvmField val screen: IdDocSetTypeProvider,
    parent: ScreenLifecycleNode?,
) {

    val children: MutableList<ScreenLifecycleNode> = mutableListOf()

    /**
     * This observer is used only to track screen lifecycle (create, start, resume, stop and destroy)
     */
    private val screenObserver = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            create()
        }

        override fun onStart(owner: LifecycleOwner) {
            start()
        }

        override fun onResume(owner: LifecycleOwner) {
            resume()
        }

        override fun onStop(owner: LifecycleOwner) {
            stop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            destroy()
        }
    }

    /**
     * This observer is used to track [IdDocSetTypeProvider] view lifecycle
     */
    val lifecycleObserver = object : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    createView()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    destroyView()
                }
                else -> {
                    // unsupported lifecycle event type, ignoring...
                }
            }
        }
    }

    init {
        // add() returns a non-null Boolean, so the elvis branch runs only when parent is null. A
        // child therefore never registers observers of its own and is not notified twice.
        parent?.children?.add(this) ?: also {
            screen.lifecycle.addObserver(screenObserver)
            // Each new view lifecycle owner gets lifecycleObserver, so createView and destroyView
            // run again every time the view is recreated.
            screen.viewLifecycleOwnerLiveData.observe(screen) { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            }
        }
    }

    val clearables: MutableList<Clearable> = mutableListOf()

    abstract val logPrefix: String

    open fun onViewCreated() {}

    open fun onViewDestroyed() {}

    open fun onResumed() {}

    open fun onStopped() {}

    open fun onCreated() {}

    fun logError(message: String?, throwable: Throwable?) {
        SnsLog.errorLog.logger.e(screen.logTag, "$logPrefix $message", throwable)
    }

    fun logLifecycle(lifecycleEvent: String) {
        SnsLog.logger.d(screen.logTag, "$logPrefix $lifecycleEvent")
    }

    /**
     * For example, uniqueTag("dialog") gives "dialog_" followed by screen.uniqueId, which keeps
     * tags apart between screens.
     */
    fun uniqueTag(tag: String) = tag + "_${screen.uniqueId}"

    /** The key this part keeps [key] under in the screen's arguments, apart from other parts'. */
    fun argumentKey(key: String) = "${logPrefix}_$key"

    /**
     * The holder looks the view up through screen.view. It is cleared in destroyView.
     */
    fun <T : View> addClearable(@IdRes initialId: Int): ScreenViewHolder<T> {
        val holder = ScreenViewHolder<T>(initialId) { screen.view }
        clearables.add(holder)
        return holder
    }

    /** A view of the screen by id, for `by` properties; it is looked up again after the view is re-created. */
    fun bindView(@IdRes id: Int): ViewDelegate = ViewDelegate(addClearable(id))

    /**
     * Bound to the view lifecycle owner, so call it only while a view exists, such as from
     * onViewCreated.
     */
    fun <T> observeState(stateProvider: StateProvider<T>, onNewState: (T) -> Unit) {
        stateProvider.state.observe(screen.viewLifecycleOwner) { onNewState(it) }
    }

    /**
     * Every dispatch method runs the children first, then this node's log entry and hook.
     */
    fun create() {
        children.forEach { it.create() }
        logLifecycle("onCreate")
        onCreated()
    }

    fun start() {
        children.forEach { it.start() }
        logLifecycle("onStart")
    }

    fun createView() {
        children.forEach { it.createView() }
        logLifecycle("onCreateView")
        onViewCreated()
    }

    fun resume() {
        children.forEach { it.resume() }
        logLifecycle("onResume")
        onResumed()
    }

    fun stop() {
        children.forEach { it.stop() }
        logLifecycle("onStop")
        onStopped()
    }

    fun destroyView() {
        children.forEach { it.destroyView() }
        logLifecycle("onDestroyView")
        onViewDestroyed()
        // Clearables are released after onViewDestroyed, so that hook can still reach its view
        // holders.
        clearables.forEach { it.clear() }
    }

    fun destroy() {
        children.forEach { it.destroy() }
        logLifecycle("onDestroy")
    }
}
