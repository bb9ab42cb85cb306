/*
 * Stand-in for Matisse's CaptureStrategy: where a camera photo is kept (public Pictures folder or
 * the app's own) and the FileProvider authority it is shared through.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
