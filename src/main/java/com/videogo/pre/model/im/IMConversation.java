/*
 * Wraps a Hyphenate chat conversation together with either a group (the app's IMGroup plus the
 * SDK's EMGroup) or a FriendInfo. It picks the display name, avatar and member count from
 * whichever of the two is present. isGroup depends only on imGroup being non-null, and the name
 * and avatar getters read friend whenever imGroup is null. The group constructor stores the
 * group's notification setting in the conversation's ext field, where getMessageNotification reads
 * it back. A parcel carries only the conversation user name and the group id, and both SDK objects
 * are looked up again from the managers when it is read.
 */
package com.videogo.pre.model.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.util.AppConfig;

/**
 * <p>聊天窗口持有类</p>
 */
public class IMConversation implements Parcelable {
    /**
     * Both managers are resolved once, at class initialization, and shared by all instances.
     */
    private final static EMGroupManager groupManager = EMClient.getInstance().groupManager();
    private final static EMChatManager chatManager = EMClient.getInstance().chatManager();
    private EMConversation innerConversation;
    private EMGroup group;
    private IMGroup imGroup;
    private FriendInfo friend;

    // 群聊会话
    public IMConversation(@NonNull EMConversation emConversation, @NonNull IMGroup imGroup) {
        this.innerConversation = emConversation;
        // Saves the notification value as text in the conversation's ext field, overwriting
        // whatever was stored there.
        this.innerConversation.setExtField(String.valueOf(imGroup.getMessageNotification()));
        this.imGroup = imGroup;
        // The conversation's user name serves as the group id. getChatNumber treats a null result
        // as zero members.
        this.group = groupManager.getGroup(emConversation.getUserName());
    }

    // 好友会话
    public IMConversation(@NonNull EMConversation emConversation, @NonNull FriendInfo friend) {
        this.innerConversation = emConversation;
        this.friend = friend;
    }

    // 好友会话, 不存在时创建
    public IMConversation(@NonNull FriendInfo friend) {
        // The friend id is the conversation key, and the Chat type makes it a one-to-one
        // conversation.
        this.innerConversation = chatManager.getConversation(friend.getFriendId(),
                EMConversation.EMConversationType.Chat, true);
        this.friend = friend;
    }

    protected IMConversation(Parcel in) {
        // Reads must follow the order writeToParcel writes: user name, group id, friend, imGroup.
        innerConversation = chatManager.getConversation(in.readString());
        String group = in.readString();
        // Friend conversations write a null group id, so group stays null for them.
        if (group != null)
            this.group = groupManager.getGroup(group);
        friend = in.readParcelable(FriendInfo.class.getClassLoader());
        imGroup = in.readParcelable(IMGroup.class.getClassLoader());
    }

    public EMConversation getInnerConversation() {
        return innerConversation;
    }

    public String getShareId() {
        return imGroup == null ? null : imGroup.getShareId();
    }

    public String getAvatar() {
        // The group's avatar array must hold at least one entry, or this indexing fails.
        String avatarUrl = imGroup == null ? friend.getFriendAvatar() : imGroup.getAvatars()[0]; // 群组取首张头像
        // A relative path gets the server URL in front of it, so "/img/a.png" becomes the server
        // URL followed by "/img/a.png". Empty values and values that start with "http" are
        // returned unchanged.
        return !TextUtils.isEmpty(avatarUrl) && !avatarUrl.startsWith("http") ? AppConfig.getInstance().getServerUrl(false) + avatarUrl : avatarUrl;
    }

    public String getName() {
        return imGroup == null ? friend.getShowName() : imGroup.getShareName();
    }

    // 是否接收消息通知
    public int getMessageNotification() {
        // An empty or absent ext field means 1. Any other value is parsed as an integer, so text
        // that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(innerConversation.getExtField()) ? 1 : Integer.parseInt(innerConversation.getExtField());
    }

    // 群员数量
    public int getChatNumber() {
        return group == null ? 0 : group.getAffiliationsCount();
    }

    public boolean isGroup() {
        return imGroup != null;
    }

    public IMGroup getImGroup() {
        return imGroup;
    }

    public FriendInfo getFriend() {
        return friend;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only identifiers go into the parcel, not the SDK objects themselves.
        dest.writeString(innerConversation.getUserName());
        dest.writeString(group == null ? null : group.getGroupId());
        dest.writeParcelable(friend, flags);
        dest.writeParcelable(imGroup, flags);
    }

    public static final Creator<IMConversation> CREATOR = new Creator<IMConversation>() {
        @Override
        public IMConversation createFromParcel(Parcel in) {
            return new IMConversation(in);
        }

        @Override
        public IMConversation[] newArray(int size) {
            return new IMConversation[size];
        }
    };
}
