/*
 * Observer base that files its subscription under a tag in DisposableRegistry, then removes it on
 * error or completion, disposing it if still live. setTag must come before subscribing, since
 * onSubscribe registers with whatever tag is held at that moment.
 */
package com.quavivia.ucarmall.framework.network.loading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 标记过的TaggedObserver
 */
public abstract class TaggedObserver<T> implements Observer<T> {
    private Object tag = null;

    private Disposable disposable = null;

    public void setTag(Object tag){
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        DisposableRegistry.addDisposable(tag,disposable);
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        DisposableRegistry.removeDisposable(tag,disposable);
    }

    @Override
    public void onComplete() {
        DisposableRegistry.removeDisposable(tag,disposable);
    }
}
