/*
 * Update check request: a background thread sends the prepared packet with the mission-one update
 * command. On the UI thread, success sets the mission to MISSION2, opens the app's store page and
 * closes the game screen; any other result shows the server's message.
 */
package com.challenge.game;

import android.content.Intent;
import android.net.Uri;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

final class UpdateCheckTask extends ActivityTask {
    final ActivityGame game;

    /**
     * Both parameters receive the same activity. game keeps the ActivityGame type for its
     * fields.
     */
    UpdateCheckTask(ActivityGame game, ActivityBase activity) {
        super(activity);
        this.game = game;
    }

    @Override
    public final void completeHandle(Object result) {
        ResponseData response = (ResponseData)result;

        if (response != null) {
            // A null response does nothing here; ActivityHandler already shows the network error
            // for a null result.
            if (response.getResultCmd() == AppInfo.RETURN_SUCCESS) {
                game.appData.user_mission = MissionIds.MISSION2;
                // 만약 업데이트가 필요하면 마켓으로 이동한다.
                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.context.getPackageName()));
                // context is the activity itself, so this goes through ActivityBase.startActivity,
                // which ignores a launch failure such as having no store app.
                game.context.startActivity(goMarket);
                game.finish();
            } else {
                game.warningPopup(response.getResultData());
            }
        }
    }

    @Override
    public final Object functionCall() {
        return game.appData.queryUPDATE.queryUpdate(game.appData.queryUPDATE.SUB_SEND_MISSION1, game.send);
    }


}
