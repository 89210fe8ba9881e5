/*
 * Contract for a key-based CacheEntity store. Factory.build returns a new SQLCacheImpl on each
 * call, and buildKey adds a prefix, so "7" becomes "cache_7".
 */
package com.torvolin.app.base.cache;

public interface ICache {

    String KEY_PREFIX = "cache_";

    CacheEntity get(String key);
    void put(CacheEntity data);
    boolean isCached(String key);
    void evictAll();
    boolean isExpired();

    class Factory {
        public static ICache build() {
            return new SQLCacheImpl();
        }

        public static String buildKey(String key) {
            return KEY_PREFIX + key;
        }
    }
}
