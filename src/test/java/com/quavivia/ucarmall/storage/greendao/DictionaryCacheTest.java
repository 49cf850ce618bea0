/*
 * Every test writes rows through replace, which runs the cache's add from the completion callback
 * of its clear, then reads them back through load. Both helpers register their callbacks before
 * starting the call, because the work runs on the async session. Both then block in await, which
 * pumps the main looper until the posted result arrives or five seconds pass. The looper
 * assertions inside the callbacks check that results are delivered on the main thread. DaoManager
 * is initialised before each test on the named database.
 */
package com.quavivia.ucarmall.storage.greendao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;
import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;
import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;
import com.quavivia.ucarmall.searchcarsource.model.CityInfo;
import com.quavivia.ucarmall.storage.greendao.brand.BrandCache;
import com.quavivia.ucarmall.storage.greendao.city.CityCache;
import com.quavivia.ucarmall.storage.greendao.model.ModelCache;
import com.quavivia.ucarmall.storage.greendao.serie.SerieCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The dictionary caches (brands, series, models, cities) as the loaders use them: clear, then add
 * from the completion callback, then load, over greenDAO's encrypted helper and the SQLCipher stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictionaryCacheTest {

    @Before
    public void openDatabase() {
        // Runs before each test so every cache works against an opened database.
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication(), "ucarmall.db");
    }

    @Test
    public void brandsAreSavedAndLoaded() {
        BrandCache cache = new BrandCache();
        replace(cache, cache::clearBrands, () -> cache.addBrands(Arrays.asList(
                new CarBrandBean(1, "奥迪", "http://img/audi.png", "ad"),
                new CarBrandBean(2, "宝马", "http://img/bmw.png", "bm"))));

        List<CarBrandBean> brands = load(cache, cache::loadAllBrands);

        assertEquals(2, brands.size());
        // The row id is not set on the beans and is filled by the database on insert; rows come
        // back in the order they were added.
        assertNotNull(brands.get(0).getId());
        assertEquals(2, brands.get(1).getBrand_id());
        assertEquals("宝马", brands.get(1).getName());
        assertEquals("http://img/bmw.png", brands.get(1).getPic_url());
        assertEquals("bm", brands.get(1).getInitials());
    }

    @Test
    public void seriesAreLoadedForOneBrand() {
        SerieCache cache = new SerieCache();
        replace(cache, cache::clearSeries, () -> cache.addSeries(Arrays.asList(
                new CarSerieBean(null, 11, 1, "A4L"),
                new CarSerieBean(null, 21, 2, "3系"),
                new CarSerieBean(null, 12, 1, "Q5"))));

        // Row fields are (id, series_id, brand id, name): brand 1 owns series 11 and 12, so the
        // brand-2 row "3系" is left out.
        List<CarSerieBean> series = load(cache, () -> cache.loadSeries(1));

        assertEquals(Arrays.asList("A4L", "Q5"), names(series, s -> s.getName()));
        assertEquals(12, series.get(1).getSeries_id());
    }

    @Test
    public void modelsAreLoadedForOneBrandAndSeries() {
        ModelCache cache = new ModelCache();
        replace(cache, cache::clearModels, () -> cache.addModels(Arrays.asList(
                new CarModelBean(null, 101, 1, 11, "A4L 2018 35TFSI"),
                new CarModelBean(null, 102, 1, 12, "Q5 2018 40TFSI"),
                new CarModelBean(null, 103, 1, 11, "A4L 2018 45TFSI"),
                new CarModelBean(null, 201, 2, 11, "320Li"))));

        // Only rows with brand 1 and series 11 match: 101 and 103. Row 102 has series 12, and 201
        // has brand 2 even though its series is 11.
        List<CarModelBean> models = load(cache, () -> cache.loadModels(1, 11));

        assertEquals(Arrays.asList("A4L 2018 35TFSI", "A4L 2018 45TFSI"), names(models, m -> m.getName()));
        assertEquals(103, models.get(1).getModel_id());
    }

    @Test
    public void clearingThenAddingCitiesReplacesTheOldOnes() {
        CityCache cache = new CityCache();
        replace(cache, cache::clearCities, () -> cache.addCities(Arrays.asList(
                new CityInfo(110100, "北京", "bj", "北京", "beijing"),
                new CityInfo(310100, "上海", "sh", "上海", "shanghai"))));
        // The second clear removes Beijing and Shanghai before Guangzhou is added, so one row
        // remains, 440100.
        replace(cache, cache::clearCities, () -> cache.addCities(Arrays.asList(
                new CityInfo(440100, "广州", "gz", "广东", "guangzhou"))));

        List<CityInfo> cities = load(cache, cache::loadAllCities);

        assertEquals(1, cities.size());
        assertEquals(440100, cities.get(0).getCity_id());
        assertEquals("广东", cities.get(0).getProvince());
    }

    /** As the loaders do: the completion callback of clear adds the new rows; the flag callback reports the write. */
    private void replace(DaoRepository<?> cache, Runnable clear, Runnable add) {
        // A null value means no callback yet; await treats the first non-null value as the answer.
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // Clear runs asynchronously, so the add is started from its completion callback; calling
        // add right after clear could race with the clear.
        cache.setCompletionCallback(success -> add.run());
        cache.setFlagCallback(success -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            saved.set(success);
        });
        // The callbacks must already be in place here, since the async session may finish at any
        // point after clear starts.
        clear.run();
        // await fails on a timeout, and assertTrue fails if the write reported false.
        assertTrue(await(saved));
    }

    private <T> List<T> load(DaoRepository<T> cache, Runnable load) {
        AtomicReference<List<T>> loaded = new AtomicReference<>();
        // The cast picks the list-callback overload; the callback must be set before load starts.
        cache.setListCallback((DaoCallbacks.ListCallback<T>) list -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            loaded.set(list);
        });
        load.run();
        return await(loaded);
    }

    /** The async session works on its own thread and posts the callback to the main looper. */
    private static <V> V await(AtomicReference<V> result) {
        // Polls for at most 5000 ms, idling the main looper on every pass so callbacks posted by
        // the session's thread get run.
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                // The 10 ms sleep gives the session's own thread time to finish its database work
                // between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout shows up here as an assertion failure with this message, not as a null result.
        assertNotNull("no callback from the async session", result.get());
        return result.get();
    }

    private static <T> List<String> names(List<T> rows, java.util.function.Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T row : rows) {
            names.add(name.apply(row));
        }
        return names;
    }
}
