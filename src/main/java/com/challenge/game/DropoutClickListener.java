/*
 * Click handler that MissionFragment puts on the dropout button; it opens ActivitySetting, using
 * the fragment's context to launch it.
 */
package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class DropoutClickListener implements View.OnClickListener {
    final MissionFragment owner;

    DropoutClickListener(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.context, ActivitySetting.class);
        owner.context.startActivity(intent);
    }
}
