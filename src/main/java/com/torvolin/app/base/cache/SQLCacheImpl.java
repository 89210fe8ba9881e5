/*
 * Database-backed ICache that stores CacheEntity rows through the IDBHelper from Helpers and finds
 * them by their key column.
 */
package com.torvolin.app.base.cache;

import com.torvolin.app.base.Helpers;
import com.torradex.app.basic.androidboot.utils.IDBHelper;

import java.util.List;

public class SQLCacheImpl implements ICache{

    IDBHelper dbHelper = Helpers.dBHelper();

    @Override
    public CacheEntity get(String key) {
        List<CacheEntity> entities = dbHelper.getEntities(CacheEntity.class,CacheEntity.COLUME_KEY + " = ?",key);
        // No match, or a null list from the helper, gives null; when several rows share one key,
        // the first returned wins.
        if (entities == null || entities.size() == 0) {
            return null;
        }
        return entities.get(0);
    }

    @Override
    public void put(CacheEntity data) {
        dbHelper.putEntity(data);
    }

    @Override
    public boolean isCached(String key) {
        List<CacheEntity> cacheEntities = dbHelper.getEntities(CacheEntity.class,CacheEntity.COLUME_KEY + " = ?",key);
        return cacheEntities != null && cacheEntities.size() != 0;
    }

    @Override
    public void evictAll() {
        dbHelper.clearEntities(CacheEntity.class);
    }

    @Override
    public boolean isExpired() {
        // Always false, so entries stored here never expire through this class; only evictAll
        // removes them.
        return false;
    }
}
