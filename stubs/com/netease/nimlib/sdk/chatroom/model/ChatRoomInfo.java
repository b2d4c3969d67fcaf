// Stand-in for NetEase NIM's ChatRoomInfo in the newer form the app reads (with the queue level), which the
// served chatroom 3.2.0 jar lacks. Same members as 3.2.0's class plus getQueueLevel/setQueueLevel.
package com.netease.nimlib.sdk.chatroom.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.Map;

/**
 * Holds a chat room's fields behind getters and setters; isValid and isMute answer true only when
 * their int is exactly 1. Parcelling writes and reads the strings, then the ints, in one fixed
 * order, so both sides must change together; the extension map is not parcelled, so a copy made
 * from a Parcel has a null extension.
 */
public class ChatRoomInfo implements Parcelable, Serializable {
    private String roomId;
    private String name;
    private String announcement;
    private String broadcastUrl;
    private String creator;
    private int validFlag;
    private Map<String, Object> extension;
    private int onlineUserCount;
    private int mute;
    private int queueLevel;

    public static final Parcelable.Creator<ChatRoomInfo> CREATOR = new Parcelable.Creator<ChatRoomInfo>() {
        @Override
        public ChatRoomInfo createFromParcel(Parcel in) {
            return new ChatRoomInfo(in);
        }

        @Override
        public ChatRoomInfo[] newArray(int size) {
            return new ChatRoomInfo[size];
        }
    };

    public ChatRoomInfo() {
    }

    protected ChatRoomInfo(Parcel in) {
        roomId = in.readString();
        name = in.readString();
        announcement = in.readString();
        broadcastUrl = in.readString();
        creator = in.readString();
        validFlag = in.readInt();
        onlineUserCount = in.readInt();
        mute = in.readInt();
        queueLevel = in.readInt();
    }

    public String getRoomId() { return roomId; }
    public String getName() { return name; }
    public String getAnnouncement() { return announcement; }
    public String getBroadcastUrl() { return broadcastUrl; }
    public String getCreator() { return creator; }
    public boolean isValid() { return validFlag == 1; }
    public Map<String, Object> getExtension() { return extension; }
    public int getOnlineUserCount() { return onlineUserCount; }
    public boolean isMute() { return mute == 1; }
    public int getQueueLevel() { return queueLevel; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setName(String name) { this.name = name; }
    public void setAnnouncement(String announcement) { this.announcement = announcement; }
    public void setBroadcastUrl(String broadcastUrl) { this.broadcastUrl = broadcastUrl; }
    public void setCreator(String creator) { this.creator = creator; }
    public void setValidFlag(int validFlag) { this.validFlag = validFlag; }
    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    public void setOnlineUserCount(int onlineUserCount) { this.onlineUserCount = onlineUserCount; }
    public void setMute(int mute) { this.mute = mute; }
    public void setQueueLevel(int queueLevel) { this.queueLevel = queueLevel; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(name);
        dest.writeString(announcement);
        dest.writeString(broadcastUrl);
        dest.writeString(creator);
        dest.writeInt(validFlag);
        dest.writeInt(onlineUserCount);
        dest.writeInt(mute);
        dest.writeInt(queueLevel);
    }
}
