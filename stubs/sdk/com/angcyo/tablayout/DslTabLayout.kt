/*
 * Stand-in for angcyo DslTabLayout: a horizontal row of tab views (its children). A tap selects a
 * tab, marks it selected and reports it through the DslTabLayoutConfig callbacks; a bound
 * ViewPager2Delegate moves the pager with it and selects the tab of the page shown. The first tab
 * is selected when the tabs are first laid out. Members the app calls only.
 */
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

open class DslTabLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val tabLayoutConfig = DslTabLayoutConfig()
    private var viewPagerDelegate: ViewPager2Delegate? = null
    private var currentView: View? = null

    init {
        orientation = HORIZONTAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }

    fun setupViewPager(viewPagerDelegate: ViewPager2Delegate) {
        this.viewPagerDelegate = viewPagerDelegate
    }

    fun getCurrentItemIndex(): Int = indexOfChild(currentView)

    fun setCurrentItem(index: Int) {
        select(index, false)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(indexOfChild(it), true) }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child === currentView) currentView = null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentView == null && childCount > 0) select(0, false)
    }

    private fun select(index: Int, fromUser: Boolean) {
        val view = getChildAt(index) ?: return
        if (view === currentView) return
        // a callback answering true keeps the selection where it was
        if (tabLayoutConfig.onSelectItemView?.invoke(view, index, true, fromUser) == true) return
        val from = currentView
        val fromIndex = indexOfChild(from)
        from?.isSelected = false
        view.isSelected = true
        currentView = view
        if (from != null) tabLayoutConfig.onSelectItemView?.invoke(from, fromIndex, false, fromUser)
        tabLayoutConfig.onSelectViewChange?.invoke(from, listOf(view), false, fromUser)
        if (fromUser) viewPagerDelegate?.onSetCurrentItem(fromIndex, index)
    }

    class LayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height) {
        companion object {
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
