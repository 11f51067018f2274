/*
 * Plays voice chat messages through one MediaPlayer at a time. play first releases any earlier
 * player or pending download, marks the message as listened and reports onStart; if the voice file
 * is not on disk it is downloaded on an IO thread and played once the download emits on the main
 * thread, otherwise it plays at once. The listener set by the latest play receives onCompletion,
 * onError or onStop, and release drops both the player and any unfinished download.
 */
package com.videogo.pre.biz.im.impl;

import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.videogo.pre.biz.BizFactory;
import com.videogo.pre.biz.im.IChatBiz;
import com.videogo.pre.biz.im.IMediaPlayerBiz;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MediaPlayerBiz implements IMediaPlayerBiz {

    private static final String TAG = MediaPlayerBiz.class.getSimpleName();

    /**
     * Non-null only between innerPlay and release.
     */
    private MediaPlayer mMediaPlayer;
    private IChatBiz mChatBiz = BizFactory.create(IChatBiz.class);
    private OnPlayingListener mListener;
    /**
     * Pending download started by play, kept so release can cancel it.
     */
    private Subscription mDownload;

    @Override
    public void play(final EMMessage message, OnPlayingListener listener) {
        // Releasing first means a second play stops the first message before the new listener
        // replaces the old one.
        release();
        mListener = listener;
        if (message.getBody() instanceof EMVoiceMessageBody) {
            mChatBiz.setMessageListened(message);

            if (mListener != null) {
                mListener.onStart();
            }
            final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
            File file = new File(voiceBody.getLocalUrl());
            // A missing path or a directory counts as not yet downloaded.
            if (!file.exists() || !file.isFile()) {
                mDownload = mChatBiz
                        .downloadFile(message)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<EMMessage>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (mListener != null) {
                                    mListener.onError(throwable);
                                }
                            }

                            @Override
                            public void onNext(EMMessage message) {
                                // Playback starts only after the download emits; a download error
                                // goes to onError instead and nothing is played.
                                innerPlay(voiceBody.getLocalUrl());
                            }
                        });
            } else {
                innerPlay(voiceBody.getLocalUrl());
            }
        } else {
            // A message without a voice body plays nothing; stop reports onStop to the listener
            // just set.
            stop();
        }
    }

    private void innerPlay(String filePath) {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so the file is prepared on the calling thread, the main
            // thread when reached from a download.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is freed before the listener hears of completion, so the listener
                    // can call play again at once.
                    release();
                    if (mListener != null) {
                        mListener.onCompletion();
                    }
                }
            });
            mMediaPlayer.start();
        } catch (IOException e) {
            // IOException from setDataSource or prepare is reported through onError.
            LogUtil.debugLog(TAG, e.getMessage(), e);
            if (mListener != null) {
                mListener.onError(e);
            }
        }
    }

    @Override
    public void stop() {
        release();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    public void release() {
        // A download still running for an earlier play is dropped, so it starts no player.
        if (mDownload != null) {
            mDownload.unsubscribe();
            mDownload = null;
        }
        if (mMediaPlayer != null) {
            // stop is called only on a playing player; release is needed either way.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
