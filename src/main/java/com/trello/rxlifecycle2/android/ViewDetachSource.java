package com.trello.rxlifecycle2.android;

import android.view.View;

import io.reactivex.a.b_2;
import io.reactivex.x;
import io.reactivex.y;

/**
 * Emits DETACH_SIGNAL each time the view detaches. It never completes or errors, and attaching
 * emits nothing.
 */
final class ViewDetachSource implements y<Object> {

    final View attachedView;

    /**
     * Shared marker object, so only its identity matters.
     */
    static final Object DETACH_SIGNAL = new Object();

    public ViewDetachSource(View attachedView) {
        this.attachedView = attachedView;
    }

    @Override
    public void subscribe(final x<Object> e) throws Exception {
        b_2.b();

        final ViewDetachListener listener = new ViewDetachListener(e);
        // Set before registering, so disposing the emitter runs a(), which removes this listener
        // from the view.
        e.setDisposable(listener);
        attachedView.addOnAttachStateChangeListener(listener);
    }

    class ViewDetachListener extends b_2 implements View.OnAttachStateChangeListener {

        final x<Object> emitter;

        public ViewDetachListener(x<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        protected void a() {
            attachedView.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            emitter.onNext(DETACH_SIGNAL);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Nothing to do.
        }
    }
}
