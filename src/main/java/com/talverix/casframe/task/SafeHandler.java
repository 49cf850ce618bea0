/*
 * Android Handler whose sending and delivery depend on a softly held Context. Once releaseContext
 * or the garbage collector clears that reference, sendMessageAtTime returns false without queuing,
 * and dispatchMessage and handleMessage do nothing.
 */
package com.talverix.casframe.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/***
 * A SafeHandler that holds its Context softly and drops messages once the
 * Context is gone or released.
 */
public class SafeHandler extends Handler {

	private SoftReference<Context> contextRef = null;

	public SafeHandler(Context context) {
		super();
		contextRef = new SoftReference<Context>(context);
	}

	/**
	 * Once cleared, sends through sendMessageAtTime are refused and queued messages are dropped at
	 * dispatch; no method attaches a Context again.
	 */
	public void releaseContext() {
		if (contextRef != null) {
			contextRef.clear();
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (contextRef.get() != null) {
			super.dispatchMessage(msg);
		}
	}

	@Override
	public String getMessageName(Message message) {
		return super.getMessageName(message);
	}

	@Override
	public void handleMessage(Message msg) {
		if (contextRef.get() != null) {
			super.handleMessage(msg);
		}
	}

	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		if (contextRef.get() != null) {
			return super.sendMessageAtTime(msg, uptimeMillis);
		}
		return false;
	}

}
