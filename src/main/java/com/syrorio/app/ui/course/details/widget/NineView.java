/*
 * Shows picked photos in a RecyclerView grid that ends with an add tile, built from a drawable id
 * and marked editable. Tapping the add tile asks the listener for more photos. Tapping a photo
 * passes the whole list, the view and the position to the listener. Tapping a photo's remove
 * button removes it through removeData. setNewData, addData and removeData keep the plusItem flag
 * in step with whether the add tile is present. getFile turns url-based entries into File objects.
 */
package com.syrorio.app.ui.course.details.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.syrorio.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格
 */
public class NineView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Read only in init, so setSpanCount and setSpacing after construction store new values but do
     * not change the layout manager or decoration already installed.
     */
    private int spanCount = 3;
    private int spacing = ConvertUtils.dp2px(10);
    /**
     * Only setNewData uses this limit; addData, removeData and getMaxSelectable compare against 4
     * instead.
     */
    private final int maxItemCount = 3;
    private NineListener nineListener;

    /**
     * Tracks whether the add tile sits at the end; removeData checks it so the tile is appended
     * again only when it is absent.
     */
    private boolean plusItem = true;

    private ImageAdapter mImageAdapter;

    public NineView(Context context) {
        super(context);
        init(context);
    }

    public NineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new GridLayoutManager(context,spanCount));
        addItemDecoration(new GridSpacingItemDecoration(spanCount,spacing,false));

        setAdapter(mImageAdapter = new ImageAdapter());
        mImageAdapter.setOnItemClickListener(this);
        mImageAdapter.setOnItemChildClickListener(this);

        // The grid starts with only the add tile.
        mImageAdapter.addData(new NineEntity(R.drawable.btn_course_comment_add_image));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NineEntity item = mImageAdapter.getItem(position);
        if (item != null && nineListener != null) {
            // Only drawable-id entries are editable, so this branch is the add tile. Photos report
            // the full data list, including any add tile, plus the tapped position.
            if (item.editable) {
                nineListener.onPlusPhoto();
            } else {
                nineListener.onItemClick(mImageAdapter.getData(), view, position);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_remove) {
            removeData(position);
        }
    }

    public List<File> getFile() {
        List<File> list = new ArrayList<>();
        List<NineEntity> data = mImageAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String url = data.get(i).url;
            // Entries without a url, such as the add tile and Uri-based photos, are skipped; each
            // url is treated as a file path.
            if (!StringUtils.isEmpty(url)) {
                list.add(new File(url));
            }
        }
        return list;
    }

    public ImageAdapter getNineAdapter() {
        return mImageAdapter;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 还可选几个图片
     */
    public int getMaxSelectable() {
        // The add tile is counted too: 2 photos plus the tile gives 4 - 3 = 1.
        return 4 - mImageAdapter.getData().size();
    }

    public void setData(List<NineEntity> list) {
        // An empty adapter is filled through setNewData so the add tile is appended; otherwise
        // entries go ahead of the existing tile.
        if (mImageAdapter.getData().isEmpty()) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * Replaces everything; fewer than 3 entries get the add tile appended, e.g. 2 photos become 2
     * + add tile.
     */
    public void setNewData(List<NineEntity> list) {
        mImageAdapter.setNewData(list);
        if (list.size() < maxItemCount) {
            plusItem = true;
            mImageAdapter.addData(new NineEntity(R.drawable.btn_course_comment_add_image));
        } else {
            plusItem = false;
        }
    }

    public void addData(List<NineEntity> list) {
        int dataCount = mImageAdapter.getData().size();
        // Inserts before the last item, assumed to be the add tile. Example: 1 photo plus the tile
        // (size 2), adding 2 photos gives size 4, so the last item, the tile, is removed and
        // plusItem becomes false.
        mImageAdapter.addData(dataCount - 1,list);
        if (mImageAdapter.getData().size() >= 4) {
            mImageAdapter.remove(mImageAdapter.getData().size() - 1);
            plusItem = false;
        } else {
            plusItem = true;
        }
    }

    public void removeData(int pos) {
        mImageAdapter.remove(pos);
        // Example: 4 photos with no tile, removing one leaves 3, so the tile is appended back at
        // the end.
        if (mImageAdapter.getData().size() < 4 && !plusItem) {
            plusItem = true;
            mImageAdapter.addData(new NineEntity(R.drawable.btn_course_comment_add_image));
        }
    }

    public void setNineListener(NineListener nineListener) {
        this.nineListener = nineListener;
    }

    private static class ImageAdapter extends BaseQuickAdapter<NineEntity, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.item_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, NineEntity item) {
            // The remove button's visibility follows the inverse of editable, so the add tile and
            // photos differ. Its clicks are routed to onItemChildClick.
            helper.setGone(R.id.iv_remove,!item.editable)
                    .addOnClickListener(R.id.iv_remove);

            RequestBuilder<Drawable> load;
            // Source order is uri, then drawableId (0 means unset), then url; an entry with none
            // of these makes binding throw.
            if (item.uri != null) {
                load = Glide.with(mContext).load(item.uri);
            } else if (item.drawableId != 0 ) {
                load = Glide.with(mContext).load(item.drawableId);
            } else if (!TextUtils.isEmpty(item.url)) {
                load = Glide.with(mContext).load(item.url);
            } else {
                throw new NullPointerException("address null");
            }

            load.into((ImageView) helper.getView(R.id.iv_image));
        }
    }

    public static class NineEntity {
        public int drawableId;
        public Uri uri;
        public String url;
        public boolean editable;

        public NineEntity(Uri uri) {
            this.uri = uri;
            this.editable = false;
        }

        public NineEntity(String url) {
            this.url = url;
            this.editable = false;
        }

        /**
         * Only this constructor marks an entry editable, which is how the add tile is told apart
         * from photos.
         */
        public NineEntity(int drawableId) {
            this.drawableId = drawableId;
            this.editable = true;
        }
    }


    public interface NineListener {
        void onItemClick(List<NineEntity> list, View view, int position);

        void onPlusPhoto();
    }
}
