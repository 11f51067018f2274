/*
 * Records microphone audio into a new file with a random UUID name under the app storage's Voice
 * folder. startRecording builds a fresh MediaRecorder, returns the file's path or null, and starts
 * a thread that every 100 ms reports elapsed time and sound level while mRecording stays true.
 * stopRecording cancels and deletes the file; finishRecording keeps it and returns the duration.
 * mRecording is shared between the caller's thread and that polling thread, and clearing it in
 * either stop method ends the loop.
 */
package com.videogo.pre.biz.im.impl;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.videogo.pre.biz.im.IVoiceRecorderBiz;
import com.videogo.util.AppConfig;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

class VoiceRecorderBiz implements IVoiceRecorderBiz {

    private static final String TAG = VoiceRecorderBiz.class.getSimpleName();
    private static final String VOICE_FILE_PATH = AppConfig.getInstance().getStoragePath() + "/Voice/";
    private static final String EXTENSION = ".amr";

    private String mVoiceFileName;
    private MediaRecorder mRecorder;
    private File mFile;

    private long mStartTime;
    private boolean mRecording = false;

    @Override
    public String startRecording(@Nullable final OnRecordingListener listener) {
        // Cleared first so a failure before initFile neither returns nor deletes an earlier
        // recording's file.
        mFile = null;
        try {
            // A recorder left by a start without a matching stop or finish is freed first.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 通过 amr 格式保存录音文件
            mRecorder.setOutputFormat(3);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setAudioChannels(1); // MONO单声道
            mRecorder.setAudioSamplingRate(8000); // 8000Hz
            mRecorder.setAudioEncodingBitRate(64);
            initFile();
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecording = true;
            mRecorder.start();
        } catch (IOException e) {
            LogUtil.debugLog(TAG, e.getMessage(), e);
            // Nothing is recorded: the recorder and its empty file go, and no path is returned.
            stopRecording();
            mFile = null;
        }
        // Durations are measured from here, after start; it is set even when starting failed, in
        // which case mRecording is already false and the thread below exits at once.
        mStartTime = System.currentTimeMillis();
        // 计时宿主
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mRecording) {
                        long t = System.currentTimeMillis() - mStartTime;
                        int m = mRecorder.getMaxAmplitude();
                        // The peak amplitude becomes a level in decibels: m = 1000 gives 20 × 3 =
                        // 60; m = 0 is mapped to 0 since log10(0) is negative infinity.
                        int v = m == 0 ? 0 : (int) (20 * Math.log10(m));
                        LogUtil.debugLog(TAG, "t=" + t + ";v=" + v);
                        if (null != listener){
                            listener.onRecording(t, v);
                        }
                        SystemClock.sleep(100);
                    }
                } catch (Exception e) {
                    // the recorder may be released while this loop is still polling it
                }
            }
        }).start();
        return mFile != null ? mFile.getAbsolutePath() : null;
    }

    /**
     * Creates the Voice folder and an empty target file; an IOException here aborts startRecording
     * through its catch.
     */
    private void initFile() throws IOException {
        mVoiceFileName = getVoiceFileName();
        File voiceDir = new File(VOICE_FILE_PATH);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        mFile = new File(voiceDir, mVoiceFileName);
        if (!mFile.exists()) {
            mFile.createNewFile();
        }
    }

    @Override
    public void stopRecording() {
        if (mRecorder != null) {
            mRecording = false;
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example right after start; it is only logged so release still runs.
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.debugLog(TAG, e.getMessage(), e);
            }

            mRecorder.release();
            mRecorder = null;
            // Cancelling discards the recording, so its file is deleted.
            if (mFile != null && mFile.exists() && !mFile.isDirectory()) {
                mFile.delete();
            }
        }
    }

    @Override
    public long finishRecording() {
        // -1 means nothing was finished: no recorder, or no file on disk.
        long l = -1;
        if (mRecorder != null) {
            mRecording = false;
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.debugLog(TAG, e.getMessage(), e);
            }
            mRecorder.release();
            mRecorder = null;
            if (mFile != null && mFile.exists() && mFile.isFile()) {
                // An empty file holds no audio, so it is deleted and -1 is returned.
                if (mFile.length() == 0) {
                    mFile.delete();
                } else {
                    l = System.currentTimeMillis() - mStartTime;
                    // Takes under 500 ms are dropped: started at 10,000 ms and finished at 10,300
                    // ms gives 300, so 0 is returned and the file deleted; finishing at 12,300 ms
                    // returns 2300 and keeps the file.
                    if (l < 500) {
                        l = 0;
                        mFile.delete();
                    }
                }
            }
        }
        return l;
    }

    @Override
    public boolean isRecording() {
        return mRecording;
    }

    private String getVoiceFileName() {
        return UUID.randomUUID().toString() + EXTENSION;
    }
}
