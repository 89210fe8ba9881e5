/*
 * Gathers a user's profile and account figures into one result: identity and display fields,
 * balances, counters, several review and status values, and a list of NewVideoModel entries. Each
 * field has only a plain getter and setter with no derived values, so no accessor depends on
 * another and call order does not matter. The int and double fields read as 0 when never set,
 * while the strings and the list read as null.
 */
package com.torvolin.app.entity.result;

import com.torvolin.app.model.NewVideoModel;
import java.util.List;

public class MyCenterRlt {

    /**
     * beans and money are doubles, so a fractional amount such as 12.5 is kept; coin and the
     * counters are int and hold whole numbers only.
     */
    private double beans;
    private String mcid;
    private int counts;
    private String background;
    private String headpic;
    private int vip;
    private String autograph;
    private int video_review;
    private int coin;
    private String works;
    /**
     * follow and follow_num are separate ints, as are likes and dynamic_like_num. Each getter
     * returns only its own field, so setting one never updates the other.
     */
    private int follow;
    private int fans;
    private int age;
    private int likes;
    private int id_review;
    private String address;
    private int sex;
    private double money;
    private String nickname;
    /**
     * audit_status, id_review, video_review and goods_review are plain ints with no range check,
     * so any value supplied is stored and returned as is.
     */
    private int audit_status;
    private int dynamic_like_num;
    private int goods_review;
    /**
     * vip and vip_end are independent ints; nothing here ties one to the other or checks vip_end
     * against a clock.
     */
    private int vip_end;
    private int follow_num;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * list and reward are declared among the methods, which changes nothing about their defaults:
     * list starts null and reward starts 0.
     */
    private List<NewVideoModel> list;
    private int reward;

    public double getRed_today() {
        return red_today;
    }

    public void setRed_today(double red_today) {
        this.red_today = red_today;
    }

    /**
     * red_today is a double like beans and money, so it keeps fractional amounts.
     */
    private double red_today;

    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<NewVideoModel> getList() {
        return list;
    }

    public void setList(List<NewVideoModel> list) {
        this.list = list;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public double getBeans() {
        return beans;
    }

    public void setBeans(double beans) {
        this.beans = beans;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId_review() {
        return id_review;
    }

    public void setId_review(int id_review) {
        this.id_review = id_review;
    }

    public int getVip_end() {
        return vip_end;
    }

    public void setVip_end(int vip_end) {
        this.vip_end = vip_end;
    }

    public int getVideo_review() {
        return video_review;
    }

    public void setVideo_review(int video_review) {
        this.video_review = video_review;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getGoods_review() {
        return goods_review;
    }

    public void setGoods_review(int goods_review) {
        this.goods_review = goods_review;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getDynamic_like_num() {
        return dynamic_like_num;
    }

    public void setDynamic_like_num(int dynamic_like_num) {
        this.dynamic_like_num = dynamic_like_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }
}
