package com.galreria.widget;

/**
 * Shows the pressed alpha of the AlphaTextView when it runs on the queue.
 */
class PressedTextRunnable implements Runnable {

	/**
	 * The view this task acts on; it is fixed when the task is built.
	 */
	final AlphaTextView owner;

	PressedTextRunnable(AlphaTextView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// true selects the pressed alpha; ReleaseTextRunnable passes false to undo it.
		owner.updateAlpha(true);
	}
}
