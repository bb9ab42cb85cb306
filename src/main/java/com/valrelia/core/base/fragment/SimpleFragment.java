/*
 * Base fragment that builds its view once and reuses it, and passes progress, error and request
 * callbacks on to the host activity. onAttach stores the host. onCreateView then asks the subclass
 * for its root view through setContentView and onBindView, and runs initView once.
 * onActivityCreated then runs doBusiness. Pager visibility hints and show/hide changes both feed
 * the onVisibleToUser and onInvisibleToUser hooks.
 */
package com.valrelia.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.valrelia.core.base.IBaseDisplay;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.exception.ApiException;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class SimpleFragment extends RxFragment implements IBaseDisplay {
    protected AppCompatActivity mActivity;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Kept across view destruction, so a later onCreateView returns this same instance instead of
     * inflating again.
     */
    protected View mContentView;
    protected ViewGroup mContainer;

    @Override
    public void onAttach(Context context) {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException when the
        // fragment attaches.
        mActivity = (AppCompatActivity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still sit in the previous container, and adding a view that has a
        // parent throws. It is detached first, and initView is skipped because the view is already
        // set up.
        if (mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
            return mContentView;
        }
        mInflater = inflater;
        mContainer = container;
        setContentView();
        if (mContentView != null) {
            // A clickable root consumes touches, so taps on empty areas do not fall through to a
            // fragment stacked beneath it.
            mContentView.setClickable(true);
        }
        initView();
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs on every activity-created callback, including those that reuse the cached
        // view, and always after initView.
        doBusiness();
    }


    public void setContentView() {
        // A null from onBindView leaves mContentView as it was, so onCreateView may return null
        // and the fragment has no UI.
        if (onBindView() == null) {
            return;
        }
        mContentView = onBindView();
    }

    protected abstract void doBusiness();

    /**
     * 获取到用户可见的页面
     */
    protected void onVisibleToUser() {

    }

    /**
     * 获取到用户不可见的页面
     */
    protected void onInvisibleToUser() {

    }


    protected abstract void initView();

    protected abstract View onBindView();

    @Override
    public void showProgressDialog() {
        // Each display callback only acts when the host is a SimpleActivity; under any other host
        // it does nothing.
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(CharSequence title) {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).showProgressDialog(title);
        }
    }


    @Override
    public void hideProgressDialog() {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).hideProgressDialog();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).showError(throwable);
        }
    }

    @Override
    public void onApiException(ApiException e) {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).onApiException(e);
        }
    }


    @Override
    public SimpleActivity getBaseActivity() {
        // Unlike the forwarding methods, this fails loudly when the host is not a SimpleActivity.
        if (!(mActivity instanceof SimpleActivity)) {
            throw new RuntimeException("getActivity is not instanceof BaseActivity");
        }
        return (SimpleActivity) getActivity();
    }

    @Override
    public void onRequestFinish() {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).onRequestFinish();
        }
    }

    @Override
    public void onInaccessible() {
        if (mActivity instanceof SimpleActivity) {
            ((SimpleActivity) mActivity).onInaccessible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.dTag("Lifecycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + getClass().getSimpleName() + " [ " + this.hashCode() + " ]");
        super.setUserVisibleHint(isVisibleToUser);
        // The value is read back after super stores it, so the hooks follow the stored hint.
        if (getUserVisibleHint()) {
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.dTag("Lifecycle", "onHiddenChanged >>> hidden = " + hidden + ", " + getClass().getSimpleName() + " [ " + this.hashCode() + " ]");
        super.onHiddenChanged(hidden);
        // Hiding through a FragmentTransaction reports visibility through the same hooks as pager
        // hints.
        if (hidden) {
            onInvisibleToUser();
        } else {
            onVisibleToUser();
        }
    }


}
