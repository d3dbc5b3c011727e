/*
 * Game screen that runs one mission picked by MissionManager and issues the server requests the
 * missions need. onCreate, onResume and onDestroy each compare the mission string with the
 * MissionIds constants and forward to the matching mission object. Each request method puts a
 * SendPacket holding the user's index and certification into the shared send field, then builds a
 * task whose constructor posts the start and timeout messages. UpdateCheckTask, for one, sends
 * game.send from its functionCall on a background thread.
 */
package com.challenge.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;
import com.challenge.savedlist.ActivitySavedNas;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

public class ActivityGame extends ActivityBase implements MissionIds{

    MissionManager missionHolder;

    /**
     * Flattens the rows of the list into one list and opens the saved list screen
     */
    static void openSavedList(ActivityGame game, ArrayList list) {
        // Each element of list must be an ArrayList of Strings, or the casts throw. Example: rows
        // [["a","b"],["c"]] become ["a","b","c"]; a null list passes an empty one.
        ArrayList<String> appList = new ArrayList<String>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ArrayList row = (ArrayList) list.get(i);
                int rowSize = row.size();
                for (int j = 0; j < rowSize; j++) {
                    appList.add((String) row.get(j));
                }
            }
        }
        Intent savedIntent = new Intent(game, ActivitySavedNas.class);
        savedIntent.putExtra("myapp", appList);
        // The overridden startActivity starts the saved list for result, and this screen then
        // finishes at once.
        game.startActivity(savedIntent);
        game.finish();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        if (!redirectToLogin(savedInstanceState)) {
            // permitAll lifts StrictMode's thread checks, so network or disk calls on the main
            // thread do not throw NetworkOnMainThreadException here.
            StrictMode.ThreadPolicy policy
                    = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // requestWindowFeature must run before setContentView, or it throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_game);


            // The mission string picks one of seven mission objects; a value matching none closes
            // the screen.
            missionHolder = new MissionManager(context);

            if (missionHolder.mission.equals(MISSION1)) {
                missionHolder.mMission1.start();
            } else if (missionHolder.mission.equals(MISSION2)) {
                missionHolder.mMission2.start();
            } else if (missionHolder.mission.equals(MISSION3)) {
                missionHolder.mMission3.start();
            } else if (missionHolder.mission.equals(MISSION4)) {
                missionHolder.mMission4.start();
            } else if (missionHolder.mission.equals(MISSION5)) {
                missionHolder.mMission5.start();
            } else if (missionHolder.mission.equals(MISSIONFAIL)) {
                missionHolder.mMissionFail.start();
            } else if (missionHolder.mission.equals(MISSIONCOM)) {
                missionHolder.mMissionCom.start();
            } else {
                finish();
            }
        }
	}
	
	@Override
	protected void onResume() {
		// Only the mission chosen by the same string comparison gets the resume call; with no
		// match only super.onResume runs.
		if (missionHolder.mission.equals(MISSION1)) {
			missionHolder.mMission1.onResume();
		} else if (missionHolder.mission.equals(MISSION2)) {
			missionHolder.mMission2.onResume();
		} else if (missionHolder.mission.equals(MISSION3)) {
			missionHolder.mMission3.onResume();
		} else if (missionHolder.mission.equals(MISSION4)) {
			missionHolder.mMission4.onResume();
		} else if (missionHolder.mission.equals(MISSION5)) {
			missionHolder.mMission5.onResume();
		} else if (missionHolder.mission.equals(MISSIONFAIL)) {
			missionHolder.mMissionFail.onResume();
		} else if (missionHolder.mission.equals(MISSIONCOM)) {
			missionHolder.mMissionCom.onResume();
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Mission cleanup runs before super.onDestroy, for the mission chosen in onCreate if the
		// string has not changed.
		if (missionHolder.mission.equals(MISSION1)) {
			missionHolder.mMission1.onDestroy();
		} else if (missionHolder.mission.equals(MISSION2)) {
			missionHolder.mMission2.onDestroy();
		} else if (missionHolder.mission.equals(MISSION3)) {
			missionHolder.mMission3.onDestroy();
		} else if (missionHolder.mission.equals(MISSION4)) {
			missionHolder.mMission4.onDestroy();
		} else if (missionHolder.mission.equals(MISSION5)) {
			missionHolder.mMission5.onDestroy();
		} else if (missionHolder.mission.equals(MISSIONFAIL)) {
			missionHolder.mMissionFail.onDestroy();
		} else if (missionHolder.mission.equals(MISSIONCOM)) {
			missionHolder.mMissionCom.onDestroy();
		}
		
		super.onDestroy();
	}

	public void setGameSelect() {

	}

    /**
     * update check
     */
    public void setMission1() {
        // send must be set before the task is built: functionCall reads game.send when the thread
        // runs, 50 ms or more later, so replacing send before then changes what an earlier task
        // sends.
        send = new SendPacket();
        ArrayList<String> queryArray = new ArrayList<String>();
        // Packet order is user index, then certification; every request method here sends these
        // two values.
        queryArray.add(appData.user_idx);
        queryArray.add(appData.user_certi);

        send.setReceiveArray1Data(queryArray);
        // UpdateCheckTask sends this packet with the mission-one update command.
        task = new UpdateCheckTask(this, this);
    }

    public void setMission2() {
        try {
            // Sleeping 300 ms on the calling thread puts this task at least 300 ms after the
            // previous one, so the ActivityTask constructor's double-tap check does not drop it.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);
	
		send.setReceiveArray1Data(queryArray);
		task = new Mission3UpdateCallback(this, this);
	}

    public void setMission3() {
        send = new SendPacket();
        ArrayList<String> queryArray = new ArrayList<>();
        queryArray.add(appData.user_idx);
        queryArray.add(appData.user_certi);

        send.setReceiveArray1Data(queryArray);
        task = new Mission4UpdateCallback(this, this);
    }

    public void setMission4() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        send = new SendPacket();
        ArrayList<String> queryArray = new ArrayList<>();
        queryArray.add(appData.user_idx);
        queryArray.add(appData.user_certi);

        send.setReceiveArray1Data(queryArray);
        task = new Mission5UpdateCallback(this, this);
    }

    public void setMissionFail() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        send = new SendPacket();
        ArrayList<String> queryArray = new ArrayList<>();
        queryArray.add(appData.user_idx);
        queryArray.add(appData.user_certi);

        send.setReceiveArray1Data(queryArray);
        task = new MissionFailUpdateCallback(this, this);
    }

    public void setMissionCom() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);

		send.setReceiveArray1Data(queryArray);

        task = new MissionCompleteUpdateTask(this, this);
    }

    public void getMission2() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);

		send.setReceiveArray1Data(queryArray);

        task = new Mission2SelectTask(this, this);
    }

    public void getMission3() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);

		send.setReceiveArray1Data(queryArray);

        task = new Mission3SelectCallback(this, this);
    }

    public void getMission4() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);

		send.setReceiveArray1Data(queryArray);

        task = new Mission4SelectCallback(this, this);
    }

    public void getMission5() {
		// With no 300 ms wait, a task built within 300 ms of the previous one posts nothing and
		// never starts.
		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);

		send.setReceiveArray1Data(queryArray);

        task = new Mission5SelectCallback(this, this);
    }

    public void getMissionCom() {
        send = new SendPacket();
        ArrayList<String> queryArray = new ArrayList<String>();
        queryArray.add(appData.user_idx);
        queryArray.add(appData.user_certi);

        send.setReceiveArray1Data(queryArray);
        task = new MissionComSelectTask(this, this);
    }
	
	public void getMyInfo() {
		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);
		
		send.setReceiveArray1Data(queryArray);
		
		task = new UserInfoSelectTask(this, this);
	}
	
	public void getMyAPP() {
		send = new SendPacket();
		ArrayList<String> queryArray = new ArrayList<String>();
		queryArray.add(appData.user_idx);
		queryArray.add(appData.user_certi);
		
		send.setReceiveArray1Data(queryArray);
		
		task = new MissionListSelectTask(this, this);
	}
}
