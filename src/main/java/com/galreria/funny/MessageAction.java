/*
 * A Task of a SecureApp that, when executed, sends SPLASH_SHOW through sendNow, then posts an
 * MSG_STARTED message through postMessage, and finishes; getId reports ActionIds.MESSAGE.
 */
package com.galreria.funny;

import android.os.Message;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.Task;
import com.galreria.framework.adapter.MessageIds;

class MessageAction extends Task {
  final SecureApp screenController;

  MessageAction(SecureApp screenController) {
    super(screenController);
    this.screenController = screenController;
  }

  @Override
  public void execute() {
    // The start sequence begins here, behind the security check: the splash shows first.
    MessageDispatcher.getInstance().sendNow(MessageIds.SPLASH_SHOW);
    Message message = Message.obtain();
    message.what = MessageIds.MSG_STARTED;
    MessageDispatcher.getInstance().postMessage(message);

    finish(1, 0);
  }

  @Override
  public int getId() {
    return ActionIds.MESSAGE;
  }
}
