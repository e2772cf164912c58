/*
 * Settings window with a scrolling list: a delay picker, an item count picker, a notification
 * toggle, and rate and ad entries, separated by gaps. Values are read from FunnyPrefs once the
 * views exist. Each change is committed to FunnyPrefs, announced with a broadcast that
 * ChangeReceiver handles, marks the page as changed and preloads an ad. The helper listener
 * classes call back into the package-private saveDelayTime, saveItemNum, showTimePicker and
 * delaySeconds. When the window reaches state 4 after any change, an ad is shown with force and
 * showNow set.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galreria.ads.AdConfig;
import com.galreria.ads.AdManager;
import com.galreria.framework.BaseWindow;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.ViewItemHandler;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.RadioGroupSetting;
import com.galreria.framework.ui.SettingItemListener;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.funny.fly.R;
import com.galreria.util.DeviceUtils;
import com.galreria.util.ResourceUtils;
import com.galreria.widget.dialog.BaseDialog;
import com.galreria.widget.picker.TimePicker;

public class SettingsPage extends BaseWindow implements SettingItemListener {

    /**
     * Created inside initLayout. loadValues and setDelayText dereference them, so they must exist
     * before either runs.
     */
    private RadioGroupSetting delayPicker;
    private RadioGroupSetting itemNumPicker;
    private SettingItemView notificationItem;

    /**
     * Set by every save; onWindowStateChange reads it to decide whether to show an ad.
     */
    private boolean changed = false;

    public SettingsPage(Context context, ViewItemHandler windowHost) {
        super(context, windowHost);
        setTitle(ResourceUtils.getString(R.string.settings));
        initLayout();
        // Must follow initLayout, which creates the pickers that loadValues fills.
        loadValues();
    }

    private void initLayout() {
        ScrollView sv = new ScrollView(getContext());
        sv.setHorizontalScrollBarEnabled(false);
        sv.setVerticalScrollBarEnabled(false);
        DeviceUtils.setupScrollView(sv);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        sv.addView(content);
        getBaseLayer().addView(sv, getContentLPForBaseLayer());
        addSettingItems(content);
    }

    private void loadValues() {
        // The radio is restored first because setDelayText picks its label from the picker's
        // checked id. Example: radio Integer.MAX_VALUE with a saved time of 90 shows the custom
        // label with 01:30 and stores 90 as the custom time. Any other radio resets the stored
        // custom time to 0.
        int radioSelected = FunnyPrefs.getShowDelayRadio(getContext());
        delayPicker.setSelect(radioSelected);
        int savedTime = FunnyPrefs.getShowDelayTime(getContext());
        setDelayText(savedTime);

        int itemNum = FunnyPrefs.getShowItemNum(getContext());
        itemNumPicker.setSelect(itemNum);
        boolean isShowNotification = FunnyPrefs.isShowNotification(getContext());
        notificationItem.setValue(isShowNotification);
    }

    private void addSettingItems(LinearLayout content) {
        addGap(content);
        addDelayPicker(content);
        addGap(content);
        addItemNumPicker(content);
        addGap(content);
        // Id 2 is what onSettingItemClick treats as the notification toggle; ids 4 and 3 below
        // route to rate and ad settings.
        notificationItem = addSettingItem(content, 2, 1, ResourceUtils.getString(R.string.settings_show_notification), null);
        addGap(content);
        addSettingItem(content, 4, 4, ResourceUtils.getString(R.string.ratting_app), null);
        addGap(content);
        addSettingItem(content, 3, 4, ResourceUtils.getString(R.string.settings_ad), null);
    }

    private void addItemNumPicker(LinearLayout content) {
    	String[] itemNums = new String[] {String.valueOf(2), String.valueOf(4),
    			String.valueOf(6), String.valueOf(8)};
        // Labels and values are the same numbers, so the listener receives the count itself.
        itemNumPicker = new RadioGroupSetting(getContext(), itemNums, new int[]{2, 4, 6, 8}, 0);
        itemNumPicker.setTitle(ResourceUtils.getString(R.string.funny_show_item_num));
        itemNumPicker.setRadioGroupListener(new ItemNumListener(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(itemNumPicker, lp);
    }

    /**
     * commit is synchronous, so the new count is stored before the NUMCHANGED broadcast goes out.
     * A failed sendBroadcast is only logged, and the changed flag and ad preload still happen.
     */
    void saveItemNum(int newNum) {
    	FunnyPrefs.setShowItemNum(getContext(), newNum);
        Intent intent = new Intent("com.mangd.funny.NUMCHANGED");
        try {
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
        changed = true;
        AdManager.getInstance().preload(0);
    }

    private void addDelayPicker(LinearLayout content) {
        String[] items = new String[] {ResourceUtils.getString(R.string.funny_show_delay_0s),
                ResourceUtils.getString(R.string.funny_show_delay_5s), ResourceUtils.getString(R.string.funny_show_delay_10s),
                ResourceUtils.getString(R.string.funny_show_delay_custom)};
        // Integer.MAX_VALUE marks the custom option; DelayListener and setDelayText test for the
        // same value.
        delayPicker = new RadioGroupSetting(getContext(), items, new int[]{1, 5, 10, Integer.MAX_VALUE}, 1);
        delayPicker.setTitle(ResourceUtils.getString(R.string.funny_show_delay));
        delayPicker.setRadioGroupListener(new DelayListener(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(delayPicker, lp);
    }

    /**
     * Called by DelayListener with 1, 5 or 10, and by TimerDialogListener with the picked seconds,
     * which are at least 1. The label and custom time are updated before the delay is stored and
     * DELAYCHANGED is sent.
     */
    void saveDelayTime(int delayTime) {
        setDelayText(delayTime);
        FunnyPrefs.setShowDelayTime(getContext(), delayTime);
        Intent intent = new Intent("com.mangd.funny.DELAYCHANGED");
        try {
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
        changed = true;
        AdManager.getInstance().preload(0);
    }

    // Only the custom option shows its time; otherwise the stored custom time is reset to 0.
    private void setDelayText(int delayTime) {
        String customString = null;
        // Tests the picker's checked id, not the argument, so the caller must set the selection
        // first.
        if (delayPicker.getCheckedId() != Integer.MAX_VALUE) {
            customString = ResourceUtils.getString(R.string.funny_show_delay_custom);
            delayTime = 0;
        } else {
            customString = formatCustomDelay(delayTime);
        }
        delayPicker.setItemText(Integer.MAX_VALUE, customString);
        FunnyPrefs.setShowDelayCustomTime(getContext(), delayTime);
    }

    /**
     * Working value for the open time dialog: it is seeded from the stored custom time, updated by
     * TimeChangeListener and saved by TimerDialogListener.
     */
    int delaySeconds = 0;
    final void showTimePicker() {
        delaySeconds = 0;
        BaseDialog dialog = new BaseDialog(getContext());
        TimePicker timePicker = new TimePicker(getContext());
        timePicker.setTimeType(1);
        timePicker.setTimerChangeListener(new TimeChangeListener(this));
        int savedSeconds = FunnyPrefs.getShowDelayCustomTime(getContext());
        // A stored 0, written when a fixed option was shown, opens the dialog at one second.
        if (savedSeconds < 1) {
            savedSeconds = 1;
        }
        // Because delaySeconds is seeded here, confirming without moving a column saves the time
        // shown.
        delaySeconds = savedSeconds;
        // Split into columns: 5400 s gives 1 h, 30 min and 0 s.
        int hours = savedSeconds / 60 / 60;
        int minutes = savedSeconds / 60 % 60;
        int seconds = savedSeconds % 60;
        timePicker.setColumnValue(hours, 0);
        timePicker.setColumnValue(minutes, 1);
        timePicker.setColumnValue(seconds, 2);

        LinearLayout.LayoutParams lp = BaseDialog.createDefaultParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.leftMargin = ResourceUtils.getDimen(R.dimen.dialog_time_changer_marginHorizontal);
        lp.rightMargin = lp.leftMargin;
        lp.bottomMargin = ResourceUtils.getDimen(R.dimen.dialog_time_changer_marginBottom);
        lp.topMargin = ResourceUtils.getDimen(R.dimen.dialog_time_changer_marginTop);
        dialog.addContent(timePicker, lp);
        dialog.addDefaultButtons();
        // Confirmation is handled by TimerDialogListener, which clamps and saves delaySeconds.
        dialog.setButtonListener(new TimerDialogListener(this));
        dialog.show();
    }

    /**
     * Hours are dropped from the text: 3725 s shows "02:05", 3600 s "00:00", and 45 s shows "45 s".
     */
    private String formatCustomDelay(int delayTime) {
        int minutes = delayTime / 60 % 60;
        int seconds = delayTime % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(ResourceUtils.getString(R.string.funny_show_delay_custom));
        sb.append("   ");
        if (delayTime >= 60) {
            sb.append(String.format("%02d", minutes));
            sb.append(":");
            sb.append(String.format("%02d", seconds));
        } else {
            sb.append(seconds);
            sb.append(" ");
            sb.append(ResourceUtils.getString(R.string.timer_unit_s));
        }
        return sb.toString();
    }

    private SettingItemView addSettingItem(ViewGroup parent, int id, int type, String title, String desc) {
        return addSettingItem(parent, id, type, title, desc, false);
    }

    /**
     * This form lets a caller preselect the item. The short overload always passes false, so the
     * notification toggle gets its state from loadValues instead.
     */
    private SettingItemView addSettingItem(ViewGroup parent, int id, int type, String title, String desc, boolean value) {
        SettingItemView si = new SettingItemView(getContext(), id, type, title, desc);
        si.setListener(this);
        if (value) {
            si.select();
        }
        si.setEnableDivider(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.setting_item_height));
        parent.addView(si, lp);
        return si;
    }

    private void addGap(LinearLayout parent) {
        View gap = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.group_vertical_gap));
        parent.addView(gap, lp);
    }

    /**
     * Repeats the broadcast, changed flag and preload steps of the other savers. saveNotification
     * writes the preference before this runs.
     */
    private void broadcastNotificationChanged() {
        Intent intent = new Intent("com.mangd.funny.NOTIFICATION");
        try {
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
        changed = true;
        AdManager.getInstance().preload(0);
    }

    private void saveNotification(boolean show) {
    	FunnyPrefs.setShowNotification(getContext(), show);
        broadcastNotificationChanged();
    }

    // ///////SettingItem listener /////////
    @Override
    public void onSettingItemClick(int id, int type, Object extra) {
        if (id == 3) {
            MessageDispatcher.getInstance().post(MessageIds.AD_SETTINGS);
        } else if (id == 4) {
            MessageDispatcher.getInstance().post(MessageIds.RATE_APP);
        } else if (id == 2) {
            // For id 2, extra must be a Boolean: another type throws ClassCastException, and null
            // throws NullPointerException when unboxed.
            saveNotification((Boolean) extra);
        }
    }

    @Override
    protected void onWindowStateChange(int state) {
        super.onWindowStateChange(state);
        // State 4 acts only after some change on this page; the config forces an immediate show of
        // ad type 0.
        if (state == 4 && changed) {
            AdConfig config = new AdConfig();
            config.adType = 0;
            config.showNow = true;
            config.force = true;
            AdManager.getInstance().show(config);
        }
    }
}
