/*
 * Main window: a titled vertical layout holding a MainMenuView, plus a title bar with one share
 * action. It registers with EventDispatcher for SHOW_CONTENT and REFRESH_BANNER and turns them
 * into menu animation and banner refresh on the content view. It unregisters both when the window
 * reaches state 13. Share clicks are posted as MSG_SHARE.
 */
package com.galreria.funny;

import android.content.Context;
import android.widget.LinearLayout;

import com.galreria.framework.AppEvent;
import com.galreria.framework.BaseWindow;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.ViewItemHandler;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.TitleActionIds;
import com.galreria.framework.ui.ActionPanelHost;
import com.galreria.framework.ui.TitleBarActionItem;
import com.galreria.funny.fly.R;
import com.galreria.util.ResourceUtils;

import java.util.ArrayList;

public class MainPage extends BaseWindow {

    private MainMenuView contentView;

    public MainPage(Context context, ViewItemHandler callback) {
        super(context, callback, true);
        setEnableSwipeGesture(false);
        initLayout();
        initTitleBar();
        // Registration comes after initLayout, so contentView is already built when the first
        // event is delivered.
        EventDispatcher.getInstance().register(this, AdapterType.SHOW_CONTENT);
        EventDispatcher.getInstance().register(this, AdapterType.REFRESH_BANNER);
    }

    private void initLayout() {
        setTitle(ResourceUtils.getString(R.string.app_name));
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(ResourceUtils.getColor(R.color.defaultwindow_bg_color));
        getBaseLayer().addView(ll, getContentLPForBaseLayer());
        addContent(ll);
    }

    private void initTitleBar() {
        ArrayList<TitleBarActionItem> actions = new ArrayList<TitleBarActionItem>(2);
        TitleBarActionItem item = new TitleBarActionItem(getContext());
        item.setDrawable(ResourceUtils.getDrawable(R.drawable.share_icon_white));
        item.setItemId(TitleActionIds.SHARE);
        actions.add(item);

        // The title bar must be an ActionPanelHost, or this cast throws ClassCastException.
        ActionPanelHost panel = (ActionPanelHost) getTitleBar();
        panel.setActionItems(actions);
    }

    private void addContent(LinearLayout content) {
        contentView = new MainMenuView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(contentView, lp);
    }

    /////////////////// Action Panel listener //////////////////////////
    @Override
    public void onActionItemClick(int actionId) {
        // Other action ids are ignored.
        if (actionId == TitleActionIds.SHARE) {
            MessageDispatcher.getInstance().post(MessageIds.MSG_SHARE);
        }
    }

    private void refreshContent() {
        contentView.animateMenuItems();
    }

    private void refreshBanners() {
        contentView.refreshBanners();
    }

    @Override
    public void onEvent(AppEvent event) {
        // Each registered event type maps to one content-view call; any other type is ignored.
        if (event.type == AdapterType.SHOW_CONTENT) {
            refreshContent();
        } else if (event.type == AdapterType.REFRESH_BANNER)
            refreshBanners();
    }

    @Override
    protected void onWindowStateChange(int state) {
        super.onWindowStateChange(state);
        // Both registrations from the constructor are undone here, so the dispatcher stops calling
        // onEvent for this window.
        if (state == 13) {
            EventDispatcher.getInstance().unregister(this, AdapterType.SHOW_CONTENT);
            EventDispatcher.getInstance().unregister(this, AdapterType.REFRESH_BANNER);
        }
    }
}
