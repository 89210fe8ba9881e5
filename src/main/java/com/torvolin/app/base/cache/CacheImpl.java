/*
 * Disk-backed ICache: each CacheEntity is serialized whole to a file named by its key in the app's
 * cache directory, and get reads and deserializes that file. Writes and eviction go through the
 * CacheWriter and CacheEvictor runnables, which are called with run() and so execute on the
 * caller's thread. A timestamp kept through FileManager's preferences records the last write, and
 * isExpired compares it with the clock. ICache.Factory builds SQLCacheImpl, not this class.
 */
package com.torvolin.app.base.cache;

import android.content.Context;

import com.torvolin.app.base.cache.serializer.JsonSerializer;

import java.io.File;

/**
 * CacheStore based on Internal Storage.
 */
public class CacheImpl implements ICache {
    private static final String SETTINGS_FILE_NAME = "SETTINGS";
    private static final String SETTINGS_KEY_LAST_CACHE_UPDATE = "last_cache_update";

    /**
     * Ten minutes: 10 * 60 * 1000 = 600000 ms allowed between the last write and the check in
     * isExpired.
     */
    private static final long EXPIRATION_TIME = 10 * 60 * 1000L;

    private final File cacheDir;
    private final Context context;

    private final JsonSerializer serializer;
    private final FileManager fileManager;

    public CacheImpl(Context context, JsonSerializer serializer,
                     FileManager fileManager) {
        // Rejects null here so the methods below can use these fields without checks.
        if (context == null || serializer == null || fileManager == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }
        // Keeps the application context, which lives as long as the process, instead of the
        // context passed in.
        this.context = context.getApplicationContext();
        this.cacheDir = this.context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
    }

    @Override
    public CacheEntity get(String key) {
        File userEntityFile = this.buildFile(key);
        String fileContent = this.fileManager.readFileContent(userEntityFile);
        return serializer.deserialize(fileContent, CacheEntity.class);
    }

    @Override
    public void put(CacheEntity userEntity) {
        if (userEntity != null) {
            String key = userEntity.getKey();
            File userEntityFile = this.buildFile(key);
            // An existing file for the key is never overwritten, so putting a changed entity under
            // a cached key keeps the old content and the old update time.
            if (!isCached(key)) {
                String jsonString = this.serializer.serialize(userEntity);
                new CacheWriter(this.fileManager, userEntityFile, jsonString).run();
                // One timestamp is shared by all keys, so any new file restarts the expiry window
                // for the whole cache.
                setLastCacheUpdateTimeMillis();
            }
        }
    }

    @Override
    public boolean isCached(String key) {
        File userEntityFile = this.buildFile(key);
        return this.fileManager.exists(userEntityFile);
    }

    @Override
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = this.getLastCacheUpdateTimeMillis();

        // For example, a last write at 1000000 ms checked at 1700000 ms gives 700000 > 600000, so
        // the cache counts as expired.
        boolean expired = ((currentTime - lastUpdateTime) > EXPIRATION_TIME);

        // Checking expiry has a side effect: an expired result also passes the cache directory to
        // FileManager.clearDirectory through evictAll.
        if (expired) {
            this.evictAll();
        }

        return expired;
    }

    @Override
    public void evictAll() {
        new CacheEvictor(this.fileManager, this.cacheDir).run();
    }

    /**
     * Build a file, used to be inserted in the disk cache.
     *
     * @param fileName The file name.
     * @return A valid file.
     */
    private File buildFile(String fileName) {
        // The key becomes the file name unchanged, so callers must pass a string that is valid as
        // a file name.
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(this.cacheDir.getPath());
        fileNameBuilder.append(File.separator);
        fileNameBuilder.append(fileName);

        return new File(fileNameBuilder.toString());
    }

    /**
     * Set in millis, the last time the cache was written.
     */
    private void setLastCacheUpdateTimeMillis() {
        long currentMillis = System.currentTimeMillis();
        this.fileManager.writeToPreferences(this.context, SETTINGS_FILE_NAME,
                SETTINGS_KEY_LAST_CACHE_UPDATE, currentMillis);
    }

    /**
     * Get in millis, the last time the cache was written.
     */
    private long getLastCacheUpdateTimeMillis() {
        return this.fileManager.getFromPreferences(this.context, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE);
    }

    /**
     * {@link Runnable} class for writing to disk.
     */
    private static class CacheWriter implements Runnable {
        private final FileManager fileManager;
        private final File fileToWrite;
        private final String fileContent;

        CacheWriter(FileManager fileManager, File fileToWrite, String fileContent) {
            this.fileManager = fileManager;
            this.fileToWrite = fileToWrite;
            this.fileContent = fileContent;
        }

        @Override
        public void run() {
            this.fileManager.writeToFile(this.fileToWrite, this.fileContent);
        }
    }

    /**
     * {@link Runnable} class for evicting all the cached files
     */
    private static class CacheEvictor implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;

        CacheEvictor(FileManager fileManager, File cacheDir) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            this.fileManager.clearDirectory(this.cacheDir);
        }
    }
}
