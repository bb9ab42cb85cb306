package com.syrorio.app.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.flyco.listener.OnTabSelectListener;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.reminder.ReminderItem;
import com.syrorio.app.databinding.MsgActivityMainBinding;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends ToolbarActivity {

	private MsgActivityMainBinding mBinding;
	private static final String EXTRA_ACT_NUM = "actNum";
	private static final String EXTRA_SYSTEM_NUM = "systemNum";
	private static final String EXTRA_ATTEND_NUM = "attendNum";

	private int actNum, systemNum, attendNum;
	private final ArrayList<Fragment> fragmentList = new ArrayList<>();
	private final String[] tabList = new String[3];

	public static void start(Context context, int actNum, int systemNum,
			int attendNum) {
		Intent intent = new Intent(context, MessageActivity.class);
		intent.putExtra(EXTRA_ACT_NUM, actNum).putExtra(EXTRA_SYSTEM_NUM, systemNum).putExtra(EXTRA_ATTEND_NUM, attendNum);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		StatusBarUtils.setLightMode(this);
	}

	@Override
	protected void doBusiness() {
		fragmentList.add(ActivityNoticeFragment.newInstance());
		fragmentList.add(AttendClassHintFragment.newInstance());
		fragmentList.add(SystemNoticeFragment.newInstance());

		tabList[0] = getString(R.string.msg_activity);
		tabList[1] = getString(R.string.msg_hint);
		tabList[2] = getString(R.string.msg_system);
		mBinding.tabLayout.setViewPager(mBinding.viewPager, tabList, this,
				fragmentList);

		dealPushResponse(getIntent());
		mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mBinding.tabLayout.hideMsg(position);
				ReminderItem item = getReminderItem(position);
				if (item == null) return;
				// 通知清除该类消息的未读数
				UiMessageUtils.getInstance().send(777, item);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}

	@Override
	protected View onBindView() {
		mBinding = MsgActivityMainBinding.inflate(getLayoutInflater());
		return mBinding.getRoot();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 处理intent携带的extra数据
		dealPushResponse(intent);
	}

	@Override
	protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
		return builder.setTitle(R.string.msg_title);
	}

	private void dealPushResponse(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				if (key.equals("schemeData")) {
					String schemeData = (String) bundle.get(key);
					try {
						if (!StringUtils.isEmpty(schemeData)) {
							JSONObject object = new JSONObject(schemeData);
							int type = object.getInt("type");
							if (type > 0) {
								mBinding.tabLayout.setCurrentTab(type - 1);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
			actNum = bundle.getInt(EXTRA_ACT_NUM);
			if (actNum > 0) {
				mBinding.tabLayout.showMsg(0, actNum);
			}
			attendNum = bundle.getInt(EXTRA_ATTEND_NUM);
			if (attendNum > 0) {
				mBinding.tabLayout.showMsg(1, attendNum);
			}
			systemNum = bundle.getInt(EXTRA_SYSTEM_NUM);
			if (systemNum > 0) {
				mBinding.tabLayout.showMsg(2, systemNum);
			}
		}
	}

	private ReminderItem getReminderItem(int index) {
		ReminderItem item = null;
		if (index == 0) {
			item = new ReminderItem(4);
			item.setUnread(actNum);
		} else if (index == 1) {
			item = new ReminderItem(3);
			item.setUnread(attendNum);
		} else if (index == 2) {
			item = new ReminderItem(2);
			item.setUnread(systemNum);
		}
		return item;
	}
}
