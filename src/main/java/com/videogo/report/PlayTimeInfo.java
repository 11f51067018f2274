/*
 * Measures the phases of starting playback by keeping a running base timestamp. markStart sets
 * both the start time and the base. Each mark*End method measures the time elapsed since the base,
 * and some of them then move the base forward, so phases marked in sequence yield consecutive
 * intervals. Most values are recorded only while they are still zero, so the first measurement
 * wins. The set* methods are the exception: the load, buffer, connect, decode and error setters
 * overwrite unconditionally. markEnd computes the total from the start time, but never lets it
 * fall below the sum of the phase values. All thirteen longs, the internal timestamps included,
 * travel through the parcel in one fixed order.
 */
package com.videogo.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.restful.annotation.Serializable;

public class PlayTimeInfo extends ReportInfo implements Parcelable {
    private final static String className = PlayTimeInfo.class.getSimpleName();

    /**
     * Zero until markStart; markEnd measures the total from this value.
     */
    private long startTime = 0;
    /**
     * Base for the next phase measurement. It is advanced by the load, buffer and start-play
     * steps, and by connect when there was no pause.
     */
    private long lastTimeStamp = 0;
    /**
     * When non-zero, markConnectEnd measures from here instead of from the base.
     */
    private long lastPauseTime = 0;

    @Serializable(name = "a")
    private long loadTime;
    @Serializable(name = "b")
    private long bufferTime;
    @Serializable(name = "c_d")
    private long connectDelay;
    @Serializable(name = "d_s")
    private long dataDelay;
    @Serializable(name = "s_p")
    private long startPlayDelay;
    @Serializable(name = "c")
    private long connectTime;
    @Serializable(name = "c_b")
    private long cacheTime;
    @Serializable(name = "d")
    private long decodeTime;
    @Serializable(name = "e")
    private long errorTime; // 错误时间
    @Serializable(name = "t")
    private long totalTime; // 总时间

    public PlayTimeInfo() {}

    /**
     * Field order must match writeToParcel exactly.
     */
    protected PlayTimeInfo(Parcel in) {
        startTime = in.readLong();
        lastTimeStamp = in.readLong();
        lastPauseTime = in.readLong();
        loadTime = in.readLong();
        bufferTime = in.readLong();
        connectDelay = in.readLong();
        dataDelay = in.readLong();
        startPlayDelay = in.readLong();
        connectTime = in.readLong();
        cacheTime = in.readLong();
        decodeTime = in.readLong();
        errorTime = in.readLong();
        totalTime = in.readLong();
    }


    /** ======================= 标记活动开始 ================================ **/

    public final void markStart() {
        // Only the first call counts; later calls leave both the start time and the base
        // unchanged.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            lastTimeStamp = startTime;
        }
    }

    public final void markPauseStart() {
        // Each call overwrites the previous pause time. Nothing here resets it to zero.
        lastPauseTime = System.currentTimeMillis();
    }


    /** ======================== 标记结束 ================================ **/

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public final void markLoadEnd() {
        // Example: markStart at 1000 ms and markLoadEnd at 1350 ms give loadTime 350 and move the
        // base to about 1350. The clock is read twice, so the base can sit a millisecond past the
        // end of the measured interval.
        if (loadTime == 0) {
            loadTime = System.currentTimeMillis() - lastTimeStamp;
            lastTimeStamp = System.currentTimeMillis();
        }
    }

    public final void setBufferTime(long buf) {
        bufferTime = buf;
    }

    public final void markBufferEnd() {
        if (bufferTime == 0) {
            long temp = System.currentTimeMillis() - lastTimeStamp;
            // A 80 ms wait leaves bufferTime at 0, so a later call can still record a buffer. The
            // base still moves forward.
            if (temp > 100) { // 仅记录超过100ms的缓冲
                bufferTime = temp;
            }
            lastTimeStamp = System.currentTimeMillis();
        }
    }

    public final void setConnectDelay(long connectDelay) {
        // The first non-zero value wins. Passing 0 leaves the field open for a later call.
        if (this.connectDelay == 0) {
            this.connectDelay = connectDelay;
        }
    }

    public final void setDataDelay(long dataDelay) {
        if (this.dataDelay == 0) {
            this.dataDelay = dataDelay;
        }
    }

    public final void setStartPlayDelay(long startPlayDelay) {
        if (this.startPlayDelay == 0) {
            this.startPlayDelay = startPlayDelay;
            // Moves the base forward, so the next phase is measured from this point.
            lastTimeStamp = System.currentTimeMillis();
        }
    }

    public final long getConnectTime() {
        return connectTime;
    }

    public final void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public final void markConnectEnd() {
        if (connectTime == 0) {
            // After a pause, connect time counts from the pause and the base stays put. Cache and
            // decode then measure from the earlier base.
            if (lastPauseTime != 0) {
                connectTime = System.currentTimeMillis() - lastPauseTime;
            } else {
                connectTime = System.currentTimeMillis() - lastTimeStamp;
                lastTimeStamp = System.currentTimeMillis();
            }
        }
    }

    public final void markCacheEnd() {
        if (cacheTime == 0) {
            // The base is not advanced here, so cache and decode are both measured from the same
            // base and overlap.
            cacheTime = System.currentTimeMillis() - lastTimeStamp;
        }
    }

    public final void setDecodeTime(long decodeTime) {
        this.decodeTime = decodeTime;
    }

    public final void markDecodeEnd() {
        if (decodeTime == 0) {
            decodeTime = System.currentTimeMillis() - lastTimeStamp;
        }
    }

    public final void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public final void setTotalTime(long total) {
        // Example: an elapsed total of 900 with phases summing to 1000 stores 1000. errorTime is
        // not part of the sum.
        long totalValue = Math.max(total, loadTime + bufferTime + connectDelay + dataDelay + startPlayDelay + connectTime + cacheTime + decodeTime);
        totalTime = totalValue;
    }

    public final void markEnd() {
        if (totalTime == 0) {
            setTotalTime(System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeLong(startTime);
        dest.writeLong(lastTimeStamp);
        dest.writeLong(lastPauseTime);
        dest.writeLong(loadTime);
        dest.writeLong(bufferTime);
        dest.writeLong(connectDelay);
        dest.writeLong(dataDelay);
        dest.writeLong(startPlayDelay);
        dest.writeLong(connectTime);
        dest.writeLong(cacheTime);
        dest.writeLong(decodeTime);
        dest.writeLong(errorTime);
        dest.writeLong(totalTime);
    }

    public static final Creator<PlayTimeInfo> CREATOR = new Creator<PlayTimeInfo>() {
        @Override
        public PlayTimeInfo createFromParcel(Parcel source) {
            return new PlayTimeInfo(source);
        }

        @Override
        public PlayTimeInfo[] newArray(int size) {
            return new PlayTimeInfo[size];
        }
    };
}
