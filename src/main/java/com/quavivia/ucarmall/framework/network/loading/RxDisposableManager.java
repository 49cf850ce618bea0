/*
 * Tracks request Disposables per tag so they can be cancelled by tag or all together.
 * Subscriptions are added through onStartWith; the error callbacks dispose whatever is still live,
 * while the complete callbacks only forget entries. Unlike DisposableRegistry, the map belongs to
 * each instance.
 */
package com.quavivia.ucarmall.framework.network.loading;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.quavivia.ucarmall.framework.uibase.view.RequestView;

import io.reactivex.disposables.Disposable;

/**
 * 提供rx请求取消功能
 */
public class RxDisposableManager implements RequestView {
    /**
     * 唯一标识与Disposable的映射
     */
    private Map<String, List<Disposable>> disposables = new ConcurrentHashMap<>();

    /**
     * Tags from inner or anonymous classes are cut at the first "$", so "pkg.Page$1" and
     * "pkg.Page" share a key. String, Float, Double and Integer tags use their own value instead,
     * so "home" gives the key "home". A null tag gives an empty key, which is never stored.
     */
    private static String getKey(Object obj){
        String key = "";
        if (null != obj){
            key = obj.getClass().getName();
            if (key.contains("$")){
                key = key.substring(0,key.indexOf("$"));
            }

            if (obj instanceof String || obj instanceof Float || obj instanceof Double || obj instanceof Integer){
                key = String.valueOf(obj);
            }
        }
        return key;
    }

    @Override
    public void cancelAll() {
        // Every live disposable under every key is disposed, then the map is emptied, so later
        // lookups find nothing.
        if (disposables.size() != 0) {
            for (List<Disposable> tagDisposables : disposables.values()) {
                if (tagDisposables != null) {
                    for (Disposable disposable : tagDisposables) {
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                }
            }
            disposables.clear();
        }
    }

    @Override
    public void cancel(Object tag) {
        // Cancelling a tag is the same as an error for it: all its requests are disposed and the
        // key is removed.
        onError(tag);
    }

    @Override
    public void onStartWith(Object tag, Disposable disposable) {
        String name = getKey(tag);
        // A null tag gives an empty key, so the disposable is not tracked and can only be stopped
        // through the Disposable itself.
        if (!TextUtils.isEmpty(name)) {
            List<Disposable> tagDisposables = disposables.get(name);
            if (tagDisposables == null) {
                tagDisposables = new LinkedList<>();
                tagDisposables.add(disposable);
                disposables.put(name, tagDisposables);
            } else {
                tagDisposables.add(disposable);
            }
        }
    }

    @Override
    public void onError(Object tag) {
        String name = getKey(tag);

        List<Disposable> tagDisposables = disposables.get(name);
        if (tagDisposables != null) {
            for (Disposable disposable : tagDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // One error under a tag disposes every other request sharing that tag too, for
            // instance all calls tagged with the same page class.
            disposables.remove(name);
        }
    }

    @Override
    public void onErrorWith(Object tag, Disposable disposable) {
        if (disposable != null) {
            String name = getKey(tag);
            List<Disposable> tagDisposables = disposables.get(name);
            if (tagDisposables != null) {
                for (Disposable d : tagDisposables) {
                    // Matched by hashCode; the loop stops after removing so the iterator is not
                    // used on a changed list. Unlike DisposableRegistry, a list left empty stays
                    // in the map.
                    if (d.hashCode() == disposable.hashCode()) {
                        if (!d.isDisposed()) {
                            d.dispose();
                        }
                        tagDisposables.remove(d);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onComplete(Object tag) {
        String name = getKey(tag);
        List<Disposable> tagDisposables = disposables.get(name);
        if (tagDisposables != null) {
            // The whole key is dropped without disposing, so other requests still running under
            // the tag can no longer be reached by cancel or cancelAll.
            disposables.remove(name);
        }
    }

    @Override
    public void onCompleteWith(Object tag, Disposable disposable) {
        if (disposable != null) {
            String name = getKey(tag);
            List<Disposable> tagDisposables = disposables.get(name);
            if (tagDisposables != null) {
                for (Disposable d : tagDisposables) {
                    if (d.hashCode() == disposable.hashCode()) {
                        // Only the list entry is removed, with no dispose call; an empty list
                        // stays under its key.
                        tagDisposables.remove(d);
                        break;
                    }
                }
            }
        }
    }
}
