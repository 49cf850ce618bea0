/*
 * Adapts an RxJava Observer to two overridable callbacks. onNext converts each fastjson object
 * into an org.json JSONObject by re-serializing it and passes it to onSuccess. A stream error, or
 * a failure in conversion or in onSuccess, reaches onFailure with a null status code. The
 * Disposable received in onSubscribe is kept so that dispose can cancel the subscription later.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import com.alibaba.fastjson.JSONObject;
import com.talverix.casframe.logging.AppLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class JsonObserver implements Observer {
    private Disposable disposable = null;
    private String header;

    public JsonObserver(String header){
        this.header = header;
    }

    private String tag;
    public JsonObserver(String header,String tag){
        this.header = header;
        this.tag = tag;
    }
    public void onFailure(String statusCode)
    {
    }

    public void onSuccess(org.json.JSONObject response)
    {
    }

    @Override
    public void onComplete(){
    }

    public void dispose(){
        // Before onSubscribe has set the disposable there is nothing to dispose.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }


    @Override
    public void onError(Throwable e) {
        try{
            onFailure(null);
        }catch (Throwable throwable){
            // If onFailure itself throws, the original error e is logged, not the exception from
            // onFailure.
            AppLog.logException(e);
        }
    }

    @Override
    public void onNext(Object jsonObject) {
        // An item that is not a fastjson JSONObject throws ClassCastException here, outside
        // handleJson's try block.
        handleJson((JSONObject) jsonObject);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void handleJson(JSONObject object){
        try{
            String jsonString = object.toJSONString();
            org.json.JSONObject response = new org.json.JSONObject(jsonString);
            onSuccess(response);
        }catch (Throwable throwable){
            onError(throwable);
        }
    }
}
