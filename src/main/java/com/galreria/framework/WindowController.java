/*
 * Owns the activity's RootLayout, installs it as the content view, and forwards window navigation
 * to the current stack. With no current stack, navigation does nothing and the getters return
 * null. pushWindowAt wraps a window in a new stack: it becomes current when none is current yet,
 * and otherwise it is added hidden. The controller is registered for WINDOW_EVENT app events and
 * passes foreground or background changes to the top window.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galreria.framework.adapter.AdapterType;

public class WindowController implements WindowListener {
    private Context context;
    private RootLayout rootLayout;

    public WindowController(Context context) {
        this.context = context;
        ensureRootLayout(context);
        // Registration is what routes WINDOW_EVENT events into onEvent.
        EventDispatcher.getInstance().register(this, AdapterType.WINDOW_EVENT);
    }

    private void ensureRootLayout(Context context) {
        // The root layout is built once; the context must be an Activity for setContentView.
        if (rootLayout == null) {
            rootLayout = new RootLayout(context);
            rootLayout.setFocusable(true);
        }

        ((Activity) context).setContentView(rootLayout);
    }

    // Push and pop window
    public void showWindow(Window w, boolean animate) {
        if (rootLayout.getCurrentStack() != null) {
            rootLayout.getCurrentStack().pushWindow(w, animate);
        }
    }

    public void popWindow(boolean animate) {
        if (rootLayout.getCurrentStack() != null) {
            rootLayout.getCurrentStack().popWindow(animate);
        }
    }

    public Window getTopWindow() {
        return rootLayout.getCurrentStack() == null ? null : rootLayout.getCurrentStack().getStackTopWindow();
    }

    public Window getWindowBelow(Window w) {
        return rootLayout.getCurrentStack() == null ? null : rootLayout.getCurrentStack().getWindowBelow(w);
    }

    public Window getRootWindow() {
        return rootLayout.getCurrentStack() == null ? null : rootLayout.getCurrentStack().getRootWindow();
    }

    public boolean pushWindowDefault(Window w) {
        // ViewGroup.addView with index -1 appends, so the new stack goes last among the stacks.
        return pushWindowAt(w, -1);
    }

    public boolean pushWindowAt(Window w, int index) {
        // The window becomes a child of the new WindowStackLayout, so it is first detached from
        // any parent it has.
        if (w.getParent() != null) {
            ((ViewGroup) w.getParent()).removeView(w);
        }

        if (rootLayout.getCurrentStack() == null) {
            rootLayout.addStack(new WindowStackLayout(context, w), index, true);
        } else {
            rootLayout.addStack(new WindowStackLayout(context, w), index, false);
        }

        return true;
    }

    public void addOverlayView(View view) {
        rootLayout.addOverlayView(view);
    }

    public void removeOverlayView(View view) {
        rootLayout.removeOverlayView(view);
    }

    // App Event
    @Override
    public void onEvent(AppEvent event) {
        if (event.type == AdapterType.WINDOW_EVENT) {
            // The event data must be a Boolean. True sends lifecycle code 2 to the top window and
            // false sends code 5.
            boolean foreground = (Boolean) event.data;
            Window window = getTopWindow();
            if (window != null) {
                if (foreground) {
                    window.dispatchLifecycle(2);
                } else {
                    window.dispatchLifecycle(5);
                }
            }
        }
    }
}
