/*
 * Turns RxJava's four Observer callbacks into one required success hook and an overridable failure
 * hook, which prints the stack trace by default. The Disposable stored at subscription is disposed
 * when the stream errors or completes, and on error this happens before onFailed runs.
 */
package com.tortemex.newvideo.serverapi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        onFailed(e);
    }

    @Override
    public void onComplete() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public abstract void onSuccess(T t);

    public void onFailed(Throwable t) {
        t.printStackTrace();
    }

}
