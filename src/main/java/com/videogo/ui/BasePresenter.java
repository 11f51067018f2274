/*
 * Gives presenters two helpers for an RxJava Observable: subscribeOn moves the work to the io
 * scheduler, and observeOn delivers results on the Android main thread, so callbacks may touch
 * views.
 */
package com.videogo.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Base of the presenters: runs their calls on the io threads and answers on the main thread. */
public class BasePresenter implements BaseContract.Presenter {

    protected <T> void subscribeAsync(Observable<T> observable, Observer<T> observer) {
        // The subscription starts at once, and no Disposable is kept here, so cancelling goes
        // through the Observer's own onSubscribe.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** As above, with the answer and the failure as the two callbacks. */
    protected <T> void subscribeAsync(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // With this form, an error goes to onError instead of RxJava's global handler, and
        // completion is ignored.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }
}
