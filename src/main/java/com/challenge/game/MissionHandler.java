/*
 * Handler created by MissionFragment.start. On message 1002, which cntView posts, it asks the
 * owning ActivityGame to run setMission3; all other codes are ignored.
 */
package com.challenge.game;

import android.os.Handler;
import android.os.Message;

final class MissionHandler extends Handler {
    final MissionFragment owner;

    MissionHandler(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1002:
                ((ActivityGame) owner.context).setMission3();
                break;
        }

    }
}
