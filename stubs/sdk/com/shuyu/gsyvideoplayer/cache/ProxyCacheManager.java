/** Stand-in for GSYVideoPlayer's ProxyCacheManager: names the proxy cache for CacheFactory. */
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
