/*
 * Hosts a whiteboard view driven by the herewhite SDK and passes room control to a BoardManager.
 * initView binds the layout, builds the WhiteSdk from the app id in the arguments, and registers
 * this fragment as the manager's listener. doBusiness hooks view resizes and touches.
 * initBoardWithRoomToken joins a room only when the manager does not report a connected phase, and
 * phase callbacks toggle the loading bar. The remaining public methods pass input, camera,
 * view-mode and writability settings to the manager.
 */
package com.calritor.live.classroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.common.BaseFragment;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.ViewMode;
import com.calritor.live.R;
import com.calritor.live.databinding.FragmentWhiteBoardBinding;
import com.calritor.live.whiteboard.BoardEventListener;
import com.calritor.live.whiteboard.BoardManager;

public class WhiteBoardFragment extends BaseFragment implements BoardEventListener {
    private FragmentWhiteBoardBinding mBinding;

    /**
     * Bundle key for the whiteboard app id that newInstance writes and initView reads back.
     */
    private static final String WHITE_APP_IDENTIFIER = "whiteAppIdentifier";

    public static WhiteBoardFragment newInstance(String whiteBoardAppId) {
        Bundle bundle = new Bundle();
        bundle.putString(WHITE_APP_IDENTIFIER, whiteBoardAppId);
        WhiteBoardFragment fragment = new WhiteBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private final BoardManager boardManager = new BoardManager();


    /**
     * Stays null when the fragment has no arguments; initBoardWithRoomToken hands this field
     * straight to boardManager.init.
     */
    private WhiteSdk whiteSdk;


    @Override
    public int onBindLayout() {
        return R.layout.fragment_white_board;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View layout) {

        if (layout != null) {
            mBinding = FragmentWhiteBoardBinding.bind(layout);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            String whiteBoardAppId = bundle.getString(WHITE_APP_IDENTIFIER);
            WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(whiteBoardAppId, true);
            whiteSdk = new WhiteSdk(mBinding.whiteBoardView, mContext, configuration);
        }
        boardManager.setListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // Every layout change of the board view asks the manager to refresh the board size,
        // keeping the drawing area in step with its container.
        mBinding.whiteBoardView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> boardManager.refreshViewSize());
        // On ACTION_DOWN the board view takes focus. Returning false leaves the touch unconsumed,
        // so the board view still receives it.
        mBinding.whiteBoardView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mBinding.whiteBoardView.requestFocus();
                if (boardManager.isDisableCameraTransform()) {
                    boardManager.isDisableDeviceInputs();
                }
            }
            return false;
        });
    }

    @Override
    public void onRoomPhaseChanged(@NonNull RoomPhase phase) {
        // The loading bar is visible for every phase except connected.
        mBinding.pbLoading.setVisibility(phase == RoomPhase.connected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMemberStateChanged(@NonNull MemberState memberState) {

    }

    @Override
    public void onSceneStateChanged(@NonNull SceneState sceneState) {

    }

    /**
     * Empty uuid or token returns at once. Otherwise it asks the manager for the current phase and
     * initializes the room only when the phase is not connected, so calls made while connected
     * keep the existing session. An error from that query is shown as a short toast.
     */
    public void initBoardWithRoomToken(@NonNull String uuid, @NonNull String roomToken, @NonNull String userId) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(roomToken)) {
            return;
        }
        boardManager.getRoomPhase(new Promise<RoomPhase>() {
            @Override
            public void then(RoomPhase phase) {
                if (phase != RoomPhase.connected) {
                    mBinding.pbLoading.setVisibility(View.VISIBLE);
                    RoomParams roomParams = new RoomParams(uuid, roomToken, userId);
                    boardManager.init(whiteSdk, roomParams);
                }
            }

            @Override
            public void catchEx(SDKError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    public void disableDeviceInputs(boolean disable) {
        boardManager.disableDeviceInputs(disable);
    }

    /**
     * isEnable true turns the camera lock on. When the flag changes, device inputs are disabled
     * temporarily while the lock is on. When the lock comes off, inputs go back to the manager's
     * lasting disableDeviceInputs setting. The camera flag is then set in every case.
     */
    public void disableCameraTransform(boolean isEnable) {
        if (isEnable != boardManager.isDisableCameraTransform() ) {
            if (isEnable) {
                boardManager.disableDeviceInputsTemporary(true);
            }
            else {
                boardManager.disableDeviceInputsTemporary(boardManager.isDisableDeviceInputs());
            }
        }

        boardManager.disableCameraTransform(isEnable);
    }

    public void setViewMode(@NonNull ViewMode viewMode) {
        boardManager.setViewMode(viewMode);
    }

    public void setWritable(boolean writable) {
        boardManager.setWritable(writable);
    }

    public void releaseBoard() {
        boardManager.disconnect();
    }
}
