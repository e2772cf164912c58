/*
 * A Runnable that restores the owning TitleBar's unpressed look when run.
 */
package com.galreria.framework.ui;

class PressStateReset implements Runnable {

    final TitleBar owner;

    PressStateReset(TitleBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyPressedState(false);
    }

}
