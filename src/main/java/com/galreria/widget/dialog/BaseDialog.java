/*
 * Builds its whole view in the constructor as a vertical column: a title hidden until updateTitle
 * sets it, a content area taking the spare height, a divider line and a row of buttons. addContent
 * and addButton append to those areas. Every button shares the row equally and sends its clicks to
 * onClick, which passes the button's view id to the listener. With no listener set, any button
 * click closes the dialog.
 */
package com.galreria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.framework.StringResources;
import com.galreria.util.ResourceUtils;

/**
 * Dialog with a title, a content area and a row of buttons. A button's id is its view id; its
 * click goes to the listener, and the dialog closes unless the listener returns true.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;
	private DialogButtonListener listener;

	public BaseDialog(Context context) {
		super(context);
		// Window features must be requested before content is set, so this has to run before
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(ResourceUtils.getColor(ColorRes.white));
		int vpad = ResourceUtils.getDimen(DimenResources.dialog_marginVertical);

		titleView = new TextView(context);
		titleView.setTextColor(ResourceUtils.getColor(ColorRes.dialog_title_color));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(DimenResources.dialog_title_text_size));
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, vpad, 0, vpad);
		// GONE takes no space, so a dialog that never calls updateTitle starts with its content.
		titleView.setVisibility(View.GONE);
		root.addView(titleView, createDefaultParams());

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 gives the content all the height left after the title, divider
		// and button row.
		root.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		View divider = new View(context);
		divider.setBackgroundColor(ResourceUtils.getColor(ColorRes.dialog_divider_color));
		root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ResourceUtils.getDimen(DimenResources.dialog_divider_height)));

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttonLayout, createDefaultParams());

		setContentView(root);
	}

	/**
	 * Full width and wrapped height; public and static so callers can build the same params for
	 * addContent.
	 */
	public static LinearLayout.LayoutParams createDefaultParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public void updateTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void addContent(View view) {
		addContent(view, createDefaultParams());
	}

	public void addContent(View view, ViewGroup.LayoutParams lp) {
		contentLayout.addView(view, lp);
	}

	public void addButton(int id, String text) {
		TextView button = new TextView(getContext());
		// The id is the only thing reported to the listener, so two buttons with the same id
		// cannot be told apart.
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(ResourceUtils.getColor(ColorRes.dialog_button_default_text_color));
		int vpad = ResourceUtils.getDimen(DimenResources.dialog_marginVertical);
		button.setPadding(0, vpad, 0, vpad);
		button.setOnClickListener(this);
		// Width 0 with weight 1 splits the row equally: two buttons get half each, three get a
		// third.
		buttonLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * OK (144470) and cancel (144471).
	 */
	public void addDefaultButtons() {
		addButton(144470, ResourceUtils.getString(StringResources.yes));
		addButton(144471, ResourceUtils.getString(StringResources.cancel));
	}

	public void setButtonListener(DialogButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The third argument is always null from here.
		if (listener == null || !listener.onButtonClick(this, v.getId(), null)) {
			dismiss();
		}
	}
}
