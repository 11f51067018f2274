package com.videogo.pre.biz.im;

import android.support.annotation.Nullable;

/**
 * [语音录制业务接口]
 */
public interface IVoiceRecorderBiz {
    
    /**
     * 开始录音
     *
     * @param onRecordingListener  录制监听
     * @return 录制文件路径
     */
    String startRecording(@Nullable OnRecordingListener onRecordingListener);
    
    /**
     * 停止录制
     */
    void stopRecording();
    
    /**
     * 录制中判断
     *
     * @return 是否正在录制
     */
    boolean isRecording();
    
    /**
     * 完成录制
     *
     * @return 返回录制时间
     */
    long finishRecording();
    
    /**
     * [录制监听]
     */
    interface OnRecordingListener {
        /**
         * Reports elapsed seconds and a volume level while recording. The listener passed to
         * startRecording may be null.
         */
        void onRecording(long timeSec, int volumeLevel);
    }
    
}
