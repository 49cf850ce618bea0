/*
 * Holds per-request settings read by RequestExecutor and HttpRxCallback: a tag object handed to
 * every loading callback, an optional loading handler, an optional dialog, an optional lifecycle
 * provider, and the enabled flag. Those readers skip any optional part left null.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import com.quavivia.ucarmall.framework.uibase.view.DialogView;
import com.quavivia.ucarmall.framework.uibase.view.LifecycleProvider;
import com.quavivia.ucarmall.framework.uibase.view.RequestView;

public class RequestOptions {
	/**
	 * Passed unchanged as the first argument of onStartWith, onCompleteWith and onErrorWith, and
	 * to showLoadingWithCallback, so one handler can tell requests apart.
	 */
	private Object data;

	// 控制网络请求回调(带tag)
	private RequestView loadingHandler;
	// 控制加载框
	private DialogView dialogController;
	// 生命生期绑定回调
	private LifecycleProvider transformerProvider;

	/*
	 * 请求执行方式的标志位
	 */
	private boolean enabled = true;

	/**
	 * Leaves enabled true and every hook null.
	 */
	public RequestOptions() {

	}

	/**
	 * @param data
	 *            tag
	 */
	public RequestOptions(Object data, boolean enabled,
			RequestView loadingHandler, DialogView dialogController,
			LifecycleProvider transformerProvider) {
		this.data = data;
		this.enabled = enabled;
		this.loadingHandler = loadingHandler;
		this.dialogController = dialogController;
		this.transformerProvider = transformerProvider;
	}

	/**
	 * 返回标志位，为true且设置了生命周期绑定时在主线程回调
	 * 
	 * @return
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public Object getData() {
		return data;
	}

	/**
	 * 用于处理json请求加载控制接口
	 * 
	 * @param loadingHandler
	 */
	public void setLoadingHandler(RequestView loadingHandler) {
		this.loadingHandler = loadingHandler;
	}

	public RequestView getLoadingHandler() {
		return loadingHandler;
	}

	/**
	 * 用于处理json请求加载框控制接口
	 * 
	 * @param dialogController
	 */
	public void setDialogController(DialogView dialogController) {
		this.dialogController = dialogController;
	}

	public DialogView getDialogController() {
		return dialogController;
	}

	/**
	 * 用于处理json请求生命周期绑定
	 * 
	 * @param transformerProvider
	 */
	public void setTransformerProvider(LifecycleProvider transformerProvider) {
		this.transformerProvider = transformerProvider;
	}

	public LifecycleProvider getTransformerProvider() {
		return transformerProvider;
	}

	/**
	 * 设置Tag
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * 设置标志位
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// Setting false makes RequestExecutor observe results on an io thread even when a
		// lifecycle provider is set.
		this.enabled = enabled;
	}

}
