/*
 * Hosts a course detail screen whose four tabs (outline, question bank, forum, reviews) share one
 * ViewPager2. The course and goods ids come either from start() extras or from a "schemeData" JSON
 * extra, and dealPushResponse fills them before iniTabLayout builds the fragments. A scheme launch
 * also opens the forum tab. When the video player returns with RESULT_OK, its extras become a
 * floating mini player whose tap reopens the full player at the current position.
 */
package com.syrorio.app.ui.course.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.compoent.floatutils.FloatWindow;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.util.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CourseActivityDetailsBinding;
import com.syrorio.app.ui.course.calendar.CourseCalendarActivity;
import com.syrorio.app.ui.course.details.evaluation.CourseReviewsFragment;
import com.syrorio.app.ui.course.details.forum.CourseForumFragment;
import com.syrorio.app.ui.course.details.outline.CourseOutlineFragment;
import com.syrorio.app.ui.course.details.questionbank.CourseDetailsQuestionBankFragment;
import com.syrorio.app.ui.course.video.FloatPlayerView;
import com.syrorio.app.ui.course.video.VideoPlayerActivity;
import com.syrorio.app.ui.other.TeacherDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页面
 */
public class CourseDetailsActivity extends SimpleActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Extra keys read by dealPushResponse and showFloatView; start() sets both.
     */
    public static final String COURSE_ID = "course_id",
                                GOODS_ID = "goods_id";
    /**
     * Request code for the full video player, used when the floating player reopens it and checked
     * in onActivityResult.
     */
    public static final int FLOAT_REQUEST_CODE = 999;//小窗口
    private CourseActivityDetailsBinding mBinding;
    /**
     * Tab order is fixed: index 2 is the forum, which onBackPressed and scheme launches rely on.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private TabLayoutMediator mMediator;
    @Nullable
    private String goodsId,courseTitle,questionStoreId;
    private String teacherId,courseId,questionId;
    /**
     * Set only when every field of schemeData parsed; it makes iniTabLayout switch to the forum
     * tab.
     */
    private boolean isScheme = false;

    public static void start(Context context,String goodId,String courseId){
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra(COURSE_ID,courseId).putExtra(GOODS_ID,goodId);
        context.startActivity(intent);
    }

    @Override
    protected View onBindView() {
        mBinding = CourseActivityDetailsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the ids only; the tabs and their fragments are built once in doBusiness and keep
        // the ids they were created with.
        dealPushResponse(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.WHITE,0);
        setStatusBarLightMode();
        dealPushResponse(getIntent());
    }

    @Override
    protected void doBusiness() {
        // teacherId stays empty until setTeacherInfo is called, so taps before then do nothing.
        mBinding.tvTeacher.setOnClickListener(v -> {
            if (StringUtils.isEmpty(teacherId)){
                return;
            }
            TeacherDetailsActivity.start(mContext,teacherId);
        });
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.ivCalendar.setOnClickListener(v -> CourseCalendarActivity.start(mContext));
        iniTabLayout();
    }

    private void dealPushResponse(Intent pushIntent) {
        String pid = pushIntent.getStringExtra(COURSE_ID);
        // A start() launch carries course_id; otherwise the extras are searched for the schemeData
        // string.
        if (!StringUtils.isEmpty(pid)) {
            courseId = pid;
            goodsId = pushIntent.getStringExtra(GOODS_ID);
        } else{
            Bundle bundle = pushIntent.getExtras();
            if (null != bundle) {
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    if (key.equals("schemeData")) {
                        String schemeData = (String) bundle.get(key);
                        // course_id, question_id and goods_id are all required: if one is missing
                        // getString throws, fields read before it keep their new values, and
                        // isScheme stays false. questionId is set only on this path.
                        try {
                            if(!StringUtils.isEmpty(schemeData)){
                                JSONObject data = new JSONObject(schemeData);
                                courseId = data.getString("course_id");
                                questionId = data.getString("question_id");
                                goodsId = data.getString("goods_id");
                                isScheme = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    private void iniTabLayout(){
        // Built from the ids dealPushResponse set, so it must run after that.
        mFragmentList.add(0, CourseOutlineFragment.newInstance(courseId,goodsId));
        mFragmentList.add(1, CourseDetailsQuestionBankFragment.newInstance());
        mFragmentList.add(2, CourseForumFragment.newInstance(courseId,goodsId,questionId));
        mFragmentList.add(3, CourseReviewsFragment.newInstance(courseId));
        mBinding.viewPager.setAdapter(new CourserDetailsAdapter(this,mFragmentList));
        mBinding.tabLayout.addOnTabSelectedListener(this);
        // Titles are chosen by position and must match the list order above.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager,(tab, position) -> {
            String str = "";
            if (position == 0){
                str = getString(R.string.course);
            } else if (position == 1){
                str = getString(R.string.course_question_bank);
            } else if (position == 2){
                str = getString(R.string.course_forum);
            } else if (position == 3){
                str = getString(R.string.shop_details_course_evaluate);
            }
            tab.setText(str);
        });
        mMediator.attach();

        // After 200 ms a scheme launch switches to the forum tab at index 2.
        if (isScheme){
            ThreadUtils.runOnUiThreadDelayed(() ->
                    mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(2)),200);
        }
    }

    /**
     * Selected tabs are bold and unselected ones regular; reselecting keeps bold.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabLayoutUtils.setTextBold(tab,true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabLayoutUtils.setTextBold(tab,false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TabLayoutUtils.setTextBold(tab,true);
    }

    public void setTeacherInfo(String id,String name){
        teacherId = id;
        mBinding.tvTeacher.setText(getString(R.string.shop_list_the_instructor) + "：" + name);
    }

    public String getQuestionStoreId() {
        return questionStoreId;
    }

    public void setQuestionStoreId(String questionStoreId) {
        this.questionStoreId = questionStoreId;
    }

    public void setTitle(String title) {
        courseTitle = title;
        mBinding.tvTitle.setText(title);
    }

    public void setCalendarGone(){
        mBinding.ivCalendar.setVisibility(View.GONE);
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    private void showFloatView(Intent data) {
        try {
            // Only one floating player at a time: if a window exists, the new result is ignored.
            if(FloatWindow.get() != null){
                return;
            }
            String lessonId = data.getStringExtra("lesson_id");
            String title = data.getStringExtra("title");
            String url = data.getStringExtra("url");
            long position = data.getLongExtra("seekOnStart",0);
            String courseId = data.getStringExtra(COURSE_ID);
            String goodsId = data.getStringExtra(GOODS_ID);
            FloatPlayerView player = new FloatPlayerView(getApplicationContext());
            player.setData(url,position);
            // Tapping reopens the full player for result with the same request code, passing the
            // current position divided by 1000, e.g. 65400 becomes 65, so returning from it with
            // RESULT_OK brings the floating player back.
            player.setOnClickListener(v -> {
                Intent  intent = VideoPlayerActivity.getStartIntent(mContext,
                        courseId,goodsId,
                        lessonId, url, title,
                        player.getCurrentPositionWhenPlaying() / 1000L);
                startActivityForResult(intent,FLOAT_REQUEST_CODE);
            });
            // The window is 160 by 90 dp, and X places its right edge at the screen's right edge.
            int width = ConvertUtils.dp2px(160);
            // screen type 1 = height ratio, move type 3 = slide
            FloatWindow.with(getApplicationContext())
                    .setView(player)
                    .setWidth(width)
                    .setHeight(ConvertUtils.dp2px(90))
                    .setX(ScreenUtils.getAppScreenWidth() - width)
                    .setY(1,0.8f)
                    .setMoveType(3)
                    .setFilter(false)
                    .setDesktopShow(false)
                    .setMoveStyle(500, new BounceInterpolator())
                    .build();
            FloatWindow.get().show();
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // The forum fragment gets the back press first; the activity closes only if the fragment
        // does not consume it.
        if (!AndroidXFragmentUtils.dispatchBackPress(mFragmentList.get(2))) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video player's result with RESULT_OK and non-null extras shows the floating
        // player.
        if (FLOAT_REQUEST_CODE == requestCode){
            if (resultCode == Activity.RESULT_OK){
                if (data == null){
                    return;
                }
                showFloatView(data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the shared player only if it is playing, then removes any floating window;
            // errors are ignored so the detach steps below still run.
            if (GSYVideoManager.instance().isPlaying()){
                GSYVideoManager.instance().releaseMediaPlayer();
            }
            FloatWindow.destroy();
        } catch (Exception ignored){

        }
        mMediator.detach();
        mBinding.tabLayout.removeOnTabSelectedListener(this);
    }

    /**
     * Returns the pre-built fragment instances from the shared list instead of creating new ones,
     * so the count and order follow mFragmentList.
     */
    private static class CourserDetailsAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList;
        public CourserDetailsAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
            super(fragmentActivity);
            mFragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }
}
