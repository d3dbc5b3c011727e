/*
 * Holds a date-time as six string parts and converts them to and from the compact YYYYMMDDHHMMSS
 * form and a dashed server form. The constructors fill the parts from the clock, from separate
 * values or from a compact string. The arithmetic methods load those parts into a
 * GregorianCalendar, add minutes, days or seconds, and format the result through makedate or
 * makeServerDate. Those formatters decide padding from the numeric value, so they expect unpadded
 * numbers such as Integer.toString produces. nowDate, toDay and toDayTime ignore the stored parts
 * and read the clock.
 */
package com.challenge.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateUtil {
	public String year; //년도
	public String mon;  //월
	public String day;  //일
	public String hour; //시간
	public String minute; //분
	public String second;//초
	
	// default는 지금 일자&시간이다.
	public DateUtil() {
		// Calendar gives the month zero-based, hence the +1; every part but the year is padded to
		// two digits so getDate yields 14 characters.
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int monDate = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DATE);
		int hour = today.get(Calendar.HOUR_OF_DAY);
		int minute = today.get(Calendar.MINUTE);
		int second = today.get(Calendar.SECOND);
		
		if (monDate < 10) mon = "0" + monDate;
		else mon = ""  + monDate;
		
		if(day < 10) this.day = "0" + day;
		else this.day = ""  + day;
		
		if (hour < 10) this.hour = "0" + hour;
		else this.hour = ""  + hour;
		
		if (minute < 10) this.minute = "0" + minute;
		else this.minute =  ""  + minute;
		
		if (second < 10) this.second = "0" + second;
		else this.second = ""  + second;
		
		this.year = "" + year;
	}
	
	/**
	 * second starts at "00".
	 */
	public DateUtil(String year, String mon, String day, String hour, String minute) {
		// Parts are stored as given, without padding, so callers pass two-digit strings for
		// getDate to return 14 characters.
		this.year = year;
		this.mon = mon;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = "00";
	}
	
	public DateUtil(String date){//YYYYMMDDHHMMSS
		// "0" means no date and gives all-zero parts. A string shorter than 14 must still hold the
		// 8 date characters, and its time is zeroed; characters past 14 are ignored.
		if(date.equals("0"))
		{
			year	= "0000";
			mon 	= "00";
			day 	= "00";
			hour 	= "00";
			minute 	= "00";
			second 	= "00";
		}
		else if(date.length() < 14)
		{
			year	= date.substring(0,4);
			mon 	= date.substring(4,6);
			day 	= date.substring(6,8);
			hour 	= "00";	
			minute 	= "00";	
			second 	= "00";		
		}
		else
		{
			year	= date.substring(0,4);
			mon 	= date.substring(4,6);
			day 	= date.substring(6,8);
			hour 	= date.substring(8,10);	
			minute 	= date.substring(10,12);	
			second 	= date.substring(12,14);			
		}
	}

	public final String getDate(){
		return year + mon + day + hour + minute + second;
	}
	
	
	public final int getYear(){
		return Integer.valueOf(year);
	}
	
	/**
	 * Subtracts 1 to give the zero-based month that Calendar expects.
	 */
	public final int getMonth(){
		return Integer.valueOf(mon)-1;
	}
	
	public final int getDay(){
		return Integer.valueOf(day);
	}
	
	public final int getHour(){
		return Integer.valueOf(hour);
	}
	
	public final int getMinute(){
		return Integer.valueOf(minute);
	}
	
	public final int getSecond(){
		return Integer.valueOf(second);
	}
	
	
	
 
	/**
	 * Overwrites the stored year through minute, but not second, from a compact string of at least
	 * 12 characters. It returns year - month - day and then hour and minute with no separator, so
	 * hour 09 and minute 05 give "0905".
	 */
	public final String hyphenDay(String date)
	{
		year	= date.substring(0,4);
		mon 	= date.substring(4,6);
		day 	= date.substring(6,8);
		hour 	= date.substring(8,10);	
		minute 	= date.substring(10,12);	

		return year + " - " + mon + " - " + day + " " + hour + minute;
		
	}
	
	public final String makeServerDate(String year,String mon,String day, String hour, String minute,String second){
		
		// Pads month through second with a leading zero when below 10, leaves the year as given,
		// and joins them as year-month-day hour:minute:second; a non-numeric part throws
		// NumberFormatException.
		if(Integer.valueOf(mon).intValue() < 10)
		{
			mon = "0"+mon;
		}
		if(Integer.valueOf(day).intValue() < 10)
		{
			day = "0"+day;
		}
		if(Integer.valueOf(hour).intValue() < 10)
		{
			hour = "0"+hour;
		}
		if(Integer.valueOf(minute).intValue() < 10)
		{
			minute = "0"+minute;
		}
		if(Integer.valueOf(second).intValue() < 10)
		{
			second = "0"+second;
		}
		
		StringBuffer buf = new StringBuffer();
		buf.append(year);
		buf.append("-");
		buf.append(mon);
		buf.append("-");
		buf.append(day);
		buf.append(" ");
		buf.append(hour);
		buf.append(":");
		buf.append(minute);
		buf.append(":");
		buf.append(second);
		return buf.toString();
		
		//xxxx-xx-xx xx:xx:xx	
	}
	
	public final String makedate(String year,String mon,String day){
		
		// Gives the 8-character YYYYMMDD form from unpadded parts.
		if(Integer.valueOf(mon).intValue() < 10)
		{
			mon = "0"+mon;
		}
		if(Integer.valueOf(day).intValue() < 10)
		{
			day = "0"+day;
		}
		
		StringBuffer buf = new StringBuffer();
		buf.append(year);
		buf.append(mon);
		buf.append(day);
		return buf.toString();
	}
	
	public final String makedate(String year, String mon, String day,
			String hour, String minute, String second) {
		if(Integer.valueOf(mon).intValue() < 10)
		{
			mon = "0"+mon;
		}
		if(Integer.valueOf(day).intValue() < 10)
		{
			day = "0"+day;
		}
		if(Integer.valueOf(hour).intValue() < 10)
		{
			hour = "0"+hour;
		}
		if(Integer.valueOf(minute).intValue() < 10)
		{
			minute = "0"+minute;
		}
		if(Integer.valueOf(second).intValue() < 10)
		{
			second = "0"+second;
		}
		
		StringBuffer buf = new StringBuffer();
		buf.append(year);
		buf.append(mon);
		buf.append(day);
		buf.append(hour);
		buf.append(minute);
		buf.append(second);
		return buf.toString();
		
	}
	
	
	public final String nowDate(){
		
		Calendar today = Calendar.getInstance();
		String year = Integer.toString(today.get(Calendar.YEAR));
		String mon = Integer.toString(today.get(Calendar.MONTH)+1);
		String day = Integer.toString(today.get(Calendar.DATE));
		String hour = Integer.toString(today.get(Calendar.HOUR_OF_DAY));
		String minute = Integer.toString(today.get(Calendar.MINUTE));
		String second = Integer.toString(today.get(Calendar.SECOND));
		
		return makedate(year,mon,day,hour,minute,second);
	}
	
	/**
	 * The calendar rolls over hour, day, month and year, so hour 23 minute 55 becomes hour 00
	 * minute 05 of the next day; seconds are dropped and written as 00.
	 */
	public final String setAfter10Min(){
		
		GregorianCalendar calendar = new GregorianCalendar();
		// 설정되어있는 시간을 설정해준다.
		calendar.set(Integer.valueOf(year).intValue(),
				Integer.valueOf(mon).intValue()-1, 
				Integer.valueOf(day).intValue(), 
				Integer.valueOf(hour).intValue(), 
				Integer.valueOf(minute).intValue(),
				Integer.valueOf(second).intValue());
		
		// 10분을 넘어준다.
		calendar.add(Calendar.MINUTE, 10);
		
		// 날짜를 계산하기위해 월이 1이면 0으로 리턴을 하기때문에 1을 더해줌
		String sYear 		= Integer.toString(calendar.get(Calendar.YEAR));
		String sMon 		= Integer.toString(calendar.get(Calendar.MONTH)+1);
		String sDay 		= Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		String sHour 	= Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String sMinute 	= Integer.toString(calendar.get(Calendar.MINUTE));
		
		return makeServerDate(sYear,sMon,sDay,sHour,sMinute,"0");
		
	}
	
	public final String setAfter10Min(String convertedMinute ){
		
		// Moves the time 10 minutes ahead and then replaces the units digit of the minute with
		// convertedMinute, where "10" counts as "0". With stored minute 23 and "5", 33 becomes 35,
		// which is 12 minutes ahead, and that is returned.
		if(convertedMinute.equals("10"))
		{
			convertedMinute = "0";
		}
		int tmpminu = 0;
		
		GregorianCalendar calendar = new GregorianCalendar();
		// 설정되어있는 시간을 설정해준다.
		calendar.set(Integer.valueOf(year).intValue(),
				Integer.valueOf(mon).intValue()-1, 
				Integer.valueOf(day).intValue(), 
				Integer.valueOf(hour).intValue(), 
				Integer.valueOf(minute).intValue(),
				Integer.valueOf(second).intValue());
		
		// 10분을 넘어준다.
		calendar.add(Calendar.MINUTE, 10);
		
		// 날짜를 계산하기위해 월이 1이면 0으로 리턴을 하기때문에 1을 더해줌
		String sYear 	= Integer.toString(calendar.get(Calendar.YEAR));
		String sMon 	= Integer.toString(calendar.get(Calendar.MONTH)+1);
		String sDay 	= Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		String sHour 	= Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));

		String sMinute 	= Integer.toString(calendar.get(Calendar.MINUTE));
		
		// 분의 일의 자리를 convertedMinute 로 바꾼다.
		if(sMinute.length() < 2)
		{
			// A one-digit minute such as 5 has a tens digit of 0, so the minute becomes
			// convertedMinute alone.
			sMinute = convertedMinute;
		}
		else
		{
			sMinute = sMinute.substring(0,1);
			
			sMinute = sMinute + convertedMinute;
		}
		
		
		tmpminu = Integer.valueOf(sMinute).intValue();
		// The 60 covers passing into the next hour: stored minute 55 with "3" gives 05, then 3, so
		// the gap is 63 - 55 = 8.
		if(tmpminu < Integer.valueOf(minute).intValue() )
		{
			tmpminu = tmpminu + 60;
		}
		
		int tmp = tmpminu - Integer.valueOf(minute).intValue();
		
		// 남은 시간이 7분 미만이면 10분을 더 넘긴다.
		if( tmp < 7)
		{
			// This adds to a calendar already moved by 10, so the time is 20 minutes ahead before
			// the digit swap. Stored minute 28 with "2" first gives 32, only 4 ahead, so 48 is
			// reached and becomes 42.
			calendar.add(Calendar.MINUTE, 10);
			
			 sYear 		= Integer.toString(calendar.get(Calendar.YEAR));
			 sMon 		= Integer.toString(calendar.get(Calendar.MONTH)+1);
			 sDay 		= Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
			 sHour 		= Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
			 sMinute 	= Integer.toString(calendar.get(Calendar.MINUTE));
			 
			if(sMinute.length() < 2)
			{
				sMinute = convertedMinute;
			}
			else
			{
				sMinute = sMinute.substring(0,1);
				sMinute = sMinute + convertedMinute;
			}
		}
		
				
		return makeServerDate(sYear,sMon,sDay,sHour,sMinute,"0");
	}
	
	/**
	 * The parameter hides the field, so the stored day is read through this.day; a negative count
	 * moves backwards, and the result is the 14-character form.
	 */
	public final String setAfterDay(int day){
		
		GregorianCalendar calendar = new GregorianCalendar();
		// 설정되어있는 시간을 설정해준다.
		calendar.set(Integer.valueOf(year).intValue(),
				Integer.valueOf(mon).intValue()-1, 
				Integer.valueOf(this.day).intValue(), 
				Integer.valueOf(hour).intValue(), 
				Integer.valueOf(minute).intValue(),
				Integer.valueOf(second).intValue());
		
		// day 일을 넘어준다.
		calendar.add(Calendar.DATE, day);
		
		String sYear 		= Integer.toString(calendar.get(Calendar.YEAR));
		String sMon 		= Integer.toString(calendar.get(Calendar.MONTH)+1);
		String sDay 		= Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		String sHour 	= Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String sMinute 	= Integer.toString(calendar.get(Calendar.MINUTE));
		String sSecond 	= Integer.toString(calendar.get(Calendar.SECOND));
		
		return makedate(sYear,sMon,sDay,sHour,sMinute,sSecond);
	}
	
	/**
	 * 설정되어있는 시간에 seconds 초 를 더한 값을 돌려준다. 
	 * @param seconds
	 * @return YYYYMMDDHHMMSS 형태의 문자열.
	 */
	public final String setLimitDate(String seconds) {

		// A non-numeric count throws NumberFormatException. Overflow carries into larger units, so
		// 90 seconds added to second 50 gives second 20 two minutes later.
		GregorianCalendar calendar = new GregorianCalendar();
		// 설정되어있는 시간을 설정해준다.
		calendar.set(Integer.valueOf(year).intValue(),
				Integer.valueOf(mon).intValue() - 1, Integer.valueOf(day)
						.intValue(), Integer.valueOf(hour).intValue(),
				Integer.valueOf(minute).intValue(), Integer.valueOf(second)
						.intValue());

		// 지정된 시간에서 추가한 시간을 set
		calendar.add(Calendar.SECOND, Integer.valueOf(seconds));

		String sYear = Integer.toString(calendar.get(Calendar.YEAR));
		String sMon = Integer.toString(calendar.get(Calendar.MONTH) + 1);
		String sDay = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		String sHour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String sMinute = Integer.toString(calendar.get(Calendar.MINUTE));
		String sSecond = Integer.toString(calendar.get(Calendar.SECOND));

		return makedate(sYear, sMon, sDay, sHour, sMinute, sSecond);
	}

	public final String toDay(){
		Calendar today = Calendar.getInstance();
		String year =  Integer.toString(today.get(Calendar.YEAR));
		String mon =  Integer.toString(today.get(Calendar.MONTH) + 1);
		String day =  Integer.toString(today.get(Calendar.DATE));
		
		return makedate(year,mon,day);
	}

	/**
	 * Appends the current hour and minute, padded here because toDay covers only the date, to give
	 * a 12-character YYYYMMDDHHMM.
	 */
	public final String toDayTime()
	{
		String today = toDay();
		
		Calendar todayTime = Calendar.getInstance();
		String hour =  Integer.toString(todayTime.get(Calendar.HOUR_OF_DAY));
		String min =  Integer.toString(todayTime.get(Calendar.MINUTE));
		
		if (Integer.valueOf(hour).intValue() < 10) hour = "0" + hour;
		if (Integer.valueOf(min).intValue() < 10) min = "0" + min;
		
		return today + hour + min;
	}
	
}
