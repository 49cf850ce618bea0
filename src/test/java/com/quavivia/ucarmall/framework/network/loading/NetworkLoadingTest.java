/*
 * Exercises the request-cancelling helpers, which group disposables under a string tag. It also
 * checks that DeviceInfo compares equal to itself when nothing has changed.
 */
package com.quavivia.ucarmall.framework.network.loading;

import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkLoadingTest {

    @Test
    public void cancellingWithoutTagCancelsNothing() {
        // There is no assertion here: the test passes only if neither call throws on a null tag.
        new RxDisposableManager().cancel(null);
        DisposableRegistry.cancelByKey(null);
    }

    @Test
    public void requestEndingLeavesTheOtherOfItsTagCancellable() {
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        DisposableRegistry.addDisposable("carlist", first);
        DisposableRegistry.addDisposable("carlist", second);

        // Removing the first request after it ends must leave the second one registered under the
        // same tag. Cancelling the tag must therefore still dispose the second.
        DisposableRegistry.removeDisposable("carlist", first);
        DisposableRegistry.cancelByKey("carlist");

        assertTrue(second.isDisposed());
    }

    @Test
    public void unchangedDeviceInfoIsTheSame() {
        // Two DeviceInfo objects built one after the other, with nothing changed in between, must
        // count as the same.
        assertTrue(new DeviceInfo().isSameAs(new DeviceInfo()));
    }
}
