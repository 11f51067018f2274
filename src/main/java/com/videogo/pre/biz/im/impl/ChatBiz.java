/*
 * Wraps the Hyphenate chat manager to list conversations, open one-to-one and group chats, send
 * every kind of message and download attachments. Listing pairs each stored conversation with
 * group or friend data, taken from the share or friend cache or, on a miss or refresh, from the
 * share or friend service. Conversations with no messages are deleted locally when the listing
 * method is called. Ones that the service reply does not match are deleted when the returned
 * Observable emits. Opening a chat first gets ids from the share service and logs in through the
 * manage service, then fetches or creates the local conversation.
 */
package com.videogo.pre.biz.im.impl;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.friend.IFriendBiz;
import com.videogo.pre.biz.friend.IShareBiz;
import com.videogo.pre.biz.im.IChatBiz;
import com.videogo.pre.biz.im.IManageBiz;
import com.videogo.pre.model.im.IMConversation;
import com.videogo.pre.model.im.IMGroup;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.operators.OperatorTake;
import rx.internal.operators.e;
import rx.internal.operators.n;

/**
 * Keeps no state besides the four collaborators set in the constructor; each listing call builds
 * new result lists.
 */
class ChatBiz implements IChatBiz {
    /**
     * EM聊天管理器对象
     */
    private EMChatManager mChatManager;
    /**
     * 共享业务对象
     */
    private IShareBiz mShareBiz;
    /**
     * 好友业务对象
     */
    private IFriendBiz mFriendBiz;
    /**
     * 管理业务对象
     */
    private IManageBiz mManageBiz;

    /**
     * 构造函数
     */
    ChatBiz() {
        // Taken once from the client singleton; every conversation, send, download and listener
        // call in this class goes through this single manager.
        mChatManager = EMClient.getInstance().chatManager();

        // The share service handles group lookup and creation, the friend service handles friend
        // lookup, and the manage service handles login.
        mShareBiz = BizFactory.create(IShareBiz.class);
        mFriendBiz = BizFactory.create(IFriendBiz.class);
        mManageBiz = BizFactory.create(IManageBiz.class);
    }

    /**
     * 获取所有会话对象列表
     *
     * @param refresh 是否刷新
     * @return 会话对象列表
     */
    @Override
    public Observable<List<IMConversation>> getConversations(boolean refresh) {
        // zip emits one merged list only after both sources have each emitted once; if either
        // completes without emitting, no list comes out, and an error from either is passed on.
        // The group list is the object returned, grown in place by addAll, so group entries come
        // first until sorting.
        return Observable.zip(
                getGroupConversations(refresh),
                getChatConversations(refresh), new Func2<List<IMConversation>, List<IMConversation>, List<IMConversation>>() {
                    @Override
                    public List<IMConversation> call(List<IMConversation> groupConversations, List<IMConversation> friendConversations) {
                        groupConversations.addAll(friendConversations);
                        return groupConversations;
                    }
                })
                .map(new Func1<List<IMConversation>, List<IMConversation>>() {
                    @Override
                    public List<IMConversation> call(List<IMConversation> conversations) {
                        // Sorts newest first by the time of each conversation's last message; a
                        // conversation with no last message counts as time 0 and sinks to the end.
                        // Example: last times 100, 300 and none sort as 300, 100, none.
                        Collections.sort(conversations, new Comparator<IMConversation>() {
                            // time1 and time2 are scratch fields overwritten on every compare
                            // call; no value carries from one comparison to the next.
                            long time1 = 0;
                            long time2 = 0;

                            @Override
                            public int compare(IMConversation lhs, IMConversation rhs) {
                                time1 = (lhs.getInnerConversation().getLastMessage() == null ? 0 : lhs.getInnerConversation().getLastMessage().getMsgTime());
                                time2 = (rhs.getInnerConversation().getLastMessage() == null ? 0 : rhs.getInnerConversation().getLastMessage().getMsgTime());

                                // Returns 1 when rhs is newer so rhs goes first; comparing the
                                // longs directly avoids the overflow that subtracting them and
                                // casting to int could cause.
                                return time2 > time1 ? 1 : (time2 == time1 ? 0 : -1);
                            }
                        });
                        return conversations;
                    }
                });
    }

    /**
     * 获取所有群会话对象列表
     *
     * @param refresh 是否刷新
     * @return 群会话对象列表
     */
    @Override
    public Observable<List<IMConversation>> getGroupConversations(boolean refresh) {
        // The fetched list is handed to the helper, which removes entries from it while resolving
        // and deletes local conversations it cannot resolve.
        List<EMConversation> conversations = mChatManager.getConversationsByType(EMConversation.EMConversationType.GroupChat);
        return getGroupConversations(conversations, refresh);
    }

    /**
     * 获取所有个人会话对象列表
     *
     * @param refresh 是否刷新
     * @return 个人会话对象列表
     */
    @Override
    public Observable<List<IMConversation>> getChatConversations(boolean refresh) {
        // Same as the group case, but for one-to-one conversations, which the chat helper resolves
        // against friend data.
        List<EMConversation> conversations = mChatManager.getConversationsByType(EMConversation.EMConversationType.Chat);
        return getChatConversations(conversations, refresh);
    }

    /**
     * 获取指定群会话对象列表
     *
     * @param conversations 会话列表
     * @param refresh       是否刷新
     * @return 群会话对象列表
     */
    private Observable<List<IMConversation>> getGroupConversations(final List<EMConversation> conversations, boolean refresh) {
        // result collects resolved conversations. After the loop, the conversations list holds
        // only entries still unresolved, which the later steps either match from the service reply
        // or delete.
        final List<IMConversation> result = new ArrayList<>();

        final List<String> searchGroups = new ArrayList<>();
        final Iterator<EMConversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            EMConversation conversation = iterator.next();
            // An empty conversation is deleted at once, when this method is called rather than on
            // subscription, and dropped from the list so it is neither shown nor looked up.
            if (conversation.getAllMsgCount() == 0) {
                deleteConversation(conversation.getUserName());
                iterator.remove();
                continue;
            }

            // A cached group is used unless refresh is true; with refresh, every non-empty
            // conversation is looked up again even if it is cached.
            IMGroup imGroup = mShareBiz.getIMGroupFromCache(conversation.getUserName());
            if (imGroup != null && !refresh) {
                result.add(new IMConversation(conversation, imGroup));
                iterator.remove();
                continue;
            }
            // Entries with an empty name stay in the pending list but are not searched, so the
            // final deletion step removes them.
            if (!TextUtils.isEmpty(conversation.getUserName())) {
                searchGroups.add(conversation.getUserName());
            }
        }

        Observable<List<IMConversation>> bResult;
        // The share service is queried only when some id needs lookup; otherwise the cached
        // results are emitted as they are.
        if (searchGroups.size() > 0) {
            bResult = Observable.create(new Observable.OnSubscribe<List<IMConversation>>() {
                @Override
                public void call(final Subscriber<? super List<IMConversation>> subscriber) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    // Flattens the returned group list so each group becomes its own conversation.
                    mShareBiz.getIMGroups(searchGroups).flatMap(new Func1<List<IMGroup>, Observable<IMGroup>>() {
                        @Override
                        public Observable<IMGroup> call(List<IMGroup> imGroups) {
                            return Observable.from(imGroups);
                        }
                    }).map(new Func1<IMGroup, IMConversation>() {
                        @Override
                        public IMConversation call(IMGroup imGroup) {
                            // Drops the matched conversation from the pending list so it escapes
                            // the deletion step. A returned group whose id matches none is still
                            // wrapped, using whatever the manager returns for that id.
                            for (Iterator<EMConversation> iterator = conversations.iterator(); iterator.hasNext(); ) {
                                EMConversation conversation = iterator.next();
                                if (conversation.getUserName().equals(imGroup.getId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            return new IMConversation(mChatManager.getConversation(imGroup.getId()), imGroup);
                        }
                    }).subscribe(new Subscriber<IMConversation>() {
                        @Override
                        public void onCompleted() {
                            // The accumulated list, cache hits plus looked-up groups, is emitted
                            // once, only after the lookup completes; an error skips both the
                            // emission and the deletion step.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(IMConversation imConversation) {
                            result.add(imConversation);
                        }
                    });
                }
            });
        } else {
            bResult = Observable.<List<IMConversation>>just(result);
        }

        // Runs when the list is emitted and deletes each conversation still pending, meaning
        // searched but not returned, or with an empty name. Example: g1 and g2 are searched and
        // only g1 comes back, so g2 is deleted locally.
        return bResult.doOnNext(new Action1<List<IMConversation>>() {
            @Override
            public void call(List<IMConversation> imConversations) {
                for (EMConversation conversation : conversations) {
                    deleteConversation(conversation.getUserName());
                }
            }
        });
    }

    /**
     * 获取指定个人会话对象列表
     *
     * @param conversations 会话列表
     * @param refresh       是否刷新
     * @return 个人会话对象列表
     */
    private Observable<List<IMConversation>> getChatConversations(final List<EMConversation> conversations, boolean refresh) {
        // Works like the group helper, but pending conversations are also kept in a map keyed by
        // user name, so a matched friend can be paired with its own conversation object.
        final List<IMConversation> result = new ArrayList<>();

        final Map<String, EMConversation> searchMap = new HashMap<>();
        final Iterator<EMConversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            EMConversation conversation = iterator.next();
            // An empty conversation is deleted and dropped immediately, as in the group helper.
            if (conversation.getAllMsgCount() == 0) {
                deleteConversation(conversation.getUserName());
                iterator.remove();
                continue;
            }

            // A cached friend is used unless refresh is true.
            FriendInfo friendInfo = mFriendBiz.getFriendInfoFromCache(conversation.getUserName());
            if (friendInfo != null && !refresh) {
                result.add(new IMConversation(conversation, friendInfo));
                iterator.remove();
                continue;
            }
            // Only non-empty names are put in searchMap; a duplicate name would overwrite the
            // earlier entry.
            if (!TextUtils.isEmpty(conversation.getUserName())) {
                searchMap.put(conversation.getUserName(), conversation);
            }
        }

        Observable<List<IMConversation>> bResult;
        // Without any name to search, the cached results are emitted directly and the friend list
        // is never loaded.
        if (searchMap.size() > 0) {
            bResult = Observable.create(new Observable.OnSubscribe<List<IMConversation>>() {
                @Override
                public void call(final Subscriber<? super List<IMConversation>> subscriber) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    // Instead of querying by id, it loads the friend list with the argument "A",
                    // flattens it, and passes it on with a predicate that is true only for friends
                    // whose friend id is a key of searchMap.
                    Observable.create(new e<FriendInfo>(mFriendBiz.getFriends("A").flatMap(new Func1<List<FriendInfo>, Observable<FriendInfo>>() {
                        @Override
                        public Observable<FriendInfo> call(List<FriendInfo> friendInfos) {
                            return Observable.from(friendInfos);
                        }
                    }), new Func1<FriendInfo, Boolean>() {
                        @Override
                        public Boolean call(FriendInfo friendInfo) {
                            return searchMap.containsKey(friendInfo.getFriendId());
                        }
                    })).map(new Func1<FriendInfo, IMConversation>() {
                        @Override
                        public IMConversation call(FriendInfo friendInfo) {
                            // Removes the matched conversation from the pending list so the
                            // deletion step spares it.
                            for (Iterator<EMConversation> iterator = conversations.iterator(); iterator.hasNext(); ) {
                                EMConversation conversation = iterator.next();
                                if (conversation.getUserName().equals(friendInfo.getFriendId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            // Pairs the friend with the conversation stored under its id in
                            // searchMap, not with a new lookup from the manager.
                            return new IMConversation(searchMap.get(friendInfo.getFriendId()), friendInfo);
                        }
                    }).subscribe(new Subscriber<IMConversation>() {
                        @Override
                        public void onCompleted() {
                            // Emits the combined list once, after the friend stream completes.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(IMConversation imConversation) {
                            result.add(imConversation);
                        }
                    });
                }
            });
        } else {
            bResult = Observable.<List<IMConversation>>just(result);
        }

        // Deletes each conversation still pending after the friend pass, for example a chat with a
        // user who is absent from the friend list.
        return bResult.doOnNext(new Action1<List<IMConversation>>() {
            @Override
            public void call(List<IMConversation> imConversations) {
                for (EMConversation conversation : conversations) {
                    deleteConversation(conversation.getUserName());
                }
            }
        });
    }

    /**
     * 获取指定会话对象
     *
     * @param message 消息对象
     * @return 会话对象
     */
    @Override
    public Observable<IMConversation> getConversation(EMMessage message) {
        // Builds a one-entry list so the shared helpers resolve just this conversation, with
        // refresh false so the caches are used first.
        List<EMConversation> conversations = new ArrayList<>();
        Observable<List<IMConversation>> bConversations;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            // For a group message the group id is the recipient; for a chat message the peer is
            // the sender, so this branch fits received messages.
            String groupId = message.getTo();
            conversations.add(mChatManager.getConversation(groupId, EMConversation.EMConversationType.GroupChat, true));
            bConversations = getGroupConversations(conversations, false);
        } else {
            String userName = message.getFrom();
            // Passing true creates the local conversation if it does not exist yet.
            conversations.add(mChatManager.getConversation(userName, EMConversation.EMConversationType.Chat, true));
            bConversations = getChatConversations(conversations, false);
        }
        // Emits only the first resolved conversation. If the helper deleted it, for example
        // because it held no messages or matched no friend, nothing is emitted.
        return bConversations
                .flatMap(new Func1<List<IMConversation>, Observable<IMConversation>>() {
                    @Override
                    public Observable<IMConversation> call(List<IMConversation> imConversations) {
                        return Observable.from(imConversations);
                    }
                })
                .lift(new OperatorTake<IMConversation>(1))
                .lift(n.<IMConversation>a());
    }

    /**
     * 获取指定会话对象
     *
     * @param friend 好友信息对象
     * @return 会话对象
     */
    @Override
    public Observable<IMConversation> getConversation(final FriendInfo friend) {
        // The share service reply must hold at least three strings: index 0 becomes the
        // conversation id, and indices 1 and 2 are passed to login.
        return mShareBiz.createIMChat(friend.getShareFriendId())
                .flatMap(new Func1<String[], Observable<String>>() {
                    @Override
                    public Observable<String> call(final String[] strings) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(final Subscriber<? super String> subscriber) {
                                if (subscriber.isUnsubscribed()) {
                                    return;
                                }
                                // The id is emitted only from login's onNext, so the conversation
                                // is built after login succeeds; a login error is passed on to the
                                // subscriber.
                                mManageBiz.login(strings[1], strings[2]).subscribe(new Subscriber<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        subscriber.onError(e);
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        subscriber.onNext(strings[0]);
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        });
                    }
                }).map(new Func1<String, IMConversation>() {
                    @Override
                    public IMConversation call(String s) {
                        // Fetches or creates the local one-to-one conversation for the returned id
                        // and pairs it with the given friend.
                        return new IMConversation(mChatManager.getConversation(s, EMConversation.EMConversationType.Chat, true), friend);
                    }
                });
    }

    /**
     * 获取指定会话对象
     *
     * @param group 群组信息对象
     * @return 会话对象
     */
    @Override
    public Observable<IMConversation> getConversation(final IMGroup group) {
        Observable<String> bGroupId;
        // A group with no id has no chat group yet, so one is created from its share id and then
        // logged into, as in the friend case: index 0 is the group id, and indices 1 and 2 go to
        // login.
        if (TextUtils.isEmpty(group.getId())) {
            bGroupId = mShareBiz.createIMGroups(group.getShareId())
                    .flatMap(new Func1<String[], Observable<String>>() {
                        @Override
                        public Observable<String> call(final String[] strings) {
                            return Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(final Subscriber<? super String> subscriber) {
                                    if (subscriber.isUnsubscribed()) {
                                        return;
                                    }
                                    mManageBiz.login(strings[1], strings[2]).subscribe(new Subscriber<Void>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            subscriber.onError(e);
                                        }

                                        @Override
                                        public void onNext(Void aVoid) {
                                            subscriber.onNext(strings[0]);
                                            subscriber.onCompleted();
                                        }
                                    });
                                }
                            });
                        }
                    });
        } else {
            // A group that already has an id only needs the no-argument login, after which its own
            // id is used.
            bGroupId = mManageBiz.login()
                    .map(new Func1<Void, String>() {
                        @Override
                        public String call(Void aVoid) {
                            return group.getId();
                        }
                    });
        }
        return bGroupId.map(new Func1<String, IMConversation>() {
            @Override
            public IMConversation call(String s) {
                // The local group conversation is created if it is absent, then paired with the
                // given group object.
                return new IMConversation(mChatManager.getConversation(s, EMConversation.EMConversationType.GroupChat, true), group);
            }
        });
    }

    @Override
    public EMConversation getConversation(String userName, boolean isGroup, boolean createIfNotExists) {
        // Maps the flag to GroupChat or Chat and passes createIfNotExists straight through.
        return mChatManager.getConversation(userName, isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, createIfNotExists);
    }

    @Override
    public EMConversation getConversation(String userName) {
        // Looks up by name only, with no type and no creation.
        return mChatManager.getConversation(userName);
    }

    @Override
    public void deleteConversation(String userName) {
        // Passes true to the manager along with the name; the listing helpers call this for empty
        // and unmatched conversations.
        mChatManager.deleteConversation(userName, true);
    }

    @Override
    public EMMessage sendTextMessage(String toUser, String content) {
        // Each send method builds the message, hands it to the manager and returns the same
        // object, so the caller can track its status.
        EMMessage message = EMMessage.createTxtSendMessage(content, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupTextMessage(String groupId, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId);
        // The group variants differ only by this chat type setting; without it the message keeps
        // its default type.
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendVoiceMessage(String toUser, String localPath, int length) {
        // The voice file path and length go straight to the message factory.
        EMMessage message = EMMessage.createVoiceSendMessage(localPath, length, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupVoiceMessage(String groupId, String localPath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(localPath, length, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendVideoMessage(String toUser, String localPath, String thumbLocalPath, int length) {
        // The video path, thumbnail path and length go straight to the message factory.
        EMMessage message = EMMessage.createVideoSendMessage(localPath, thumbLocalPath, length, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupVideoMessage(String groupId, String localPath, String thumbLocalPath, int length) {
        EMMessage message = EMMessage.createVideoSendMessage(localPath, thumbLocalPath, length, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendImageMessage(String toUser, String imagePath, boolean sendOriginalImage) {
        // sendOriginalImage is passed through to the message factory unchanged.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, sendOriginalImage, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupImageMessage(String groupId, String imagePath, boolean sendOriginalImage) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, sendOriginalImage, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendLocationMessage(String toUser, double latitude, double longitude, String locationAddress) {
        // Coordinates and address text are packed into a location message addressed to the user.
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupLocationMessage(String groupId, double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendLocationMessage(String toUser, String filePath) {
        // This overload takes a file path and builds a file message, not a location message.
        EMMessage message = EMMessage.createFileSendMessage(filePath, toUser);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public EMMessage sendGroupLocationMessage(String groupId, String filePath) {
        // Group file message, marked GroupChat like the other group variants.
        EMMessage message = EMMessage.createFileSendMessage(filePath, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        mChatManager.sendMessage(message);
        return message;
    }

    @Override
    public void sendMessage(EMMessage message) {
        // Sets the status to CREATE first, so a message object that already carries another status
        // is handed to the manager as newly created.
        message.setStatus(EMMessage.Status.CREATE);
        mChatManager.sendMessage(message);
    }

    @Override
    public void saveMessage(EMMessage message) {
        // Stores the message through the manager without sending it.
        mChatManager.saveMessage(message);
    }

    @Override
    public Observable<EMMessage> downloadThumbnail(final EMMessage message) {
        // The download runs on the subscribing thread at subscription, and the same message is
        // emitted once the manager call returns; nothing runs if the subscriber has already
        // unsubscribed.
        return Observable.create(new Observable.OnSubscribe<EMMessage>() {
            @Override
            public void call(Subscriber<? super EMMessage> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    mChatManager.downloadThumbnail(message);
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void downloadFile(EMMessage message, EMCallBack callBack) {
        // Only file-type bodies are handled; for any other body nothing happens and the callback
        // is never called.
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody fileMessageBody = (EMFileMessageBody) message.getBody();
            File localFile = new File(fileMessageBody.getLocalUrl());
            // If the local copy already exists as a regular file, success is reported at once with
            // no download; a null callback is tolerated here.
            if (localFile.exists() && localFile.isFile()) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            } else {
                Map<String, String> headers = new HashMap<>();
                // The share-secret header is added only when the body carries a non-empty secret.
                if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
                    headers.put("share-secret", fileMessageBody.getSecret());
                }
                // Downloads from the body's remote URL to its local path, reporting through the
                // given callback.
                mChatManager.downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), headers, callBack);
            }
        }
    }

    @Override
    public Observable<EMMessage> downloadFile(final EMMessage message) {
        return Observable.create(new Observable.OnSubscribe<EMMessage>() {
            @Override
            public void call(Subscriber<? super EMMessage> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // Follows the thumbnail pattern, but calls downloadAttachment on the message
                    // instead.
                    mChatManager.downloadAttachment(message);
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void addMessageListener(EMMessageListener messageListener) {
        // Listener registration is handed to the manager as is; the matching remove methods below
        // undo it.
        mChatManager.addMessageListener(messageListener);
    }

    @Override
    public void removeMessageListener(EMMessageListener messageListener) {
        mChatManager.removeMessageListener(messageListener);
    }

    @Override
    public void addConversationListener(EMConversationListener conversationListener) {
        mChatManager.addConversationListener(conversationListener);
    }

    @Override
    public void removeConversationListener(EMConversationListener conversationListener) {
        mChatManager.removeConversationListener(conversationListener);
    }

    @Override
    public void setMessageListened(EMMessage message) {
        // Marks the message as listened through the manager.
        mChatManager.setMessageListened(message);
    }

    @Override
    public void setMessageNotification(String id, int notification) {
        // Updates both places this setting is kept: the cached group, if any, and the
        // conversation's ext field as a decimal string, so 2 becomes "2". Each step is skipped
        // when its object is missing, so an id with no cached group still updates the
        // conversation.
        IMGroup imGroup = mShareBiz.getIMGroupFromCache(id);
        if (imGroup != null) {
            imGroup.setMessageNotification(notification);
        }

        EMConversation conversation = mChatManager.getConversation(id);
        if (conversation != null) {
            conversation.setExtField(String.valueOf(notification));
        }
    }
}
