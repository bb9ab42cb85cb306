/*
 * Hosts one settings-update screen, chosen by the type placed in the launch extras: 1 for grades,
 * 2 for courses, 3 for interests. Each static start method packs its own arguments. doBusiness
 * unpacks them into the matching fragment's update instance and adds that fragment to the
 * container. While the activity lives, it also listens for UI message 6 and adds any fragment
 * carried in such a message on top, with slide animations.
 */
package com.syrorio.app.ui.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.util.StatusBarUtils;
import com.syrorio.app.databinding.ActivityMainBinding;
import com.syrorio.app.ui.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class UpdateInitActivity extends SimpleActivity {

    private static final String BUNDLE_TYPE = "type";

    /**
     * The list is cast to ArrayList before storing, so callers must pass an ArrayList instance;
     * type 1 selects the grade screen.
     */
    public static void startGrade(Context context, List<String> gradeId) {
        Intent intent = new Intent(context, UpdateInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("grade_id", (ArrayList<String>) gradeId);
        bundle.putInt(BUNDLE_TYPE, 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the grade id under the same key that startGrade uses for a list, with type 2 and the
     * subjects to preselect.
     */
    public static void startCourse(Context context, String gradeId, ArrayList<UserInfoEntity.SubjectInfosBean> selData) {
        Intent intent = new Intent(context, UpdateInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("grade_id", gradeId);
        bundle.putInt(BUNDLE_TYPE, 2);
        bundle.putSerializable(SetSubjectFragment.BUNDLE_SEL_DATA, selData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startInterest(Context context, ArrayList<UserInfoEntity.InterestBean> interestList) {
        Intent intent = new Intent(context, UpdateInitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, 3);
        bundle.putSerializable(SelInterestFragment.BUNDLE_SEL_DATA, interestList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, ColorUtils.getColor(com.syrorio.app.R.color.colorAccent), 0);
    }

    @Override
    protected void doBusiness() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing type reads as 0, which matches no branch, so no first fragment is added,
        // though the message listener is still registered.
        int type = bundle.getInt(BUNDLE_TYPE);
        ArrayList<String> gradeId = bundle.getStringArrayList("grade_id");
        BaseInitFragment fragment = null;
        if (type == 1) {
            fragment = SelGradeFragment.newUpdateInstance(gradeId);
        }
        if (type == 2) {
            // startCourse stores the grade id as a single string
            fragment = SetSubjectFragment.newUpdateInstance(bundle.getString("grade_id"), (ArrayList<UserInfoEntity.SubjectInfosBean>) bundle.getSerializable(SetSubjectFragment.BUNDLE_SEL_DATA));
        }
        if (type == 3) {
            fragment = SelInterestFragment.newUpdateInstance((ArrayList<UserInfoEntity.InterestBean>) bundle.getSerializable(SelInterestFragment.BUNDLE_SEL_DATA));
        }
        if (fragment != null) {
            AndroidXFragmentUtils.add(getSupportFragmentManager(),
                    fragment, R.id.container);
        }
        // Listens for message id 6 until onDestroy removes the same callback; each message's
        // object is the fragment to show next.
        UiMessageUtils.getInstance().addListener(6, callback);
    }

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
     * The message object must be a Fragment; it is added only when no fragment is already
     * registered under its class name, which is also used as its tag, so a second message for the
     * same class is ignored.
     */
    private final UiMessageUtils.UiMessageCallback callback = uiMessage -> {
        Fragment fragment = (Fragment) uiMessage.getObject();
        if (AndroidXFragmentUtils.findFragment(getSupportFragmentManager(), fragment.getClass().getName()) == null) {
            AndroidXFragmentUtils.add(getSupportFragmentManager(),
                    fragment,
                    R.id.container,
                    fragment.getClass().getName(),
                    true,
                    com.syrorio.app.R.anim.slide_in_left,
                    com.syrorio.app.R.anim.slide_in_right,
                    com.syrorio.app.R.anim.slide_out_left,
                    com.syrorio.app.R.anim.slide_out_right
            );
        }
    };

}
