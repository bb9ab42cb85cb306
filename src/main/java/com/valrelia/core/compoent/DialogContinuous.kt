/*
 * Shows a list of dialog fragments one after another, each appearing only after the previous one
 * is destroyed. The Builder collects the dialogs and a host activity or fragment. execute shows
 * the dialog at the current index and registers a lifecycle observer on it. When that dialog is
 * destroyed, the observer advances the index and calls execute again. Once the index reaches the
 * list size, the chain drops its dialogs and host.
 */
package com.valrelia.core.compoent

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 *     desc   : 连续显示对话框组件
 */
class DialogContinuous(
    var activity: FragmentActivity? = null,
    var fragment: Fragment? = null,
    private var dialogs: MutableList<DialogFragment>?
) {
    companion object {
        /**
         * @param initialCapacity Int 初始容量
         * @return DialogContinuous.Builder
         */
        @JvmStatic
        fun create(initialCapacity: Int = 0) = Builder(initialCapacity)
    }

    /**
     * Position of the next dialog to show; it only grows, by one per destroyed dialog.
     */
    private var index = 0

    /**
     * Does nothing once released, because dialogs is then null. With three dialogs, index 0 to 2
     * shows a dialog and index 3 releases; an empty list releases on the first call.
     */
    fun execute() {
        dialogs ?: return
        when (index) {
            in 0 until dialogs!!.size -> show()
            dialogs!!.size -> {
                Log.i("", "===> release")
                release()
            }
        }
    }

    private fun show() {
        val dialog = dialogs!![index]
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    // A host that is stopping takes the dialog down with it, and the chain ends.
                    val manager = activity?.supportFragmentManager ?: fragment?.childFragmentManager
                    if (manager?.isStateSaved == false) { index++;execute() }
                }
            }
        })
        when {
            // The activity wins when both hosts are set; with neither, the observer is added but
            // nothing is shown.
            activity != null -> dialog.show(activity!!.supportFragmentManager, activity!!.javaClass.toString())
            fragment != null -> dialog.show(fragment!!.childFragmentManager, fragment!!.javaClass.toString())
        }
    }

    private fun release() {
        dialogs?.clear()
        activity = null
        fragment = null
        dialogs = null
    }

    @Suppress("unused")
    class Builder(private val initialCapacity: Int = 0) {
        private val dialogs: ArrayList<DialogFragment> by lazy(LazyThreadSafetyMode.NONE) {
            ArrayList<DialogFragment>(initialCapacity)
        }

        private var activity: FragmentActivity? = null

        private var fragment: Fragment? = null

        fun addDialog(dialog: DialogFragment): Builder {
            // This overload skips a dialog already in the list, while the list and vararg
            // overloads append duplicates as given.
            if (!dialogs.contains(dialog)) dialogs.add(dialog)
            return this
        }

        fun addDialog(dialog: List<DialogFragment>): Builder {
            dialogs.addAll(dialog)
            return this
        }

        fun addDialog(vararg dialog: DialogFragment): Builder {
            dialogs.addAll(dialog)
            return this
        }

        fun attach(fragment: Fragment): Builder {
            this.fragment = fragment
            return this
        }

        fun attach(activity: FragmentActivity): Builder {
            this.activity = activity
            return this
        }

        /**
         * Hands over the builder's own list, so dialogs added after build still join the chain,
         * and release empties it.
         */
        fun build() = DialogContinuous(activity, fragment, dialogs)
    }
}
