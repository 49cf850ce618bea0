package com.quavivia.ucarmall.searchcarsource;

import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.searchcarsource.carbrands.protocol.CarBrandsCallbackInfo;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.protocol.CarModelResponse;
import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.searchcarsource.carseries.protocol.CarSerieResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * The series and model columns of the publish flow's brand cascade ask CarSourceSearchManager; the
 * whole lists are downloaded once, cached with their version, and filtered by brand (and series).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesAndModelsTest {
    /**
     * A single instance shared with the pickers. Its flags and versions outlive a test.
     */
    private final CarSourceSearchManager manager = CarSourceSearchManager.getInstance();

    @Test
    public void seriesAndModelsAreFilteredFromTheDownloadThenFromTheCacheWhenTheVersionIsUnchanged() {
        // With the flags cleared, the first requests go to the server and download the whole
        // lists.
        manager.setSeriesLoaded(false);
        manager.setModelsLoaded(false);
        // Brand 2 gives two series, and brand 2 with series 201 gives two models, all filtered
        // from the full download.
        assertEquals(asList("宝马3系", "宝马X3"), series(2));
        assertEquals(asList("宝马3系 2019款 320Li M运动套装", "宝马3系 2019款 325Li M运动套装"), models(2, 201));
        // Both versions must be stored before the restart, or install would read back an older
        // one.
        waitFor(() -> manager.getSeriesDataVersion() == 1 && manager.getModelsDataVersion() == 1);

        // the app starts again: the flags are gone, the versions are read back, the server answers "unchanged"
        manager.install(RuntimeEnvironment.getApplication());
        manager.setSeriesLoaded(false);
        manager.setModelsLoaded(false);
        // Other ids than before, so these lists can only come from the cache filtered again, not
        // from a previous answer.
        assertEquals(asList("朗逸", "帕萨特"), series(3));
        assertEquals(asList("奥迪A4L 2019款 40 TFSI 进取型", "奥迪A4L 2019款 45 TFSI quattro 运动型"), models(1, 101));
    }

    /** A forced refresh asks the server alone, even with the lists loaded: one answer, not a second from the cache. */
    @Test
    public void aForcedRefreshAnswersOnce() {
        // The flags pretend that everything is loaded. A forced request must still go to the
        // server and answer exactly once.
        manager.setBrandsLoaded(true);
        manager.setSeriesLoaded(true);
        manager.setModelsLoaded(true);
        assertEquals(1, answers(callback -> manager.requestCarBrands(new RequestOptions(), true, callback)));
        assertEquals(1, answers(callback -> manager.requestCarSeries(new RequestOptions(), true, 2, callback)));
        assertEquals(1, answers(callback -> manager.requestCarModels(new RequestOptions(), true, 2, 201, callback)));
    }

    /** The downloaded brands handed to the caller stay whole once the cache has them. */
    @Test
    public void downloadedBrandsStayWholeAfterCaching() {
        manager.setBrandsLoaded(false);
        // Version 0 makes the server send the whole brand list instead of "unchanged".
        manager.setBrandsDataVersion(0);
        AtomicReference<CarBrandsCallbackInfo> brands = new AtomicReference<>();
        answer(callback -> manager.requestCarBrands(new RequestOptions(), false, callback), brands::set);
        waitFor(() -> manager.getBrandsDataVersion() == 1);
        // Six is the full brand list. It is read after the version is stored, that is, after
        // caching.
        assertEquals(6, brands.get().getList().size());
    }

    /** Makes the request and counts the answers until a second after the first. */
    private static int answers(Consumer<RequestCallback<Object>> request) {
        List<Object> answers = new ArrayList<>();
        request.accept(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                throw new AssertionError(code + " " + errorMsg);
            }
        });
        waitFor(() -> !answers.isEmpty());
        // The wait lasts one second past the first answer, so that a late second answer is counted
        // too.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        return answers.size();
    }

    private List<String> series(int brandId) {
        List<String> names = new ArrayList<>();
        answer(callback -> manager.requestCarSeries(new RequestOptions(), false, brandId, callback),
                (CarSerieResponse response) -> response.getList().forEach((CarSerieBean s) -> names.add(s.getName())));
        return names;
    }

    private List<String> models(int brandId, int seriesId) {
        List<String> names = new ArrayList<>();
        answer(callback -> manager.requestCarModels(new RequestOptions(), false, brandId, seriesId, callback),
                (CarModelResponse response) -> response.getList().forEach((CarModelBean m) -> names.add(m.getName())));
        return names;
    }

    /** Makes the request and waits for the callback's answer. */
    private static <T> void answer(Consumer<RequestCallback<T>> request, Consumer<T> read) {
        AtomicReference<T> answer = new AtomicReference<>();
        request.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                throw new AssertionError(code + " " + errorMsg);
            }
        });
        // The answer arrives asynchronously. The AtomicReference makes the value set in the
        // callback visible to the waiting thread.
        waitFor(() -> answer.get() != null);
        read.accept(answer.get());
    }
}
