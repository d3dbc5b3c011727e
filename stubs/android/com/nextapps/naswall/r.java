/*
 * Stand-in for the NASWall ad SDK (not available here): answer to NASWall.getAdList.
 */
package com.nextapps.naswall;

import java.util.ArrayList;

public interface r {
	void OnSuccess(ArrayList<x> ads);

	void OnError(int errorCode);
}
