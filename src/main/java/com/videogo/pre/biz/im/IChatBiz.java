package com.videogo.pre.biz.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.videogo.pre.model.im.IMConversation;
import com.videogo.pre.model.im.IMGroup;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

import rx.Observable;

/**
 * Chat operations over Hyphenate SDK types. Methods returning an Observable hand their result
 * through it, while the others return the EMMessage or EMConversation directly.
 */
public interface IChatBiz {
    
    /**
     * Each add has a matching remove for the same listener type; pass the instance that was added
     * when removing it.
     */
    void addMessageListener(EMMessageListener listener);
    
    void removeMessageListener(EMMessageListener listener);
    
    void addConversationListener(EMConversationListener listener);
    
    void removeConversationListener(EMConversationListener listener);
    
    /**
     * Takes a message that is already built. The send methods below instead take plain fields such
     * as a path, text or coordinates and return an EMMessage.
     */
    void saveMessage(EMMessage message);
    
    void setMessageListened(EMMessage message);
    
    /**
     * Keyed by username, as deleteConversation is. notificationMode is a plain int with no allowed
     * values defined in this interface.
     */
    void setMessageNotification(String username, int notificationMode);
    
    void deleteConversation(String username);
    
    /**
     * The same download is offered two ways. This one returns an Observable carrying the message,
     * and the overload below reports through EMCallBack instead.
     */
    Observable<EMMessage> downloadFile(EMMessage message);
    
    /**
     * Callback form of downloadFile: the outcome goes to callBack rather than to a returned
     * Observable.
     */
    void downloadFile(EMMessage message, EMCallBack callBack);
    
    /**
     * Fetches only the thumbnail and returns an Observable carrying the message, like the first
     * downloadFile.
     */
    Observable<EMMessage> downloadThumbnail(EMMessage message);
    
    /**
     * <p>
     * 根据消息获取会话
     * </p>
     *
     * @param message 消息
     * @return 会话
     */
    Observable<IMConversation> getConversation(EMMessage message);
    
    /**
     * <p>
     * 根据群组获取会话
     * </p>
     *
     * @param group 群组
     * @return 会话
     */
    Observable<IMConversation> getConversation(IMGroup group);
    
    /**
     * <p>
     * 根据好友获取会话
     * </p>
     *
     * @param friend 好友
     * @return 会话
     */
    Observable<IMConversation> getConversation(FriendInfo friend);
    
    /**
     * <p>
     * 根据会话ID获取环信会话
     * </p>
     *
     * @param conversationId 会话ID
     * @return 环信会话
     */
    EMConversation getConversation(String conversationId);
    
    /**
     * <p>
     * 根据会话ID获取环信会话
     * </p>
     *
     * @param conversationId 会话ID
     * @param type           会话类型
     * @param createIfNeed   是否创建会话
     * @return 环信会话
     */
    EMConversation getConversation(String conversationId, boolean type, boolean createIfNeed);
    
    /**
     * <p>
     * 获取群组和单人所有会话
     * </p>
     *
     * @param isSorted 是否按时间排序
     * @return 所有会话列表
     */
    Observable<List<IMConversation>> getConversations(boolean isSorted);
    
    /**
     * <p>
     * 获取群组和单人所有聊天会话
     * </p>
     *
     * @param isSorted 是否按时间排序
     * @return 聊天会话列表
     */
    Observable<List<IMConversation>> getChatConversations(boolean isSorted);
    
    /**
     * <p>
     * 获取群组所有聊天会话
     * </p>
     *
     * @param isSorted 是否按时间排序
     * @return 群组所有聊天会话
     */
    Observable<List<IMConversation>> getGroupConversations(boolean isSorted);
    
    /**
     * <p>
     * 发送消息
     * </p>
     *
     * @param message 消息
     */
    void sendMessage(EMMessage message);
    
    /**
     * <p>
     * 发送文本消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param text           文本内容
     * @return 消息
     */
    EMMessage sendTextMessage(String toChatUserName, String text);
    
    /**
     * <p>
     * 发送地址消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param address        地址内容
     * @return 消息
     */
    EMMessage sendLocationMessage(String toChatUserName, String address);
    
    /**
     * <p>
     * 发送地址消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param latitude       纬度
     * @param longitude      经度
     * @param address        地址内容
     * @return 消息
     */
    EMMessage sendLocationMessage(String toChatUserName, double latitude, double longitude, String address);
    
    /**
     * <p>
     * 发送图片消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param imagePath      图片路径
     * @param sendOriginImg  是否发送原图
     * @return 消息
     */
    EMMessage sendImageMessage(String toChatUserName, String imagePath, boolean sendOriginImg);
    
    /**
     * <p>
     * 发送语音消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param voicePath      语音路径
     * @param voiceTimeLen   语音时长
     * @return 消息
     */
    EMMessage sendVoiceMessage(String toChatUserName, String voicePath, int voiceTimeLen);
    
    /**
     * <p>
     * 发送视频消息
     * </p>
     *
     * @param toChatUserName 对方用户ID
     * @param videoPath      视频路径
     * @param thumbPath      缩略图路径
     * @param videoTimeLen   视频秒数
     * @return 消息
     */
    EMMessage sendVideoMessage(String toChatUserName, String videoPath, String thumbPath, int videoTimeLen);
    
    /**
     * <p>
     * 发送文本消息
     * </p>
     *
     * @param groupId 群组ID
     * @param text    文本内容
     * @return 消息
     */
    EMMessage sendGroupTextMessage(String groupId, String text);
    
    /**
     * <p>
     * 发送地址消息
     * </p>
     *
     * @param groupId 群组ID
     * @param address 地址内容
     * @return 消息
     */
    EMMessage sendGroupLocationMessage(String groupId, String address);
    
    /**
     * <p>
     * 发送地址消息
     * </p>
     *
     * @param groupName 群组ID
     * @param latitude  纬度
     * @param longitude 经度
     * @param address   地址内容
     * @return 消息
     */
    EMMessage sendGroupLocationMessage(String groupName, double latitude, double longitude, String address);
    
    /**
     * <p>
     * 发送图片消息
     * </p>
     *
     * @param groupName     群组ID
     * @param imagePath     图片路径
     * @param sendOriginImg 是否发送原图
     * @return 消息
     */
    EMMessage sendGroupImageMessage(String groupName, String imagePath, boolean sendOriginImg);
    
    /**
     * <p>
     * 发送语音消息
     * </p>
     *
     * @param groupName    群组ID
     * @param voicePath    语音路径
     * @param voiceTimeLen 语音时长
     * @return 消息
     */
    EMMessage sendGroupVoiceMessage(String groupName, String voicePath, int voiceTimeLen);
    
    /**
     * <p>
     * 发送视频消息
     * </p>
     *
     * @param groupName    群组ID
     * @param videoPath    视频路径
     * @param thumbPath    缩略图路径
     * @param videoTimeLen 视频秒数
     * @return 消息
     */
    EMMessage sendGroupVideoMessage(String groupName, String videoPath, String thumbPath, int videoTimeLen);
    
}
