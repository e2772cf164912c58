package com.galreria.widget;

/**
 * Restores the normal alpha of the AlphaImageView when it runs on the queue.
 */
class ReleaseImageRunnable implements Runnable {

	/**
	 * The view this task acts on; it is fixed when the task is built.
	 */
	final AlphaImageView owner;

	ReleaseImageRunnable(AlphaImageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// false selects the normal alpha, undoing what PressedImageRunnable set.
		owner.updateAlpha(false);
	}
}
