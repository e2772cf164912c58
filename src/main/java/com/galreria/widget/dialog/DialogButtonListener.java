package com.galreria.widget.dialog;

/**
 * Told of a click on a BaseDialog's button; returning false lets the dialog close, true keeps it
 * open.
 */
public interface DialogButtonListener {

	/**
	 * id is the clicked button's view id; BaseDialog always passes null for obj.
	 */
	boolean onButtonClick(BaseDialog dialog, int id, Object obj);
}
