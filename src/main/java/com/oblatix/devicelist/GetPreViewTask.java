/*
 * Captures a picture from one device and reports the start and end to a listener. onPreExecute and
 * onPostExecute forward to the listener. doInBackground looks up the camera info by serial,
 * submits a capture and blocks on its Future. The Boolean result is true after a completed capture
 * and null otherwise, so onPostExecute tests for null rather than false.
 */
package com.oblatix.devicelist;

import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraInfoManager;
import com.videogo.cameralist.CameraCaptureManager;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceInfoEx;
import com.videogo.util.LogUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class GetPreViewTask extends HikAsyncTask<Void, Void, Boolean> {
    private static final String TAG = "GetPreViewTask";
    private DeviceInfoEx deviceInfoEx;
    /**
     * Called in both onPreExecute and onPostExecute with no null check, so it must be set before
     * the task runs.
     */
    private TaskLisener taskLisener;

    public GetPreViewTask(DeviceInfoEx deviceInfoEx,TaskLisener taskLisener) {
        this.deviceInfoEx = deviceInfoEx;
        this.taskLisener = taskLisener;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        taskLisener.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays null unless the capture finishes, so the task never returns false.
        Boolean flag = null;
        CameraInfoEx cameraInfoEx = CameraInfoManager.getInstance().getCameraInfoEx(deviceInfoEx.getDeviceSerial());
        // Only an online device is captured. Any other status returns null.
        if (deviceInfoEx != null && deviceInfoEx.getStatus() == DeviceInfoEx.STATUS_ONLINE) {
            Future<?> futureTask = CameraCaptureManager.getInstance().capture(cameraInfoEx, deviceInfoEx, null);
            try {
                // Blocks until the capture ends, so true means the capture completed and not just
                // that it was submitted.
                futureTask.get();
                flag = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtil.infoLog(TAG, "抓图任务取消..." + e.toString());
            } catch (ExecutionException e) {
                LogUtil.infoLog(TAG, "抓图线程池异常..." + e.toString());
            }
        }

        return flag;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Null covers offline devices, interruption and capture errors alike.
        if (result == null) {
            LogUtil.infoLog(TAG, "添加设备抓图失败...");
        } else {
            LogUtil.infoLog(TAG, "添加设备抓图成功...");
        }
        // The listener hears of completion whether or not the capture succeeded.
        taskLisener.onPostExecute();
    }

    public TaskLisener getTaskLisener() {
        return taskLisener;
    }

    public void setTaskLisener(TaskLisener taskLisener) {
        this.taskLisener = taskLisener;
    }

    /**
     * Both callbacks take no arguments; the capture outcome is only logged and never passed on.
     */
    public interface TaskLisener {
        void onPreExecute();

        void onPostExecute();
    }
}
