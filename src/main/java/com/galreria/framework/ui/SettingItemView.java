package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * A setting row. Type 1 carries an on/off switch on the right: a click on the row flips it and
 * sends the new value as a Boolean extra. Type 4 is a plain row whose click sends no extra.
 */
public class SettingItemView extends ItemView {

    /**
     * Created only for type 1 and null for every other type, which each method below checks.
     */
    private CheckBox switchView;

    private SettingItemListener settingListener;

    public SettingItemView(Context context, int id, int type, String title, String desc) {
        super(context, id, type, title, desc);
        if (type == 1) {
            switchView = new CheckBox(context);
            // The row takes the touches, so the switch only changes through the row's click.
            switchView.setClickable(false);
            switchView.setFocusable(false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_VERTICAL);
            lp.addRule(ALIGN_PARENT_RIGHT);
            this.addView(switchView, lp);
        }
    }

    public void setListener(SettingItemListener listener) {
        this.settingListener = listener;
    }

    /**
     * Checks the switch without notifying the listener, and does nothing on a row without a
     * switch.
     */
    public void select() {
        setValue(true);
    }

    /**
     * Sets the switch without reporting it.
     */
    public void setValue(boolean value) {
        if (switchView != null) {
            switchView.setChecked(value);
        }
    }

    /**
     * Toggles before reading, so the extra is the value after the click: an unchecked switch sends
     * Boolean.TRUE.
     */
    @Override
    public void onClick(View v) {
        Object extra = null;
        if (switchView != null) {
            switchView.toggle();
            extra = Boolean.valueOf(switchView.isChecked());
        }
        if (settingListener != null) {
            settingListener.onSettingItemClick(itemId, itemType, extra);
        }
    }
}
