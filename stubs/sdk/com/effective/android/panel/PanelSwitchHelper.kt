/*
 * Stand-in for PanelSwitchHelper (com.effective.android.panel): switches the area under a chat input
 * between nothing, the soft keyboard and one of the panels of a PanelSwitchLayout. A click on the
 * input field opens the keyboard; a click on a panel's trigger opens that panel (again: back to
 * the keyboard); the listeners are told of each change with the panel view. Members the app calls
 * only.
 */
package com.effective.android.panel

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.RelativeContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

/**
 * Changes state only on trigger clicks, field clicks or focus, and reset or back calls, never
 * because the keyboard actually appears or hides, unlike the library, which follows the window to
 * learn the keyboard's visibility and height; in this stub the keyboard counts as shown from the
 * moment it is asked for until hideKeyboard runs.
 */
class PanelSwitchHelper private constructor(private val builder: Builder, root: View) {

    private val switchLayout = find(root, PanelSwitchLayout::class.java)
    private val panelContainer = find(switchLayout, PanelContainer::class.java)
    private val editText = findOrNull(find(switchLayout, RelativeContentContainer::class.java), EditText::class.java)
    private val panels = (0 until panelContainer.childCount).map { panelContainer.getChildAt(it) }
        .filterIsInstance<PanelView>()
    private val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var shownPanel: PanelView? = null
    private var keyboardShown = false
    private var keyboardHeight = 0

    init {
        panelContainer.visibility = View.GONE
        for (panel in panels) {
            panel.visibility = View.GONE
            root.findViewById<View>(panel.bindingTriggerViewId)?.setOnClickListener { trigger ->
                builder.viewClickListeners.forEach { it.onClickBefore(trigger) }
                if (shownPanel === panel) showKeyboard() else showPanel(panel)
            }
            // a panel reports its size once it is laid out with a new one
            panel.addOnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
                if (r - l > 0 && b - t > 0 && (r - l != oldR - oldL || b - t != oldB - oldT)) {
                    val portrait = panel.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                    builder.panelChangeListeners.forEach {
                        it.onPanelSizeChange(panel, portrait, oldR - oldL, oldB - oldT, r - l, b - t)
                    }
                }
            }
        }
        editText?.setOnClickListener { view ->
            builder.viewClickListeners.forEach { it.onClickBefore(view) }
            showKeyboard()
        }
        // a tap that focuses the field opens the keyboard without a click
        editText?.setOnFocusChangeListener { view, hasFocus ->
            builder.editFocusChangeListeners.forEach { it.onFocusChange(view, hasFocus) }
            if (hasFocus) showKeyboard()
        }
    }

    /**
     * Hides the keyboard or the panel shown, if any.
     */
    fun resetState() {
        if (shownPanel == null && !keyboardShown) return
        hidePanels()
        hideKeyboard()
        log("none")
        builder.panelChangeListeners.forEach { it.onNone() }
    }

    /**
     * Closes the keyboard or the panel shown, as a back press would; false when nothing was shown.
     */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (shownPanel == null && !keyboardShown) return false
        resetState()
        return true
    }

    private fun showPanel(panel: PanelView) {
        hideKeyboard()
        val measurer = builder.heightMeasurer
        val height = if (measurer != null && measurer.triggerId() == panel.bindingTriggerViewId && !measurer.synchronize()) {
            measurer.defaultHeight()
        } else {
            keyboardHeight
        }
        if (height > 0) panel.layoutParams = panel.layoutParams.apply { this.height = height }
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        panelContainer.visibility = View.VISIBLE
        shownPanel = panel
        log("panel ${panel.id}")
        builder.panelChangeListeners.forEach { it.onPanel(panel) }
    }

    private fun showKeyboard() {
        if (keyboardShown) return
        val input = editText ?: return
        keyboardShown = true
        hidePanels()
        input.requestFocus()
        imm.showSoftInput(input, 0)
        // The height is read in the same call that asks for the keyboard, and keyboardHeight
        // changes only when the insets already report the keyboard then; the library instead
        // tracks the keyboard's height as the window changes, which is what a panel opened with
        // synchronize takes.
        val ime = ViewCompat.getRootWindowInsets(input)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        if (ime > 0) keyboardHeight = ime
        log("keyboard")
        builder.keyboardStateListeners.forEach { it.onKeyboardChange(true, ime) }
        builder.panelChangeListeners.forEach { it.onKeyboard() }
    }

    private fun hidePanels() {
        panelContainer.visibility = View.GONE
        shownPanel = null
    }

    private fun hideKeyboard() {
        if (!keyboardShown) return
        imm.hideSoftInputFromWindow(switchLayout.windowToken, 0)
        keyboardShown = false
        builder.keyboardStateListeners.forEach { it.onKeyboardChange(false, 0) }
    }

    private fun log(state: String) {
        if (builder.logTrack) Log.d("PanelSwitchHelper", "state: $state")
    }

    class Builder(private val fragment: Fragment) {
        internal val keyboardStateListeners = mutableListOf<OnKeyboardStateListener>()
        internal val editFocusChangeListeners = mutableListOf<OnEditFocusChangeListener>()
        internal val viewClickListeners = mutableListOf<OnViewClickListener>()
        internal val panelChangeListeners = mutableListOf<OnPanelChangeListener>()
        internal var heightMeasurer: PanelHeightMeasurer? = null
        internal var logTrack = false

        fun addKeyboardStateListener(listener: OnKeyboardStateListener) = apply { keyboardStateListeners += listener }

        fun addEditTextFocusChangeListener(listener: OnEditFocusChangeListener) = apply { editFocusChangeListeners += listener }

        fun addViewClickListener(listener: OnViewClickListener) = apply { viewClickListeners += listener }

        fun addPanelChangeListener(listener: OnPanelChangeListener) = apply { panelChangeListeners += listener }

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer.() -> Unit) = apply {
            heightMeasurer = PanelHeightMeasurer().apply(measurer)
        }

        fun logTrack(enable: Boolean) = apply { logTrack = enable }

        /**
         * Binds the PanelSwitchLayout in the fragment's view.
         */
        fun build(): PanelSwitchHelper = PanelSwitchHelper(this, fragment.requireView())
    }

    /**
     * The height of the panel opened by one trigger: a fixed default instead of the keyboard's.
     */
    class PanelHeightMeasurer {
        internal var synchronize: () -> Boolean = { true }
        internal var defaultHeight: () -> Int = { 0 }
        internal var triggerId: () -> Int = { View.NO_ID }

        fun synchronizeKeyboardHeight(synchronize: () -> Boolean) {
            this.synchronize = synchronize
        }

        fun getTargetPanelDefaultHeight(height: () -> Int) {
            defaultHeight = height
        }

        fun getPanelTriggerId(id: () -> Int) {
            triggerId = id
        }
    }

    private companion object {
        fun <T : View> findOrNull(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), type)?.let { return it }
            }
            return null
        }

        fun <T : View> find(view: View, type: Class<T>): T =
            findOrNull(view, type) ?: throw IllegalStateException("no ${type.simpleName} in the layout")
    }
}
