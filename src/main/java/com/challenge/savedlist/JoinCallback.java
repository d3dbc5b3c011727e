/*
 * Receives the result of NASWall.joinAd for one tapped entry. Both OnError and OnSuccess dismiss
 * the progress dialog that ActivitySavedNas showed before the call. OnError maps two error codes
 * to their own messages and every other code to a generic one. OnSuccess treats the returned key
 * as an intent URI and launches it through the activity.
 */
package com.challenge.savedlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.challenge.lol.R;
import com.nextapps.naswall.t;
import com.nextapps.naswall.x;

final class JoinCallback implements t {
	final ActivitySavedNas activity;
	private final ProgressDialog progressDialog;
	  
	  JoinCallback(ActivitySavedNas activity, ProgressDialog progressDialog){		  
		  this.activity = activity;
		  this.progressDialog = progressDialog;
	  }

	  @Override
	  public final void OnComplete(x finishedAd) {
	  }

	  @Override
	  public final void OnError(x ad, int errorCode) {
	    String errorMsg;
	    switch (errorCode) {
	      // -20001 and -10001 each get a dedicated string; any other code, for example -1, falls
	      // through to string_nas_join_error.
	      case -20001:
	        errorMsg = activity.context.getResources().getString(R.string.string_nas_joined_event);
	        break;
	      case -10001:
	        errorMsg = activity.context.getResources().getString(R.string.string_nas_ad_end);
	        break;
	      default:
	        errorMsg = activity.context.getResources().getString(R.string.string_nas_join_error);
	        break;
	    }
	    Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
	    this.progressDialog.dismiss();
	  }

	  @Override
	  public final void OnSuccess(x ad, String joinKey) {
	    boolean succeeded = false;
	    try {
	      // parseUri throws on a malformed key. That exception, or any thrown by
	      // startActivityTemp, leaves succeeded false, so the generic join error is shown.
	      Intent intent = Intent.parseUri(joinKey, 0);
	      if (intent != null) {
	        activity.startActivityTemp(intent);
	        succeeded = true;
	      }
	    }
	    catch (Exception failed){
	    	
	    }
	    
	    if (succeeded == false) {
	      Toast.makeText(activity.context,activity.context.getResources().getString(R.string.string_nas_join_error), Toast.LENGTH_SHORT).show();
	    }
	    this.progressDialog.dismiss();
	  }
}
