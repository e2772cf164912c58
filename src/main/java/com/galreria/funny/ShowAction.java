/*
 * A Task of a SecureApp that sends MSG_SHOW_HOME through sendNow, which makes FunnyController push
 * the main page, then finishes and reports ActionIds.SHOW as its id.
 */
package com.galreria.funny;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.Task;
import com.galreria.framework.adapter.MessageIds;

class ShowAction extends Task {
  final SecureApp screenController;

  ShowAction(SecureApp screenController) {
    super(screenController);
    this.screenController = screenController;
  }

  @Override
  public void execute() {
    MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);

    finish(1, 0);
  }

  @Override
  public int getId() {
    return ActionIds.SHOW;
  }
}
