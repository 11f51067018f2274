package com.oblatix.devicelist;

import java.io.Serializable;

/**
 * Serializable value object for one time zone entry. The constructor sets only the code, value,
 * display name and enable flag; all other fields stay 0 or null until their setters are called.
 */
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
   * Fixed so that serialized instances still load after the class changes. Renaming or retyping
   * fields will still break older data.
   */
  private static final long serialVersionUID = -5492555134529047862L;
  
  public TimeZoneData(int paramInt, String paramString1, String paramString2, boolean paramBoolean)
  {
    this.tzCode = paramInt;
    this.tzValue = paramString1;
    this.disPlayName = paramString2;
    this.isEnableSum = paramBoolean;
  }
  
  public int getTzCode()
  {
    return this.tzCode;
  }
  
  public void setTzCode(int paramInt)
  {
    this.tzCode = paramInt;
  }
  
  public String getTzValue()
  {
    return this.tzValue;
  }
  
  public void setTzValue(String paramString)
  {
    this.tzValue = paramString;
  }
  
  public String getLanguage()
  {
    return this.language;
  }
  
  public void setLanguage(String paramString)
  {
    this.language = paramString;
  }
  
  public String getDisPlayName()
  {
    return this.disPlayName;
  }
  
  public void setDisPlayName(String paramString)
  {
    this.disPlayName = paramString;
  }
  
  public int getOffsetTime()
  {
    return this.offsetTime;
  }
  
  public void setOffsetTime(int paramInt)
  {
    this.offsetTime = paramInt;
  }
  
  public int getStartMonth()
  {
    return this.startMonth;
  }
  
  public void setStartMonth(int paramInt)
  {
    this.startMonth = paramInt;
  }
  
  public int getStartDay()
  {
    return this.startDay;
  }
  
  public void setStartDay(int paramInt)
  {
    this.startDay = paramInt;
  }
  
  public String getStartWeekIndex()
  {
    return this.startWeekIndex;
  }
  
  public void setStartWeekIndex(String paramString)
  {
    this.startWeekIndex = paramString;
  }
  
  public String getStartWeekDay()
  {
    return this.startWeekDay;
  }
  
  public void setStartWeekDay(String paramString)
  {
    this.startWeekDay = paramString;
  }
  
  public String getStartTime()
  {
    return this.startTime;
  }
  
  public void setStartTime(String paramString)
  {
    this.startTime = paramString;
  }
  
  public int getEndMonth()
  {
    return this.endMonth;
  }
  
  public void setEndMonth(int paramInt)
  {
    this.endMonth = paramInt;
  }
  
  public int getEndDay()
  {
    return this.endDay;
  }
  
  public void setEndDay(int paramInt)
  {
    this.endDay = paramInt;
  }
  
  public String getEndWeekIndex()
  {
    return this.endWeekIndex;
  }
  
  public void setEndWeekIndex(String paramString)
  {
    this.endWeekIndex = paramString;
  }
  
  public String getEndWeekDay()
  {
    return this.endWeekDay;
  }
  
  public void setEndWeekDay(String paramString)
  {
    this.endWeekDay = paramString;
  }
  
  public String getEndTime()
  {
    return this.endTime;
  }
  
  public void setEndTime(String paramString)
  {
    this.endTime = paramString;
  }
  
  /**
   * The bean accessors for this flag are isEnableSum and setEnableSum, so the property name
   * serializers derive is enableSum, not isEnableSum.
   */
  public boolean isEnableSum()
  {
    return this.isEnableSum;
  }
  
  public void setEnableSum(boolean paramBoolean)
  {
    this.isEnableSum = paramBoolean;
  }
}
