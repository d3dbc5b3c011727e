package com.challenge.game;

import android.content.Intent;
import android.net.Uri;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

final class UpdateCheckTask extends ActivityTask {
    final ActivityGame activity2;

    /**
     * Both parameters receive the same activity. activity2 keeps the ActivityGame type for its
     * fields.
     */
    UpdateCheckTask(ActivityGame activity2, ActivityBase activity) {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public final void completeHandle(Object result) {
        ResponseData response = (ResponseData)result;

        // A null response never reaches here, because ActivityHandler shows the network error
        // instead.
        if (response != null) {
            if (response.getResultCmd() == AppInfo.RETURN_SUCCESS) {
                activity2.appData.user_mission = MissionIds.MISSION2;
                // 만약 업데이트가 필요하면 마켓으로 이동한다.
                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity2.context.getPackageName()));
                // context is the ActivityBase, so this uses its startActivity override. A missing
                // store app is caught there.
                activity2.context.startActivity(goMarket);
                // The game screen closes whether or not the store opened.
                activity2.finish();
            } else {
                activity2.warningPopup(response.getResultData());
            }
        }
    }

    @Override
    public final Object functionCall() {
        return activity2.appData.queryUPDATE.queryUpdate(activity2.appData.queryUPDATE.SUB_SEND_MISSION1, activity2.send);
    }


}
