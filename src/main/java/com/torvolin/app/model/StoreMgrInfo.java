/*
 * Holds one store entry: an int id plus name, logs, coin and type as strings, each readable and
 * writable, while count has a setter only.
 */
package com.torvolin.app.model;

public class StoreMgrInfo {

    private int id;
    private String name;
    /**
     * logs here is plain text, unlike the JSONArray that PreviewShopModel holds.
     */
    private String logs;
    private String coin;
    private String type;
    private String count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogs() {
        return logs;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
