/*
 * Shows the mission-four progress screen and judges a seven-day streak. start inflates the view
 * into the activity's container, wires the buttons and calls getMission4 on the activity;
 * listStart receives two timestamp rows and a pair of day strings. It builds the past days before
 * today, and each of them must have both a saved and a recommended timestamp or the mission fails.
 * Seven passing days complete the mission; fewer passing days only refresh today's status texts.
 */
package com.challenge.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.challenge.lol.R;
import com.challenge.util.AppInfo;
import com.challenge.util.DateUtil;

import java.util.ArrayList;

public final class Mission4Screen implements View.OnClickListener, MissionIds 
{

	/**
	 * Package-visible so the dropout listener can start an activity from it; it must be an
	 * ActivityGame, because several methods cast it.
	 */
	Context context;
	private MissionManager missionManager;
	private AppInfo userData;

	private FrameLayout contentLayout;
	private LayoutInflater inflater;
	private View view;

	private TextView dayText;
	private TextView installText;
	private TextView friendText;
	private TextView installBtn;
	private TextView shareBtn;
	
	/**
	 * dayList holds eight-character day strings. The two Long lists are parsed in loadDates and
	 * stay null until listStart runs.
	 */
	private ArrayList<String> dayList;
	private ArrayList<Long> savedDates;
	private ArrayList<Long> recommendDates;
	private String today;

	public Mission4Screen(MissionManager missionManager, Context context) 
	{
		this.context = context;
		this.missionManager = missionManager;

		userData = AppInfo.getInstance(context);
	}
	
	private void showMissionFail()
	{
		ActivityGame activity = (ActivityGame) context;
		activity.setMissionFail();
	}
	
	/**
	 * Row 0 fills recommendDates and row 1 fills savedDates, so the table needs both rows. Each
	 * entry must parse as a long, or an exception is thrown.
	 */
	private void loadDates(ArrayList<ArrayList<String>> list)
	{
		savedDates = new ArrayList<Long>();
		recommendDates = new ArrayList<Long>();

		ArrayList<String> list1 = list.get(0);
		for(int i=0; i<list1.size(); i++)
		{
			recommendDates.add(Long.valueOf(list1.get(i)));
		}
		
		ArrayList<String> list2 = list.get(1);
		for(int i=0; i<list2.size(); i++)
		{
			savedDates.add(Long.valueOf(list2.get(i)));
		}
	}

	/**
	 * A day string d matches a timestamp from d followed by 000000 through d followed by 240000,
	 * both ends inclusive, so timestamps are compared as the day plus six more digits.
	 */
	private boolean isSavedDate(String day)
	{
		boolean isDate = false;
		long date = Long.valueOf(day + "000000");
		long date2 = Long.valueOf(day + "240000");

		for(int i=0; i<savedDates.size(); i++)
		{
			if( date <= Long.valueOf(savedDates.get(i)) && date2 >= Long.valueOf(savedDates.get(i)))
			{
				isDate = true;
				break;
			}
		}
		
		return isDate;
	}
	
	/**
	 * Returns true for an empty dayList, and false at the first day that lacks either a saved or a
	 * recommended timestamp.
	 */
	private boolean allDaysPassed()
	{
		boolean allPassed = true;
		
		for(int i=0; i<dayList.size(); i++) 
		{
			String day = dayList.get(i);
			
			if(isSavedDate(day)) 
			{
				if(isRecommendedDate(day)) 
				{
					allPassed = true;
				} 
				else {
					allPassed = false;
					break;
				}
			} 
			else {
				allPassed = false;
				break;
			}
		}
		
		return allPassed;
	}

	private boolean isRecommendedDate(String day)
	{
		boolean isDate = false;
		long date = Long.valueOf(day + "000000");
		long date2 = Long.valueOf(day + "240000");

		for(int i=0; i<recommendDates.size(); i++)
		{
			if ( date <= Long.valueOf(recommendDates.get(i)) && date2 >= Long.valueOf(recommendDates.get(i)) )
			{
				isDate = true;
				break;
			}
		}

		return isDate;
	}

	private void refreshTexts()
	{
		// The int sum is computed before the string is appended, so three past days display 4
		// followed by the day suffix.
		dayText.setText(dayList.size()+1 + context.getString(R.string.string_mission4_day));

		if (isSavedDate(today))
			installText.setText(R.string.string_mission4_saved_com);
		else
			installText.setText(R.string.string_mission4_saved_ing);

		if (isRecommendedDate(today))
			friendText.setText(R.string.string_mission4_recommand_com);
		else
			friendText.setText(R.string.string_mission4_recommand_ing);
	}

	public final void start() 
	{
		contentLayout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission4, null);
		contentLayout.removeAllViews();
		contentLayout.addView(view);

		dayText = (TextView) view.findViewById(R.id.dayText);
		friendText = (TextView) view.findViewById(R.id.friendText);
		installText = (TextView) view.findViewById(R.id.installText);

		installBtn = (TextView) view.findViewById(R.id.installBtn);
		shareBtn = (TextView) view.findViewById(R.id.shareBtn);
		installBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);

		ActivityGame activity = (ActivityGame) context;
		activity.getMission4();

		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new Mission4DropoutListener(this));
	}

	public final void listStart(ArrayList<ArrayList<String>> list, ArrayList<String> day)
	{
		dayList = new ArrayList<String>();
		DateUtil time = new DateUtil(day.get(1));
		// day.get(0) is today's day string and day.get(1) seeds the DateUtil used to step back
		// over the previous seven days.
		today = day.get(0);

		for(int i=7; i>0; i--) 
		{
			String date = time.setAfterDay(i * -1).substring(0, 8);
			// Only dates numerically before today are kept, so dayList ends with zero to seven
			// entries.
			if( Long.valueOf(today) > Long.valueOf(date) ) {
				dayList.add(date);
			}
		}

		loadDates(list);

		Log.e("PJG", "size : " + dayList.size());

		// With no past days only today's texts are shown. With seven, the streak decides
		// completion or failure. With fewer, a missed day fails early and otherwise today's texts
		// are refreshed.
		if( dayList.size() == 0 )
		{
			refreshTexts();
		}
		else if( dayList.size()>=7 )
		{
			boolean isPassed = allDaysPassed();

			if (isPassed) {
				ActivityGame activity = (ActivityGame) context;
				activity.setMission4();
			}
			else
				showMissionFail();
		} 
		else 
		{
			boolean isPassed = allDaysPassed();
			if (isPassed)
			{
				refreshTexts();
			} 
			else
				showMissionFail();
		}
	}

	@Override
	public final void onClick(View v) 
	{
		if( v.equals(installBtn) )
		{
			ActivityGame activity = (ActivityGame) context;
			activity.getMyAPP();
		}
		else if( v.equals(shareBtn) )
		{
			// The shared text joins the app name, two mission string resources (one formatted with
			// the user's nickname) and the store URL followed by this package name.
			String shareTXT = "["+ context.getString(R.string.app_name) +"]\n\n";
			shareTXT += context.getString(R.string.activity_main_mission3_1) + "\n";
			shareTXT += String.format(context.getString(R.string.activity_main_mission3_2), userData.user_nick) + "\n\n";
			shareTXT += context.getString(R.string.google_play_url) + context.getPackageName();

			Intent shareintent = new Intent();
			shareintent.setAction(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_TEXT, shareTXT);
			shareintent.setType("text/plain");
			context.startActivity(shareintent); 
		}
	}

	public final void onResume() 
	{

	}

	public final void onDestroy() 
	{

	}
}
