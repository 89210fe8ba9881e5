/*
 * Stores one video's data and flattens all of it into an Android Parcel: eleven ints, eleven
 * strings, a boolean and a list of CommentUserM. writeToParcel and the protected Parcel
 * constructor visit the fields in the same fixed order. The boolean travels as one byte, and the
 * nested list is written and rebuilt through CommentUserM's own Parcelable code.
 */
package com.torvolin.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One video of the legacy lists. Handed to the player screens as a Parcelable extra, alone or in a
 * list.
 */
public class NewVideoModel implements Parcelable {

    private int videoId;
    private int userId;
    private int funcType;
    private String nick;
    private String header;
    private String content;
    private String cover;
    private String vidoeUrl;
    private String musicName;
    private String address;
    private String distance;
    private String create_time;
    /**
     * views is a String while watchTheNumber is an int; they are separate fields, and nothing here
     * keeps them in step.
     */
    private String views;
    private String shoppingUrl;
    private int type;
    /**
     * comment, likes and count are plain ints with no bounds; code that changes likes together
     * with isLike must update both fields itself.
     */
    private int comment;
    private int likes;
    private int count;
    /**
     * isLike and isFollow are int codes, not booleans; they default to 0, and this class gives no
     * meaning to other values.
     */
    private int isLike;
    private int isFollow;
    private int show_cash;
    private int watchTheNumber;
    /**
     * checked is parcelled like the other fields, so a value set before the object is sent is
     * still there on the receiving side.
     */
    private boolean checked;
    /**
     * user stays null until set. A null list goes through the parcel as a marker and comes back
     * null, while an empty list comes back as a new empty list.
     */
    private List<CommentUserM> user;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVidoeUrl() {
        return vidoeUrl;
    }

    public void setVidoeUrl(String vidoeUrl) {
        this.vidoeUrl = vidoeUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public void setShoppingUrl(String shoppingUrl) {
        this.shoppingUrl = shoppingUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getShow_cash() {
        return show_cash;
    }

    public void setShow_cash(int show_cash) {
        this.show_cash = show_cash;
    }

    public int getWatchTheNumber() {
        return watchTheNumber;
    }

    public void setWatchTheNumber(int watchTheNumber) {
        this.watchTheNumber = watchTheNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the stored list itself, so edits through it change this video's data.
     */
    public List<CommentUserM> getUser() {
        return user;
    }

    public void setUser(List<CommentUserM> user) {
        this.user = user;
    }

    /**
     * Every int starts at 0, every String and user start null, and checked starts false.
     */
    public NewVideoModel() {
    }

    /**
     * Mirrors writeToParcel field for field: three ints, eleven strings, eight ints, one byte and
     * one typed list. Any read of the wrong kind, or in the wrong place, shifts every value after
     * it into the wrong field.
     */
    protected NewVideoModel(Parcel in) {
        videoId = in.readInt();
        userId = in.readInt();
        funcType = in.readInt();
        nick = in.readString();
        header = in.readString();
        content = in.readString();
        cover = in.readString();
        vidoeUrl = in.readString();
        musicName = in.readString();
        address = in.readString();
        distance = in.readString();
        create_time = in.readString();
        views = in.readString();
        shoppingUrl = in.readString();
        type = in.readInt();
        comment = in.readInt();
        likes = in.readInt();
        count = in.readInt();
        isLike = in.readInt();
        isFollow = in.readInt();
        show_cash = in.readInt();
        watchTheNumber = in.readInt();
        // Any nonzero byte reads as true, although writeToParcel itself writes only 1 or 0.
        checked = in.readByte() != 0;
        // Each element is rebuilt through CommentUserM.CREATOR, so the element layout is defined
        // in CommentUserM and not here.
        user = in.createTypedArrayList(CommentUserM.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoId);
        dest.writeInt(userId);
        dest.writeInt(funcType);
        dest.writeString(nick);
        dest.writeString(header);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeString(vidoeUrl);
        dest.writeString(musicName);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(create_time);
        dest.writeString(views);
        dest.writeString(shoppingUrl);
        dest.writeInt(type);
        dest.writeInt(comment);
        dest.writeInt(likes);
        dest.writeInt(count);
        dest.writeInt(isLike);
        dest.writeInt(isFollow);
        dest.writeInt(show_cash);
        dest.writeInt(watchTheNumber);
        // checked is stored as byte 1 for true and 0 for false, matching the != 0 test on the read
        // side.
        dest.writeByte((byte) (checked ? 1 : 0));
        // writeTypedList calls each CommentUserM's own writeToParcel, and writes a null list as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(user);
    }

    /**
     * Used whenever a NewVideoModel, alone or in a list, is read back from a Parcel or Bundle; it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<NewVideoModel> CREATOR = new Creator<NewVideoModel>() {
        @Override
        public NewVideoModel createFromParcel(Parcel source) {
            return new NewVideoModel(source);
        }

        @Override
        public NewVideoModel[] newArray(int size) {
            // The returned array holds nulls until Parcel fills it with the elements it reads.
            return new NewVideoModel[size];
        }
    };
}
