/*
 * Stand-in for the NASWall ad SDK, which can't be had here. It holds a fixed set of offers and
 * answers on the main thread, as the SDK does: getAdList lists them, joinAd hands back the
 * offer's join intent URI (error -10001 for an offer that has ended), openCS opens a
 * customer-service page. Icons are the placeholder PNG in stubs/naswall, found from the working
 * directory (the project root under Robolectric).
 */
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

public final class NASWall {
	/** Error code of an offer that can no longer be joined. */
	public static final int AD_ENDED = -10001;
	static final String CS_URL = "https://cs.naswall.invalid/";
	private static final String ICON = new File("stubs/naswall/icon.png").getAbsoluteFile().toURI().toString();

	private static final x[] OFFERS = {
		new x("포인트 앱 설치", ICON, "설치 후 실행", "100", 100, "원", 11, "market://details?id=com.example.point"),
		new x("뉴스 앱 설치", ICON, "설치 후 실행", "80", 70, "원", 11, null),
		new x("SKT 멤버십 가입", ICON, "회원가입", "90", 90, "원", 11, "market://details?id=com.example.membership"),
		new x("쇼핑 앱 회원가입", ICON, "회원가입", "120", 120, "원", 12, "market://details?id=com.example.shop"),
		new x("게임 앱 10분 플레이", ICON, "10분 플레이", "90", 80, "원", 12, "market://details?id=com.example.game"),
		new x("퀴즈 풀기", ICON, "퀴즈 1회", "5", 5, "원", 11, "market://details?id=com.example.quiz"),
	};

	private static Context appContext;

	private NASWall() {
	}

	public static void init(Context context, boolean testMode) {
		appContext = context.getApplicationContext();
	}

	public static void getAdList(Context context, String userId, final r listener) {
		final ArrayList<x> ads = new ArrayList<x>();
		for (x ad : OFFERS) {
			ads.add(ad);
		}
		post(new Runnable() {
			public void run() {
				listener.OnSuccess(ads);
			}
		});
	}

	public static void joinAd(Context context, final x ad, final t listener) {
		post(new Runnable() {
			public void run() {
				if (ad.joinUrl == null) {
					listener.OnError(ad, AD_ENDED);
				} else {
					listener.OnSuccess(ad, new Intent(Intent.ACTION_VIEW, Uri.parse(ad.joinUrl)).toUri(Intent.URI_INTENT_SCHEME));
				}
			}
		});
	}

	public static Bitmap getCSBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(160, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(0x00, 0x79, 0x6B));
		return bitmap;
	}

	public static void openCS(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CS_URL)));
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
