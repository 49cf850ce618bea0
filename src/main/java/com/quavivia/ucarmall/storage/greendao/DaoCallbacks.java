/*
 * Single-method listener types through which DaoRepository reports results: a loaded list, one
 * object or null, or a success flag.
 */
package com.quavivia.ucarmall.storage.greendao;

import java.util.List;

public interface DaoCallbacks {

    interface ListCallback<T>{
        void onLoaded(List<T> tList);
    }
    interface ObjectCallback<T>{
        void onResult(T t);
    }
    interface BoolCallback{
        void onDone(boolean success);
    }
    interface FlagCallback{
        void onChanged(boolean success);
    }
    interface CompletionCallback{
        void onFinished(boolean success);
    }
}
