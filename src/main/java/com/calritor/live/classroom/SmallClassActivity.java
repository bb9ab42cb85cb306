/*
 * Runs a landscape live-class screen built around two swipeable pages and a side panel. A
 * ViewPager2 switches between a materials page (whiteboard and shared video) and a video-list
 * page, while an ExpandableLayout holds chat, courseware and announcement fragments. Room and
 * media callbacks update the video-list fragment, the mic and camera buttons, the speaker label
 * and the tab red dots. Setup runs in order: initData creates the pager fragments, initView binds
 * views, and doBusiness wires the pager, side panel and clicks before a delayed user-list fetch
 * that feeds onUserList and then initStrategy. The audioAuthority and videoAuthority fields carry
 * the local mute state between button clicks and remote mute commands.
 */
package com.calritor.live.classroom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.valrelia.core.widget.watermark.MarqueeTextView;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.R;
import com.calritor.live.classroom.adapter.SmallAdapter;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.SystemActionNotice;
import com.calritor.live.classroom.bean.User;
import com.calritor.live.classroom.dialog.PracticeDialog;
import com.calritor.live.classroom.fragment.AnnouncementFragment;
import com.calritor.live.classroom.fragment.CourseWareListFragment;
import com.calritor.live.classroom.fragment.SmallMaterialsFragment;
import com.calritor.live.classroom.fragment.SmallVideoListFragment;
import com.calritor.live.classroom.fragment.WhiteBoardFragment;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.strategy.context.SmallClassContext;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SmallClassActivity extends BaseClassActivity
	implements ExpandableLayout.OnExpansionUpdateListener, SmallClassContext.SmallClassEventListener {

	private ConstraintLayout mRoot;
	private ImageView ivMarquee;
	private MarqueeTextView mMarqueeTextView;
	private final int hintTextColor = ColorUtils.getColor(R.color.gray_99);
	private final int timeBgColor = ColorUtils.getColor(R.color.transparent_black);
	private ViewPager2 viewPager2;
	/**
	 * True while the pager shows page 0, the materials page. It gates the expand button and the
	 * active-speaker label.
	 */
	private boolean materials;
	private TextView tvToggleHint;
	private ImageView btnExpandable;
	private ExpandableLayout expandableLayout;
	private LinearLayout flSpeakLayout;
	/**
	 * Pager pages keyed FIRST and SECOND. Helpers read key SECOND and null-check it, because
	 * SparseArray.get returns null for a missing key.
	 */
	private final SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

	/**
	 * Side-panel tabs indexed FIRST, SECOND and THIRD. onAnnouncement casts index 2 to
	 * AnnouncementFragment, so that slot must keep that type.
	 */
	private final Fragment[] mFragments = new Fragment[3];
	private final Random mRandom = new Random();
	private TextView tvSpeakName;
	private ImageView ivAudio;
	private ImageView ivVideo;
	/**
	 * Mute source: 0 means unmuted, 1 means muted by a remote command (the button is locked and
	 * clicks are ignored), and 2 means muted by the local user's own click. audioAuthority uses
	 * the same values.
	 */
	private int videoAuthority = 0;
	private int audioAuthority = 0;
	private final static int FIRST = 0;
	private final static int SECOND = 1;
	private final static int THIRD = 2;
	private final List<User> userList = new ArrayList<>();
	/**
	 * Time in milliseconds when the chat room was joined, or 0 before that. It suppresses the
	 * announcement red dot for announcements that arrive right after joining.
	 */
	private long joinTime = 0;
	private ImageView btnCollapse;
	private ImageView forumRedDot;
	private ImageView announcementRedDot;

	/**
	 * putExtra with a Room compiles only if Room is Parcelable or Serializable.
	 */
	public static void start(Context context, Room config) {
		Intent intent = new Intent(context, SmallClassActivity.class);
		intent.putExtra("room", config);
		context.startActivity(intent);
	}

	@Override
	public Room getRoomFromIntent() {
		return super.getRoomFromIntent();
	}

	public WhiteBoardFragment getWhiteBoardFragment() {
		return whiteboardFragment;
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_small_class;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The screen is locked to landscape and the navigation bar is hidden. On API 28 and above,
		// the window also lays out into the short-edge display cutout.
		ScreenUtils.setLandscape(this);
		BarUtils.setNavBarVisibility(mActivity, false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		// Insertion order sets the page order. onPageSelected treats position 0 as the materials
		// page, so FIRST must stay the materials fragment.
		fragmentSparseArray.put(FIRST, SmallMaterialsFragment.newInstance());
		fragmentSparseArray.put(SECOND, SmallVideoListFragment.newInstance());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Locale appliedLanguage = LanguageUtils.getAppliedLanguage();
		if (appliedLanguage != null) {
			LanguageUtils.updateAppContextLanguage(appliedLanguage, null);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		getRoomFromIntent().disableCoVideo(false);
		mRoot = findViewById(R.id.root);
		ivMarquee = findViewById(R.id.iv_marquee);
		mMarqueeTextView = findViewById(R.id.marquee);
		viewPager2 = findViewById(R.id.view_pager2);
		tvToggleHint = findViewById(R.id.tv_ui_hint);
		btnExpandable = findViewById(R.id.btn_expandable);
		btnCollapse = findViewById(R.id.btn_collapse);
		expandableLayout = findViewById(R.id.expandable_layout);
		ivAudio = findViewById(R.id.iv_audio);
		ivVideo = findViewById(R.id.iv_video);
		tvSpeakName = findViewById(R.id.tv_speak_name);
		flSpeakLayout = findViewById(R.id.fl_speak_layout);

		ConstraintLayout expandableView = findViewById(R.id.expandable_view);
		// Styled only when the layout contains this view.
		if (expandableView != null) {
			expandableView.setBackground(new DrawableBuilder().corner(4, 0, 0, 4).fill(Color.WHITE).line(
					ColorUtils.getColor(R.color.gray_dd)).build());
		}

		toggleUiChange(true);
		// After each scroll pass, the marquee jumps to a random Y in [0, range). For example, a
		// root of 720 px and a marquee of 40 px give Y from 0 to 679, so the text stays inside the
		// root.
		mMarqueeTextView.setOnScrollListener(() -> {
			int range = (mRoot.getHeight() - mMarqueeTextView.getHeight());
			mMarqueeTextView.setY(mRandom.nextInt(range));
		});
	}

	@Override
	public void doBusiness() {
		super.doBusiness();
		initViewPager2();
		initExpandable();
		handleEvent();
		showFullStudentName();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mMarqueeTextView.resumeScroll(false);
		// The nav bar is hidden again after 200 ms, not right away.
		ThreadUtils.runOnUiThreadDelayed(() -> BarUtils.setNavBarVisibility(mActivity, false), 200);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mMarqueeTextView.pauseScroll();
	}

	@Override
	public void onExpansionUpdate(float expansionFraction, int state) {
		// State 1 shows the expand button only on the materials page, and states 2 and 3 hide it.
		// Any other state leaves the button as it is.
		if (state == 1 && materials) {
			btnExpandable.setVisibility(View.VISIBLE);
		} else if (state == 3 || state == 2) {
			btnExpandable.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getClassType() {
		return 1;
	}

	@Override
	public void onTeacherInit(boolean teacherInit) {
		super.onTeacherInit(teacherInit);
		// Text is the stored "number" and "phone" preferences joined as "a - b". Scrolling starts
		// only here, and onPageSelected only touches the marquee once teacherInit is set.
		mMarqueeTextView.setText(String.format("%s - %s",
			SPUtils.getInstance().getString("number"), SPUtils.getInstance().getString("phone")));
		mMarqueeTextView.startScroll();
	}

	@Override
	public void onWhiteboardChanged(String rootMessageId, String messageId, String data) {
		super.onWhiteboardChanged(rootMessageId, messageId, data);
	}

	@Override
	public void onLockWhiteboard(boolean lock) {
		super.onLockWhiteboard(lock);
	}

	@Override
	public void onPushTopic(String h5) {
		super.onPushTopic(h5);
		PracticeDialog dialog = new PracticeDialog(mActivity);
		if (dialog.isShowing()) dialog.dismiss();
		dialog.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
		// Height is 80% of the app screen height, set after the popup is shown. For example, 1080
		// px gives 864 px.
		dialog.setViewHeight((int) (ScreenUtils.getAppScreenHeight() * 0.8));
		dialog.loadPage(h5, 1);
	}

	@Override
	public void onJoinChatRoomSuccess() {
		joinTime = TimeUtils.getNowMills();
	}

	@Override
	public void onAnnouncement(String message) {
		// The text is always applied once the fragment is added. The red dot appears only if the
		// tab is hidden and more than 1200 ms have passed since joining. For example, an
		// announcement 800 ms after joining sets no dot, and with joinTime still 0 the dot always
		// shows.
		AnnouncementFragment fragment = ((AnnouncementFragment) mFragments[2]);
		if (fragment.isAdded()) {
			fragment.setAnnouncement(message);
			if (!fragment.isVisible()) {
				if (joinTime != 0 && (TimeUtils.getNowMills() - joinTime) < 1200) return;
				announcementRedDot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onUserList(List<User> list) {
		// The list goes to the video-list fragment and is copied into userList, which the speaker
		// lookup and getUserList read. initStrategy then runs 200 ms later on the UI thread.
		SmallVideoListFragment smallVideoListFragment = (SmallVideoListFragment) fragmentSparseArray.get(SECOND);
		if (smallVideoListFragment != null) smallVideoListFragment.setNetData(list);
		userList.clear();
		userList.addAll(list);
		ThreadUtils.runOnUiThreadDelayed(this::initStrategy, 200);
	}

	@Override
	public void onUserMuteVideo(int uid, boolean muted) {
		userMute(uid, muted, true);
	}

	@Override
	public void onMuteVideo(boolean muted) {
		super.onMuteVideo(muted);
		// If the user muted the camera themselves (authority 2), a remote command only enables or
		// disables the button and keeps the local state. Otherwise it applies the mute with
		// authority 1 or 0.
		if (videoAuthority == 2) {
			ivVideo.setEnabled(!muted);
		} else {
			muteVideo(muted, false);
		}
	}

	@Override
	public void onMuteAllVideo(boolean muted) {
		super.onMuteAllVideo(muted);
		if (videoAuthority == 2) {
			ivVideo.setEnabled(!muted);
		} else {
			muteVideo(muted, false);
		}
	}

	@Override
	public void onUserMuteAudio(int uid, boolean muted) {
		userMute(uid, muted, false);
	}

	@Override
	public void onMuteAudio(boolean muted) {
		super.onMuteAudio(muted);
		// Same rule as video: a self-muted mic only has its button enabled or disabled by remote
		// commands.
		if (audioAuthority == 2) {
			ivAudio.setEnabled(!muted);
		} else {
			muteAudio(muted, false);
		}
	}

	@Override
	public void onMuteAllAudio(boolean muted) {
		super.onMuteAllAudio(muted);
		if (audioAuthority == 2) {
			ivAudio.setEnabled(!muted);
		} else {
			muteAudio(muted, false);
		}
	}

	@Override
	public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
		super.onAudioVolumeIndication(speakers, totalVolume);
		// The speaker bar is updated only on the materials page. Null or empty speakers hide it,
		// and only the first entry is looked up. An uid not found in userList leaves the bar
		// unchanged.
		if (!materials) return;
		if (ArrayUtils.isEmpty(speakers)) {
			flSpeakLayout.setVisibility(View.GONE);
			tvSpeakName.setText("");
		} else {
			IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers[0];
			User user = CollectionUtils.find(userList, it -> it.uid == speaker.uid);
			if (user == null) return;
			flSpeakLayout.setVisibility(View.VISIBLE);
			tvSpeakName.setText(user.userName);
		}
	}

	@Override
	public void onNetworkQualityChanged(int uid, int rx) {
		super.onNetworkQualityChanged(uid, rx);
		setSignal(uid, rx);
	}

	@Override
	public void onUserOffline(int uid) {
		super.onUserOffline(uid);
		setSignal(uid, 0);
	}

	private void setSignal(int uid, int rx) {
		SmallVideoListFragment fragment = (SmallVideoListFragment) fragmentSparseArray.get(SECOND);
		// uid 0 is mapped to the local room uid before the signal is shown. onUserOffline passes a
		// quality of 0.
		if (fragment != null && fragment.isAdded())
			fragment.setSignal((uid == 0) ? getRoomFromIntent().uid : uid, rx);
	}

	@Override
	public void onActiveSpeaker(int uid) {
		super.onActiveSpeaker(uid);
	}

	@Override
	public void onShowSystemNotice(String channel, String uid, int code, String title, String content) {
		super.onShowSystemNotice(channel, uid, code, title, content);
		// When the notice's uid matches the publish stream helper and the code is a disconnect,
		// the local user's video tile is marked muted.
		if (getPublishStreamHelper().equals(uid) && SystemActionNotice.disconnect(code)) {
			userMute(getRoomFromIntent().uid, true, true);
		}
	}


	@Override
	public void onChatMsgReceived(Message message) {
		super.onChatMsgReceived(message);
		// The forum red dot shows only while the chat fragment is hidden. Clicking the forum tab
		// clears it.
		if (!chatRoomFragment.isVisible()) forumRedDot.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * sync is true for the local button and false for remote commands. The button's selected state
	 * follows the mute. The button is disabled only for a remote mute. For example, remote mute
	 * gives authority 1 and a disabled button, and a later remote unmute gives 0 and an enabled
	 * button. The local tile in the video list is updated too.
	 */
	private void muteAudio(boolean mute, boolean sync) {
		if (sync) {
			audioAuthority = mute ? 2 : 0;
		} else {
			audioAuthority = mute ? 1 : 0;
		}
		muteLocalAudio(mute);
		ivAudio.setSelected(mute);
		ivAudio.setEnabled(sync || !mute);
		userMute(getRoomFromIntent().uid, mute, false);
	}

	/**
	 * Mirrors muteAudio for the camera, using videoAuthority and the video flag in the list.
	 */
	private void muteVideo(boolean mute, boolean sync) {
		if (sync) {
			videoAuthority = mute ? 2 : 0;
		} else {
			videoAuthority = mute ? 1 : 0;
		}
		muteLocalVideo(mute);
		ivVideo.setSelected(mute);
		ivVideo.setEnabled(sync || !mute);
		userMute(getRoomFromIntent().uid, mute, true);
	}


	public List<User> getUserList() {
		// Returns an immutable empty list when empty, otherwise the backing list itself. Callers
		// therefore see the later clear and addAll done in onUserList.
		return CollectionUtils.isEmpty(userList) ? Collections.emptyList() : userList;
	}

	private void initViewPager2() {
		viewPager2.setAdapter(new SmallAdapter(this, fragmentSparseArray));
		// An offscreen limit of 1 keeps both pages created, so the video-list fragment can receive
		// updates while hidden.
		viewPager2.setOffscreenPageLimit(1);
		viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				materials = position == 0;
				toggleUiChange(materials);
				// Each page change collapses the side panel and hides the speaker bar away from
				// the materials page. After teacher init, it also shows and resumes the marquee
				// only on the materials page.
				if (expandableLayout.isExpanded()) expandableLayout.collapse();
				btnExpandable.setVisibility(materials ? View.VISIBLE : View.GONE);
				if (!materials) flSpeakLayout.setVisibility(View.GONE);
				if (teacherInit) {
					if (materials) mMarqueeTextView.resumeScroll(false);
					else mMarqueeTextView.pauseScroll();
					mMarqueeTextView.setVisibility(materials ? View.VISIBLE : View.GONE);
				}
			}
		});
		// After 500 ms, the share and whiteboard views are taken from the materials fragment, but
		// only if it is added by then. Otherwise the fields keep their old values.
		ThreadUtils.runOnUiThreadDelayed(() -> {
			final SmallMaterialsFragment fragment = (SmallMaterialsFragment) fragmentSparseArray.get(FIRST);
			if (fragment.isAdded()) {
				layout_share_video = fragment.getShareView();
				layout_whiteboard = fragment.getWhiteboardView();
			}
		}, 500);
	}

	private void showFullStudentName() {
		getRoomFromIntent().studentName = SPUtils.getInstance().getString("userName");
		// The user list is fetched 250 ms after the student name is set from preferences.
		mHandler.postDelayed(this::fetchUserList, 250);
	}

	private void fetchUserList() {
		Room room = getRoomFromIntent();
		if (room == null) return;
		// The teacher comes first with role 1, and students follow with role 2 in response order.
		// Nothing is fetched when the room is null.
		List<User> list = new ArrayList<>();
		list.add(createUser(room.teacherUid, room.teacherHead, room.teacherName, 1));
		Log.e("dz", "准备从王明请求连麦人列表");
		NetworkClient.getInstance().create(LiveService.class).fetchSmallUserList(getRoomFromIntent().lessonId).enqueue(new BaseCallback<>(resList -> {
			CollectionUtils.forAllDo(resList, (i, res) -> list.add(createUser(res.getStudio_uid(), res.getHead_url(), res.getUser_name(), 2)));
			Log.e("dz", "从王明请求连麦人列表成功 " + list.size());
			onUserList(list);
		}));
	}

	private User createUser(int studio_uid, String head_url, String user_name, int role) {
		User user = new User();
		user.uid = studio_uid;
		user.userHead = head_url;
		user.userName = user_name;
		user.role = role;
		// Every created user starts with audio, video and co-video flags at 0.
		user.enableAudio = 0;
		user.enableVideo = 0;
		user.coVideo = 0;
		return user;
	}

	/**
	 * Switches hint text, hint color and the time bar background between the materials style and
	 * the black video-list style.
	 */
	private void toggleUiChange(boolean materials) {
		tvToggleHint.setText(materials ? R.string.live_swipe_left : R.string.live_swipe_right);
		tvToggleHint.setTextColor(materials ? hintTextColor : Color.WHITE);
		time_view.setBackgroundColor(materials ? timeBgColor : Color.BLACK);
	}

	private void handleEvent() {
		btnExpandable.setOnClickListener(expandableClickListener);
		btnCollapse.setOnClickListener(expandableClickListener);
		expandableLayout.setOnExpansionUpdateListener(this);
		findViewById(R.id.iv_close).setOnClickListener(v -> showLeaveDialog());
		ivVideo.setOnClickListener(v -> {
			// Clicks are ignored while a remote mute holds the camera (authority 1). Otherwise the
			// selection toggles and the mute is applied as a local change with sync true.
			if (videoAuthority == 1) return;
			boolean selected = !ivVideo.isSelected();
			muteVideo(selected, true);
		});
		ivAudio.setOnClickListener(v -> {
			if (audioAuthority == 1) return;
			boolean selected = !ivAudio.isSelected();
			muteAudio(selected, true);
		});
	}

	private void userMute(int uid, boolean mute, boolean video) {
		SmallVideoListFragment fragment = (SmallVideoListFragment) fragmentSparseArray.get(SECOND);
		if (fragment != null) fragment.setUserMute(uid, mute, video);
	}

	private void initExpandable() {
		mFragments[FIRST] = chatRoomFragment;
		mFragments[SECOND] = CourseWareListFragment.newInstance(getRoomFromIntent().lessonId);
		mFragments[THIRD] = AnnouncementFragment.newInstance();

		// All three tab fragments go into R.id.container, with FIRST (chat) shown.
		AndroidXFragmentUtils.add(getSupportFragmentManager(), mFragments, R.id.container, FIRST);

		TextView tvForum = findViewById(R.id.tv_forum);
		ConstraintLayout clForum = findViewById(R.id.cl_forum);
		TextView tvCourseWare = findViewById(R.id.tv_course_ware);
		TextView tvAnnouncement = findViewById(R.id.tv_announcement);
		ConstraintLayout clAnnouncement = findViewById(R.id.cl_announcement);
		forumRedDot = findViewById(R.id.iv_forum_red_dot);
		announcementRedDot = findViewById(R.id.iv_announcement_red_dot);
		View backgroundForum = findViewById(R.id.view);
		View backgroundCourseWare = findViewById(R.id.view2);
		View backgroundAnnouncement = findViewById(R.id.view3);

		// Keys must run 0 to size minus 1, because setViewUi uses its loop index as the key.
		viewSparseArray.put(FIRST, tvForum);
		viewSparseArray.put(SECOND, tvCourseWare);
		viewSparseArray.put(THIRD, tvAnnouncement);
		backgroundSparseArray.put(FIRST, backgroundForum);
		backgroundSparseArray.put(SECOND, backgroundCourseWare);
		backgroundSparseArray.put(THIRD, backgroundAnnouncement);

		clForum.setOnClickListener(v -> {
			setViewUi(FIRST);
			AndroidXFragmentUtils.showHide(mFragments[FIRST], mFragments);
			forumRedDot.setVisibility(View.INVISIBLE);
		});
		tvCourseWare.setOnClickListener(v -> {
			setViewUi(SECOND);
			AndroidXFragmentUtils.showHide(mFragments[SECOND], mFragments);
		});
		clAnnouncement.setOnClickListener(v -> {
			setViewUi(THIRD);
			AndroidXFragmentUtils.showHide(mFragments[THIRD], mFragments);
			announcementRedDot.setVisibility(View.INVISIBLE);
		});
	}

	private final SparseArray<TextView> viewSparseArray = new SparseArray<>();
	private final SparseArray<View> backgroundSparseArray = new SparseArray<>();

	private void setViewUi(int position) {
		// The selected tab gets the accent color and a visible underline view. The others get gray
		// text and an invisible underline.
		for (int i = 0; i < viewSparseArray.size(); i++) {
			TextView textView = viewSparseArray.get(i);
			View background = backgroundSparseArray.get(i);
			textView.setTextColor(ColorUtils.getColor(i == position ? R.color.colorAccent : R.color.gray_99));
			background.setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch down, the keyboard is hidden when an EditText has focus and the touch
		// lands outside it. The event is always passed on.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v instanceof EditText) {
			// The window location is compared with raw screen coordinates using strict bounds, so
			// edges count as outside. For example, a field at left 100 with width 200 keeps the
			// keyboard only for x between 100 and 300, exclusive.
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(event.getRawX() > left && event.getRawX() < right
				&& event.getRawY() > top && event.getRawY() < bottom);
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 */
	private void hideSoftInput(IBinder token) {
		// A null token skips hiding. HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly
		// by the user.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Shared by the expand and collapse buttons. Both simply toggle the panel.
	 */
	private final View.OnClickListener expandableClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			expandableLayout.toggle();
		}
	};

}
