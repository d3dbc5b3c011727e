/*
 * Runs a ten-card ordering game for mission five. start inflates the layout, resets progress and
 * all flipped flags, pauses 300 ms on the calling thread and calls getMission5 on the activity.
 * listStart then assigns each card a digit from a ten-character string. Each click reveals a
 * card's image, and cards must be revealed in tag order 0 to 9. A wrong card waits a second and
 * fails the mission, and the tenth correct card completes it.
 */
package com.challenge.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.challenge.lol.R;
import com.challenge.util.AppInfo;

public final class Mission5Screen implements View.OnClickListener, MissionIds 
{
	Context context;
	private MissionManager missionManager;
	private AppInfo userData;

	private FrameLayout contentLayout;
	private LayoutInflater inflater;
	private View view;
	
	private TextView card0, card1, card2, card3, card4, card5, card6, card7, card8, card9;
	/**
	 * The next tag expected, which equals the count of cards correctly revealed so far.
	 */
	private int progress = 0;
	
	/**
	 * One flag per card, so repeated clicks on an already revealed card are ignored and never
	 * count twice.
	 */
	private boolean flipped0, flipped1, flipped2, flipped3, flipped4, flipped5, flipped6, flipped7, flipped8, flipped9;


	public Mission5Screen(MissionManager missionManager, Context context) 
	{
		this.context = context;
		this.missionManager = missionManager;

		userData = AppInfo.getInstance(context);
	}

	public final void start() 
	{
		contentLayout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission5, null);
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		
		progress = 0;
		
		card0 = (TextView) view.findViewById(R.id.card0);
		card0.setOnClickListener(this);
		flipped0 = false;
		card1 = (TextView) view.findViewById(R.id.card1);
		card1.setOnClickListener(this);
		flipped1 = false;
		card2 = (TextView) view.findViewById(R.id.card2);
		card2.setOnClickListener(this);
		flipped2 = false;
		card3 = (TextView) view.findViewById(R.id.card3);
		card3.setOnClickListener(this);
		flipped3 = false;
		card4 = (TextView) view.findViewById(R.id.card4);
		card4.setOnClickListener(this);
		flipped4 = false;
		card5 = (TextView) view.findViewById(R.id.card5);
		card5.setOnClickListener(this);
		flipped5 = false;
		card6 = (TextView) view.findViewById(R.id.card6);
		card6.setOnClickListener(this);
		flipped6 = false;
		card7 = (TextView) view.findViewById(R.id.card7);
		card7.setOnClickListener(this);
		flipped7 = false;
		card8 = (TextView) view.findViewById(R.id.card8);
		card8.setOnClickListener(this);
		flipped8 = false;
		card9 = (TextView) view.findViewById(R.id.card9);
		card9.setOnClickListener(this);
		flipped9 = false;
		
		try {
			// Blocks the calling thread for 300 ms before the data request; an interrupt is only
			// printed and the request still goes out.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		ActivityGame activity = (ActivityGame) context;
		activity.getMission5();

		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new Mission5DropoutListener(this));
	}
	
	/**
	 * cards must have at least ten characters, each a digit, or substring or Integer.valueOf
	 * throws. For example, "0123456789" means clicking card0 through card9 in order wins.
	 */
	public final void listStart(String cards) {
		
	    card0.setTag(Integer.valueOf(cards.substring(0, 1)));
	    card1.setTag(Integer.valueOf(cards.substring(1, 2)));
	    card2.setTag(Integer.valueOf(cards.substring(2, 3)));
	    card3.setTag(Integer.valueOf(cards.substring(3, 4)));
	    card4.setTag(Integer.valueOf(cards.substring(4, 5)));
	    card5.setTag(Integer.valueOf(cards.substring(5, 6)));
	    card6.setTag(Integer.valueOf(cards.substring(6, 7)));
	    card7.setTag(Integer.valueOf(cards.substring(7, 8)));
	    card8.setTag(Integer.valueOf(cards.substring(8, 9)));
	    card9.setTag(Integer.valueOf(cards.substring(9, 10)));
	}

	@Override
	public final void onClick(View v) 
	{
		
		if ( v.equals(card0) )
		{
			if (flipped0) return;
			flipped0 = true;
		}
		else if ( v.equals(card1) )
		{
			if (flipped1) return;
			flipped1 = true;
		}
		else if ( v.equals(card2) )
		{
			if (flipped2) return;
			flipped2 = true;
		}
		else if ( v.equals(card3) )
		{
			if (flipped3) return;
			flipped3 = true;
		}
		else if ( v.equals(card4) )
		{
			if (flipped4) return;
			flipped4 = true;
		}
		else if ( v.equals(card5) )
		{
			if (flipped5) return;
			flipped5 = true;
		}
		else if ( v.equals(card6) )
		{
			if (flipped6) return;
			flipped6 = true;
		}
		else if ( v.equals(card7) )
		{
			if (flipped7) return;
			flipped7 = true;
		}
		else if ( v.equals(card8) )
		{
			if (flipped8) return;
			flipped8 = true;
		}
		else if ( v.equals(card9) )
		{
			if (flipped9) return;
			flipped9 = true;
		}
		
		TextView thisCard = (TextView) v;
	    // listStart must have run before any card is clicked, because unboxing a missing tag
	    // throws. Tags outside 0 to 9 leave the background unchanged.
	    int num = (Integer) thisCard.getTag();
	    int cardTag = (Integer) thisCard.getTag();
	    if (cardTag == 0)
	    	thisCard.setBackgroundResource(R.drawable.card0);
	    else if (cardTag == 1)
	    	thisCard.setBackgroundResource(R.drawable.card1);
	    else if (cardTag == 2)
	    	thisCard.setBackgroundResource(R.drawable.card2);
	    else if (cardTag == 3)
	    	thisCard.setBackgroundResource(R.drawable.card3);
	    else if (cardTag == 4)
	    	thisCard.setBackgroundResource(R.drawable.card4);
	    else if (cardTag == 5)
	    	thisCard.setBackgroundResource(R.drawable.card5);
	    else if (cardTag == 6)
	    	thisCard.setBackgroundResource(R.drawable.card6);
	    else if (cardTag == 7)
	    	thisCard.setBackgroundResource(R.drawable.card7);
	    else if (cardTag == 8)
	    	thisCard.setBackgroundResource(R.drawable.card8);
	    else if (cardTag == 9)
	    	thisCard.setBackgroundResource(R.drawable.card9);
				
	    // Worked case: with progress 2, a card tagged 2 raises progress to 3. A card tagged 5
	    // instead fails. After tag 9, progress reaches 10, which is above 9, and the mission
	    // completes.
	    if (progress == num) 
	    {
	    	progress++;
	    	
	    	if (progress > 9) {
				ActivityGame activity = (ActivityGame) context;
				activity.setMissionCom();
	    	}
	    } 
	    else 
	    {
	    	try {
				// Pauses the calling thread for one second before failure is reported.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			ActivityGame activity = (ActivityGame) context;
			activity.setMissionFail();
	    }
	}

	public final void onResume() 
	{

	}

	public final void onDestroy() 
	{

	}

}
