/*
 * Hosts a login screen that switches between a personal and a school login fragment inside one
 * container, driven by the radio group. On a fresh start, initView picks the first fragment from
 * the "School" intent extra. After recreation, it hides any restored fragments and re-shows the
 * one whose radio id onSaveInstanceState saved. Both fragments are looked up by tag before being
 * created, so restored instances are reused rather than added twice. currentTabId records the
 * visible tab, so each radio change can hide the old fragment and show or add the new one in a
 * single transaction, while the background drawable follows the selected tab.
 */
package com.calritor.school.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.valrelia.core.base.common.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.calritor.school.R
import com.calritor.school.SystemManager
import com.calritor.school.databinding.ActivityLoginRadiogroupBinding
import net.mikaelzero.mojito.tools.CommonExt

class LoginRadioGroupActivity : BaseActivity() {

    /**
     * Bound in initView from the content view; every listener below and onSaveInstanceState read
     * it, so initView must run before them.
     */
    private lateinit var mBinding: ActivityLoginRadiogroupBinding

    private lateinit var personalFragment: Fragment
    /**
     * Typed concretely, while personalFragment is created by reflection and is only known as a
     * Fragment.
     */
    private lateinit var schoolFragment: SchoolRadioLoginFragment

    /**
     * Radio button id of the tab whose fragment is visible; while it is still 0,
     * hideCurrentFragment hides nothing.
     */
    private var currentTabId = 0

    companion object {
        /**
         * Used both to find a restored fragment in createFragment and to tag it when adding, so
         * the two must match.
         */
        const val PersonalRadioLoginFragmentTag = "PersonalRadioLoginFragmentTag"

        /**
         * 进入login界面，默认显示个人登录
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginRadioGroupActivity::class.java))
        }

        /**
         * 进入login界面
         * @param school true显示学校登录,false显示个人登录
         */
        @JvmStatic
        fun start(context: Context, school: Boolean = false) {
            val intent = Intent(context, LoginRadioGroupActivity::class.java)
            // initView reads this back with false as the default, so a launch without the extra
            // opens the personal tab.
            intent.putExtra("School", school)
            context.startActivity(intent)
        }
    }

    override fun initData(bundle: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.init()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_login_radiogroup
    }

    override fun doBusiness() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        contentView?.let {
            mBinding = ActivityLoginRadiogroupBinding.bind(it)
        }

        // 获取要显示的界面
        val showSchoolLogin = intent.getBooleanExtra("School", false)

        // 获取需要使用的fragment
        personalFragment = createFragment(
            Class.forName("com.syrorio.app.ui.login.PersonalRadioLoginFragment"), PersonalRadioLoginFragmentTag
        ) as Fragment
        schoolFragment =
            createFragment(SchoolRadioLoginFragment::class.java, SchoolRadioLoginFragment.TAG)
        // 开启一个事务
        val transaction = supportFragmentManager.beginTransaction()
        // A null bundle means a fresh launch, so only the chosen fragment is added; modelRg.check
        // runs before the change listener is set, so it does not start a second transaction.
        if (savedInstanceState == null) {
            // 设置需要显示的界面
            if (showSchoolLogin) {
                transaction.add(R.id.container_fl, schoolFragment, SchoolRadioLoginFragment.TAG)
                mBinding.modelRg.check(R.id.school_rb)
                mBinding.totalLl.setBackgroundResource(R.drawable.login_totalbg_school)
                currentTabId = R.id.school_rb
            } else {
                transaction.add(R.id.container_fl, personalFragment, PersonalRadioLoginFragmentTag)
                currentTabId = R.id.personal_rb
            }
            transaction.commit()
        } else {
            // 隐藏之前的所有fragment
            if (personalFragment.isAdded) transaction.hide(personalFragment)
            if (schoolFragment.isAdded) transaction.hide(schoolFragment)
            // 恢复当前选中的fragment
            currentTabId = savedInstanceState.getInt("LAST_SELECT_TABID", R.id.personal_rb)
            // Falls back to the personal tab when no id was saved; the hides above and the show
            // share one transaction, which showFragment commits.
            showFragment(currentTabId, transaction)
        }

        // Hides the fragment of currentTabId, then shows or adds the checked one; currentTabId is
        // updated last so hideCurrentFragment still sees the previous tab. Example: going from
        // personal_rb to school_rb hides personalFragment and adds schoolFragment on its first
        // visit, or shows it later.
        mBinding.modelRg.setOnCheckedChangeListener { group, checkedId ->
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            hideCurrentFragment(fragmentTransaction)
            // 显示需要切换的fragment
            showFragment(checkedId, fragmentTransaction)
            if (checkedId == R.id.personal_rb) {
                mBinding.totalLl.setBackgroundResource(R.drawable.login_totalbg_person)
            } else if (checkedId == R.id.school_rb) {
                mBinding.totalLl.setBackgroundResource(R.drawable.login_totalbg_school)
            }
            currentTabId = checkedId
        }


        mBinding.rightCloseIv.setOnClickListener {
            finish()
        }

        mBinding.toPersonalTv.setOnClickListener {
            // Runs SystemManager.toSyncClass, then clears the whole activity stack and launches
            // the main activity by class name within this app's package.
            SystemManager.toSyncClass()
           ActivityUtils.finishAllActivities()
            val mainActivity= "com.syrorio.app.ui.main.MainActivity"
            ActivityUtils.startActivity(packageName, mainActivity)
        }

        // Shifts the root layout up by two thirds of the keyboard height plus 20dp. For example, a
        // 900px keyboard at density 3 scrolls by 600 + 60 = 660px, and a reported height of 0
        // still leaves a 20dp offset.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            mBinding.rootLl.scrollTo(0, ((height * 2) / 3) + CommonExt.dp2px(this, 20))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the checked radio id rather than currentTabId; initView reads it back under the
        // same key after recreation.
        outState.putInt("LAST_SELECT_TABID", mBinding.modelRg.checkedRadioButtonId)
    }

    /**
     * 创建一个新的Fragment,在系统中寻找Fragment,如果Fragment不为空,则使用之前的Fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> createFragment(clazz: Class<T>, tag: String): T {
        // After recreation the fragment manager already holds fragments under these tags, so
        // reusing them avoids stacking a duplicate; otherwise the no-argument constructor is
        // called reflectively, and the unchecked cast assumes the tag maps to a clazz instance.
        return if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.findFragmentByTag(tag) as T
        } else {
            clazz.newInstance()
        }
    }

    /**
     * 显示需要切换的Fragment
     */
    private fun showFragment(willTabId: Int, transaction: FragmentTransaction) {
        // Adds the fragment on its first visit and shows it afterwards; an id matching neither tab
        // changes nothing, but the commit still applies any hides the caller queued.
        if (willTabId == R.id.personal_rb) {
            if (personalFragment.isAdded) {
                transaction.show(personalFragment)
            } else {
                transaction.add(R.id.container_fl, personalFragment, PersonalRadioLoginFragmentTag)
            }
        } else if (willTabId == R.id.school_rb) {
            if (schoolFragment.isAdded) {
                transaction.show(schoolFragment)
            } else {
                transaction.add(R.id.container_fl, schoolFragment, SchoolRadioLoginFragment.TAG)
            }
        }
        transaction.commit()
    }

    /**
     * 隐藏之前显示的Fragment
     */
    private fun hideCurrentFragment(transaction: FragmentTransaction) {
        // Depends on currentTabId still naming the previously visible tab; any other id leaves the
        // transaction empty.
        if (currentTabId == R.id.personal_rb) {
            transaction.hide(personalFragment)
        } else if (currentTabId == R.id.school_rb) {
            transaction.hide(schoolFragment)
        }
    }

}
