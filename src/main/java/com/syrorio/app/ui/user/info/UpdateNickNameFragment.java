/*
 * Edits one name field of the user profile, chosen by the type argument: type 0 edits the nickname
 * and any other value edits the contact name. doBusiness sets the toolbar title by type and
 * pre-fills the input from the arguments. The toolbar's confirm text calls updateUserInfo, which
 * sends the change. On success it stores the nickname locally for type 0, posts UI message 9,
 * hides the keyboard and closes the screen.
 */
package com.syrorio.app.ui.user.info;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserFragmentUpdateNickNameBinding;

public class UpdateNickNameFragment extends SimpleFragment {
    private static final String UPDATE_TYPE = "updateType";
    private static final String UPDATE_NAME = "updateName";
    private UserFragmentUpdateNickNameBinding mBinding;

    public static UpdateNickNameFragment newInstance(int type, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(UPDATE_TYPE, type);
        bundle.putString(UPDATE_NAME, name);
        UpdateNickNameFragment fragment = new UpdateNickNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DataManager mDataManager;
    private final UpdateInfoParams infoParams = new UpdateInfoParams();
    /**
     * True unless doBusiness saw type 0; only when it is false does a successful update save the
     * name under the userName preference key.
     */
    private boolean parent=true;

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        mBinding.toolbar.setBackButton(R.drawable.btn_left_arrows_black, v -> pop());
        mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
        mBinding.toolbar.setTitleTextColor(ColorUtils.getColor(R.color.black_1e));
        mBinding.toolbar.addRightText(R.string.confirm, view -> updateUserInfo());
        Bundle bundle = getArguments();

        if (bundle != null) {
            // With no arguments, no title is set and parent stays true.
            if (bundle.getInt(UPDATE_TYPE) == 0) {
                mBinding.toolbar.setTitle(R.string.user_info_name);
                parent = false;
            } else {
                mBinding.toolbar.setTitle(R.string.user_info_parent_name);
            }
        }

        mBinding.etNickName.setText(getArguments().getString(UPDATE_NAME));
    }

    @Override
    protected View onBindView() {
        mBinding = UserFragmentUpdateNickNameBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    private void updateUserInfo() {
        Bundle arguments = getArguments();
        Editable text = mBinding.etNickName.getText();
        // The empty check runs before the arguments check, so an empty field still shows the
        // prompt when arguments are missing; with no arguments the request is not sent.
        if (text == null || text.toString().isEmpty()) {
            ToastUtils.showShort(R.string.user_enter_nickname);
            return;
        }
        if (arguments == null) return;
        // One infoParams instance is reused, and each confirm sets only the field for this type,
        // so the other name field stays null.
        if (arguments.getInt(UPDATE_TYPE) == 0) {
            infoParams.nick_name = text.toString();
        } else {
            infoParams.contact_name = text.toString();
        }

        mDataManager.updateUserInfo(infoParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (!parent)
                            SPUtils.getInstance().put("userName", text.toString());
                        ToastUtils.showShort(R.string.success);
                        UiMessageUtils.getInstance().send(9);
                        KeyboardUtils.hideSoftInput(mActivity);
                        pop();
                    }
                });
    }

    private void pop() {
        // getFragmentManager returns null when the fragment is not attached; removal then falls
        // back to AndroidXFragmentUtils.remove.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            AndroidXFragmentUtils.pop(fragmentManager);
        } else {
            AndroidXFragmentUtils.remove(this);
        }

    }
}
