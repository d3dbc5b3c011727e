/*
 * Stand-in for the NASWall ad SDK (not available here): answer to NASWall.joinAd.
 */
package com.nextapps.naswall;

public interface t {
	void OnSuccess(x ad, String joinUri);

	void OnError(x ad, int errorCode);

	void OnComplete(x ad);
}
