/*
 * Maps the IBaseView hooks onto the fragment lifecycle. initData gets the arguments in onCreate,
 * and the layout is inflated once in onCreateView and reused when the view is recreated. initView
 * runs in onViewCreated and doBusiness in onActivityCreated. onLazyInitView fires on the first
 * resume of each view while the fragment is not hidden. Lifecycle callbacks are logged in debug
 * builds, and loading dialog calls are passed on to the host when it is a BaseActivity.
 */
package com.valrelia.core.base.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Objects;

/**
 * <p>描述：Fragment的基类</p>
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Static, so the debug check runs once for all fragments, on the first log call.
     */
    private static Boolean isDebug;

    protected Context mContext;

    protected AppCompatActivity mActivity;

    protected View mContentView;

    protected ViewGroup mContainer;

    protected LayoutInflater mInflater;

    private boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        log("onAttach");
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = ((AppCompatActivity) context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        log("onCreate");
        super.onCreate(savedInstanceState);

        //获取fragment传递过来的参数
        initData(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        log("onCreateView");
        // The view outlives onDestroyView, so it is detached from its old parent before reuse,
        // because a view can have only one parent.
        if (mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
            return mContentView;
        }
        mInflater = inflater;
        mContainer = container;
        // onBindLayout must return a positive id, or mContentView stays null and the next line
        // throws.
        setContentView();
        // A clickable root takes touches, so they do not reach views under this fragment.
        mContentView.setClickable(true);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded is reset in onDestroyView, so lazy init runs again for a recreated view. A
        // fragment that is hidden when it resumes waits for a later resume while visible, because
        // onHiddenChanged does not trigger it.
        if (!isLoaded && !isHidden()) {
            onLazyInitView();
            isLoaded = true;
        }

    }

    @Override
    public void setContentView() {
        if (onBindLayout() <= 0) return;
        // The container supplies the layout params, but attachToRoot is false because the fragment
        // manager attaches the view.
        mContentView = mInflater.inflate(onBindLayout(), mContainer, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        log("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        //初始化View
        initView(savedInstanceState, mContentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        log("onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        //做业务代码
        doBusiness();
    }

    /**
     * Fragment方法介绍
     * .onHiddenChanged(boolean hidden)
     * hide()
     * 当隐藏Fragment或者显示Fragment便执行此方法。
     * <p>
     * 此方法什么时候被调用呢？
     * 它在show()、hide()中被调用，注意是用show()、hide()方法隐藏显示Fragment对象时此方法才被调用，直接用.replace()方法时不会调用此方法。
     * 且调用fragmentTransaction.hide()隐藏必须先调用fragmentTransaction.show()显示Fragment对象后，此方法才会被调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        log("onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        log("onDestroyView");
        super.onDestroyView();
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        super.onDestroy();
    }


    protected void onLazyInitView() {
    }

    public void applyDebouncingClickListener(View... views) {
        ClickUtils.applyGlobalDebouncing(views, mClickListener);
    }

    private final View.OnClickListener mClickListener = this::onDebouncingClick;

    @Override
    public void onDebouncingClick(View view) {

    }

    public <T extends View> T findViewById(int id) {
        // Throws with this message before onCreateView has produced a view.
        Objects.requireNonNull(mContentView, "ContentView is null.");
        return mContentView.findViewById(id);
    }

    protected void log(String message) {
        // A null value means the debug state has not been read yet.
        if (isDebug == null) {
            isDebug = AppUtils.isAppDebug();
        }
        if (isDebug) {
            LogUtils.d("BaseFragment", getClass().getSimpleName() + ": " + message);
        }
    }

    public void showProgressDialog() {
        // All three dialog methods do nothing when the host is not a BaseActivity.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog();
        }
    }

    public void showProgressDialog(CharSequence msg) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading(msg);
        }
    }

    public void hideProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoading();
        }
    }

}
