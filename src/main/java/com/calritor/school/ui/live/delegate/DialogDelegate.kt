/*
 * Shows and dismisses the live-class popups (device check, sign-in, answer, answer result, award
 * list, ticket entry and kick-out) as fragments on the activity held by a weak reference. It also
 * manages a floating timer view that it adds to the activity's content frame. Dialogs that later
 * calls update or dismiss are kept in fields. Several show methods look up a fragment by its
 * class-name tag so that a second copy is not shown. The timer is created on the first showTimer
 * call, and checkAllViewIfOutScreen moves it back inside the visible area. The show methods
 * dereference the activity with !!, so they must be called while it is still alive.
 */
package com.calritor.school.ui.live.delegate

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valrelia.core.base.advanced.BaseDelegate
import com.valrelia.core.compoent.permission.PermissionHelper
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.invisible
import com.valrelia.core.ext.visible
import com.calritor.school.ui.live.dialog.Answer
import com.calritor.school.ui.live.dialog.AnswerDialog
import com.calritor.school.ui.live.dialog.AnswerResultDialog
import com.calritor.school.ui.live.dialog.AwardListDialog
import com.calritor.school.ui.live.dialog.KickOutDialog
import com.calritor.school.ui.live.dialog.LiveDeviceCheckDialog
import com.calritor.school.ui.live.dialog.LiveTokenDialog
import com.calritor.school.ui.live.dialog.SignInDialog
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean
import com.calritor.school.weiget.LiveTimerView
import java.lang.ref.WeakReference

/**
 * BaseDelegate gets null, and the activity is held weakly so this delegate does not keep it alive.
 */
class DialogDelegate(private val mActivityWeak: WeakReference<AppCompatActivity>) :
    BaseDelegate(null) {

    private var mSignInDialog: SignInDialog? = null

    private var mAnswerDialog: AnswerDialog? = null
    private var mAnswerResultDialog: AnswerResultDialog? = null
    private var mLiveTokenDialog: LiveTokenDialog? = null

    private var mLiveTimerView: LiveTimerView? = null

    /**
     * This main-thread handler runs the delayed bounds check for the timer.
     */
    private val mHandle = ThreadUtils.getMainHandler()
    /**
     * The dialog appears only once PermissionHelper.requestLive runs its lambda, and callback
     * fires from the dialog's click listener.
     */
    fun showLiveDeviceCheckDialog(callback: () -> Unit) {
        PermissionHelper.requestLive {
            LiveDeviceCheckDialog.newInstance().apply {
                setOnClickListener {
                    callback.invoke()
                }
                show(mActivityWeak.get()!!.supportFragmentManager, LiveDeviceCheckDialog::class.java.name)
            }
        }
    }

    /**
     * endTime is in seconds and is multiplied by 1000, so 30 becomes 30000. If a fragment with the
     * SignInDialog tag is already added, the new instance is stored and given the listener but is
     * not shown.
     */
    fun showSignInDialog(endTime: Long, listener: () -> Unit) {
        //过期了就不显示
        if (endTime < 0) return

        mSignInDialog = SignInDialog.newInstance(endTime * 1000)
        mSignInDialog!!.setListener(listener)

        if (isDialogExist(SignInDialog::class.java)) return
        mSignInDialog!!.show(mActivityWeak.get()!!.supportFragmentManager, SignInDialog::class.java.name);
    }

    /**
     * The first call creates the dialog from the string lists. Later calls wrap each string in
     * Answer and update the same stored instance. The listener is replaced on every call, and any
     * result dialog is dismissed first.
     */
    fun showAnswerDialog(
        isSingle: Boolean,
        answerArray: List<String>,
        selectArray: List<String>,
        listener: (List<String>) -> Unit
    ) {
        mAnswerResultDialog?.dismiss()
        if (mAnswerDialog == null) {
            LogUtils.e(answerArray)
            mAnswerDialog = AnswerDialog.newInstance(isSingle, answerArray.toMutableList(), selectArray.toMutableList())
        } else {
            val array = answerArray.map {
                Answer(it)
            }
            mAnswerDialog!!.updateAnswer(isSingle, array.toMutableList(), selectArray.toMutableList())
        }

        mAnswerDialog!!.setListener(listener)

        if (isDialogExist(AnswerDialog::class.java)) return
        mAnswerDialog!!.show(mActivityWeak.get()!!.supportFragmentManager, AnswerDialog::class.java.name);
    }

    /**
     * This re-shows the last answer dialog with its content unchanged. It does nothing if none has
     * been created, and it skips the existence check.
     */
    fun showAnswerDialog() {
        if (mAnswerDialog == null) return
        mAnswerDialog!!.show(mActivityWeak.get()!!.supportFragmentManager, AnswerDialog::class.java.name);
    }

    /**
     * Each list is joined with commas and no trailing comma, so ["A","C"] becomes "A,C" and an
     * empty list becomes "". The answer dialog is dismissed before the existence check. If a
     * result dialog is already added, the method returns and mAnswerResultDialog is left as it
     * was.
     */
    fun showAnswerResultDialog(answerResult: SolverEndRESTCustomBean.AnswerResult) {
        mAnswerDialog?.dismiss()

        var rightAnswer = ""
        answerResult.answer.forEachIndexed { index, s ->
            rightAnswer += if (index == answerResult.answer.size - 1) s else "${s},"
        }
        var userAnswer = ""
        answerResult.userAnswer.forEachIndexed { index, s ->
            userAnswer += if (index == answerResult.userAnswer.size - 1) s else "${s},"
        }

        //如果弹窗存在则直接退出
        if (isDialogExist(AnswerResultDialog::class.java)) return

        mAnswerResultDialog = AnswerResultDialog.newInstance(rightAnswer, userAnswer)

        mAnswerResultDialog?.show(
            mActivityWeak.get()!!.supportFragmentManager,
            AnswerResultDialog::class.java.name
        )
    }

    fun hideAnswerResultDialog() {
        mAnswerResultDialog?.dismiss()
    }

    /**
     * A new instance is created each time and is not stored, so hideAllDialog does not close it.
     */
    fun showAwardListDialog(liveId: Long) {
        val dialog = AwardListDialog.newInstance(liveId)
        val fm = mActivityWeak.get()!!.supportFragmentManager
        dialog.show(fm, AwardListDialog::class.java.name)
    }

    /**
     * The instance is stored so that hideLiveTicketDialog and hideAllDialog can dismiss it.
     */
    fun showLiveTicketDialog(title: String, hint: String, listener: (String, Boolean) -> Unit) {
        mLiveTokenDialog = LiveTokenDialog.newInstance(title, hint, 0, true)
        mLiveTokenDialog!!.listener = listener
        mLiveTokenDialog!!.show(mActivityWeak.get()!!.supportFragmentManager, LiveTokenDialog::class.java.name)
    }

    fun hideLiveTicketDialog(){
        mLiveTokenDialog?.dismiss()
    }


    /**
     * This dialog is tagged with TAG rather than its class name, and it is not stored.
     */
    fun showKickOutDialog() {
        val dialog = KickOutDialog.newInstance()
        val fm = mActivityWeak.get()!!.supportFragmentManager
        dialog.show(fm, TAG)
    }


    /**
     * Status 0 hides the timer and cancels it. Status 1 or 2 shows it and starts it. Any other
     * status changes nothing beyond creating the view on the first call.
     */
    fun showTimer(type: Int, time: Long, status: Int) {
        var isOnScreen = false
        //第一次显示后,如果此时横竖屏转换,需要确保View不出屏幕
        if (mLiveTimerView == null) {
            mLiveTimerView =
                LiveTimerView(mActivityWeak.get()!!)
            //结束后隐藏倒计时
            mLiveTimerView!!.setOnFinish {
                mLiveTimerView!!.invisible()
                mLiveTimerView!!.cancel()
            }
            mActivityWeak.get()!!.findViewById<FrameLayout>(android.R.id.content).addView(
                mLiveTimerView!!
            )
        } else {
            // Whether the timer was already visible before this call decides between a bounds
            // check and a position reset.
            isOnScreen = mLiveTimerView!!.isVisible
        }

        when (status) {
            0 -> {
                //隐藏倒计时
                mLiveTimerView!!.invisible()
                mLiveTimerView!!.cancel()
            }
            // Type 1 counts up from time seconds. Any other type counts down with one extra
            // second, so time 10 gives start(11000, false).
            1, 2 -> {
                //是显示状态，需要切换的情况下，进行边界检查
                mLiveTimerView!!.visible()
                //开始倒计时
                if (type == 1) {
                    //正计时
                    mLiveTimerView!!.start((time) * 1000, true)
                } else {
                    //倒计时 需要补偿一秒
                    mLiveTimerView!!.start((time + 1) * 1000, false)
                }

                // If the timer was already visible, its margins are kept and only checked 200 ms
                // later on the main handler. Otherwise, they are reset to 60dp from the top and
                // 20dp from the left.
                if (isOnScreen) {
                    //延迟后进行边界检查
                    mHandle.postDelayed({ checkAllViewIfOutScreen(false) }, 200)
                } else {
                    // If the activity is gone, the margin reset is skipped.
                    if (null == mActivityWeak.get()) return
                    val layoutParams = mLiveTimerView!!.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = 60.dpToPx()
                    layoutParams.leftMargin = 20.dpToPx()
                }

            }
        }
    }


    /**
     * The timer is set to gone, so a later showTimer call sees it as not visible and resets its
     * position. Award-list and kick-out dialogs are not stored and are not affected.
     */
    fun hideAllDialog() {
        mLiveTokenDialog?.dismiss()
        mLiveTimerView?.gone()
        mAnswerDialog?.dismiss()
        mSignInDialog?.dismiss()
        mAnswerResultDialog?.dismiss()
    }

    /**
     * Only a visible timer is checked, and willRotate is passed through unchanged.
     */
    fun checkAllViewIfOutScreen(willRotate: Boolean) {
        mLiveTimerView?.apply {
            if (this.isVisible) {
                checkIfOutScreen(this, willRotate)
            }
        }
    }

    /**
     * This clamps the view's margins so it fits inside the content frame, and it returns early if
     * the activity is gone. With willRotate, top is compared against the current width and left
     * against the current height. Example without rotation: height 1080, measured height 100 and
     * topMargin 1000 give 1100 > 1080, so topMargin becomes 1080 - 100 - 20dp. The left clamp adds
     * no 20dp gap.
     */
    fun checkIfOutScreen(targetView: View, willRotate: Boolean) {
        val contentFrameLayout =
            mActivityWeak.get()?.findViewById<FrameLayout>(android.R.id.content) ?: return
        val liveTimerViewParams = targetView.layoutParams as FrameLayout.LayoutParams
        if (willRotate) {
            //不在屏幕内,移到屏幕边缘(横着的宽变成竖着的高)
            if (liveTimerViewParams.topMargin + targetView.measuredHeight > contentFrameLayout.width) {
                liveTimerViewParams.topMargin =
                    contentFrameLayout.width - targetView.measuredHeight - 20.dpToPx()
            }
            if (liveTimerViewParams.leftMargin + targetView.measuredWidth > contentFrameLayout.height) {
                liveTimerViewParams.leftMargin =
                    contentFrameLayout.height - targetView.measuredWidth
            }
        } else {
            Log.e("dz", "contentFrameLayout.height = ${contentFrameLayout.height}")
            Log.e("dz", "targetView.measuredHeight = ${targetView.measuredHeight}")
            Log.e("dz", "params.topMargin = ${liveTimerViewParams.topMargin}")

            //不在屏幕内,移到屏幕边缘
            if (liveTimerViewParams.topMargin + targetView.measuredHeight > contentFrameLayout.height) {
                liveTimerViewParams.topMargin =
                    contentFrameLayout.height - targetView.measuredHeight - 20.dpToPx()
            }
            if (liveTimerViewParams.leftMargin + targetView.measuredWidth > contentFrameLayout.width) {
                liveTimerViewParams.leftMargin =
                    contentFrameLayout.width - targetView.measuredWidth
            }
        }
    }



    /**
     * This returns true only when a fragment tagged with the class name exists and is added. T
     * only supplies that name.
     */
    private fun <T> isDialogExist(cls: Class<T>): Boolean {
        val fragment = mActivityWeak.get()!!.supportFragmentManager.findFragmentByTag(cls.name)
        return fragment != null && fragment.isAdded
    }

    companion object {
        private const val TAG = "DialogDelegate"
    }
}
