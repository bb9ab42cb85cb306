/*
 * Stand-in for Matisse's selection builder, only the members the app calls (see Matisse).
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    final List<Filter> mFilters = new ArrayList<>();
    int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    /** The system picker shows only the chosen types anyway. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** Numbering the selection is the picker's display; the system picker has its own. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** The system picker keeps its own orientation. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnails are drawn by the system picker. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** The system picker keeps its own theme. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Thumbnails are drawn by the system picker, not by the engine. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public void forResult(int requestCode) {
        List<String> types = new ArrayList<>();
        for (MimeType type : mMimeTypes) {
            types.add(type.mMimeType);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        Matisse.sSelection = this;
        if (mMatisse.mActivity != null) {
            mMatisse.mActivity.startActivityForResult(intent, requestCode);
        } else {
            mMatisse.mFragment.startActivityForResult(intent, requestCode);
        }
    }
}
