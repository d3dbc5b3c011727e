/*
 * Sends update requests under main command 4. queryUpdate applies one of the sub commands 1 to 8
 * and the app category to the packet. It returns the reply from the shared connection, or null for
 * a null packet or a failed exchange.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * 업데이트 쿼리
 */
public final class UpdateQuery extends ServerClient
{
    /** 업데이트 쿼리 */
	public  final int MAIN_UPDATE            = 4;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_PUSH_UPDATE        = 1;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSION1      = 2;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSION2      = 3;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSION3      = 4;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSION4      = 5;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSION5      = 6;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSIONFAIL   = 7;

	/** 업데이트 쿼리를 구성하는 */
	public  final int SUB_SEND_MISSIONCOM    = 8;


    public UpdateQuery (Context context)
    {
        super(context);
    }

    /**
     * 업데이트 쿼리를 보냅니다.
     */
    public final ResponseData queryUpdate (int subCmd, SendPacket sendpacket)
    {
        if (sendpacket == null)
        {
            return null;
        }
        else
        {
            sendpacket.setMainCmd(MAIN_UPDATE);
            sendpacket.setSubCmd(subCmd);
            // The category string resource is parsed as a decimal int into the packet's second
            // dummy field, and Integer.valueOf throws if the string is not numeric.
            sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

            return ObjectReceiveDATA(sendpacket.getSendData());
        }
    }
}
