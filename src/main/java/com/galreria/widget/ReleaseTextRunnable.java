package com.galreria.widget;

/**
 * Restores the normal alpha of the AlphaTextView when it runs on the queue.
 */
class ReleaseTextRunnable implements Runnable {

	/**
	 * The view this task acts on; it is fixed when the task is built.
	 */
	final AlphaTextView owner;

	ReleaseTextRunnable(AlphaTextView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// false selects the normal alpha, undoing what PressedTextRunnable set.
		owner.updateAlpha(false);
	}
}
