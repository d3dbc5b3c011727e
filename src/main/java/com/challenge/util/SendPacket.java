/*
 * Serializes a command message into one length-prefixed byte array, with every int written as four
 * big-endian bytes. The setters store the command ints, a result string, an optional string or
 * byte payload and two optional string lists. getSendData first sums the size of every field, then
 * allocates sendBuffer and writes the fields in a fixed order. Each write goes through
 * setSenddata, which stores at the shared writePos cursor and advances it. The setters must
 * therefore run before getSendData, and each write must have been counted in the sizing pass.
 */
package com.challenge.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class SendPacket {
  /**
   * Reallocated on every getSendData call to exactly totalLength plus four bytes; the setSenddata
   * overloads write into it.
   */
  private byte[] sendBuffer = null;
  /**
   * Shared write cursor: reset to 0 by getSendData and advanced by one for each byte written
   * through setSenddata.
   */
  int writePos = 0;
  private int mainCmd = 0;
  private int subCmd = 0;
  private int subDummy1Cmd = 0;
  private int subDummy2Cmd = 0;
  private int resultCmd = 0;
  private String resultData = null;
  /**
   * 0 means no payload, 1 a UTF-8 string and 2 raw bytes; the value is also written as a header,
   * so a reader can tell which follows.
   */
  private int receiveDataType = 0;
  private String receiveStringData = null;
  private byte[] receiveBytesData = null;
  /**
   * Set to 1 by the matching setter and written as a flag int, so a reader knows whether a count
   * and entries follow.
   */
  private int hasReceiveArray1 = 0;
  private ArrayList<String> receiveArray1Data = null;
  private int hasReceiveArray2 = 0;
  private ArrayList<ArrayList<String>> receiveArray2Data = null;

  /**
   * Reads the first four bytes as a big-endian int, masking each shifted byte so sign extension
   * cannot spill into the higher bytes; for example, {0x00,0x00,0x01,0x02} gives 258.
   */
  public static int getByteToInt(byte[] b) {
    return b[0] << 24 & 0xFF000000 | 0x0 | b[1] << 16 & 0xFF0000 | b[2] << 8 & 0xFF00 | b[3] & 0xFF;
  }

  /**
   * Inverse of getByteToInt: 258 becomes {0,0,1,2} and -1 becomes four 0xFF bytes.
   */
  public static byte[] getIntToByte(int number) {
    byte[] intBytes = new byte[4];
    intBytes[0] = (byte) (0xFF & number >> 24);
    intBytes[1] = (byte) (0xFF & number >> 16);
    intBytes[2] = (byte) (0xFF & number >> 8);
    intBytes[3] = (byte) (0xFF & number);
    return intBytes;
  }

  /**
   * Builds the packet: a leading total length, the command ints, then the result data,
   * the receive data and the two optional string arrays, each preceded by big-endian
   * int headers.
   */
  public final byte[] getSendData() {
    var resultDataLength = 0;
    var result1DataLength = 0;
    var array1Count = 0;
    var array2RowCount = 0;
    int totalLength = 0;
    int[] resultArray1DataLength = null;
    int[] array2RowSizes = null;
    int[][] resultArray2DataLength = null;
    // Without this reset, a second call would start writing past the end of the new buffer.
    writePos = 0;
    if (resultData == null) {
      resultDataLength = 0;
    } else {
      try {
        resultDataLength = resultData.getBytes("UTF-8").length;
      } catch (UnsupportedEncodingException e1) {
        e1.printStackTrace();
      }
    }
    // The six ints are mainCmd, subCmd, the two dummy commands, resultCmd and the result length
    // header.
    totalLength = 4 * 6 + resultDataLength;
    // Counts the receiveDataType header, which is written even when it is 0.
    totalLength += 4;
    if (receiveDataType == 1) {
      totalLength += 4;
      try {
        result1DataLength = receiveStringData.getBytes("UTF-8").length;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      totalLength += result1DataLength;
    } else if (receiveDataType == 2) {
      totalLength += 4;
      result1DataLength = receiveBytesData.length;
      totalLength += result1DataLength;
    }
    if (hasReceiveArray1 == 0) {
      totalLength += 4;
    } else {
      try {
        array1Count = receiveArray1Data.size();
        resultArray1DataLength = new int[array1Count];
        // Eight bytes cover the flag and the entry count; the loop then adds four bytes per length
        // header plus each string's UTF-8 size.
        totalLength += 8;
        for (var i = 0; i < array1Count; i++) {
          resultArray1DataLength[i] = receiveArray1Data.get(i).getBytes("UTF-8").length;
          totalLength += 4;
          totalLength += resultArray1DataLength[i];
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    if (hasReceiveArray2 != 0) {
      array2RowCount = receiveArray2Data.size();
      resultArray2DataLength = new int[array2RowCount][];
      array2RowSizes = new int[array2RowCount];
      // As for the first list, this counts the flag and the row count; each row adds its size
      // header, and each cell adds its length header and bytes.
      totalLength += 8;
      for (var i = 0; i < array2RowCount; i++) {
        array2RowSizes[i] = receiveArray2Data.get(i).size();
        resultArray2DataLength[i] = new int[array2RowSizes[i]];
        totalLength += 4;
        for (var j = 0; j < array2RowSizes[i]; j++) {
          totalLength += 4;
          // A null cell keeps its default length of 0, so it is written as a zero length header
          // with no bytes.
          if (receiveArray2Data.get(i).get(j) != null) {
            try {
              resultArray2DataLength[i][j] = receiveArray2Data.get(i).get(j).getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
            totalLength += resultArray2DataLength[i][j];
          }
        }
      }
    } else {
      totalLength += 4;
    }
    // The leading length field is not counted in totalLength. With resultData "OK" and nothing
    // else set, totalLength is 24 + 2 + 4 + 4 + 4 = 38, and the buffer is 42 bytes.
    var lengsize = 4;
    sendBuffer = new byte[totalLength + lengsize];
    setSenddata(getIntToByte(totalLength), lengsize);
    setSenddata(getIntToByte(mainCmd), lengsize);
    setSenddata(getIntToByte(subCmd), lengsize);
    setSenddata(getIntToByte(subDummy1Cmd), lengsize);
    setSenddata(getIntToByte(subDummy2Cmd), lengsize);
    setSenddata(getIntToByte(resultCmd), lengsize);
    setSenddata(getIntToByte(resultDataLength), lengsize);
    // The length header is already written, so an empty or null result only contributes its zero
    // length.
    if (resultDataLength != 0) {
      setSenddata(resultData, resultDataLength);
    }
    setSenddata(getIntToByte(receiveDataType), lengsize);
    if (receiveDataType == 1) {
      setSenddata(getIntToByte(result1DataLength), lengsize);
      setSenddata(receiveStringData, result1DataLength);
    } else if (receiveDataType == 2) {
      setSenddata(getIntToByte(result1DataLength), lengsize);
      setSenddata(receiveBytesData, result1DataLength);
    }
    setSenddata(getIntToByte(hasReceiveArray1), lengsize);
    if (hasReceiveArray1 != 0) {
      setSenddata(getIntToByte(array1Count), lengsize);
      for (var a = 0; a < array1Count; a++) {
        setSenddata(getIntToByte(resultArray1DataLength[a]), lengsize);
        setSenddata(receiveArray1Data.get(a), resultArray1DataLength[a]);
      }
    }
    setSenddata(getIntToByte(hasReceiveArray2), lengsize);
    if (hasReceiveArray2 != 0) {
      setSenddata(getIntToByte(array2RowCount), lengsize);
      for (var a = 0; a < array2RowCount; a++) {
        setSenddata(getIntToByte(array2RowSizes[a]), lengsize);
        for (var b = 0; b < array2RowSizes[a]; b++) {
          setSenddata(getIntToByte(resultArray2DataLength[a][b]), lengsize);
          setSenddata(receiveArray2Data.get(a).get(b), resultArray2DataLength[a][b]);
        }
      }
    }
    return sendBuffer;
  }

  public final void setMainCmd(int iMainCmd) {
    mainCmd = iMainCmd;
  }

  /**
   * Any list passed here is serialized, even an empty one, which writes the flag and a count of 0.
   */
  public final void setReceiveArray1Data(ArrayList<String> receivearray1Data) {
    hasReceiveArray1 = 1;
    this.receiveArray1Data = receivearray1Data;
  }

  public final void setReceiveArray2Data(ArrayList<ArrayList<String>> receiveArray2Data) {
    hasReceiveArray2 = 1;
    this.receiveArray2Data = receiveArray2Data;
  }

  public final void setReceiveStringData(String receiveStringData) {
    this.receiveDataType = 1;
    this.receiveStringData = receiveStringData;
  }

  /**
   * Both overloads set receiveDataType, so whichever runs last decides which payload is sent.
   */
  public final void setReceiveStringData(byte[] receiveBytesData) {
    this.receiveDataType = 2;
    this.receiveBytesData = receiveBytesData;
  }

  public final void setResultCmd(int iResultCmd) {
    this.resultCmd = iResultCmd;
  }

  public final void setResultData(String resultData) {
    this.resultData = resultData;
  }

  /**
   * Writes the string's whole UTF-8 encoding at writePos and does nothing for null; the sizing
   * pass must already have counted those bytes.
   */
  public final void setSenddata(String senddata, int length) {
    try {
      if (senddata != null) {
        var sdata = senddata.getBytes("UTF-8");
        var size = sdata.length;
        for (var i = 0; i < size; i++) {
          sendBuffer[writePos] = sdata[i];
          writePos++;
        }
      }

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies the first length bytes; a buffer too small for them throws
   * ArrayIndexOutOfBoundsException.
   */
  public final void setSenddata(byte[] data, int length) {
    for (var i = 0; i < length; i++) {
      sendBuffer[writePos] = data[i];
      writePos++;
    }
  }

  public final void setSubCmd(int iSubCmd) {
    this.subCmd = iSubCmd;
  }

  public final void setSubDummy1Cmd(int iSubDummy1Cmd) {
    this.subDummy1Cmd = iSubDummy1Cmd;
  }

  public final void setSubDummy2Cmd(int iSubDummy2Cmd) {
    this.subDummy2Cmd = iSubDummy2Cmd;
  }
}
