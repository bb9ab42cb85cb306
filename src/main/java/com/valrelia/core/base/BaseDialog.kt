/*
 * Base dialog fragment whose lifecycle drives subclass hooks: onAttach stores the context and sets
 * the no-title style, onCreateView inflates onBindLayout into mView, onViewCreated adapts
 * landscape windows and passes arguments to onParseIntent, onActivityCreated sets isInit and calls
 * doBusiness, and onStart sizes the window.
 */
package com.valrelia.core.base

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils
import com.valrelia.core.R

abstract class BaseDialog : AppCompatDialogFragment() {

    protected var isInit = false
    /**
     * The property's default JVM setter would be named setWidth75, which would clash with the
     * function of that name below.
     */
    @set:JvmName("setIsWidth75")
    protected var isWidth75 = true
    protected lateinit var mContext: Context
    protected lateinit var mView: View
    protected lateinit var mActivity: AppCompatActivity


    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
        // The cast is unchecked, so a host that is not an AppCompatActivity makes attach throw
        // ClassCastException.
        mActivity = context as AppCompatActivity
        // This runs before the dialog is built, so the style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView =
            inflater.inflate(onBindLayout(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isP = ScreenUtils.isPortrait()
        // This applies only in landscape: the window starts unfocusable, and when the dialog
        // appears the flag is cleared and the window switches to immersive full screen.
        if (dialog != null && !isP)
            dialog!!.window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog!!.setOnShowListener { _ ->
                    it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    toFullScreen(it)
                }
            }


        // Arguments are parsed after the view exists, so onParseIntent can already use mView; with
        // no arguments the call is skipped.
        arguments?.let {
            onParseIntent(it)
        }
    }

    private fun toFullScreen(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isInit = true
        doBusiness()
    }

    override fun onStart() {
        super.onStart()
        // For example, a display 1080 pixels wide gives a dialog 810 pixels wide, and the height
        // wraps the content; this is reapplied on every onStart.
        if (isWidth75) {
            val dm = DisplayMetrics()
            this.activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            dialog?.window?.setLayout(
                (dm.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    protected fun setWidth75(width75: Boolean) {
        isWidth75 = width75
    }

    protected open fun onParseIntent(bundle: Bundle) {}

    abstract fun onBindLayout(): Int

    abstract fun doBusiness()
}
