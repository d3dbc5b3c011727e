/*
 * Base for background requests. Building one throttles double taps and posts start and timeout
 * messages to the activity's handler, and ActivityHandler then starts the thread. run calls
 * functionCall off the UI thread and posts the result back as msgComplete, so completeHandle runs
 * on the handler's thread.
 */
package com.challenge.commonui;

import android.os.Message;

import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

public abstract class ActivityTask extends Thread {
    final ActivityBase activity;

    public ActivityTask(ActivityBase activity) {
        this.activity = activity;

        activity.currentTime = System.currentTimeMillis();
        // Example: lastSentTime 1000 and now 1250 give 1300 > 1250, so nothing is posted and this
        // task never starts; at 1300 or later both messages are posted.
        if (activity.lastSentTime + 300 <= activity.currentTime)
        {
            this.activity.handler.sendEmptyMessageDelayed(activity.msgStart, activity.startDelayMs);
            this.activity.handler.sendEmptyMessageDelayed(activity.msgTimeout, activity.timeoutMs);
            ActivityBase.lastSentTime = activity.currentTime;
        }
    }

    public abstract void completeHandle(Object result);

    public abstract Object functionCall();

    public Object checkCerti(ResponseData rd) {

        try {
            if (rd != null) {
                if (rd.getResultCmd() == AppInfo.CERTI_FAIL) {
                    // The reply still reaches completeHandle; this only adds the certification
                    // popup.
                    activity.handler.sendEmptyMessageDelayed(activity.msgCertiError, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rd = null;
        }
        return rd;
    }

    @Override
    public void run() {
        Object result = functionCall();

        if (result instanceof ResponseData) {
            result = checkCerti((ResponseData) result);
        }

        Message msg = new Message();
        msg.obj = result;
        /**
         *
         * 실행을 끝낸 이 thread가 handler를 extend한 몇몇 클래스 들의 부모에 해당하는 handler객채에 regist한 후 그 handler가 실행되면서 얻어내어
         * 다음일을 처리한다.
         */
        msg.what = activity.msgComplete;
        activity.handler.sendMessage(msg);
        super.run();
    }
}
