/*
 * Copies a coupon row's first two entries, title then state, and keeps the screen the row came
 * from.
 */
package com.challenge.game;

import java.util.ArrayList;

/**
 * One coupon row of select 4: title, then state ("0" while the coupon is pending).
 */
final class CouponInfo {
	final MissionComScreen screen;
	String title;
	String state;

	CouponInfo(MissionComScreen screen, ArrayList<String> row, byte kind) {
		this.screen = screen;
		title = row.get(0);
		state = row.get(1);
	}
}
