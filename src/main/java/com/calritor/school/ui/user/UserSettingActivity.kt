/*
 * Runs the user settings screen, where the signed-in user views and edits their avatar, name,
 * gender and password, switches platform or language, and logs out. initView binds the layout and
 * fills the views from the cached user in SchoolUserManager. doBusiness then wires the clicks,
 * observers and language row, all of which use mBinding, so initView must have bound it first.
 * Edits go through UserViewModel, and its result streams update the views. Name changes arrive on
 * SharedFlowBus through a lifecycle-free observer, which onDestroy removes.
 */
package com.calritor.school.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import coil.load

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.StringUtils
import com.valrelia.core.base.common.BaseActivity
import com.valrelia.core.compoent.SharedFlowBus
import com.valrelia.core.ext.drawableBuilder
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.ext.observeNonNullForever
import com.valrelia.core.util.AppLanguageUtils
import com.luck.picture.lib.entity.LocalMedia
import com.calritor.data.NetworkClient
import com.calritor.school.R
import com.calritor.school.SchoolLoginManager
import com.calritor.school.SchoolUserManager
import com.calritor.school.SystemManager
import com.calritor.school.databinding.ActivityUserSettingBinding
import com.calritor.school.ui.login.LoginRadioGroupActivity
import com.calritor.school.ui.user.bean.UpdateInfoRequest
import com.calritor.school.ui.user.bean.UserResponse
import com.calritor.school.ui.user.info.UpdateGenderDialog
import com.calritor.school.ui.user.info.UpdateNameActivity
import com.calritor.school.ui.user.info.UpdatePasswordActivity
import com.calritor.school.ui.user.info.UpdateProfileDialog
import com.calritor.school.util.PictureUtils
import com.calritor.school.util.SimpleResult
import com.calritor.school.util.defImmersionBar
import com.calritor.school.util.setToolbar
import com.calritor.school.weiget.loading.NavIconType

import java.util.Locale

class UserSettingActivity : BaseActivity() {

    private lateinit var mBinding: ActivityUserSettingBinding

    private val mViewModel by viewModels<UserViewModel>()

    /**
     * Kept so that onDestroy can remove the same instance from the bus. It is null until
     * handleObserve runs.
     */
    private var mUpdateInfoObserver: Observer<UpdateInfoRequest>? = null

    override fun onBindLayout(): Int {
        return R.layout.activity_user_setting
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // If contentView is null, mBinding stays unassigned, and any later access throws
        // UninitializedPropertyAccessException.
        contentView?.let { mBinding = ActivityUserSettingBinding.bind(it) }

        // The insertion order fixes the indexes: 0 is 繁體, 1 is English and 2 is 简体. These line up
        // with getLanguage, so for example type 1 shows "English" and applies englishLocale.
        languageArray.add("繁體")
        languageArray.add("English")
        languageArray.add("简体")
        setToolbar(StringUtils.getString(R.string.user_center_setting), NavIconType.BACK) {
            defImmersionBar(it)
        }
        mBinding.btnLogout.drawableBuilder(
            Color.WHITE,
            6,
            1f,
            ColorUtils.getColor(R.color.line)
        )

        SchoolUserManager.getUserInfo()?.let {
            // The cached user is stored in the view model because the bus observer edits this
            // object and sends it back through updateUserInfo.
            mViewModel.userResponse = it
            setUserInfo(it)
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun doBusiness() {
        handleClickEvent()
        handleObserve()
        setLanguage()
    }

    private fun handleObserve() {
        mViewModel.updateAvatarResult.observeNonNull(this) { url ->
            updateAvatar(url)
            // After the avatar is shown, the new URL is also broadcast on the bus, so other
            // screens observing UpdateInfoRequest receive it.
            SharedFlowBus.with(UpdateInfoRequest::class.java).tryEmit(UpdateInfoRequest(url))
        }

        mViewModel.updateGenderResult.observeNonNull(this) {
            updateGender(it)
        }

        // This observer is not tied to the lifecycle, so onDestroy removes it from the bus. It only
        // acts when the event has a name and a cached user exists.
        mUpdateInfoObserver = SharedFlowBus.on(UpdateInfoRequest::class.java).observeNonNullForever { event ->
            mViewModel.userResponse?.let { response ->
                event.name?.let {
                    // The name is written into the cached response before updateUserInfo, so the
                    // request carries the new name.
                    response.name = it
                    updateUserName(it)
                    mViewModel.updateUserInfo(response)
                }
            }
        }
    }

    private fun handleClickEvent() {
        //切换平台
        mBinding.togglePlatformLayout.setOnClickListener {
            val hint = getString(R.string.toggle_to_sync_class)
            showOperateDialog(hint) {
                SystemManager.toSyncClass()
                // Every activity is finished before the target is started, so the new screen opens
                // with no old back stack.
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(packageName, "com.syrorio.app.ui.main.MainActivity")
            }
        }

        //更改头像
        mBinding.ivInfoHead.setOnClickListener {
            showUpdateAvatarModeDialog()
        }

        //名称
        mBinding.nickNameLayout.setOnClickListener {
            // When logged out, the click is ignored without any message.
            if (!isLogin()) return@setOnClickListener
            // The currently displayed name is passed as the starting value for editing.
            UpdateNameActivity.start(this, mBinding.tvInfoName.text.toString())
        }

        mBinding.genderLayout.setOnClickListener {
            showUpdateGenderDialog()
        }

        //修改密碼
        mBinding.passwordUpdateLayout.setOnClickListener {
            if (!isLogin()) return@setOnClickListener
            UpdatePasswordActivity.start(this)
        }

        //退出登录
        mBinding.btnLogout.setOnClickListener {
            val title = getString(R.string.logout_dialog_title)
            val subtitle = getString(R.string.logout_dialog_subtitle)
            showOperateSubtitleDialog(title, subtitle) {
                // Logout runs first, then the stack is cleared, then the login screen opens, so no
                // logged-in screen remains behind it.
                SchoolLoginManager.logout()
                ActivityUtils.finishAllActivities()
                LoginRadioGroupActivity.start(this, true)
            }
        }

    }

    private fun showOperateDialog(hint: String, listener: () -> Unit) {
        val dialog = OperateHintDialog.newInstance(hint)
        dialog.setListener(listener)
        dialog.show(supportFragmentManager, OperateHintDialog::class.java.name)
    }

    private fun showOperateSubtitleDialog(hint: String, subTitle: String, listener: () -> Unit) {
        val dialog = OperateHintSubtitleDialog.newInstance(hint, subTitle)
        dialog.setConfirmListener(listener)
        dialog.show(supportFragmentManager, OperateHintSubtitleDialog::class.java.name)
    }

    private fun showUpdateGenderDialog() {
        // The dialog opens with the gender currently held by the view model. The chosen value goes
        // to updateGender, and the updateGenderResult observer then refreshes the label.
        val dialog = UpdateGenderDialog.newInstance(mViewModel.getGender())
        dialog.setListener {
            mViewModel.updateGender(it)
        }
        // The gender and avatar dialogs use the same literal tag.
        dialog.show(supportFragmentManager, "javaClass")
    }

    private fun showUpdateAvatarModeDialog() {
        if (!isLogin()) return
        val dialog = UpdateProfileDialog.newInstance()
        dialog.setListener {
            // A true value opens the camera and false opens single-image selection. Both crop and
            // report to headUrlResult.
            if (it) {
                PictureUtils.selectCamera(this@UserSettingActivity, isCrop = true, resultCallbackListener = headUrlResult)
            } else {
                PictureUtils.selectSingle(this@UserSettingActivity, isCrop = true, resultCallbackListener = headUrlResult)
            }
        }
        dialog.show(supportFragmentManager, "javaClass")
    }

    private fun setUserInfo(userResponse: UserResponse?) {
        // A null user leaves every view as it is in the layout.
        if (userResponse == null) return
        // A null headUrl or name leaves that view untouched, while grade and number are always
        // assigned.
        userResponse.headUrl?.let {
            updateAvatar(it)
        }

        userResponse.name?.let {
            updateUserName(it)
        }

        updateGender(userResponse.gender)

        mBinding.tvInfoGrade.text = userResponse.grade

        mBinding.tvInfoNum.text = userResponse.number
    }

    private fun updateAvatar(it: String) {
        // The default avatar is shown while loading and again if the load fails.
        mBinding.ivInfoHead.load(it) {
            error(R.drawable.ic_avatar_default)
            placeholder(R.drawable.ic_avatar_default)
        }
    }

    private fun updateUserName(name: String) {
        mBinding.tvInfoName.text = name
    }

    // 1 is male, 2 is female; other values leave the text unchanged
    private fun updateGender(gender: Int) {
        when (gender) {
            1 -> {
                mBinding.tvInfoGender.setText(R.string.male)
            }
            2 -> {
                mBinding.tvInfoGender.setText(R.string.female)
            }
        }
    }

    private val headUrlResult = object : SimpleResult() {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first selected item is used. Its cutPath is taken because both pick modes
            // request cropping. An empty list would throw here.
            val path = result[0].cutPath
            mViewModel.updateProfile(path)
        }
    }

    private fun isLogin(): Boolean {
        return SchoolLoginManager.isLogin()
    }

    /**
     * This list is filled in initView and indexed by the type from the language dialog.
     */
    private val languageArray = mutableListOf<String>()
    private fun setLanguage() {

        mBinding.bflLanguageSet.setOnClickListener {
            switchLanguage()
        }

        // These labels are in a different order from languageArray. The current label is chosen by
        // AppLanguageUtils, not by an index into languageArray.
        mBinding.tvLanguage.setText(
            AppLanguageUtils.getLanguageString(
                "简体",
                "繁體",
                "English"
            )
        )
    }

    private fun switchLanguage() {
        val dialog = LanguageSchoolSwitchDialog.newInstance()
        dialog.setListener(object : LanguageSchoolSwitchDialog.ClickListener {
            override fun click(type: Int) {
                // The label is set from languageArray before the locale is applied, so type must
                // be 0, 1 or 2.
                mBinding.tvLanguage.setText(languageArray[type])
                val language = getLanguage(type)
                LanguageUtils.applyLanguage(language, true)
                // The header value is read from AppLanguageUtils after applyLanguage has run, so
                // later school requests carry the newly selected language type.
                NetworkClient.getInstance().addSchoolHeader(
                    "Language-Type",
                    AppLanguageUtils.getLanguageType().toString()
                )
            }
        })
        dialog.show(supportFragmentManager, "LanguageSchoolSwitchDialog")
    }

    private fun getLanguage(type: Int): Locale {
        // Any type other than 0, 1 or 2 falls back to englishLocale.
        return when (type) {
            0 -> {
                AppLanguageUtils.hkLocale
            }
            1 -> {
                AppLanguageUtils.englishLocale
            }
            2 -> {
                AppLanguageUtils.cnLocale
            }
            else -> {
                AppLanguageUtils.englishLocale
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the forever observer registered in handleObserve. Without it the observer
        // would keep this activity's views alive after destroy. The bus entry stays, since the user
        // centre observes it too.
        mUpdateInfoObserver?.let { SharedFlowBus.on(UpdateInfoRequest::class.java).removeObserver(it) }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed. The screen loads its data from SchoolUserManager.
            val intent = Intent(context, UserSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
