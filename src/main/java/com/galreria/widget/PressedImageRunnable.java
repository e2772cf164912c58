package com.galreria.widget;

/**
 * Shows the pressed alpha of the AlphaImageView when it runs on the queue.
 */
class PressedImageRunnable implements Runnable {

	/**
	 * The view this task acts on; it is fixed when the task is built.
	 */
	final AlphaImageView owner;

	PressedImageRunnable(AlphaImageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// true selects the pressed alpha; ReleaseImageRunnable passes false to undo it.
		owner.updateAlpha(true);
	}
}
