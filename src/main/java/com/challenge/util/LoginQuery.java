/*
 * Sends requests under main command 1. Callers choose one of the sub command constants 1 to 7, and
 * queryLogin writes both commands plus the app category into the packet before the shared
 * connection round trip.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * 로그인 관련 쿼리 명령어
 */
public final class LoginQuery extends ServerClient
{
    /**
     * Unlike the main constants of the other query classes, this one is private, so only
     * queryLogin applies it.
     */
    private final int mainCmd           = 1;
    public  final int SUB_VER_REQUEST    = 1;
    public  final int SUB_IP_SET         = 2;
    public  final int SUB_ANNOUNCE_UPDATE = 3;
    public  final int SUB_FQA_UPDATE    = 4;
	public  final int SUB_USER_LOGIN     = 5;
    public  final int SUB_JOIN_USER      = 6;
    public  final int SUB_SEND_PUSH      = 7;

    public LoginQuery (Context context)
    {
        super(context);
    }

    public final ResponseData queryLogin (int subCmd, SendPacket sendpacket)
    {
        if (sendpacket == null)
        {
            return null;
        }
        else
        {
            sendpacket.setMainCmd(mainCmd);
            sendpacket.setSubCmd(subCmd);
            sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

            return ObjectReceiveDATA(sendpacket.getSendData());
        }
    }
}
