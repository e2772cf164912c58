package com.galreria.widget.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.StringResources;
import com.galreria.util.ResourceUtils;

/**
 * A row of number columns, each followed by its unit. Type 1 shows hours (0-23), minutes and
 * seconds (0-59); every change made on a column is reported with the whole time.
 */
public class TimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private NumberPicker[] columns;
	private TimeChangeListener listener;

	public TimePicker(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Only type 1 builds the columns, so call it before setColumnValue; any other type changes
	 * nothing.
	 */
	public void setTimeType(int type) {
		if (type == 1) {
			// Views are cleared first, so calling this again does not add a second row.
			removeAllViews();
			columns = new NumberPicker[] {
					addColumn(23, StringResources.timer_unit_h),
					addColumn(59, StringResources.timer_unit_m),
					addColumn(59, StringResources.timer_unit_s)};
		}
	}

	private NumberPicker addColumn(int max, int unitRes) {
		NumberPicker column = new NumberPicker(getContext());
		column.setMinValue(0);
		column.setMaxValue(max);
		column.setOnValueChangedListener(this);
		addView(column);
		TextView unit = new TextView(getContext());
		unit.setText(ResourceUtils.getString(unitRes));
		unit.setTextColor(ResourceUtils.getColor(ColorRes.timer_view_time_unit_color));
		addView(unit);
		return column;
	}

	/**
	 * Sets a column (0 hours, 1 minutes, 2 seconds) without reporting it.
	 */
	public void setColumnValue(int value, int column) {
		// column must be 0, 1 or 2, and columns exist only after setTimeType(1).
		columns[column].setValue(value);
	}

	public void setTimerChangeListener(TimeChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (listener != null) {
			// Every change reports all three columns, not only the one that moved.
			listener.onTimeChanged(columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
		}
	}
}
