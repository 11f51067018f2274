/*
 * Plays a chat message's media and reports to the listener passed to play; stop halts playback and
 * release frees resources.
 */
package com.videogo.pre.biz.im;

import com.hyphenate.chat.EMMessage;

/**
 * [多媒体播放业务接口]
 */
public interface IMediaPlayerBiz {
    /**
     * 播放
     *
     * @param message            消息
     * @param onPlayingListener  播放监听
     */
    void play(EMMessage message, OnPlayingListener onPlayingListener);
    
    /**
     * 停止播放
     */
    void stop();
    
    /**
     * 资源释放
     */
    void release();
    
    /**
     * Callbacks for one playback: start, completion, stop, and failure with its Throwable.
     */
    interface OnPlayingListener {
        void onStart();
        
        void onCompletion();
        
        void onStop();
        
        void onError(Throwable throwable);
    }
}
