/*
 * Hosts one user-centre page chosen by an integer id in the launch intent, and lets more fragments
 * be pushed over it through UI messages. start() packs the id, doBusiness reads it, builds the
 * matching fragment and adds it to the container, then registers a listener on message id 2.
 * onDestroy unregisters that same callback.
 */
package com.syrorio.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.syrorio.app.databinding.ActivityMainBinding;
import com.syrorio.app.ui.user.collection.UserCollectionFragment;
import com.syrorio.app.ui.user.coupon.CouponFragment;
import com.syrorio.app.ui.user.info.UserInfoFragment;
import com.syrorio.app.ui.user.report.StudyReportFragment;

public class UserContainerActivity extends SimpleActivity {

    /**
     * Intent extra key for the page id; start() writes it and doBusiness reads it.
     */
    public static final String BUNDLE_FRAGMENT_ID = "fragment_id";

    @Override
    protected View onBindView() {
        // Returns the root of the inflated layout; fragments are later added to its view with id
        // container.
        return ActivityMainBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    protected void initView() {

    }

    public static void start(Context context, int fragmentId) {
        Intent starter = new Intent(context, UserContainerActivity.class);
        starter.putExtra(BUNDLE_FRAGMENT_ID, fragmentId);
        context.startActivity(starter);
    }

    @Override
    protected void doBusiness() {
        // Without extras no fragment is added and no message listener is registered.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        SimpleFragment fragment;
        // getInt returns 0 when the key is absent, which falls to the default branch.
        int anInt = extras.getInt(BUNDLE_FRAGMENT_ID);
        // Ids 1, 2, 3 and 5 are handled; 0, 4 and any other value throw, so callers must pass one
        // of these four.
        switch (anInt) {
            case 1:
                // Only the user-info page switches the status bar to light mode.
                setStatusBarLightMode();
                fragment = UserInfoFragment.newInstance();
                break;
            case 2:
                fragment = UserCollectionFragment.newInstance();
                break;
            case 3:
                fragment = StudyReportFragment.newInstance(false);
                break;
            case 5:
                fragment = CouponFragment.newInstance();
                break;
            default:
                throw new NullPointerException("fragment id null");
        }
        AndroidXFragmentUtils.add(getSupportFragmentManager(), fragment, R.id.container);
        // Registered after the first fragment is added, so fragments pushed by later messages land
        // above it.
        UiMessageUtils.getInstance().addListener(2, uiMessageCallback);
    }

    // Pushes the fragment carried by the message unless one of its class is already shown
    private final UiMessageUtils.UiMessageCallback uiMessageCallback = message -> runOnUiThread(() -> {
        // The message object must be a Fragment; the cast fails for anything else.
        Fragment fragment = (Fragment) message.getObject();
        // The class name serves as both lookup key and tag, so a message carrying a fragment of a
        // class already present is ignored.
        if (AndroidXFragmentUtils.findFragment(getSupportFragmentManager(), fragment.getClass().getName()) == null) {
            AndroidXFragmentUtils.add(getSupportFragmentManager(), fragment, R.id.container
                    , fragment.getClass().getName(),
                    true, com.syrorio.app.R.anim.slide_in_left, com.syrorio.app.R.anim.slide_in_right,
                    com.syrorio.app.R.anim.slide_out_left, com.syrorio.app.R.anim.slide_out_right);
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same callback instance given to addListener, so the activity is no longer
        // called after it is destroyed.
        UiMessageUtils.getInstance().removeListener(2, uiMessageCallback);
    }
}
