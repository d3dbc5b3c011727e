/*
 * Sends insert-type requests. queryInsert sets main command 3, the given sub command (for example
 * SUB_QNA_INSERT, 1) and the app category on the packet before a single server round trip.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * INSERT문 쿼리
 */
public final class InsertQuery extends ServerClient
{
    final String TAG              = "QueryINSERT";

    /** INSERT문 메인 쿼리 */
    public final int MAIN_INSERT       = 3;

    /** INSERT 쿼리를 구성하는 */
    public final int SUB_QNA_INSERT    = 1;

    /** INSERT 쿼리를 구성하는 */
    public final int SUB_INSERT_REWARD = 2;

    /** INSERT 쿼리를 구성하는 */
    public final int SUB_USER_DROPOUT  = 3;

    public InsertQuery (Context context)
    {
        super(context);
    }

    /**
     * A null packet returns null without touching the network. Otherwise one
     * connect-send-read-close cycle runs on appInfo.tcpCon, and null also comes back if that cycle
     * fails.
     */
    public final ResponseData queryInsert (int subCmd, SendPacket sendpacket)
    {
        if (sendpacket == null)
        {
            return null;
        }
        else
        {
            sendpacket.setMainCmd(MAIN_INSERT);
            sendpacket.setSubCmd(subCmd);
            sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

            return ObjectReceiveDATA(sendpacket.getSendData());
        }
    }
}
