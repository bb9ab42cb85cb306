/*
 * Hosts the onboarding fragments in one container, starting with grade selection. Other code moves
 * the flow forward by sending UI message 6 with a Fragment as its object. The listener then adds
 * that fragment, tagged by class name and with slide animations, unless a fragment of that class
 * is already present. The listener is registered in doBusiness and removed in onDestroy, so it
 * lives as long as the activity.
 */
package com.syrorio.app.ui.init;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.syrorio.app.databinding.ActivityMainBinding;

public class InitActivity extends SimpleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InitActivity.class));
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, ColorUtils.getColor(com.syrorio.app.R.color.colorAccent), 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void doBusiness() {
        UiMessageUtils.getInstance().addListener(6, callback);
        AndroidXFragmentUtils.add(getSupportFragmentManager(),
                SelGradeFragment.newInstance(),
                com.valrelia.core.R.id.container);
    }

    /**
     * The message object must be a Fragment, or the cast throws; because lookup is by class name,
     * a second fragment of the same class is ignored.
     */
    private final UiMessageUtils.UiMessageCallback callback = message -> {
        Fragment fragment = (Fragment) message.getObject();
        Fragment find = AndroidXFragmentUtils.findFragment(getSupportFragmentManager(), fragment.getClass().getName());
        if (find == null) {
            AndroidXFragmentUtils.add(getSupportFragmentManager(), fragment, com.valrelia.core.R.id.container,
                    fragment.getClass().getName(), true,
                    com.syrorio.app.R.anim.slide_in_left, com.syrorio.app.R.anim.slide_in_right,
                    com.syrorio.app.R.anim.slide_out_left, com.syrorio.app.R.anim.slide_out_right);
        }
    };

    @Override
    protected View onBindView() {
        return ActivityMainBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiMessageUtils.getInstance().removeListener(6, callback);
    }


    /**
     * Back is consumed so the flow cannot be left that way; other keys return false without
     * calling super, so the activity's default key handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return false;
    }
}
