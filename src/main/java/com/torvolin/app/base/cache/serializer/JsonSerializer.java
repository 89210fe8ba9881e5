/*
 * Thin wrapper over its own Gson instance, turning objects into JSON strings and parsing them back
 * into a given class.
 */
package com.torvolin.app.base.cache.serializer;

import com.google.gson.Gson;

public class JsonSerializer {
    private final Gson gson = new Gson();

    public <T>String serialize(T object) {
        return gson.toJson(object);
    }

    public <T> T deserialize(String jsonString, Class<T> classOfT) {
        return gson.fromJson(jsonString,classOfT);
    }
}
