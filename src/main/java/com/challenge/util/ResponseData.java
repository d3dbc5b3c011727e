/*
 * Decodes one server reply body into command fields, a result string, an optional string or byte
 * payload, and optional one- and two-level string lists. The constructor walks data with the
 * shared offset cursor, reading big-endian 4-byte integers through readBytes and byteToInt, and
 * UTF-8 strings that each follow a 4-byte length. Getters return the decoded parts. byteToInt and
 * getIntToByte convert between an int and 4 bytes for any caller, and setSenddata writes bytes
 * back into data from the current offset.
 */
package com.challenge.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 소켓메세지 수신 클래스
 */
public final class ResponseData
{

    /**
     * Read and write cursor into data. Every readBytes call and each decoded list string advances
     * it by the bytes consumed.
     */
    int offset;

    /** 메인 */
    private int mainCmd;

    /** 서브 */
    private int subCmd;

    /** 서브 더미 1 */
    private int subDummy1Cmd;

    /** 서브 더미 2 */
    private int subDummy2Cmd;

    /** 결과 */
    private int resultCmd;

    /** 쿼리 문에 대한 결과 값 */
    private String resultData;

    /* 수신 String 데이터 형식 1 : String 2 : byte Array */
    private int receiveStringType;

    /** 수신 String 데이터 */
    private String receiveString;

    /* 수신 데이터 1 > 0 이 있으면 실제 데이터 포인터 */
    private int hasReceiveArray1;

    /** 수신 데이터 1 */
    private ArrayList<String> receiveArray1Data;

    /* 수신 데이터 2 > 0 이 있으면 실제 데이터 포인터 */
    private int hasReceiveArray2;

    /** 수신 데이터 2 */
    private ArrayList<ArrayList<String>> receiveArray2Data;

    /** 수신 byte 데이터 */
    private byte[] receiveBytes;

    /** 바이트 배열 데이터 */
    private byte[] data;
	
    /**
     * Wire order is five ints (main, sub, dummy1, dummy2, result), then a result length and its
     * bytes, then a string type followed by a length and payload for type 1 or 2. Next come a flag
     * for list 1 and a flag for list 2, each followed by its content only when nonzero. An
     * all-empty reply is therefore 36 bytes, and a null body leaves every field at its default.
     */
    public ResponseData (byte[] responseMsg)
    {
        if (responseMsg != null)
        {
            data = responseMsg;
            offset = 0;
            mainCmd = byteToInt(readBytes(4));
            subCmd = byteToInt(readBytes(4));
            subDummy1Cmd = byteToInt(readBytes(4));
            subDummy2Cmd = byteToInt(readBytes(4));
            resultCmd = byteToInt(readBytes(4));

            int size = byteToInt(readBytes(4));                     // 결과 데이터 길이 읽기

            // A zero length leaves resultData null rather than an empty string.
            if (size != 0)
            {
                byte[] readByte = readBytes(size);                  // 결과 데이터 길이 만큼 읽어드림.
                resultData = byteToString(readByte, size);
            }

            receiveStringType = byteToInt(readBytes(4));            // String 데이터 타입 읽기

            // Any type other than 1 or 2 reads no length or payload, so the next four bytes are
            // taken as the list 1 flag.
            if (receiveStringType == 1)
            {
                size = byteToInt(readBytes(4));                     // String 데이터 길이 읽기

                byte[] readByte = readBytes(size);
                receiveString = byteToString(readByte, size);

            }
            else if (receiveStringType == 2)
            {
                size = byteToInt(readBytes(4));                     // Byte[] 데이터 길이 읽기

                byte[] readByte = readBytes(size);
                receiveBytes = readByte;
            }

            hasReceiveArray1 = byteToInt(readBytes(4));             // 데이터 1의 실제 데이터 포인터 읽기 (0이면 실제 데이터 없음)

            if (hasReceiveArray1 != 0)
            {
                receiveArray1Data = new ArrayList<String>();
                int arrayCount1 = byteToInt(readBytes(4));          // 데이터 1의 카운트 읽기 ArrayList 등록된 수
                for (int i = 0; i < arrayCount1; ++i)
                {
                    int strCount = byteToInt(readBytes(4));         // 각 배열 데이터의 길이 만큼 읽어드림
                    try
                    {
                        // List strings are decoded straight from data at offset instead of through
                        // readBytes, so offset is advanced by hand afterwards. If decoding fails,
                        // the add is skipped but the bytes are still stepped over.
                        String tempString = new String(data, offset, strCount, "UTF-8");
                        receiveArray1Data.add(i, tempString);
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    offset += strCount;
                }
            }

            hasReceiveArray2 = byteToInt(readBytes(4));
            if(hasReceiveArray2 != 0)
            {
                // Each row carries its own cell count, so rows may differ in length; for example,
                // row counts 2 then 0 yield [[a, b], []].
                receiveArray2Data = new ArrayList<ArrayList<String>>();             // 결과 array2가 2차원 인 경우 처리
                int arrayCount2 = byteToInt(readBytes(4));                          // 배열 데이터 2의 카운트 읽어드리기.
                for(int i = 0; i < arrayCount2; i++)
                {
                    int tempCount =byteToInt(readBytes(4));
                    ArrayList<String> tempArray2Data = new ArrayList<String>();     // 임시 배열에 데이터 저장
                    for (int j = 0; j < tempCount; j++)
                    {
                        int stringSize = byteToInt(readBytes(4));                   // 각 배열 데이터의 길이 만큼 읽어드림.
                        try
                        {
                            String tempString = new String(data, offset, stringSize, "UTF-8");
                            tempArray2Data.add(j, tempString);
                        }
                        catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                        offset += stringSize;
                    }
                    receiveArray2Data.add(tempArray2Data);
                }
            }
        }
    }

    /**
     * Copies count bytes starting at offset and leaves offset just past them. For example, with
     * offset 0, readBytes(4) returns data[0..3] and offset becomes 4.
     */
    private byte[] readBytes (int count)
    {
        int i = 0;
        byte[] result = new byte[count];

        while (i < count)
        {
            result[i] = data[offset];
            i++;
            offset++;
        }
        return result;
    }

    public static int byteToInt (byte[] bytes)
    {
        // Big-endian, so the first byte is the most significant. Masking each shifted byte drops
        // sign extension, so {0, 0, 1, 0xFF} gives 256 + 255 = 511 instead of a negative sum.
        return ((bytes[0] << 24) & 0xFF000000) + ((bytes[1] << 16) & 0x00FF0000)
                + ((bytes[2] << 8) & 0x0000FF00) + (bytes[3] & 0x000000FF);
    }

    public static byte[] getIntToByte (int param)
    {
        // Inverse of byteToInt: 511 becomes {0, 0, 1, (byte) 0xFF}.
        return new byte[] {(byte)((param >> 24) & 0xff),
                           (byte)((param >> 16) & 0xff),
                           (byte) ((param >> 8) & 0xff),
                           (byte) (param & 0xff)};
    }

    public final String byteToString(byte[] byteArray, int size)
    {
        if (byteArray != null)
        {
            try
            {
                // Decodes the whole array as UTF-8; the size argument plays no part in the result.
                return new String(byteArray, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 수신 메인 반환
     *
     * @return int 의 MainCmd
     */
    public final int getMainCmd ()
    {
        return mainCmd;
    }

    /**
     * 데이터 1 반환에서 수신 한 서버
     *
     * @return 후 문자열 배열 데이터 1 널 체크하거나 그렇지 않으면 null 을 반환
     */
    public final ArrayList<String> getReceiveArray1Data()
    {
        // hasReceiveArray1 is zero exactly when the constructor skipped the list, so this yields
        // null in that case and the parsed list otherwise.
        return (hasReceiveArray1 != 0) ? receiveArray1Data : null;
    }

    /**
     * 반환은 데이터 2에서 서버가 수신
     *
     * @return 2 번 체크를 해제하면 문자열 배열 데이터 2를 반환 그렇지 않으면 null을 반환
     */
    public final ArrayList<ArrayList<String>> getReceiveArray2Data()
    {
        return (hasReceiveArray2 != 0) ? receiveArray2Data : null;
    }

    /**
     * String type에 의해 데이터 문자열 또는 문자열 바이트의 반환
     *
     * @return 수신 String 데이터 또는 바이트 배열을 반환 그렇지 않으면 null을 반환
     */
    public final Object getReceiveStringData ()
    {
        // Callers check getReceiveStringType before casting: type 1 gives a String, type 2 a byte
        // array, and anything else null.
        if (receiveStringType == 1)
        {
            return receiveString;
        }
        else if (receiveStringType == 2)
        {
            return receiveBytes;
        }
        return null;
    }

    /**
     * 수신 String 데이터 반환 형식
     * @return int
     */
    public final int getReceiveStringType ()
    {
        return receiveStringType;
    }

    /**
     * 반환의 결과 쿼리 문에 대한 수신 결과
     * @return 결과를 반환
     */
    public final int getResultCmd ()
    {
        return resultCmd;
    }

    /**
     * 반환 문제 수신 결과에 대한 정보의 결과
     * @return null 수신 결과 문자열을 반환
     */
    public final String getResultData ()
    {
        return resultData;
    }

    /**
     * 반환 서브
     * @return int 수신 SubCmd
     */
    public final int getSubCmd ()
    {
        return subCmd;
    }

    /**
     * SubCmdDummy1 값
     * @return int
     */
    public final int getSubDummy1Cmd ()
    {
        return subDummy1Cmd;
    }

    /**
     * SubCmdDummy2 값
     * @return int 반환 값
     */
    public final int getSubDummy2Cmd ()
    {
        return subDummy2Cmd;
    }

    /**
     * 보낼 문자열을 보내는 데이터
     * @param sendString - 전송할 문자열
     * @param size - 문자열의 크기
     */
    public final void setSenddata (String sendString, int size)
    {
        try
        {
            if (sendString != null)
            {
                // size is replaced by the UTF-8 byte count, so the passed value is ignored; a
                // Korean syllable, for instance, counts as three bytes.
                byte[] sendBytes = sendString.getBytes("UTF-8");
                size = sendBytes.length;
				
                for (int i = 0; i < size; ++i)
				{
				    data[offset] = sendBytes[i];
				    offset++;
				}
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * byte 배열 보낸 데이터를 설정합니다.
     * @param data byte 배열의 내용
     * @param size byte 배열 길이
     */
    public final void setSenddata(byte[] data, int size)
    {
        // Copies the first size bytes of the argument into data at offset, continuing from
        // wherever the cursor stands. data must have room for offset plus size.
        for (int i = 0; i < size; ++i)
        {
            this.data[offset] = data[i];
            offset++;
        }

    }
}
