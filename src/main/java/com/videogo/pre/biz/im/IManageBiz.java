/*
 * Declares the IM account lifecycle. init takes the app context and a GlobalListener for
 * connection changes and incoming messages, login completes through an Observable<Void>, and
 * logout ends the session.
 */
package com.videogo.pre.biz.im;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hyphenate.chat.EMMessage;

import java.util.List;

import rx.Observable;

public interface IManageBiz {
    /**
     * 初始化
     *
     * @param appContext 应用上下文
     * @param listener   全局监听
     */
    void init(@NonNull Context appContext, @NonNull GlobalListener listener);
    
    /**
     * 环信登陆
     */
    Observable<Void> login();
    
    /**
     * 环信登陆
     */
    Observable<Void> login(String username, String imUid);
    
    /**
     * 退出环信
     */
    void logout();
    
    interface GlobalListener {
        void onDisconnected(int errorCode);
        
        void onConnected();
        
        /**
         * Incoming messages arrive as a batch list, not one at a time.
         */
        void onMessageReceived(List<EMMessage> messages);
    }
}
