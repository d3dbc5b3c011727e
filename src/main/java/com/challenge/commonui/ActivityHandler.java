/*
 * Runs on the activity's thread and turns the messages posted by ActivityTask into UI steps. A
 * start message shows the loading dialog and starts the task's thread; a complete message cancels
 * the timeout and hands the result to that task. A timeout cancels a queued reply and closes the
 * connection, and a certification failure shows the error popup.
 */
package com.challenge.commonui;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {
    final ActivityBase activity;
    /** The task that msgStart started, which the reply belongs to. */
    ActivityTask started;

    ActivityHandler(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Case values equal msgStart (1), msgComplete (2), msgTimeout (3) and msgCertiError (5);
        // msgRetry (4) and any other value do nothing.
        switch (msg.what) {
            case 1:
                try {
                    activity.showLoading();
                    if (activity.task != null) {
                        // Keeping the task in started ties the later reply to the thread that
                        // actually ran.
                        started = activity.task;
                        started.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (activity.handler != null) {
                        activity.handler.removeMessages(activity.msgTimeout);
                    }
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    // A null obj means functionCall returned null or checkCerti failed. A task built
                    // later and dropped by the throttle may have replaced activity.task since.
                    if (msg.obj != null) {
                        started.completeHandle(msg.obj);
                    } else {
                        activity.warningPopup(activity.networkFailMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (activity.handler != null) {
                        // Drops a reply already queued, so its completeHandle does not run once
                        // the timeout has fired.
                        activity.handler.removeMessages(activity.msgComplete);
                    }
                    // Timeout: close the network connection
                    if (activity.appData != null) {
                        if (activity.appData.tcpCon != null) {
                            activity.appData.tcpCon.close();
                        }
                    }
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // Posted 100 ms after a reply whose command is CERTI_FAIL, by
                // ActivityTask.checkCerti.
                activity.showCertiError();
                break;
            default:
                break;
        }
    }
}
