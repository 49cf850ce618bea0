/*
 * Owns one AMapLocationClient set up for repeating, high-accuracy fixes that include the address.
 * start and stop switch it on and off. Each fix arrives in onLocationChanged, which passes it to
 * every registered callback in the order they were added. getInstance stays null until init runs,
 * and a later init keeps the first client and ignores the new Application.
 */
package com.quavivia.ucarmall.framework.location;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 高德连续定位：init(Application)后由getInstance()取得；每次定位结果分发给全部监听者。
 */
public class LocationManager implements AMapLocationListener {
    /**
     * 定位间隔
     */
    private static final long INTERVAL_MILLIS = 2000L;

    private static volatile LocationManager instance = null;

    private final AMapLocationClient client;
    /**
     * A copy-on-write list, so callbacks added from another thread or during dispatch do not break
     * the loop; each dispatch iterates over a snapshot.
     */
    private final List<LocationCallback> listeners = new CopyOnWriteArrayList<>();

    private LocationManager(Application application) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With 2000 ms between fixes, listeners get roughly 30 fixes per minute while the client
        // is started.
        option.setInterval(INTERVAL_MILLIS);
        option.setNeedAddress(true);
        client = new AMapLocationClient(application);
        client.setLocationOption(option);
        // Registered at construction, so the first fix after start already reaches
        // onLocationChanged.
        client.setLocationListener(this);
    }

    public static void init(Application application) {
        // Double-checked locking on the class; volatile makes the constructed manager visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(application);
                }
            }
        }
    }

    /**
     * init之前为null
     */
    public static LocationManager getInstance() {
        return instance;
    }

    public void start() {
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
    }

    public void addListener(LocationCallback callback) {
        // Duplicates are not checked; a callback added twice is called twice for each fix.
        listeners.add(callback);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null deliveries are dropped here, so callbacks never receive null.
        if (location == null) {
            return;
        }
        for (LocationCallback callback : listeners) {
            callback.onLocationReceived(location);
        }
    }
}
