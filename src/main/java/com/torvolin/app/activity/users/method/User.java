package com.torvolin.app.activity.users.method;

/**
 * A user mentioned with @ in a text: the id sent to the server and the name shown.
 */
public class User {

    private final String id;
    private final String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
