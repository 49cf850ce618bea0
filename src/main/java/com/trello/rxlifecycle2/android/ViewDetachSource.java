/*
 * Builds an Observable source that emits DETACH_SIGNAL each time the given view is detached from
 * its window, and never completes on its own. Each subscriber gets its own listener registered on
 * the view, and disposing that subscription removes the listener.
 */
package com.trello.rxlifecycle2.android;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

final class ViewDetachSource implements ObservableOnSubscribe<Object> {

    final View attachedView;

    static final Object DETACH_SIGNAL = new Object();

    public ViewDetachSource(View attachedView) {
        this.attachedView = attachedView;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> e) throws Exception {
        // Throws IllegalStateException when subscribed off the main thread.
        MainThreadDisposable.verifyMainThread();

        final ViewDetachListener listener = new ViewDetachListener(e);
        // Set before registering, so disposing the emitter runs onDispose(), which removes this
        // listener from the view.
        e.setDisposable(listener);
        attachedView.addOnAttachStateChangeListener(listener);
    }

    class ViewDetachListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {

        final ObservableEmitter<Object> emitter;

        public ViewDetachListener(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        protected void onDispose() {
            attachedView.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Attaching and detaching again emits again. The signal carries no data, only the fact
            // of the detach.
            emitter.onNext(DETACH_SIGNAL);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Nothing to do.
        }
    }
}
