/*
 * Runs the advanced picture settings screen for one device. The device id comes from the
 * DataParser, and a DeviceApi built through Retrofit reads and writes two device config entries,
 * "inverse_mode" and "display_mode", as JSON. Each write shows a waiting dialog and treats a null
 * response or an httpCode other than 200 as failure. Only on success does it replace mInverseMode
 * or mDisplayMode and update the view. mInverseMode is shared state: loads overwrite it, enable
 * and disable build from its mode and position, and handleOnExit checks it. The position from each
 * successful enable is stored per device in the KVStore.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.pre.http.api.v3.DeviceApi;
import com.videogo.pre.http.bean.BaseRespV3;
import com.videogo.pre.http.core.RetrofitFactory;
import com.videogo.pre.model.device.DisplayMode;
import com.videogo.pre.model.device.InverseMode;
import com.videogo.ui.BasePresenter;
import com.videogo.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class AdvancedGraphicPresenter extends BasePresenter implements AdvancedGraphicContract.Presenter {

    /**
     * Read once in the constructor; it goes into every request and is the suffix of the stored
     * position key.
     */
    private final String mDeviceId;
    private AdvancedGraphicContract.View mView;
    private final DeviceApi mDeviceApi;
    private DataParser mDataParser;
    private KVStore mKVStore;
    /**
     * Manual, disabled, no position until loadInverseMode succeeds; with these defaults
     * handleOnExit lets the user leave.
     */
    private InverseMode mInverseMode = new InverseMode(AdvancedGraphicConstants.INVERSE_MODE_MANUAL,
            AdvancedGraphicConstants.INVERSE_MODE_DISABLE, AdvancedGraphicConstants.POSITION_NOT_SELECT);
    /**
     * Normal until loadDisplayMode succeeds; only its mode field is ever passed to the view.
     */
    private DisplayMode mDisplayMode = new DisplayMode(AdvancedGraphicConstants.DISPLAY_MODE_NORMAL);

    public AdvancedGraphicPresenter(AdvancedGraphicContract.View view, DataParser dataParser, KVStore kvStore) {
        mView = view;
        mDataParser = dataParser;
        mKVStore = kvStore;
        // Same extra key that AdvancedSettingActivity writes when it opens the graphic screen.
        mDeviceId = mDataParser.getString("com.homeLifeCam.EXTRA_DEVICE_ID");
        mDeviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
    }

    /**
     * Sends the given JSON under the inverse_mode key. It maps the response to a single TRUE on
     * success or to an error, so the caller's observer takes either onNext or onError, then hands
     * the chain to subscribeAsync.
     */
    private void setInverseMode(String inverseConfigInfo, Observer<Boolean> observer) {
        Observable<BaseRespV3> baseRespObservable = mDeviceApi.setDevConfig(mDeviceId, 1, "inverse_mode", inverseConfigInfo);
        Observable<Boolean> observable = baseRespObservable.flatMap(new Function<BaseRespV3, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(BaseRespV3 baseRespV3) throws Exception {
                if (baseRespV3 == null || baseRespV3.httpCode != 200) {
                    return Observable.error(new VideoGoNetSDKException());
                } else {
                    return Observable.just(Boolean.TRUE);
                }
            }
        });
        subscribeAsync(observable, observer);
    }

    @Override
    public void enableInverseMode(final int selectPosition) {
        // In manual mode, no position means none chosen, so the last position stored for this
        // device is reused. If none was stored, only the local state is switched on with no
        // position and nothing is sent. handleOnExit then blocks leaving until a position is
        // picked.
        int position = selectPosition;
        // Outside manual mode this lookup is skipped, so POSITION_NOT_SELECT is sent to the device
        // as it stands. Example: manual mode, no selection and POSITION_LEFT stored gives a
        // request with POSITION_LEFT.
        if (mInverseMode.mode == AdvancedGraphicConstants.INVERSE_MODE_MANUAL && position == AdvancedGraphicConstants.POSITION_NOT_SELECT) {
            position = mKVStore.getInt(getInversePositionKey(), AdvancedGraphicConstants.POSITION_NOT_SELECT);
            if (position == AdvancedGraphicConstants.POSITION_NOT_SELECT) {
                // No request, dialog or store write here; the shared object is changed in place.
                enableInverseModeLocally(mInverseMode, position);
                return;
            }
        }

        // A new object rather than an edit of mInverseMode, so the old state is kept if the
        // request fails.
        InverseMode inverseMode = new InverseMode(mInverseMode.mode, AdvancedGraphicConstants.INVERSE_MODE_ENABLE, position);
        String configInfo = JsonUtils.toJson(inverseMode);
        setInverseMode(configInfo, new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mView.showWaitingDialog("");
            }

            @Override
            public void onNext(Boolean result) {
                // State and view change first, then the position is stored, so a later enable with
                // no selection can reuse it. Example: enabling POSITION_UP stores POSITION_UP
                // under the key for this device.
                mInverseMode = inverseMode;
                updateInverseMode(inverseMode);
                mKVStore.put(getInversePositionKey(), inverseMode.position);
                mView.dismissWaitingDialog();
                mView.showChangeInverseModeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog and a message change; mInverseMode and the store stay
                // as they were.
                mView.dismissWaitingDialog();
                mView.showChangeInverseModeFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Writes enable and position into the shared object itself and redraws; the first argument is
     * not read.
     */
    private void enableInverseModeLocally(InverseMode currentInverse, int inversePosition) {
        mInverseMode.enable = AdvancedGraphicConstants.INVERSE_MODE_ENABLE;
        mInverseMode.position = inversePosition;
        updateInverseMode(mInverseMode);
    }

    @Override
    public void disableInverseMode() {
        // Keeps the current mode and position and flips only enable, so the position is sent along
        // with the disabled state.
        final InverseMode inverseMode = new InverseMode(mInverseMode.mode, AdvancedGraphicConstants.INVERSE_MODE_DISABLE, mInverseMode.position);
        String configInfo = JsonUtils.toJson(inverseMode);

        setInverseMode(configInfo, new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mView.showWaitingDialog("");
            }

            @Override
            public void onNext(Boolean result) {
                // Unlike enable, disabling leaves the stored position untouched.
                mInverseMode = inverseMode;
                updateInverseMode(inverseMode);
                mView.dismissWaitingDialog();
                mView.showChangeInverseModeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissWaitingDialog();
                mView.showChangeInverseModeFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void changeDisplayMode(int modeKey) {
        // modeKey is one of the display mode constants passed up from DisplayModeLayoutView.
        final DisplayMode displayMode = new DisplayMode(modeKey);
        String modeConfigInfo = JsonUtils.toJson(displayMode);

        Observable<BaseRespV3> baseRespObservable = mDeviceApi.setDevConfig(mDeviceId, 1, "display_mode", modeConfigInfo);
        Observable<Boolean> observable = baseRespObservable.flatMap(new Function<BaseRespV3, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(BaseRespV3 baseRespV3) throws Exception {
                // Same success rule as setInverseMode: a null response or an httpCode other than
                // 200 becomes an error.
                if (baseRespV3 == null || baseRespV3.httpCode != 200) {
                    return Observable.error(new VideoGoNetSDKException());
                } else {
                    return Observable.just(Boolean.TRUE);
                }
            }
        });
        subscribeAsync(observable, new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mView.showWaitingDialog("");
            }

            @Override
            public void onNext(Boolean result) {
                mView.dismissWaitingDialog();
                mView.showChangeDisplayModeSuccess();
                // mDisplayMode changes only here and in loadDisplayMode, after the device has
                // confirmed the value.
                mDisplayMode = displayMode;
                mView.onSelectDisplayMode(mDisplayMode.mode);
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissWaitingDialog();
                mView.showChangeDisplayModeFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadInverseMode() {
        Observable<BaseRespV3> baseRespObservable =
                mDeviceApi.getDevConfig(mDeviceId, 1, "inverse_mode");
        Observable<InverseMode> observable = baseRespObservable.flatMap(new Function<BaseRespV3, Observable<InverseMode>>() {
            @Override
            public Observable<InverseMode> apply(BaseRespV3 baseRespV3) throws Exception {
                // A missing or empty valueInfo counts as failure; otherwise it is parsed as
                // InverseMode JSON.
                if (baseRespV3 == null || TextUtils.isEmpty(baseRespV3.valueInfo)) {
                    return Observable.error(new VideoGoNetSDKException());
                } else {
                    InverseMode inverseMode = JsonUtils.fromJson(baseRespV3.valueInfo, InverseMode.class);
                    return Observable.just(inverseMode);
                }
            }
        });

        subscribeAsync(observable, new Observer<InverseMode>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(InverseMode inverseMode) {
                // The loaded object replaces the whole state, including mode and position, so
                // later enables and disables build on the device's values.
                mInverseMode = inverseMode;
                updateInverseMode(inverseMode);
            }

            // Load failures are ignored: the defaults or the last state and view stay in place.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * All inverse state reaches the view through this one call.
     */
    private void updateInverseMode(InverseMode inverseMode) {
        mView.showInverseMode(inverseMode);
    }

    @Override
    public void loadDisplayMode() {
        Observable<BaseRespV3> baseRespObservable =
                mDeviceApi.getDevConfig(mDeviceId, 1, "display_mode");
        Observable<DisplayMode> observable = baseRespObservable.flatMap(new Function<BaseRespV3, Observable<DisplayMode>>() {
            @Override
            public Observable<DisplayMode> apply(BaseRespV3 baseRespV3) throws Exception {
                // Same rule as the inverse load: an empty valueInfo is an error, otherwise it is
                // parsed into DisplayMode.
                if (baseRespV3 == null || TextUtils.isEmpty(baseRespV3.valueInfo)) {
                    return Observable.error(new VideoGoNetSDKException());
                } else {
                    DisplayMode displayMode = JsonUtils.fromJson(baseRespV3.valueInfo, DisplayMode.class);
                    return Observable.just(displayMode);
                }
            }
        });

        subscribeAsync(observable, new Observer<DisplayMode>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DisplayMode displayMode) {
                mDisplayMode = displayMode;
                mView.onSelectDisplayMode(displayMode.mode);
            }

            // As with the inverse load, a failure leaves the default or previous display mode
            // shown.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns true to stop the exit. Example: after a manual enable with nothing stored, enable is
     * ENABLE and position is POSITION_NOT_SELECT, so the alert shows and true is returned. Any
     * other state returns false.
     */
    @Override
    public boolean handleOnExit() {
        if (mInverseMode.enable == AdvancedGraphicConstants.INVERSE_MODE_ENABLE
                && mInverseMode.position == AdvancedGraphicConstants.POSITION_NOT_SELECT) {
            mView.showNoInversePositionAlert();
            return true;
        }
        return false;
    }

    private String getInversePositionKey() {
        // Key prefix plus device id, so each device keeps its own last position.
        return AdvancedGraphicConstants.KEY_INVERSE_POSITION + mDeviceId;
    }
}
