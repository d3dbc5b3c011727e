/*
 * Sends delete-type requests to the server. queryDelete stamps main command 5, the caller's sub
 * command and the app category onto a SendPacket. It then pushes the packet's bytes through the
 * shared connection inherited from ServerClient and returns the parsed reply.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * DELETE 문이 있는 쿼리 문
 */
public final class DeleteQuery extends ServerClient
{
    public final String TAG = "QueryDELETE";

    /** DELETE 주의 기본 */
    public final int    MAIN_DELETE          = 5;

    /** DELETE 문의 주요 문제를 구성하는 */
    public final int    SUB_DELETE_COUPON    = 1;

    /** DELETE 문의 주요 문제를 구성하는 */
    public final int    SUB_SELECT_STORE     = 2;

    /** DELETE 문의 주요 문제를 구성하는 */
    public final int    SUB_BUY_STOREITEM    = 3;

    public DeleteQuery (Context context)
    {
        super(context);
    }

    /**
     * DELETE 쿼리를 보냅니다.
     */
    public final ResponseData queryDelete (int subCmd, SendPacket sendpacket)
    {
        if (sendpacket == null)
        {
            return null;
        }
        else
        {
            sendpacket.setMainCmd(MAIN_DELETE);
            sendpacket.setSubCmd(subCmd);
            // R.string.app_cate must hold a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise; for example, queryDelete(SUB_DELETE_COUPON, p)
            // sends main 5 and sub 1.
            sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

            return ObjectReceiveDATA(sendpacket.getSendData());
        }
    }
}
