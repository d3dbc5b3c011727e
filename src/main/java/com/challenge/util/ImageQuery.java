/*
 * Requests image data from the server. queryImage fills a SendPacket with main command 6, a sub
 * command such as SUB_DOWN_ITEM_IMAGE (1) and the app category. It then exchanges the packet over
 * the shared connection and returns the decoded reply, which is null when connecting or reading
 * fails.
 */
package com.challenge.util;

import android.content.Context;

import com.challenge.lol.R;

/**
 * 이미지 다운로드 관련 쿼리 문
 */
public final class ImageQuery extends ServerClient
{
    /* 이미지 다운로드 메인 */
    public final int  MAIN_IMAGE             = 6;

    public final int  SUB_DOWN_ITEM_IMAGE   = 1;

    public final int  SUB_DOWN_BANNER_IMAGE = 2;

    public final int  SUB_DOWN_EVENT_IMAGE  = 3;

    public final int  SUB_DOWN_STORE_IMAGE  = 4;

    public ImageQuery (Context context)
    {
        super(context);
    }

    /**
     * 쿼리를 전송 이미지에 대한 서버 데이터를 설정합니다.
     */
    public final ResponseData queryImage (int subCmd, SendPacket sendpacket)
    {
        sendpacket.setMainCmd(MAIN_IMAGE);
        sendpacket.setSubCmd(subCmd);
        sendpacket.setSubDummy2Cmd(Integer.valueOf(mContext.getString(R.string.app_cate)));

        return ObjectReceiveDATA(sendpacket.getSendData());
    }
}
