/**
 * Stand-in for GSYVideoPlayer's CacheFactory: keeps the chosen cache manager. What a
 * "cache with play" video has cached is tracked by GSYVideoManager (see cachePreview).
 */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<?> sCacheManager = ProxyCacheManager.class;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}
