/*
 * Runs a student's large-class live lesson screen. It picks a portrait or landscape layout, places
 * the teacher, student and shared video surfaces next to a whiteboard, and in portrait hosts chat,
 * courseware and announcement fragments behind a three-tab bar. Class-context callbacks (mute-all,
 * going on or off stage, teacher state, announcements, pushed practice topics) update the bottom
 * action bar and video views, and the bar's buttons send local mute and hand-raise requests back.
 * videoAuthority and audioAuthority record who muted the camera or microphone, and so who may undo
 * it. On rotation the screen is rebuilt in place, reusing the cached video views and the saved
 * button status.
 */
package com.calritor.live.classroom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.google.android.material.tabs.TabLayout;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.GuideLiveDelegation;
import com.calritor.live.R;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.SystemActionNotice;
import com.calritor.live.classroom.dialog.FillInNameDialog;
import com.calritor.live.classroom.dialog.PracticeDialog;
import com.calritor.live.classroom.fragment.AnnouncementFragment;
import com.calritor.live.classroom.fragment.CourseWareListFragment;
import com.calritor.live.classroom.herlper.ButtonStatusHelper;
import com.calritor.live.classroom.herlper.OrientationHelper;
import com.calritor.live.classroom.herlper.SecondaryActionBarHelper;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.strategy.context.LargeClassContext;
import com.calritor.live.widget.BottomActionBarView;
import com.calritor.live.widget.RtcStudentView;
import com.calritor.live.widget.RtcVideoView;

import io.rong.imlib.model.Message;

import java.util.Locale;
import java.util.Random;

/**
 * 大班直播-双视频直播
 */
public final class LargeClassActivity extends BaseClassActivity implements
        LargeClassContext.LargeClassEventListener,
        TabLayout.OnTabSelectedListener,
        OrientationHelper.OnOrientationListener,
        MarqueeTextView.OnScrollListener {

    private ConstraintLayout mRoot;
    private MarqueeTextView mMarqueeTextView;
    private TextView tv_teacher_name;
    private BottomActionBarView bottom_action_bar;
    private TabLayout layout_tab;
    private FrameLayout layout_student;
    private FrameLayout layout_video_teacher;
    private FrameLayout layout_video_student;
    private ImageView ivFull;
    /**
     * Set by onBindLayout from the current screen orientation; every later branch between the two
     * layouts reads this copy.
     */
    private boolean isPortrait;
    /**
     * Built once in initData from the "number" and "phone" preferences; missing keys read as empty
     * strings, giving " - ".
     */
    private String marqueeText;

    /**
     * Practice topic still waiting to be shown; it is kept while paused so onResume can show it,
     * and reset to "" when the dialog's listener fires.
     */
    private String topicUuid;
    /**
     * Null-checked before use, because the current layout may not contain this container.
     */
    private FrameLayout fl_secondary_action_bar;

    /**
     * The practice dialog currently on screen; it is dismissed and replaced whenever a new topic
     * arrives.
     */
    private PracticeDialog popup;

    private GuideLiveDelegation mGuideLiveDelegation;
    /**
     * Stays null until the name dialog's callback creates it, so most uses check it first.
     */
    private OrientationHelper mOrientationHelper;
    /**
     * The three video views are created once and then moved between layouts on rotation, so their
     * visibility and surfaces survive a rebuild.
     */
    private RtcVideoView video_teacher;
    private RtcStudentView no_video_student;
    private RtcVideoView video_student;
    /**
     * Holds the action bar's selected, enabled and hand state across a rotation:
     * onOrientationChange saves it and onConfigurationChanged reapplies it.
     */
    private final ButtonStatusHelper mButtonStatusHelper = new ButtonStatusHelper();
    private FrameLayout layout_materials;
    /**
     * Indexed by FIRST, SECOND and THIRD (chat, courseware, announcement), which also match the
     * tab positions and the stringRes order.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private final static int FIRST = 0;
    private final static int SECOND = 1;
    private final static int THIRD = 2;
    private final int[] stringRes = new int[3];
    /**
     * Survives rotation, so the rebuilt tab bar and fragments reopen on the same tab.
     */
    private int currentTab = 0;
    /**
     * Set by onTeacherInit, so initView can restart the marquee after a rotation without waiting
     * for the teacher again.
     */
    private boolean isMarqueeStart = false;

    // 0表示正常
    // 1表示禁播 - 被动禁播
    // 2表示禁播 - 主动禁播
    private int videoAuthority = 0;
    /**
     * Uses the same 0/1/2 encoding as videoAuthority, applied to the microphone.
     */
    private int audioAuthority = 0;
    private final Random mRandom = new Random();
    /**
     * While true, showPracticeDialog only records the topic, and onResume shows it later.
     */
    private boolean isPause = false;
    // 显示聊天红点
    private boolean showChatRedDot = false;
    // 显示通告红点
    private boolean showAnnouncementRedDot = false;
    /**
     * Last announcement text, kept so it can be reapplied to the new announcement fragment after a
     * rebuild.
     */
    private String announcement;
    /**
     * Time of joining the chat room; zero means not joined yet. onAnnouncement uses it to suppress
     * the red dot right after entry.
     */
    private long joinTime = 0L;
    /**
     * True only while the teacher's mute-all-audio is in force; it is applied to the microphone
     * when the student goes on stage.
     */
    private boolean remoteMutedAudio = false;

    /**
     * Opens the screen for the given room, passed as the "room" extra.
     */
    public static void start(Context context, Room room) {
        Intent intent = new Intent(context, LargeClassActivity.class);
        intent.putExtra("room", room);
        context.startActivity(intent);
    }

    /**
     * Taps on the whiteboard, shared-video or teacher-extension area toggle the secondary bar in
     * portrait and the bottom action bar in landscape.
     */
    private final View.OnClickListener fullLayoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPortrait) {
                SecondaryActionBarHelper.Companion.portraitToggle(fl_secondary_action_bar);
            } else {
                SecondaryActionBarHelper.Companion.landscapeToggle(bottom_action_bar);
            }
        }
    };

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        StatusBarUtils.setLightMode(this);
        // The display-cutout mode field exists only from API 28, so older devices keep the default
        // window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // 跑马灯文字
        marqueeText = SPUtils.getInstance().getString("number") + " - " + SPUtils.getInstance().getString("phone");
        // 底部tab栏
        stringRes[FIRST] = R.string.live_forum;
        stringRes[SECOND] = R.string.live_course_ware;
        stringRes[THIRD] = R.string.live_announcement;
    }

    /**
     * Runs on each layout binding; besides choosing the layout it refreshes isPortrait, shows the
     * navigation bar only in portrait, and makes landscape full screen.
     */
    @Override
    public int onBindLayout() {
        isPortrait = ScreenUtils.isPortrait();
        BarUtils.setNavBarVisibility(mActivity, isPortrait);
        if (isPortrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return R.layout.activity_large_class_portrait;
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return R.layout.activity_large_class_landscape;
        }
    }

    /**
     * Runs at creation and again from onConfigurationChanged, so every field lookup here rebinds
     * to the views of the newly set layout.
     */
    @Override
    protected void initView() {
        super.initView();
        mRoot = findViewById(R.id.root);
        mMarqueeTextView = findViewById(R.id.marquee);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        bottom_action_bar = findViewById(R.id.bottom_action_bar);
        layout_tab = findViewById(R.id.layout_tab);
        layout_student = findViewById(R.id.layout_student);
        ivFull = findViewById(R.id.iv_full);
        layout_video_teacher = findViewById(R.id.layout_video_teacher);
        layout_video_student = findViewById(R.id.layout_video_student);
        fl_secondary_action_bar = findViewById(R.id.fl_secondary_action_bar);
        layout_materials = findViewById(R.id.layout_materials);

        mMarqueeTextView.setOnScrollListener(this);

        // After a rotation the marquee restarts only if the teacher has already initialised.
        if (isMarqueeStart) {
            if (!StringUtils.isEmpty(marqueeText)) {
                mMarqueeTextView.setText(marqueeText);
            }
            mMarqueeTextView.startScroll();
        }

        mFragments[0] = chatRoomFragment;
        // Each call makes new courseware and announcement fragments, so a rotation replaces them;
        // the announcement text is restored from the announcement field in fragmentHandle.
        mFragments[1] = CourseWareListFragment.newInstance(getRoomFromIntent().lessonId);
        mFragments[2] = AnnouncementFragment.newInstance();

        // The whiteboard fragment is removed synchronously before it is re-added to the new
        // layout's container, because adding a fragment that is already added throws.
        getSupportFragmentManager().beginTransaction()
                .remove(whiteboardFragment)
                .commitNow();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_whiteboard, whiteboardFragment)
                .show(whiteboardFragment)
                .commit();

        // Order matters: initVideoView creates video_teacher and no_video_student, which
        // handleViewEvent and the name dialog's callback use.
        fullStudentName();
        initVideoView();
        handleViewEvent();
        // The hand button starts in state 2, which the hand click handler ignores, until
        // onTeacherInit or a stage event resets it to 0.
        bottom_action_bar.muteHand(2, false);
    }

    /**
     * Rebuilds the tab fragments for the current orientation, then shows the co-video button state
     * stored on the room.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        fragmentHandle();
        boolean coVideoEnable = getRoomFromIntent().isCoVideoEnable();
        bottom_action_bar.coVideoChanged(coVideoEnable);
    }

    /**
     * Rebuilds the screen in place after a configuration change. It reapplies the app language
     * first, then binds the new layout and reattaches views and fragments, and restores the bar
     * state saved before rotating. In portrait the chat history is reloaded into the chat
     * fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale != null) {
            LanguageUtils.updateAppContextLanguage(locale, null);
        }
        setContentView();
        initView();
        doBusiness();
        bottom_action_bar.setViewStatus(mButtonStatusHelper);
        if (isPortrait) {
            chatRoomFragment.setChatRoomHistoryMessages();
        }
    }

    /**
     * Moves the marquee to a random height each time it resumes scrolling, inside the materials
     * area in portrait and the whole root in landscape. Example: a 600 px container and a 40 px
     * marquee give a y between 0 and 559. Random.nextInt needs a positive bound, so the container
     * must be taller than the marquee.
     */
    @Override
    public void onScrollResume() {
        // 跑马灯随机纵向位置
        int height;
        if (isPortrait) {
            height = layout_materials.getHeight() - mMarqueeTextView.getHeight();
        } else {
            height = mRoot.getHeight() - mMarqueeTextView.getHeight();
        }
        mMarqueeTextView.setY(mRandom.nextInt(height));
    }

    @Override
    public void onNetworkQualityChanged(int uid, int signal) {
        super.onNetworkQualityChanged(uid, signal);
        // Signals from the teacher's uid go to the teacher view. Any other uid goes to both
        // student views, because either the live video or the placeholder may be showing.
        if (uid == getRoomFromIntent().teacherUid) {
            video_teacher.setSignal(signal);
        } else {
            // 学生端
            video_student.setSignal(signal);
            no_video_student.setSignal(signal);
        }
    }

    @Override
    public void onChatMsgReceived(Message message) {
        super.onChatMsgReceived(message);
        // The red dot appears only when the chat fragment is attached but hidden behind another
        // tab. In landscape the fragment is not added, so nothing happens. showChatRedDot keeps
        // the dot through a tab rebuild.
        if (chatRoomFragment.isAdded()) {
            if (!chatRoomFragment.isVisible()) {
                TabLayout.Tab tabAt = layout_tab.getTabAt(FIRST);
                if (tabAt != null) {
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        ImageView iv_red_dot = customView.findViewById(R.id.iv_red_dot);
                        if (iv_red_dot != null) {
                            if (iv_red_dot.getVisibility() == View.GONE) {
                                iv_red_dot.setVisibility(View.VISIBLE);
                                showChatRedDot = true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onJoinChatRoomSuccess() {
        joinTime = TimeUtils.getNowMills();
    }

    /**
     * Always stores the text; the fragment is attached only in portrait, so in landscape the text
     * waits for fragmentHandle.
     */
    @Override
    public void onAnnouncement(String text) {
        announcement = text;
        AnnouncementFragment fragment = (AnnouncementFragment) mFragments[THIRD];
        if (fragment.isAdded()) {
            fragment.setAnnouncement(text);
            if (!fragment.isVisible()) {
                // Announcements within 1200 ms of joining raise no red dot. Example: joining at t
                // and receiving at t+800 returns here, while t+1500 shows the dot.
                if (joinTime != 0) {
                    if (TimeUtils.getNowMills() - joinTime < 1200L) {
                        return;
                    }
                }
                TabLayout.Tab tabAt = layout_tab.getTabAt(THIRD);
                if (tabAt != null) {
                    View customView = tabAt.getCustomView();
                    if (customView != null) {
                        ImageView iv_red_dot = customView.findViewById(R.id.iv_red_dot);
                        if (iv_red_dot != null) {
                            if (iv_red_dot.getVisibility() == View.GONE) {
                                iv_red_dot.setVisibility(View.VISIBLE);
                                showAnnouncementRedDot = true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTeacherMuteAudio(boolean muted) {
        video_teacher.muteAudio(muted);
    }

    /**
     * Saves the bar state just before the orientation helper rotates the screen, for
     * onConfigurationChanged to restore.
     */
    @Override
    public void onOrientationChange() {
        saveStatus();
    }

    @Override
    public void onMuteAllVideo(boolean muted) {
        super.onMuteAllVideo(muted);
        // If the student muted the camera themselves (2), the teacher's command only changes the
        // button's enabled state and the hand state. The camera stays as the student left it.
        if (videoAuthority == 2) {
            bottom_action_bar.setVideoEnabled(!muted);
            bottom_action_bar.muteHand(muted ? 2 : 0, !muted);
        } else {
            muteAllVideo(muted, false);
        }
    }

    @Override
    public void onMuteAllAudio(boolean muted) {
        super.onMuteAllAudio(muted);
        // Same rule as video: a student's own audio mute (2) is kept, and only the button's
        // enabled state follows the teacher.
        if (audioAuthority == 2) {
            bottom_action_bar.setAudioEnabled(!muted);
        } else {
            muteAllAudio(muted, false);
        }
    }

    /**
     * Acts only on events for this student's own uid. Entering the stage shows the local preview,
     * applies any earlier teacher audio mute, resets the hand, enables co-video and starts pushing
     * the stream. Leaving hides all student views and resets both authorities to 0, so the next
     * stage starts unmuted. It also stops the push.
     */
    @Override
    public void onLinkMediaChanged(int userId, boolean isEnter) {
        Room room = getRoomFromIntent();
        // 上麦通知
        if (room.uid == userId && isEnter) {
            // The stage-up steps run inside the permission helper's callback, so the camera and
            // microphone are used only from there.
            PermissionHelper.requestLive(() -> {
                // 显示学生
                video_student.showLocal();
                video_student.getSurfaceView().setZOrderMediaOverlay(true);
                video_student.setVisibility(View.VISIBLE);
                layout_video_student.setVisibility(View.VISIBLE);
                // 根据之前的状态改变音频
                muteLocalAudio(remoteMutedAudio);
                video_student.muteAudio(remoteMutedAudio);
                bottom_action_bar.muteAudio(remoteMutedAudio);
                // hand status
                bottom_action_bar.muteHand(0, true);
                room.disableCoVideo(false);
                bottom_action_bar.coVideoChanged(true);
                // 推流
                getPublishStreamHelper().addPublishStreamUrl(room.push_url, userId, room.lessonId, room.lessonName,
                        room.courseId, room.courseName, room.userId);
            });
            // 下麦通知
        } else if (room.uid == userId) {
            video_student.setSurfaceView(null);
            video_student.setVisibility(View.GONE);
            // 学生，关闭视频
            no_video_student.setVisibility(View.GONE);
            layout_video_student.setVisibility(View.GONE);
            layout_student.setVisibility(View.GONE);
            bottom_action_bar.coVideoChanged(false);
            room.disableCoVideo(true);
            video_student.muteVideo(false);
            // Keeps the current hand state but re-enables the button.
            bottom_action_bar.muteHand(bottom_action_bar.getHandStatus(), true);
            bottom_action_bar.setVideoEnabled(true);
            bottom_action_bar.muteVideo(false);
            audioAuthority = 0;
            videoAuthority = 0;
            getPublishStreamHelper().removePublishStreamUrl();
        }
    }

    /**
     * With co-video on, a teacher going offline is handled like this student leaving the stage,
     * and the context is told that local media is off.
     */
    @Override
    public void onTeacherOffline() {
        super.onTeacherOffline();
        if (getRoomFromIntent().isCoVideoEnable()) {
            classContext.onLocalChanged(false);
            onLinkMediaChanged(getRoomFromIntent().uid, false);
            bottom_action_bar.muteAudio(false);
            bottom_action_bar.muteVideo(false);
        }
    }

    @Override
    public void onPushTopic(String topicUuid) {
        super.onPushTopic(topicUuid);
        showPracticeDialog(topicUuid);
    }

    @Override
    public void onRejectCoVideo() {
        bottom_action_bar.muteHand(0, true);
    }

    @Override
    public void onKickUser() {
        ToastUtils.showLong(R.string.live_kick);
        finish();
    }

    /**
     * After base handling, a notice whose action SystemActionNotice.disconnect accepts runs the
     * same stage-down path as a leave event.
     */
    @Override
    public void onShowSystemNotice(String text, String id, int action, String taskRoomID, String rtmpURL) {
        super.onShowSystemNotice(text, id, action, taskRoomID, rtmpURL);
        if (getPublishStreamHelper().equals(id) && SystemActionNotice.disconnect(action)) {
            onLinkMediaChanged(getRoomFromIntent().uid, false);
        }
    }

    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == -1) {
            if (currentTab == position) {
                return;
            }
        }
        // Hides any open soft keyboard, such as one from the chat input, before switching
        // fragments.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }

        // Shows the fragment at the tab's position and hides the others; currentTab then lets a
        // rotation reopen the same tab.
        AndroidXFragmentUtils.showHide(position, mFragments);
        currentTab = position;
        // 0 聊天 1 课件 2 通告
        if (position == FIRST) {
            showChatRedDot = false;
        } else if (position == THIRD) {
            showAnnouncementRedDot = false;
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            ImageView iv_red_dot = customView.findViewById(R.id.iv_red_dot);
            TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
            if (iv_red_dot != null) {
                if (iv_red_dot.getVisibility() == View.VISIBLE) {
                    iv_red_dot.setVisibility(View.GONE);
                }
            }
            if (tv_tab_title != null) {
                // The selected title is bold at 17sp; onTabUnselected restores normal 14sp.
                tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab_title.setTextSize(17);
            }
        }
    }

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title != null) {
                tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_tab_title.setTextSize(14);
            }
        }
    }

    /**
     * Called when a tab that is already selected is chosen again by the user. Some applications
     * may use this action to return to the top level of a category.
     *
     * @param tab The tab that was reselected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // The courseware fragment gets the back press first; the activity handles it only if that
        // fragment does not consume it.
        if (!AndroidXFragmentUtils.dispatchBackPress(mFragments[SECOND])) {
            super.onBackPressed();
        }
    }

    /**
     * Enables hand raising (state 0) and starts the marquee; isMarqueeStart keeps it running after
     * a rotation.
     */
    @Override
    public void onTeacherInit(boolean hasVideo) {
        super.onTeacherInit(hasVideo);
        bottom_action_bar.muteHand(0, true);
        isMarqueeStart = true;
        mMarqueeTextView.setText(marqueeText);
        mMarqueeTextView.startScroll();
    }

    @Override
    public void onTeacherVideoChange(boolean enable) {
        super.onTeacherVideoChange(enable);
        // When enabled, the teacher's surface is moved into the full extension area. When
        // disabled, it returns to the small teacher view. The small view is shown, or the name
        // label instead, depending on whether the user hid the teacher video.
        if (enable) {
            teacher_video_extension = video_teacher.getSurfaceView();
            initTeacherVideoExtension();
        } else {
            if (teacher_video_extension == null) {
                return;
            }
            removeFromParent(teacher_video_extension);
            video_teacher.setSurfaceView(teacher_video_extension);
            // Puts the small teacher surface above the other surfaces again, such as the
            // whiteboard.
            teacher_video_extension.setZOrderMediaOverlay(true);
            if (video_teacher.getVisibility() == View.GONE) {
                layout_video_teacher.setVisibility(View.GONE);
                tv_teacher_name.setVisibility(View.VISIBLE);
            } else {
                layout_video_teacher.setVisibility(View.VISIBLE);
                tv_teacher_name.setVisibility(View.GONE);
            }
            layout_whiteboard.setVisibility(View.VISIBLE);
            layout_share_video.setVisibility(View.VISIBLE);
            layout_video_teacher_extension.setVisibility(View.GONE);
            teacher_video_extension = null;
        }
    }

    /**
     * Runs 250 ms later on the UI thread and does nothing when no extension surface is active.
     * initVideoView calls it on every rebuild, so an active extension is reattached in the new
     * layout. The surface fills the area, so it no longer needs to be an overlay.
     */
    private void initTeacherVideoExtension() {
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (teacher_video_extension == null) {
                return;
            }
            removeFromParent(teacher_video_extension);
            layout_video_teacher.setVisibility(View.GONE);
            tv_teacher_name.setVisibility(View.GONE);
            layout_whiteboard.setVisibility(View.GONE);
            layout_share_video.setVisibility(View.GONE);
            layout_video_teacher_extension.setVisibility(View.VISIBLE);
            layout_video_teacher_extension.addView(teacher_video_extension, -1, -1);
            teacher_video_extension.setZOrderMediaOverlay(false);
        }, 250);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause, so practice topics are deferred, and stops orientation sensing until
        // resume.
        isPause = true;
        mMarqueeTextView.pauseScroll();
        if (mOrientationHelper != null) {
            mOrientationHelper.setEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Navigation bar visibility is reapplied because it may change while the screen is in the
        // background.
        BarUtils.setNavBarVisibility(mActivity, isPortrait);
        mMarqueeTextView.resumeScroll(false);
        if (mOrientationHelper != null) {
            mOrientationHelper.setEnable(true);
        }
        // A practice topic that arrived while paused, and was not cleared by the dialog, is shown
        // now.
        if (isPause && !StringUtils.isEmpty(topicUuid)) {
            showPracticeDialog(topicUuid);
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // Polling of the online count stops before destruction. The secondary bar's state is kept
        // in SecondaryActionBarHelper's companion object, so it is reset for the next screen.
        mHandler.removeCallbacks(totalMemberCountRunnable);
        SecondaryActionBarHelper.Companion.reset();
        super.onDestroy();
        if (mOrientationHelper != null) {
            mOrientationHelper.releaseListener();
        }
    }

    // 视频课件教师视频学生视频区域
    private void initVideoView() {
        tv_teacher_name.setText(getRoomFromIntent().teacherName);
        //初始化老师视频
        if (video_teacher == null) {
            video_teacher = new RtcVideoView(this);
            video_teacher.init(R.layout.layout_video_large_class, true);
        }
        removeFromParent(video_teacher);
        layout_video_teacher.addView(video_teacher, -1, -1);

        if (video_teacher.getVisibility() == View.GONE) {
            layout_video_teacher.setVisibility(View.GONE);
        } else {
            tv_teacher_name.setVisibility(View.GONE);
        }

        // 备注：把学生摄像头的占位图放入内存中，当禁用摄像头时显示视图
        if (no_video_student == null) {
            no_video_student = new RtcStudentView(this);
            no_video_student.init(false);
        }
        removeFromParent(no_video_student);
        layout_student.addView(no_video_student, -1, -1);
        //初始化学生视频
        if (video_student == null) {
            video_student = new RtcVideoView(this);
            video_student.init(R.layout.layout_video_large_class, false);
        }
        removeFromParent(video_student);
        layout_video_student.addView(video_student, -1, -1);
        // With co-video on, only one of the real student video and its placeholder container stays
        // visible, whichever the view's current visibility calls for.
        if (getRoomFromIntent().isCoVideoEnable()) {
            if (video_student.getVisibility() == View.GONE) {
                layout_video_student.setVisibility(View.GONE);
            } else {
                layout_student.setVisibility(View.GONE);
            }
        }

        // 老师 附加流
        initTeacherVideoExtension();
        // The tab bar exists only in layouts that contain layout_tab; other layouts skip tab
        // setup.
        if (layout_tab != null) {
            // tab
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Builds one tab per title resource. The tab at currentTab is bolded, and red dots are
            // restored from showChatRedDot and showAnnouncementRedDot.
            ArrayUtils.forAllDo(stringRes, (int index, Integer titleRes) -> {
                TabLayout.Tab tab = layout_tab.newTab();
                View view = inflater.inflate(R.layout.item_tab_layout_red_dot, tab.view, false);
                tab.setCustomView(view);
                TextView tvTabTitle = view.findViewById(R.id.tv_tab_title);
                ImageView ivRedDot = view.findViewById(R.id.iv_red_dot);
                tvTabTitle.setText(titleRes.intValue());
                if (index == currentTab) {
                    tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTabTitle.setTextSize(17);
                }
                // 红点
                if (index == FIRST) {
                    if (showChatRedDot) {
                        ivRedDot.setVisibility(View.VISIBLE);
                    }
                } else if (index == THIRD) {
                    if (showAnnouncementRedDot) {
                        ivRedDot.setVisibility(View.VISIBLE);
                    }
                }
                layout_tab.addTab(tab);
            });
            // The saved tab is selected before this activity becomes a listener, so onTabSelected
            // does not fire here; fragmentHandle shows the matching fragment itself.
            TabLayout.Tab tabAt = layout_tab.getTabAt(currentTab);
            if (tabAt != null) {
                layout_tab.selectTab(tabAt);
            }
            layout_tab.addOnTabSelectedListener(this);
        }
        // 老师共享视频处理
        if (surface_share_video != null) {
            removeFromParent(surface_share_video);
            layout_share_video.addView(surface_share_video, -1, -1);
        }
    }

    private void saveStatus() {
        mButtonStatusHelper.saveStatus(
                bottom_action_bar.isVideoSelected(),
                bottom_action_bar.isAudioSelected(),
                bottom_action_bar.getHandStatus(),
                bottom_action_bar.isVideoEnabled(),
                bottom_action_bar.isAudioEnabled(),
                bottom_action_bar.isHandEnabled()
        );
    }

    // 处理相关的视图事件
    private void handleViewEvent() {
        if (ivFull != null) {
            ivFull.setOnClickListener(v -> {
                if (mOrientationHelper != null) {
                    mOrientationHelper.resolveByClick();
                }
            });
        }

        bottom_action_bar.setOnExitFullClickListener(view -> {
            if (mOrientationHelper != null) {
                mOrientationHelper.resolveByClick();
            }
        });

        if (fl_secondary_action_bar != null) {
            fl_secondary_action_bar.setVisibility(SecondaryActionBarHelper.Companion.getPortraitShow() ? View.VISIBLE : View.GONE);
        }

        // Landscape restores the bottom bar's shown or hidden state kept by
        // SecondaryActionBarHelper.
        if (!isPortrait) {
            // 横屏有默认设置的状态
            bottom_action_bar.setVisibility(SecondaryActionBarHelper.Companion.getLandscapeShow() ? View.VISIBLE : View.GONE);
        }

        layout_whiteboard.setOnClickListener(fullLayoutListener);
        layout_share_video.setOnClickListener(fullLayoutListener);
        layout_video_teacher_extension.setOnClickListener(fullLayoutListener);

        bottom_action_bar.setOnVideoClickListener(v -> {
            // A teacher-imposed camera mute (1) cannot be undone by the student; otherwise the
            // click toggles the camera with student authority (2 when muting, 0 when unmuting).
            if (videoAuthority == 1) {
                return;
            }
            muteAllVideo(!bottom_action_bar.isVideoSelected(), true);
        });
        bottom_action_bar.setOnAudioClickListener(v -> {
            if (audioAuthority == 1) {
                return;
            }
            muteAllAudio(!bottom_action_bar.isAudioSelected(), true);
        });
        bottom_action_bar.setOnHandClickListener(v -> {
            // Hand raising is ignored until the room has a positive start time. State 0 applies
            // and moves to 1, state 1 cancels and moves to 0, and any other state (such as 2) does
            // nothing.
            if (getRoomFromIntent().startTime <= 0) {
                return;
            }
            int status = -1;
            int handStatus = bottom_action_bar.getHandStatus();
            if (handStatus == 0) {
                ((LargeClassContext) classContext).apply();
                status = 1;
            } else if (handStatus == 1) {
                ((LargeClassContext) classContext).cancel();
                status = 0;
            }
            if (status == -1) {
                return;
            }
            bottom_action_bar.muteHand(status, true);
        });

        // Tapping the teacher video hides it and shows the teacher's name; tapping the name brings
        // the video back.
        video_teacher.setVideoOnClickListener(view -> {
            tv_teacher_name.setVisibility(View.VISIBLE);
            video_teacher.setVisibility(View.GONE);
            layout_video_teacher.setVisibility(View.GONE);
        });

        tv_teacher_name.setOnClickListener(v -> {
            tv_teacher_name.setVisibility(View.GONE);
            video_teacher.setVisibility(View.VISIBLE);
            layout_video_teacher.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Records the topic first, so a paused screen can show it on resume. It then replaces any open
     * dialog with a new one anchored at the bottom. Its height is the screen height minus the
     * materials area in portrait (type 0) or minus the teacher video in landscape (type 1).
     * Example: a 2000 px screen with a 700 px materials area gives 1300. Rotation stays off until
     * the dialog's listener clears the topic.
     */
    private void showPracticeDialog(String topicUuid) {
        this.topicUuid = topicUuid;
        if (isPause) {
            return;
        }

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        popup = new PracticeDialog(mActivity);
        popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        int viewHeight;
        int type;
        if (isPortrait) {
            viewHeight = ScreenUtils.getAppScreenHeight() - SizeUtils.getMeasuredHeight(layout_materials);
            type = 0; // portrait
        } else {
            viewHeight = ScreenUtils.getAppScreenHeight() - SizeUtils.getMeasuredHeight(layout_video_teacher);
            type = 1; // landscape
        }
        popup.setViewHeight(viewHeight);
        popup.loadPage(topicUuid, type);
        popup.setListener(() -> {
            this.topicUuid = "";
            mOrientationHelper.setEnable(true);
            return null;
        });
        if (mOrientationHelper.isEnable()) {
            mOrientationHelper.setEnable(false);
        }
    }

    /**
     * Removes all three fragments synchronously so they can be re-added to the new layout. Only
     * portrait adds them, showing the one at currentTab, so landscape has no tab fragments
     * attached.
     */
    private void fragmentHandle() {
        getSupportFragmentManager().beginTransaction()
                .remove(mFragments[FIRST])
                .remove(mFragments[SECOND])
                .remove(mFragments[THIRD])
                .commitNow();

        if (isPortrait) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, mFragments[FIRST])
                    .add(R.id.layout_content, mFragments[SECOND])
                    .add(R.id.layout_content, mFragments[THIRD])
                    .hide(mFragments[FIRST])
                    .hide(mFragments[SECOND])
                    .hide(mFragments[THIRD])
                    .show(mFragments[currentTab])
                    .commit();
            // The saved announcement is applied 300 ms later, so the newly added fragment has time
            // to be created.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (!StringUtils.isEmpty(announcement)) {
                    AnnouncementFragment fragment = (AnnouncementFragment) mFragments[THIRD];
                    fragment.setAnnouncement(announcement);
                }
            }, 300);
        }
    }

    /**
     * Applies a camera mute, either clicked by the student or commanded by the teacher. Only with
     * co-video on does it record the authority and mute the local camera. The button is disabled
     * only for a teacher mute, and the student video or its placeholder is swapped in. Example: a
     * teacher mute sets authority 1, disables the button and sets the hand to state 2, also
     * disabled.
     */
    private void muteAllVideo(boolean muted, boolean clickAction) {
        if (getRoomFromIntent().isCoVideoEnable()) {
            if (clickAction) {
                videoAuthority = muted ? 2 : 0;
            } else {
                videoAuthority = muted ? 1 : 0;
            }
            muteLocalVideo(muted);
            bottom_action_bar.muteVideo(muted);
            bottom_action_bar.setVideoEnabled(clickAction || !muted);
            // The microphone icon state moves to whichever view is about to become visible.
            if (muted) {
                no_video_student.setAudioStatus(video_student.getAudioStatus());
            } else {
                video_student.setAudioStatus(no_video_student.getAudioStatus());
            }
            // The student video is cleared from its container and added back before its visibility
            // changes.
            layout_video_student.removeAllViews();
            removeFromParent(video_student);
            layout_video_student.addView(video_student, -1, -1);
            video_student.setVisibility(muted ? View.GONE : View.VISIBLE);
            layout_video_student.setVisibility(muted ? View.GONE : View.VISIBLE);
            no_video_student.setVisibility(muted ? View.VISIBLE : View.GONE);
            layout_student.setVisibility(muted ? View.VISIBLE : View.GONE);
            video_student.getSurfaceView().setZOrderMediaOverlay(!muted);
        }
        // Teacher commands also drive the hand button, even off stage: muting sets state 2 and
        // disables it, and unmuting sets state 0 and enables it.
        if (!clickAction) {
            bottom_action_bar.muteHand(muted ? 2 : 0, !muted);
        }
    }

    /**
     * Like muteAllVideo for the microphone; with co-video on it records the authority and mutes
     * locally. The icons and button update 200 ms later on the UI thread. The button is disabled
     * only for a teacher mute.
     */
    private void muteAllAudio(boolean muted, boolean clickAction) {
        if (getRoomFromIntent().isCoVideoEnable()) {
            if (clickAction) {
                audioAuthority = muted ? 2 : 0;
            } else {
                audioAuthority = muted ? 1 : 0;
            }
            muteLocalAudio(muted);
        }
        // Only a teacher mute-all-audio sets this; a student's own mute, or any unmute, clears it.
        remoteMutedAudio = muted && !clickAction;
        ViewUtils.runOnUiThreadDelayed(() -> {
            video_student.muteAudio(muted);
            no_video_student.muteAudio(muted);
            bottom_action_bar.muteAudio(muted);
            bottom_action_bar.setAudioEnabled(clickAction || !muted);
        }, 200);
    }

    /**
     * Acts only when the room has no student name. The dialog's callback stores the name and loads
     * the room. It starts the guide after 500 ms, creates the orientation helper, starts the
     * strategy, and begins polling the online count after 1.5 s. It returns null to complete the
     * Kotlin callback.
     */
    private void fullStudentName() {
        if (StringUtils.isEmpty(getRoomFromIntent().studentName)) {
            FillInNameDialog dialog = FillInNameDialog.Companion.newInstance();
            dialog.setListener(name -> {
                Room room = getRoomFromIntent();
                room.studentName = name;
                no_video_student.setStudentName(room.studentName);
                loadRoom(room);

                if (mGuideLiveDelegation == null) {
                    mGuideLiveDelegation = new GuideLiveDelegation(mContext);
                }

                // 填了学生姓名继续引导
                ThreadUtils.runOnUiThreadDelayed(() ->
                                mGuideLiveDelegation.init(mActivity, bottom_action_bar.getIvHand(),
                                        bottom_action_bar.getIvClose()),
                        500);

                mOrientationHelper = new OrientationHelper(this);
                mOrientationHelper.setOnOrientationListener(this);
                initStrategy();
                mHandler.postDelayed(totalMemberCountRunnable, 1500);
                return null;
            });
            dialog.show(getSupportFragmentManager(), "LargeClassActivity");
        }
    }

    /**
     * Shows the teacher's remote video and joins the whiteboard using the student's uid as a
     * string. The whiteboard is then locked read-only, because students in a large class cannot
     * draw by default.
     */
    private void loadRoom(Room room) {
        onTeacherMediaChanged(room.teacherUid);
        onWhiteboardChanged(room.whiteBoardUuid, room.whiteBoardRoomToken, room.uid + "");
        // 大班白板默认不可操作
        whiteboardFragment.disableDeviceInputs(true);
        whiteboardFragment.setWritable(false);
        onLockWhiteboard(true);
    }

    /**
     * Binds the teacher view to the remote uid with its surface above the others, and starts with
     * video and audio unmuted.
     */
    private void onTeacherMediaChanged(int uid) {
        video_teacher.showRemote(uid);
        video_teacher.getSurfaceView().setZOrderMediaOverlay(true);
        video_teacher.muteVideo(false);
        video_teacher.muteAudio(false);
    }

    @Override
    protected int getClassType() {
        return 2;
    }

    /**
     * Requests the lesson's online count and shows it on the bottom bar if one exists. It then
     * reposts itself every 15 s until onDestroy removes it.
     */
    private final Runnable totalMemberCountRunnable = new Runnable() {
        @Override
        public void run() {
            NetworkClient.getInstance().create(LiveService.class)
                    .getOnlineCount(getRoomFromIntent().lessonId)
                    .enqueue(new BaseCallback<>(onlineCount -> {
                        if (bottom_action_bar != null) {
                            bottom_action_bar.setOnlineNum(onlineCount);
                        }
                    }));
            mHandler.postDelayed(this, 15000);
        }
    };
}
