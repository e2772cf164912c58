/*
 * Runnable that starts the strike animation on each item the given MainMenuView collected in
 * menuItems.
 */
package com.galreria.funny;

class AnimateItemsTask implements Runnable {
    final MainMenuView menuView;

    AnimateItemsTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        for (StrikeTextView item : menuView.menuItems) {
            item.startStrike();
        }
    }
}
