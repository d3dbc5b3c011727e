/*
 * Click handler for the list footer that opens NASWall's customer-service screen, casting the
 * activity's context field to Activity.
 */
package com.challenge.savedlist;

import android.app.Activity;
import android.view.View;

import com.nextapps.naswall.NASWall;

final class CsOpenListener implements View.OnClickListener {
	final ActivitySavedNas activity;

	CsOpenListener(ActivitySavedNas activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NASWall.openCS((Activity) activity.context);
	}
}
