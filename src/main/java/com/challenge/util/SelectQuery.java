/*
 * Sends read requests under main command 2. querySelect writes that, the caller's sub command (1
 * to 7, from SUB_MYINFO to SUB_GET_MISSION5) and the app category into the packet. It returns the
 * reply from one connect-send-read-close cycle on the shared appInfo.tcpCon.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * SELECT의 요청
 */
public final class SelectQuery extends ServerClient
{
    public final String TAG                = "QuerySELECT";

    /** SELECT 문의 기본 쿼리 */
    public final int    MAIN_SELECT        = 2;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_MYINFO         = 1;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_VIRAL_LIST     = 2;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_MYAPP          = 3;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_GET_COUPONLIST = 4;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_GET_MISSION3   = 5;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_GET_MISSION4   = 6;

    /** SELECT 문의 주요 쿼리를 구성하는 */
    public final int    SUB_GET_MISSION5   = 7;

    public SelectQuery (Context context)
    {
        super(context);
    }

    /**
     * SELECT를 요청합니다.
     */
    public final ResponseData querySelect (int subCmd, SendPacket sendpacket)
    {
        // A null packet short-circuits to null. A failed connection or read produces the same
        // value, so callers cannot tell these cases apart from the result.
        if (sendpacket == null)
        {
            return null;
        }
        else
        {
            sendpacket.setMainCmd(MAIN_SELECT);
            sendpacket.setSubCmd(subCmd);
            sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

            return ObjectReceiveDATA(sendpacket.getSendData());
        }
    }
}
