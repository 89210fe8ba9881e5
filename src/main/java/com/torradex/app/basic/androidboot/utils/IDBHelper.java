package com.torradex.app.basic.androidboot.utils;

import java.util.List;

/**
 * Entity storage in the app's SQLite database. Selections take their values as ? parameters.
 */
public interface IDBHelper {

    <T> List<T> getEntities(Class<T> cls, String selection, String... selectionArgs);

    void putEntity(Object entity);

    <T> void clearEntities(Class<T> cls);
}
