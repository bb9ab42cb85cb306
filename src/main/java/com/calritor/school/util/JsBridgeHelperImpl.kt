/*
 * Exposes page-callable methods to a WebView and forwards each call unchanged to a JsBridgeHelper;
 * a call does nothing when helper is null. The instance also carries page and course values. The
 * nested Builder collects those values, creates the instance and points the helper's delegate back
 * at it, which a direct constructor call does not do.
 */
package com.calritor.school.util

import android.webkit.JavascriptInterface
import com.valrelia.core.base.common.BaseActivity

class JsBridgeHelperImpl(val mActivity: BaseActivity) {
    /**
     * Each instance starts with a JsHelperImpl for the same activity; Builder.build replaces it
     * only when a helper was supplied.
     */
    var helper: JsBridgeHelper? = JsHelperImpl(mActivity)

    class Builder {
        private var mActivity: BaseActivity? = null
        var helper: JsBridgeHelper? = null
        private var title: String = ""
        private var url: String = ""
        private var right: String = ""
        private var courseId: String = ""
        private var courseTaskId: String = ""
        private var wareId: String = ""
        private var courseName: String? = null
        private var wareProgressWhenActivityCreate = 0

        // Stores the helper that build installs in place of the default JsHelperImpl.
        fun setHelper_2(helper: JsBridgeHelper): Builder {
            this.helper = helper
            return this
        }

        fun setActivity(activity: BaseActivity): Builder {
            mActivity = activity
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setRight(right: String): Builder {
            this.right = right
            return this
        }

        fun setCourseId(courseId: String): Builder {
            this.courseId = courseId
            return this
        }

        fun setCourseTaskId(courseTaskId: String): Builder {
            this.courseTaskId = courseTaskId
            return this
        }

        fun setWareId(wareId: String): Builder {
            this.wareId = wareId
            return this
        }

        fun setCourseName(courseName: String): Builder {
            this.courseName = courseName
            return this
        }

        fun setWareProgressWhenActivityCreate(wareProgressWhenActivityCreate: Int): Builder {
            this.wareProgressWhenActivityCreate = wareProgressWhenActivityCreate
            return this
        }

        fun build(): JsBridgeHelperImpl {
            // Throws NullPointerException when setActivity was never called, because mActivity
            // starts as null.
            val t = JsBridgeHelperImpl(mActivity!!)
            t.title = title
            t.url = url
            t.right = right
            t.courseId = courseId
            t.courseTaskId = courseTaskId
            t.wareId = wareId
            t.courseName = courseName
            // Values never set on the builder carry over as their defaults: empty strings, a null
            // courseName and a progress of 0.
            t.wareProgressWhenActivityCreate = wareProgressWhenActivityCreate
            // A supplied helper replaces the default one; either way the helper in use gets its
            // delegate pointed back at this instance.
            if (helper != null) {
                t.helper = helper
            }
            t.helper?.delegate = t
            return t
        }
    }

    var title: String = ""
    var url: String = ""
    var right: String = ""
    /**
     * Builder never sets this field, so it stays empty unless assigned directly.
     */
    var backTitle: String = ""
    var courseId: String = ""
    var courseTaskId: String = ""
    var wareId: String = ""
    var courseName: String? = null
    var wareProgressWhenActivityCreate = 0

    /**
     * The annotation makes the method callable from page JavaScript once this object is registered
     * with addJavascriptInterface.
     */
    @JavascriptInterface
    fun closeWebView(){
        helper?.closeWebView()
    }

    @JavascriptInterface
    fun relogin(){
        helper?.relogin()
    }

    /**
     * The json string is passed through exactly as the page sent it; this class does no parsing or
     * checking.
     */
    @JavascriptInterface
    fun finishTaskAnswer(json: String){
        helper?.finishTaskAnswer(json)
    }


    @JavascriptInterface
    fun finishCourseAnswer(json: String){
        helper?.finishCourseAnswer(json)
    }

    @JavascriptInterface
    fun lastQuestionToAnswer(json: String){
        helper?.lastQuestionToAnswer(json)
    }

    @JavascriptInterface
    fun finishWareAnswer(json: String){
        helper?.finishWareAnswer(json)
    }

    @JavascriptInterface
    fun lastCourseAnswerSubmited(json: String){
        helper?.lastCourseAnswerSubmited(json)
    }
}
