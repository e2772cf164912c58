package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.ResourceUtils;

/**
 * A titled group of radio options. Each option's value is its button's id, so getCheckedId returns
 * the checked value. The listener hears onIndexChanged when the checked value changes through a
 * click and onIndexSelected on every click; setSelect changes the value silently.
 */
public class RadioGroupSetting extends TitledGroupLayout implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {

    // Assigned in getContentView, which runs inside the super constructor: no initializer here,
    // or it would be reset to null once the super constructor returns.
    private RadioGroup radioGroup;

    private SelectionListener listener;

    private boolean silent;

    /**
     * @param orientation LinearLayout.HORIZONTAL (0) lays the options in a row, VERTICAL (1) in a
     *                    column
     */
    public RadioGroupSetting(Context context, String[] texts, int[] values, int orientation) {
        super(context);
        radioGroup.setOrientation(orientation);
        int height = ResourceUtils.getDimen(DimenResources.group_radio_item_height);
        // values must have at least texts.length entries. Each value becomes a view id, so with
        // duplicates, check and findViewById reach only the first match.
        for (int i = 0; i < texts.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(values[i]);
            button.setText(texts[i]);
            button.setTextColor(ResourceUtils.getColor(ColorRes.group_radio_item_text_color));
            button.setOnClickListener(this);
            RadioGroup.LayoutParams lp;
            // Horizontal gives equal widths by weight 1 each. Vertical gives full width.
            if (orientation == RadioGroup.HORIZONTAL) {
                lp = new RadioGroup.LayoutParams(0, height, 1);
            } else {
                lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height);
            }
            radioGroup.addView(button, lp);
        }
        // Set after the buttons are added, so building the group fires no change.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public View getContentView() {
        radioGroup = new RadioGroup(getContext());
        return radioGroup;
    }

    public void setRadioGroupListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelect(int value) {
        silent = true;
        // The flag makes onCheckedChanged skip this change. check(-1) clears the selection.
        radioGroup.check(value);
        silent = false;
    }

    public int getCheckedId() {
        // -1 when nothing is checked.
        return radioGroup.getCheckedRadioButtonId();
    }

    /**
     * value must be an option's value, or findViewById gives null.
     */
    public void setItemText(int value, String text) {
        ((RadioButton) radioGroup.findViewById(value)).setText(text);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!silent && listener != null) {
            listener.onIndexChanged(checkedId);
        }
    }

    @Override
    public void onClick(View v) {
        // A click toggles the button before this listener runs, so onIndexChanged comes first.
        // This also fires when the checked option is clicked again.
        if (listener != null) {
            listener.onIndexSelected(v.getId());
        }
    }
}
