// Stand-in for the HSP platform SDK's UI launcher, whose jar can't be had here: shows nothing, but
// keeps the launched address as the current view until closeAllView, and tells the listeners.
package com.ixrorio.hsp.ui;

import com.ixrorio.hsp.HSPResult;

import java.util.ArrayList;
import java.util.List;

public class HSPUiLauncher {
	public interface HSPUiEventListener {
		void onShow();

		void onHide();

		void onClose();

		void onUserInteraction();

		void onRotate(int orientation);
	}

	private static final HSPUiLauncher instance = new HSPUiLauncher();

	private final List<HSPUiEventListener> listeners = new ArrayList<HSPUiEventListener>();
	private HSPUiUri currentView;

	public static HSPUiLauncher getInstance() {
		return instance;
	}

	public void addUiEventListener(HSPUiEventListener listener) {
		listeners.add(listener);
	}

	public HSPResult launch(HSPUiUri uri) {
		currentView = uri;
		for (HSPUiEventListener listener : listeners) {
			listener.onShow();
		}
		return HSPResult.getSuccessResult("HSP");
	}

	public HSPUiUri getCurrentView() {
		return currentView;
	}

	public void closeAllView() {
		if (currentView == null) {
			return;
		}
		currentView = null;
		for (HSPUiEventListener listener : listeners) {
			listener.onClose();
		}
	}

	public boolean isShow() {
		return currentView != null;
	}
}
