package com.calritor.school.weiget.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Wraps a content view, or an activity's content, in a decor view: the header views set by
 * setDecorHeader (a toolbar, for example) on top, and below them a container that shows either
 * the content or the view of another state such as loading. The view of a state is made by the
 * ViewDelegate registered for its ViewType in the pool set by setViewDelegatePool, once, the first
 * time it is shown.
 */
class LoadingStateView(private val contentView: View) {

    constructor(activity: Activity) : this(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private val inflater = LayoutInflater.from(contentView.context)
    private val container = FrameLayout(contentView.context)
    private val views = hashMapOf(ViewType.CONTENT to contentView)

    /**
     * The view that stands where the content stood. When the content had no parent, the caller
     * adds it. Callers read it both as decorView and as getDecorView(), so the property's JVM
     * getter is renamed to leave the name to the function.
     */
    @get:JvmName("decorViewOf")
    val decorView: View = LinearLayout(contentView.context).apply {
        orientation = LinearLayout.VERTICAL
        val parent = contentView.parent as ViewGroup?
        val index = parent?.indexOfChild(contentView) ?: 0
        contentView.layoutParams?.let { layoutParams = it }
        parent?.removeView(contentView)
        container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        parent?.addView(this, index)
    }

    fun getDecorView(): View = decorView

    /**
     * Puts the headers' views above the container, in the order given. Each is bound at once, so
     * what a delegate keeps from binding can be used right after this call.
     */
    fun setDecorHeader(vararg delegates: ViewDelegate<*>) {
        val decor = decorView as ViewGroup
        for (delegate in delegates) {
            decor.addView(delegate.createView(inflater, decor), decor.childCount - 1)
        }
    }

    fun showLoadingView() = showView(ViewType.LOADING)

    fun showContentView() = showView(ViewType.CONTENT)

    private fun showView(viewType: ViewType) {
        val shown = views.getOrPut(viewType) {
            val delegate = pool.delegates[viewType] ?: error("No ViewDelegate registered for $viewType")
            delegate.createView(inflater, container).also { container.addView(it) }
        }
        views.values.forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }

    abstract class ViewDelegate<VH : ViewHolder> {
        abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

        abstract fun onBindViewHolder(holder: VH)

        internal fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
            onCreateViewHolder(inflater, parent).also { onBindViewHolder(it) }.rootView
    }

    open class ViewHolder(val rootView: View)

    class ViewDelegatePool {
        internal val delegates = HashMap<ViewType, ViewDelegate<*>>()

        fun register(viewType: ViewType, delegate: ViewDelegate<*>) {
            delegates[viewType] = delegate
        }
    }

    companion object {
        private val pool = ViewDelegatePool()

        /**
         * Registers the delegates every LoadingStateView uses, once, when the app starts.
         */
        @JvmStatic
        fun setViewDelegatePool(block: ViewDelegatePool.() -> Unit) {
            pool.block()
        }
    }
}
