/*
 * Scrollable main menu built once in the constructor as a vertical stack: an app-recommendation
 * banner, an ad view, four strike menu items of random width, and a hot-apps grid, separated by
 * spacer views. Menu item clicks become MessageDispatcher posts chosen by item id, and clicks on
 * recommended apps open that app's page. AnimateItemsTask reads menuItems to start each strike,
 * and refreshBanners reloads both recommendation views. While the banner reports scrolling,
 * interception is turned off so the scroll view does not take the gesture.
 */
package com.galreria.funny;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galreria.ads.AdManager;
import com.galreria.apprec.AdSlot;
import com.galreria.apprec.AppBannerView;
import com.galreria.apprec.AppRecGridView;
import com.galreria.apprec.AppRecItem;
import com.galreria.apprec.AppRecListener;
import com.galreria.apprec.AppRecManager;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.ItemListener;
import com.galreria.funny.fly.R;
import com.galreria.util.DeviceUtils;
import com.galreria.util.ResourceUtils;
import com.galreria.util.ScreenMetrics;
import com.galreria.util.StringUtils;
import com.galreria.util.TaskRunner;
import com.galreria.widget.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Random;

public class MainMenuView extends ScrollView implements AppRecListener, ItemListener {

  /**
   * Filled in addMenuItem in build order; package-visible so that AnimateItemsTask can read it.
   */
  ArrayList<StrikeTextView> menuItems;
  private AppBannerView bannerView;
  private AppRecGridView hotAppsView;

  public MainMenuView(Context context) {
    super(context);
    menuItems = new ArrayList<StrikeTextView>();

    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
    DeviceUtils.setupScrollView(this);

    // A ScrollView holds a single child, so every row goes into this container.
    LinearLayout llContainer = new LinearLayout(getContext());
    llContainer.setOrientation(LinearLayout.VERTICAL);
    addView(llContainer);

    buildLayout(llContainer);
  }

  private void buildLayout(LinearLayout llContainer) {
    // The order of these calls sets the on-screen order, top to bottom.
    addBanner(llContainer);

    addAdSection(llContainer);
    addDivider(llContainer);
    // The ids 1000, 1006, 1001 and 1004 given here are the ones onItemClick dispatches; no item
    // here uses 1003 or 1005, though that method handles them.
    addMenuItem(llContainer, ResourceUtils.getString(R.string.funny_show), 1000)
        .setStrikeColor(ResourceUtils.getColor(R.color.strike_color_blue_light));
    addMenuItem(llContainer, ResourceUtils.getString(R.string.funny_exit), 1006)
        .setStrikeColor(ResourceUtils.getColor(R.color.strike_color_brown_light));
    addMenuItem(llContainer, ResourceUtils.getString(R.string.settings), 1001)
        .setStrikeColor(ResourceUtils.getColor(R.color.strike_color_green_light));
    addMenuItem(llContainer, ResourceUtils.getString(R.string.more_apps), 1004)
        .setStrikeColor(ResourceUtils.getColor(R.color.strike_color_yellow_light));
    addDivider(llContainer);
    addDivider(llContainer);
    addHotApps(llContainer);
  }

  private void addBanner(LinearLayout llContainer) {
    bannerView = new AppBannerView(getContext());

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.apprecommend_item_height));

    // The banner is filled from the recommendation items that AppRecManager filters for
    // AppsBanner.
    bannerView.setupBannerView(AppRecManager.getInstance().filterApps(AdSlot.AppsBanner));
    bannerView.setAppRecListener(this);
    llContainer.addView(bannerView, p);

    addDivider(llContainer);
  }

  private void addAdSection(LinearLayout llContainer) {
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    AdManager.getInstance().addAdView(1, llContainer, p);
  }

  private StrikeTextView addMenuItem(LinearLayout llContainer, String title, int id) {
    StrikeTextView item = new StrikeTextView(getContext(), id, title);
    item.setTitleTextSize(ResourceUtils.getDimen(R.dimen.funny_setting_item_text_size));
    item.setTitleColor(ResourceUtils.getColor(R.color.strike_text_color));
    item.setEnableDivider(false);
    item.setListener(this);

    menuItems.add(item);

    // The container receives the ripple wrapper, not the item itself, so the item's parent is the
    // ripple layout.
    MaterialRippleLayout layout = new MaterialRippleLayout(getContext());
    layout.addView(item, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    LinearLayout.LayoutParams p;
    int itemWidth;
    // Width is random in [3/4, full) of the screen, e.g. 1080 px gives 810 to 1079. nextInt throws
    // if variableWidth is 0, which happens only when screenWidth is 0.
    int minWidth = ScreenMetrics.screenWidth * 3 / 4;
    int variableWidth = ScreenMetrics.screenWidth - minWidth; // random generate item width between 3/4 ~ 1.
    // A fresh Random for each item, so the widths differ between items and between builds.
    itemWidth = minWidth + new Random().nextInt(variableWidth);
    p = new LinearLayout.LayoutParams(itemWidth, ResourceUtils.getDimen(R.dimen.funny_setting_item_height));
    llContainer.addView(layout, p);

    return item;
  }

  private void addHotApps(LinearLayout llContainer) {
    hotAppsView = new AppRecGridView(getContext());
    hotAppsView.setAppRecListener(this);

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    p.gravity = Gravity.CENTER_HORIZONTAL;
    ArrayList<AppRecItem> hotPkgs = AppRecManager.getInstance().filterApps(AdSlot.AppsHot);
    hotAppsView.setupHotView(hotPkgs);
    llContainer.addView(hotAppsView, p);
  }

  /**
   * An empty view whose only effect is vertical spacing of funny_group_divider height.
   */
  private void addDivider(LinearLayout llContainer) {
    View divider = new View(getContext());
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.funny_group_divider));
    llContainer.addView(divider, p);
  }

  /**
   * Each call posts a new AnimateItemsTask after 150 ms, which restarts every item's strike.
   */
  public void animateMenuItems() {
    // Start the strike animations after a short delay.
    TaskRunner.postDelayed(2, new AnimateItemsTask(this), 150L);
  }

  /**
   * Needs both views built by the constructor; reloads them from the current AppRecManager
   * filters.
   */
  public void refreshBanners() {
    bannerView.setupBannerView(AppRecManager.getInstance().filterApps(AdSlot.AppsBanner));
    hotAppsView.setupHotView(AppRecManager.getInstance().filterApps(AdSlot.AppsHot));
  }

  @Override
  public void onItemClick(int menuItemId, int type, Object customObject) {
    // Each known id maps to one message; any other id is ignored.
    if (menuItemId == 1004) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_MORE_APPS);
    } else if (menuItemId == 1003) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_OPEN_STORE);
    } else if (menuItemId == 1000) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_START_FUNNY);
    } else if (menuItemId == 1001) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_SHOW_SETTINGS);
    } else if (menuItemId == 1005) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_FUNNY_APPS);
    } else if (menuItemId == 1006) {
      MessageDispatcher.getInstance().post(MessageIds.MSG_STOP_FUNNY);
    }
  }

  @Override
  public void onAppClick(AppRecItem pkgInfo) {
    // A null item or an empty package name does nothing.
    if (pkgInfo != null && !StringUtils.isEmpty(pkgInfo.pkgName)) {
      DeviceUtils.openAppPage(getContext(), pkgInfo.pkgName);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean bannerScrolling;
    if (bannerView != null) {
      bannerScrolling = bannerView.isScrolling();
    } else {
      bannerScrolling = false;
    }

    // Returning false keeps the gesture with the banner while it scrolls.
    if (bannerScrolling) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }
}
