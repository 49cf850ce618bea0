/*
 * Keeps a class-wide map from a tag-derived key to the list of live request Disposables.
 * TaggedObserver fills it on subscribe and empties it on error or completion, and cancelByKey
 * cancels a whole key at once. All three public methods are static synchronized, so they run one
 * at a time under the class lock.
 */
package com.quavivia.ucarmall.framework.network.loading;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

/**
 * 按标识保存请求的Disposable
 */
public class DisposableRegistry {
    /**
     * 唯一标识与Disposable的映射
     */
    private static Map<String, List<Disposable>> disposablesByKey = new ConcurrentHashMap<>();

    /**
     * 加入disposable到Map中
     */
    public synchronized static void addDisposable(Object tag, Disposable disposable) {
        String name = getKey(tag);
        // A null tag yields an empty key, so its disposable is never recorded and cannot be
        // cancelled by key.
        if (!TextUtils.isEmpty(name)) {
            List<Disposable> tagDisposables = disposablesByKey.get(name);
            if (tagDisposables == null) {
                // Requests under the same key pile up: two subscriptions tagged "home" leave a
                // list of two.
                tagDisposables = new LinkedList<>();
                tagDisposables.add(disposable);
                disposablesByKey.put(name, tagDisposables);
            } else {
                tagDisposables.add(disposable);
            }
        }
    }

    /**
     * 去掉指定key 的disposable
     */
    public synchronized static void removeDisposable(Object tag, Disposable disposable) {
        if (disposable != null) {
            String name = getKey(tag);
            if (TextUtils.isEmpty(name)) {
                return;
            }
            List<Disposable> tagDisposables = disposablesByKey.get(name);
            if (tagDisposables != null) {
                for (Disposable d : tagDisposables) {
                    // Matching is by hashCode rather than identity; the first match is disposed if
                    // still live and then removed.
                    if (d.hashCode() == disposable.hashCode()) {
                        if (!d.isDisposed()) {
                            d.dispose();
                        }
                        tagDisposables.remove(d);
                        // Leaving the loop right after removing avoids continuing an iteration
                        // over a list that was just changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                // The key goes with its last request; the others under it stay cancellable.
                if (tagDisposables.isEmpty()) {
                    disposablesByKey.remove(name);
                }
            }
        }
    }

    /**
     * 取消Map中指定key的disposables
     */
    public synchronized static  void cancelByKey(Object tag) {
        String name = getKey(tag);
        List<Disposable> tagDisposables = disposablesByKey.get(name);
        if (tagDisposables != null) {
            for (Disposable disposable : tagDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // A tag with no entry, such as a null one, changes nothing.
            disposablesByKey.remove(name);
        }
    }

    /**
     * Uses the same key rules as RxDisposableManager: the class name cut at "$", or the value
     * itself for String and number tags; an empty key for a null tag.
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
}
