/*
 * Stand-in for Matisse's selection filter: a picked image is kept when every filter returns true.
 */
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

public abstract class Filter {

    /** 1 KB, for sizes in bytes. */
    public static final int K = 1024;

    public abstract boolean filter(Context context, Uri uri);
}
