/*
 * Default base for presenters that react to window items, events and messages. When constructed it
 * reads the context, state, message bus and window stack from AppEnvironment. It registers with
 * MessageDispatcher only when the first subscription is added, and it closes the top window when
 * the back key is released. Subclasses override the empty hooks and canGoBack.
 */
package com.galreria.framework;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class BasePresenter implements ViewItemHandler,WindowListener {
	/**
	 * Field initializers run at construction, so AppEnvironment must already be initialized before
	 * any presenter is created.
	 */
	protected Context context = AppEnvironment.getInstance().getContext();
	protected AppEnvironment appState = AppEnvironment.getInstance();
	protected MessageDispatcher messageBus = MessageDispatcher.getInstance();
	/**
	 * Stays null until the first addSubscription, so getSubscriptions returns null before then.
	 */
	private ArrayList<Integer> subscriptions;

	protected WindowController viewStack = AppEnvironment.getInstance().getWindowController();

	public Window currentPage() {
		return viewStack.getTopWindow();
	}

	protected void addSubscription(int messageId) {
		if (subscriptions == null) {
			subscriptions = new ArrayList<Integer>();
			// Registers with the bus once, when the list is first created; later subscriptions
			// only grow the list.
			messageBus.register(this);
		}
		// Duplicate ids are ignored, so adding id 5 twice leaves a single entry.
		if (!subscriptions.contains(messageId)) {
			subscriptions.add(messageId);
		}
	}

	@Override
	public void onMessage(Message message) {
	}

	@Override
	public Object onMessageResult(Message message) {
		return null;
	}

	@Override
	public ArrayList<Integer> getSubscriptions() {
		return subscriptions;
	}

	@Override
	public View getViewBelow(View view) {
		if (view instanceof Window) {
			return viewStack.getWindowBelow((Window) view);
		}
		return null;
	}
	protected boolean canGoBack(Window win) {
		return false;
	}
	@Override
	public void closeWindow(Window page, boolean animate) {
		// Pops only when the page is the top window, so a close from a covered window does
		// nothing.
		if (currentPage() == page) {
			viewStack.popWindow(animate);
		}
	}
	
	@Override
	public boolean handleItemKey(Window page, int keyCode, KeyEvent event){
		boolean handled = false;
		// Only the key-up of back counts, and it is reported as handled even when nothing closes,
		// whether because back is disabled or because canGoBack returns true.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			handled = true;
			// canGoBack defaults to false, so with back enabled the page closes unless a subclass
			// overrides it.
			if(Window.backKeyEnabled && !canGoBack(page)) {
				closeWindow(page, true);
			}
		} 
		return handled;
	}

	@Override
	public void onEvent(AppEvent e) {
	}

	@Override
	public void onSelectionChanged(Window view, int position) {
	}
}
