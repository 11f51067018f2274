/*
 * Holds one time-zone entry as a plain serializable value object: an integer code, a value and
 * display name, a language, an offset, a flag, and a start and an end rule, each made of month,
 * day, week index, weekday and time. Nothing is computed or checked; each getter returns its
 * stored field and each setter overwrites it.
 */
package com.oblatix.devicelist;

import java.io.Serializable;

public class TimeZoneData
  implements Serializable
{
  private int tzCode;
  private String tzValue;
  private String language;
  private String disPlayName;
  private int offsetTime;
  private int startMonth;
  private int startDay;
  private String startWeekIndex;
  private String startWeekDay;
  private String startTime;
  private int endMonth;
  private int endDay;
  private String endWeekIndex;
  private String endWeekDay;
  private String endTime;
  private boolean isEnableSum;
  /**
   * Fixing the serial version keeps instances written by Java serialization readable after
   * compatible changes to the class; changing it makes earlier serialized data fail to load.
   */
  private static final long serialVersionUID = -5492555134529047862L;
  
  /**
   * Only the code, value, display name and flag are set here; the language, offset and both start
   * and end rules stay null or 0 until their setters are called.
   */
  public TimeZoneData(int tzCode, String tzValue, String disPlayName, boolean isEnableSum)
  {
    this.tzCode = tzCode;
    this.tzValue = tzValue;
    this.disPlayName = disPlayName;
    this.isEnableSum = isEnableSum;
  }
  
  public int getTzCode()
  {
    return this.tzCode;
  }
  
  public void setTzCode(int tzCode)
  {
    this.tzCode = tzCode;
  }
  
  public String getTzValue()
  {
    return this.tzValue;
  }
  
  public void setTzValue(String tzValue)
  {
    this.tzValue = tzValue;
  }
  
  public String getLanguage()
  {
    return this.language;
  }
  
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  public String getDisPlayName()
  {
    return this.disPlayName;
  }
  
  public void setDisPlayName(String disPlayName)
  {
    this.disPlayName = disPlayName;
  }
  
  public int getOffsetTime()
  {
    return this.offsetTime;
  }
  
  public void setOffsetTime(int offsetTime)
  {
    this.offsetTime = offsetTime;
  }
  
  public int getStartMonth()
  {
    return this.startMonth;
  }
  
  public void setStartMonth(int startMonth)
  {
    this.startMonth = startMonth;
  }
  
  public int getStartDay()
  {
    return this.startDay;
  }
  
  public void setStartDay(int startDay)
  {
    this.startDay = startDay;
  }
  
  public String getStartWeekIndex()
  {
    return this.startWeekIndex;
  }
  
  public void setStartWeekIndex(String startWeekIndex)
  {
    this.startWeekIndex = startWeekIndex;
  }
  
  public String getStartWeekDay()
  {
    return this.startWeekDay;
  }
  
  public void setStartWeekDay(String startWeekDay)
  {
    this.startWeekDay = startWeekDay;
  }
  
  public String getStartTime()
  {
    return this.startTime;
  }
  
  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }
  
  public int getEndMonth()
  {
    return this.endMonth;
  }
  
  public void setEndMonth(int endMonth)
  {
    this.endMonth = endMonth;
  }
  
  public int getEndDay()
  {
    return this.endDay;
  }
  
  public void setEndDay(int endDay)
  {
    this.endDay = endDay;
  }
  
  public String getEndWeekIndex()
  {
    return this.endWeekIndex;
  }
  
  public void setEndWeekIndex(String endWeekIndex)
  {
    this.endWeekIndex = endWeekIndex;
  }
  
  public String getEndWeekDay()
  {
    return this.endWeekDay;
  }
  
  public void setEndWeekDay(String endWeekDay)
  {
    this.endWeekDay = endWeekDay;
  }
  
  public String getEndTime()
  {
    return this.endTime;
  }
  
  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }
  
  public boolean isEnableSum()
  {
    return this.isEnableSum;
  }
  
  /**
   * The setter drops the is prefix that the getter and field keep, the usual naming for a boolean
   * property.
   */
  public void setEnableSum(boolean isEnableSum)
  {
    this.isEnableSum = isEnableSum;
  }
}
