package com.galreria.framework;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galreria.framework.ui.ActionPanelHost;
import com.galreria.framework.ui.GravityLayoutParams;
import com.galreria.framework.ui.PanelCallback;
import com.galreria.framework.ui.TitleBar;
import com.galreria.util.ResourceUtils;

/**
 * A window with a title bar (back icon, title, action items on the right) stacked under the top
 * area of the base layer; the content goes below it with getContentLPForBaseLayer.
 */
public class BaseWindow extends Window implements PanelCallback, View.OnClickListener {

    private ActionPanelHost titleBarHost;
    private TitleBar titleBar;

    /**
     * Swiping is on by default.
     */
    public BaseWindow(Context context, ViewItemHandler callback) {
        this(context, callback, true);
    }

    public BaseWindow(Context context, ViewItemHandler callback, boolean enableSwipe) {
        super(context, callback, LayerMode.ONLY_USE_BASE_LAYER, enableSwipe);
        setBackgroundColor(ResourceUtils.getColor(ColorRes.defaultwindow_bg_color));
        // Runs after Window has built the base layer, which it adds to, and after the background
        // is set.
        initTitleBar();
    }

    private void initTitleBar() {
        int titleBgColor = ResourceUtils.getColor(ColorRes.title_bg_color);

        // Top area: as high as the status bar when the content lies under it, else collapsed.
        View topArea = new View(getContext());
        topArea.setBackgroundColor(titleBgColor);
        GravityLayoutParams topLp = new GravityLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        topLp.gravity = 4;
        getBaseLayer().addView(topArea, topLp);

        // This window is the host's PanelCallback, so item clicks reach onButtonClicked and then
        // onActionItemClick.
        titleBarHost = new ActionPanelHost(getContext(), this);
        titleBarHost.setBackgroundColor(titleBgColor);
        titleBar = new TitleBar(getContext());
        // The whole bar, back icon and title, acts as the BACK key.
        titleBar.setOnClickListener(this);
        // Index 0 puts the title bar before any views the host already holds. Width 0 with weight
        // 1 gives it the width those leave.
        titleBarHost.addView(titleBar, 0, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        GravityLayoutParams lp = new GravityLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(DimenResources.titlebar_height));
        lp.gravity = 2;
        getBaseLayer().addView(titleBarHost, lp);
    }

    /**
     * Also shows the text view, whatever its earlier visibility.
     */
    public void setTitle(String title) {
        titleBar.getTextView().setText(title);
        titleBar.getTextView().setVisibility(View.VISIBLE);
    }

    /**
     * Returns the host, so the action items come along with the bar.
     */
    public View getTitleBar() {
        return titleBarHost;
    }

    /**
     * Params for the content: below the top area and the title bar, to the bottom.
     */
    public GravityLayoutParams getContentLPForBaseLayer() {
        GravityLayoutParams lp = new GravityLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = 1;
        return lp;
    }

    /**
     * Called with the item id of the clicked title bar action.
     */
    public void onActionItemClick(int itemId) {
    }

    @Override
    public void onButtonClicked(int itemId) {
        onActionItemClick(itemId);
    }

    @Override
    public void onDismiss() {
    }

    // Title bar click: a BACK press, down then up, through the window's key handling.
    @Override
    public void onClick(View v) {
        // The press goes through dispatchKeyEvent, so the callback's handleItemKey sees it first.
        // Both halves are sent so handlers acting on either one see a full press.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
