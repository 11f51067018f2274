/*
 * Sets up and manages the app's connection to the Hyphenate chat client, a single shared EMClient.
 * init configures the client and registers three listeners: received chat messages are logged and
 * handed to the caller's GlobalListener, a group joined by an auto-accepted invitation is fetched
 * from the server, and on each connection the joined-group list is refetched before connection
 * changes are forwarded. login returns an Observable that signs in with credentials taken either
 * from the cache in GlobalVariable or from the share service, then loads groups and conversations
 * into memory. login(username, password) only updates that cache before taking the same path.
 */
package com.videogo.pre.biz.im.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.videogo.accountmgt.AccountManager;
import com.videogo.exception.IMException;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.friend.IShareBiz;
import com.videogo.pre.biz.im.IManageBiz;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class ManageBiz implements IManageBiz {

    private static final String TAG = ManageBiz.class.getSimpleName();

    /**
     * init, login and logout all act on this one instance, so the options set in init apply to
     * every later login.
     */
    private EMClient mClient = EMClient.getInstance();
    /**
     * Supplies chat credentials when the cached ones were stored for another user; see login.
     */
    private IShareBiz mShareBiz = BizFactory.create(IShareBiz.class);

    @Override
    public void init(@NonNull Context context, @NonNull GlobalListener listener) {
        // Group invitations are accepted automatically, which is what leads to
        // onAutoAcceptInvitationFromGroup below; auto login is on and read acknowledgements are
        // not required.
        EMOptions options = new EMOptions();
        options.setAutoAcceptGroupInvitation(true);
        options.setAutoLogin(true);
        options.setRequireAck(false);

        mClient.init(context, options);
        mClient.setDebugMode(false);
        // Only plain received messages are passed on; command messages, read and delivery
        // acknowledgements and message changes are ignored.
        mClient.chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                // Each message id is logged, then the whole batch goes to the listener in one
                // call.
                for (EMMessage emMessage : list) {
                    LogUtil.debugLog(TAG, "onMessageReceived mid:" + emMessage.getMsgId());
                }
                listener.onMessageReceived(list);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        });
        // Every group event except an auto-accepted invitation is ignored.
        mClient.groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onInvitationReceived(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onApplicationReceived(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onApplicationAccept(String s, String s1, String s2) {

            }

            @Override
            public void onApplicationDeclined(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onInvitationAccpted(String s, String s1, String s2) {

            }

            @Override
            public void onInvitationDeclined(String s, String s1, String s2) {

            }

            @Override
            public void onUserRemoved(String s, String s1) {

            }

            @Override
            public void onGroupDestroy(String s, String s1) {

            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String s1, String s2) {
                // getGroupFromServer blocks and throws on failure, so it runs on an IO thread; it
                // is called only for its effect on the client, and both its result and any error
                // are dropped.
                Observable
                        .create(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(Subscriber<? super Void> subscriber) {
                                if (!subscriber.isUnsubscribed()) {
                                    try {
                                        EMClient.getInstance().groupManager()
                                                .getGroupFromServer(groupId);
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    } catch (HyphenateException e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
            }
        });

        mClient.addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // On each connection the list of joined groups is refetched on an IO thread, with
                // any error dropped.
                Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            try {
                                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            } catch (HyphenateException e) {
                                subscriber.onError(e);
                            }
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });
                // This runs without waiting for the refresh above, because that work is only
                // scheduled on the IO thread, so the listener may see onConnected before the group
                // list is updated.
                listener.onConnected();
            }

            @Override
            public void onDisconnected(int i) {
                listener.onDisconnected(i);
            }
        });
    }

    @Override
    public Observable<Void> login() {
        // The account's user id serves as the chat user name here, as both comparisons below use
        // it.
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        Observable<Void> observable;
        // Fast path: the client already holds a session for this same user, so the Observable
        // emits one null and completes with no network call and no group or conversation loading.
        if (mClient.isLoggedInBefore() && userId.equals(mClient.getCurrentUser())) {
            LogUtil.debugLog(TAG, "em login logged");
            observable = Observable.just((Void) null);
        } else {

            // A session for a different user is ended first; this runs as soon as login() is
            // called, not when the Observable is subscribed.
            logout();

            String currentUserInEm = (String) GlobalVariable.IM_UESRNAME.get();
            Observable<String[]> credentialsSource;
            // Cached credentials are reused only if they were stored for this account: account
            // user u1 with cached name u1 signs in with the cached password, while a cached name
            // u2 makes the share service supply the pair. Either way the array holds the user name
            // at index 0 and the password at index 1.
            if (userId.equals(currentUserInEm)) {
                credentialsSource = Observable.just(new String[] {
                        currentUserInEm, (String) GlobalVariable.IM_PASSWORD.get()
                });
            } else {
                credentialsSource = mShareBiz.getIMUser();
            }
            // Credential lookup and sign-in are subscribed on an IO thread and their result is
            // delivered on the main thread, where doOnNext loads groups and conversations before
            // subscribers see the emission.
            observable = credentialsSource.flatMap(new Func1<String[], Observable<Void>>() {
                @Override
                public Observable<Void> call(final String[] credentials) {
                    return Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(final Subscriber<? super Void> subscriber) {
                            if (!subscriber.isUnsubscribed()) {
                                LogUtil.debugLog(TAG, credentials[0]);
                                // The client reports the result through a callback, so the
                                // Observable ends in onSuccess or onError, not in call(); failures
                                // are wrapped in IMException with the client's code and message.
                                mClient.login(credentials[0], credentials[1],
                                        new EMCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                LogUtil.debugLog(TAG, "em login ok");
                                                subscriber.onNext(null);
                                                subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                LogUtil.errorLog(TAG, "em login error:" + s);
                                                subscriber.onError(new IMException(i, s));
                                            }

                                            @Override
                                            public void onProgress(int i, String s) {

                                            }
                                        });
                            }
                        }
                    });
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mClient.groupManager().loadAllGroups();
                            mClient.chatManager().loadAllConversations();
                        }
                    });
        }
        return observable;
    }

    @Override
    public Observable<Void> login(String username, String password) {
        // The pair only takes effect if username equals the account's user id; otherwise login()
        // passes over it and asks the share service.
        GlobalVariable.IM_UESRNAME.set(username);
        GlobalVariable.IM_PASSWORD.set(password);
        return login();
    }

    @Override
    public void logout() {
        mClient.logout(false);
    }
}
