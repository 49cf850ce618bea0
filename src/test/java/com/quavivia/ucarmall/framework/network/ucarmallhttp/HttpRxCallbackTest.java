/*
 * Checks that cancelling an HttpRxCallback stops it from passing answers on. The callback is
 * subscribed to a PublishSubject that plays the request and emits only after the cancel. Both
 * callback methods record into one list, so any delivery of either kind shows up.
 */
package com.quavivia.ucarmall.framework.network.ucarmallhttp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRxCallbackTest {

    @Test
    public void cancelledRequestDeliversNoAnswer() {
        List<Object> answers = new ArrayList<>();
        HttpRxCallback<String> callback = new HttpRxCallback<String>(new RequestOptions()) {
            @Override
            public void onError(int code, String msg) {
                answers.add(msg);
            }

            @Override
            public void onSuccess(Object... t) {
                answers.add(t[0]);
            }
        };
        PublishSubject<String> request = PublishSubject.create();
        request.subscribe(callback);

        // Cancel runs after subscribe has connected the callback to the subject. The body emitted
        // next must reach neither onSuccess nor onError, so the list must stay empty.
        callback.cancel();
        request.onNext("{}");

        assertTrue(answers.isEmpty());
    }
}
