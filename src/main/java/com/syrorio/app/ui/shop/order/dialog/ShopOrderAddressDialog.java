/*
 * Bottom sheet that lists the user's saved addresses and lets them pick, edit, delete or add one.
 * onActivityCreated registers a listener for UI message 3, builds the list and starts the first
 * fetch. Every later message 3, such as the one ShopOrderAddressUpdateDialog sends after a
 * successful save, fetches the list again. Row clicks arrive in onItemChildClick, which opens the
 * edit sheet, deletes through the server, or hands the row to OnAddressListener and closes.
 * onDestroyView removes the message listener and cancels the most recently started list and delete
 * requests.
 */
package com.syrorio.app.ui.shop.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.network.response.HttpResult;
import com.valrelia.core.widget.decoration.ColorDividerDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonPopupBottomBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.order.entity.AddressListEntity;
import com.calritor.data.response.BaseCallback;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;

public class ShopOrderAddressDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "ShopOrderAddressDialog";
    /**
     * Stored in onAttach before super runs; initView uses it for the divider colour.
     */
    private Context mContext;
    private CommonPopupBottomBinding mBinding;
    private OnAddressListener onAddressListener;

    private ShopOrderAddressAdapter mAdapter;
    private DataManager mDataManager;
    /**
     * The last edit sheet opened from a row, kept so that another tap on edit is ignored while it
     * is still added.
     */
    private ShopOrderAddressUpdateDialog dialog;

    /**
     * Only the most recent call of each kind is held, so onDestroyView cancels just those.
     */
    private Call<HttpResult<List<AddressListEntity>>> mAddressListCall;
    private Call<HttpResult<Void>> mDeleteCall;

    public static ShopOrderAddressDialog newInstance() {
        Bundle arg = new Bundle();
        ShopOrderAddressDialog dialog = new ShopOrderAddressDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
        // Called here, before the dialog is created, so the custom bottom sheet theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = CommonPopupBottomBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be paired with removeListener in onDestroyView using the same callback instance;
        // otherwise a later message would run fetchAddressData with mDataManager already null.
        UiMessageUtils.getInstance().addListener(3, uiMessageCallback);
        mDataManager = new DataManager();
        initView();
        fetchAddressData();
    }

    private void initView() {
        ColorDividerDecoration divider = new ColorDividerDecoration(ContextCompat.getColor(mContext, R.color.lineColor));
        mBinding.recycler.addItemDecoration(divider);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShopOrderAddressAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        mBinding.tvTitle.setText(R.string.me_info);
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        // The add button opens a blank sheet with no id, so that sheet saves a new address rather
        // than updating one.
        mBinding.ivAdd.setOnClickListener(view -> {
            ShopOrderAddressUpdateDialog updateDialog = ShopOrderAddressUpdateDialog.newInstance();
            updateDialog.show(getChildFragmentManager(), TAG);
        });
    }

    private void fetchAddressData() {
        mAddressListCall = mDataManager.fetchUserAddressData();
        // The empty page is set up before the data check, so it is what shows when no rows are
        // set; a non-empty response replaces all current rows.
        mAddressListCall.enqueue(new BaseCallback<>(data -> {
            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 12);
            if (CollectionUtils.isNotEmpty(data)) {
                mAdapter.setNewData(data);
            }
        }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AddressListEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        if (view.getId() == R.id.tv_update) {
            if (dialog != null && dialog.isAdded()) {
                return;
            }
            // Recreated each time so the dialog shows the clicked address
            dialog = ShopOrderAddressUpdateDialog.newUpdateInstance(entity.getId()
                    , entity.getUsername()
                    , entity.getZone()
                    , entity.getPhone()
                    , entity.getEmail()
                    , entity.getAddress());
            dialog.show(getChildFragmentManager(), TAG);
        } else if (view.getId() == R.id.right) {
            // After the response, the row is looked up by id instead of being removed at the
            // clicked position, because rows can shift while the request is pending;
            // Objects.equals also copes with null ids.
            mDeleteCall = mDataManager.deleteUserAddress(entity.getId());
            mDeleteCall.enqueue(new BaseCallback<>(data -> {
                List<AddressListEntity> rows = mAdapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(rows.get(i).getId(), entity.getId())) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }));
        } else {
            // Choosing a row closes the sheet only when a listener is set; without one the tap
            // does nothing.
            if (onAddressListener != null) {
                onAddressListener.onSelectedAddress(entity);
                dismiss();
            }
        }
    }

    /**
     * Kept in a final field so that addListener and removeListener receive the same reference.
     */
    private final UiMessageUtils.UiMessageCallback uiMessageCallback = msg -> fetchAddressData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataManager = null;
        UiMessageUtils.getInstance().removeListener(3, uiMessageCallback);
        // Cancelling keeps late responses from updating the list after its view is gone.
        if (mAddressListCall != null) {
            mAddressListCall.cancel();
        }
        if (mDeleteCall != null) {
            mDeleteCall.cancel();
        }
    }

    private static class ShopOrderAddressAdapter extends BaseQuickAdapter<AddressListEntity, BaseViewHolder> {
        public ShopOrderAddressAdapter() {
            super(R.layout.shop_item_order_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListEntity item) {
            // A zone of 852 puts "+852 " before the phone number; an empty or null zone adds
            // nothing, so the number follows the label directly.
            String zoneStr = StringUtils.isEmpty(item.getZone()) ? "" : "+" + item.getZone() + " ";
            helper.setText(R.id.tv_name, item.getUsername())
                    .setText(R.id.tv_phone_num, StringUtils.getString(R.string.order_address_phone_text) + zoneStr + item.getPhone())
                    .setText(R.id.tv_address, StringUtils.getString(R.string.order_address_text) + item.getAddress())
                    .addOnClickListener(R.id.right, R.id.tv_update, R.id.content);
        }
    }

    /**
     * Receives the address the user tapped; the sheet dismisses right after the call.
     */
    public interface OnAddressListener {
        void onSelectedAddress(AddressListEntity addressEntity);
    }
}
