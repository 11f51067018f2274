/*
 * Loads time zone entries from a raw JSON resource chosen by the current locale's language, keeps
 * them in a lazily created singleton, and looks entries up by code. getTimeZoneData parses again
 * only when the language differs from the one the cached list was built for. parseJson reads the
 * whole stream through convertIsToByteArray and builds TimeZoneData objects, and getTimezone
 * searches the cached list.
 */
package com.oblatix.devicelist;

import android.content.Context;

import com.oblatix.R;
import com.videogo.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过读raw文件得到时区对象的工具类
 */
public class TimeZoneManage {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TimeZoneManage timeZoneManage;
    // 文件能存在的时区列表
    private List<TimeZoneData> listData;

    /**
     * Language the cached listData was parsed for; a different current language forces a reparse.
     */
    private String language;
    private Context mContext;

    private TimeZoneManage() {
        mContext = AppConfig.getInstance().getContext();
    }

    public static TimeZoneManage getInstance() {
        if (timeZoneManage == null) {
            timeZoneManage = new TimeZoneManage();
        }
        return timeZoneManage;
    }

    public List<TimeZoneData> getTimeZoneData() {
        // Read on every call so that a locale change made while the app runs picks the matching
        // resource next time.
        String newLanguage = AppConfig.getInstance().getContext().getResources().getConfiguration().locale.getLanguage();
        if (listData == null || !newLanguage.equals(language)) {
            language = newLanguage;
            // Matching goes by suffix: a language ending in "zh" gets the Chinese file, one ending
            // in "it" the Italian file, and anything else the English file.
            if (isZh(language)) {
                listData = parseJson(mContext.getResources().openRawResource(R.raw.timezone_simpcn));
            } else if (isItaly(language)) {
                listData = parseJson(mContext.getResources().openRawResource(R.raw.timezone_italy));
            } else {
                listData = parseJson(mContext.getResources().openRawResource(R.raw.timezone_english));
            }
        }
        return listData;
    }

    private boolean isItaly(String language) {
        return language.endsWith("it");
    }

    private boolean isZh(String language) {
        return language.endsWith("zh");
    }

    protected List<TimeZoneData> parseJson(InputStream is) {
        List<TimeZoneData> timeZoneList = new ArrayList<TimeZoneData>();
        byte[] buffer = convertIsToByteArray(is);
        // Decoded with the platform default charset.
        String str = new String(buffer);
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                int tzCode = obj.getInt("tzCode");
                String tzValue = obj.getString("tzValue");
                String disPlayName = obj.getString("disPlayName");
                // Only the value 1 means enabled; any other integer gives false.
                boolean enable = (obj.getInt("enable") == 1) ? true : false;
                timeZoneList.add(new TimeZoneData(tzCode, tzValue, disPlayName, enable));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeZoneList;
    }

    private byte[] convertIsToByteArray(InputStream is) {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        int value = 0;
        byte[] buffer = new byte[1024];
        try {
            // read returns -1 at end of stream, and only the count actually read is copied, e.g.
            // 300 bytes from a 1024-byte buffer.
            while ((value = is.read(buffer)) != -1) {
                outstream.write(buffer, 0, value);
            }
            is.close();
            outstream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outstream.toByteArray();
    }

    public TimeZoneData getTimezone(int tzCode) {
        if (listData == null) {
            getTimeZoneData();
        }
        // A code with no match falls back to the first entry, e.g. tzCode 999 absent from the list
        // returns listData.get(0).
        for (TimeZoneData data : listData) {
            if (data.getTzCode() == tzCode) {
                return data;
            }
        }
        if (listData == null) {
            return null;
        } else {
            return listData.get(0);
        }
    }
}
