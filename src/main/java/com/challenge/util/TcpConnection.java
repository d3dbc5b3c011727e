/*
 * Runs one request-reply exchange over a plain TCP socket. connection opens the socket and its
 * streams, senddata writes the request, readdata reads a 4-byte big-endian length and then that
 * many body bytes for ResponseData, and close releases everything. The streams are fields, so
 * these calls must come in that order on the same instance.
 */
package com.challenge.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 소켓 연결을 통해 데이터를 송수신합니다.
 */
public final class TcpConnection
{
    private       String      host;
    private       int         port;
    private       int         timeout;
    private       Socket      socket;
    private       InputStream inputStream;
    private       OutputStream   outputStream;

    public TcpConnection (String ip, int port)
    {
        timeout = 0;
        host = ip;
        this.port = port;
    }

    public TcpConnection (String ip, int port, int timeout)
    {
        // timeout is stored as given; connection treats zero or less as 50000 ms.
        this.timeout = 0;
        host = ip;
        this.port = port;
        this.timeout = timeout;
    }

    public final int byteToInt (byte[] bytes)
    {
        int result = ((bytes[0] << 24) & 0xff000000) + ((bytes[1] << 16) & 0xff0000) + ((bytes[2] << 8) & 0xff00)
                   + (bytes[3] & 0xff);

        return result;
    }

    public final void close ()
    {
        try
        {
            if (inputStream != null) { inputStream.close(); }

            if (outputStream != null) { outputStream.close(); }

            if (socket != null) { socket.close(); }
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }

    public final boolean connection ()
    {
        boolean connected = false;

        // setIp runs on every connect, so the AppInfo address replaces the constructor's host and
        // port whenever AppInfo.getInstance returns non-null.
        setIp();

        try
        {
            socket = new Socket();
            InetSocketAddress addr = new InetSocketAddress(host, port);

            if (timeout <= 0)
            {
                socket.connect(addr, 50000);
            }
            else
            {
                socket.connect(addr, timeout);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            connected = true;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            // Closing here releases a socket that was created but failed to connect.
            close();
            connected = false;
        }

        return connected;
    }

    public final ResponseData readdata ()
    {
        int byteLen = 0;
        byte[] readByte = null;
        byte[] returnMsg = new byte[4];
        ResponseData responsedata = null;

        try
        {
            new DataInputStream(inputStream).readFully(returnMsg, 0, 4); // 헤더 길이 읽기

            byteLen = byteToInt(returnMsg);
            readByte = new byte[byteLen];                       // 바디 길이 읽기. 헤더길이 만큼 읽어드림
            int readByteLen = 0;
            int len = 0;
            int size = byteLen;

            // read may return fewer bytes than asked, so this loops until the body is full or read
            // returns -1 at end of stream. For example, a header of 00 00 00 24 asks for 36 bytes.
            do
            {
                len = inputStream.read(readByte, readByteLen, size - readByteLen);
                readByteLen += len;
            }
            while (readByteLen != size && len >= 0);

            if (readByteLen != size) { byteLen = 0; }           // a body cut short is no reply
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            byteLen = 0;
        }

        // A zero-length header, a short body and an IOException all end here as null rather than
        // as an empty ResponseData.
        if (byteLen != 0)
        {
            responsedata = new ResponseData(readByte);
        }

        return responsedata;
    }

    public final void senddata (byte[] data)
    {
        try
        {
            // Failures are only printed, so a lost write reaches the caller as a null reply from
            // readdata.
            outputStream.write(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void setIp ()
    {
        AppInfo appinfo = AppInfo.getInstance();

        if (appinfo != null)
        {
            host  = AppInfo.ip;
            port = AppInfo.port;
        }
    }
}
