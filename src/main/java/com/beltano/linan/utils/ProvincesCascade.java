/*
 * Loads a province → city → county hierarchy from an XML asset into in-memory lists, and maps
 * between numeric codes and display names. The constructor parses the asset once through init.
 * newInstance builds a fresh instance on every call, so each call rereads the asset. Provinces go
 * into province, each province's cities into city at the same index, and every city also into the
 * flat cityListInfo. County maps hang under each city's "area" key, and getPositionNameById walks
 * these three levels by code.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.garvimex.mobile.lib.util.IOUtils;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProvincesCascade {
    private Context context = null;
    private static ProvincesCascade pc = null;
    /**
     * Chooses the asset: 1 picks between regionalism.xml and regionalism_old.xml, and any other
     * value reads regionalism_all.xml.
     */
    private int index;
    private ArrayList<HashMap<String, Object>> province = null;
    /**
     * Flat list of every City map across all provinces, in file order; getCityCode searches it
     * without regard to province.
     */
    private ArrayList<HashMap<String, Object>> cityListInfo = null;
    /**
     * city.get(i) holds the cities of province.get(i). Each Province start tag adds one province
     * entry and its end tag adds one city list, which keeps the two lists aligned.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> city = null;
    private Preference preference;

    private ProvincesCascade(Context context, int index) {
        this.context = context.getApplicationContext();
        this.index = index;
        this.province = new ArrayList<HashMap<String, Object>>();
        this.cityListInfo = new ArrayList<>();
        this.city = new ArrayList<ArrayList<HashMap<String, Object>>>();
        preference= Preference.getInstance();
        this.init();
    }

    public static ProvincesCascade newInstance(Context context, int index) {
        pc = new ProvincesCascade(context, index);
        return pc;
    }

    /**
     * Full region list (regionalism_all.xml).
     */
    public static ProvincesCascade newInstance(Context context) {
        return newInstance(context, 0);
    }

    private void init() {
        XmlPullParser xmlPar = Xml.newPullParser();
        ArrayList<HashMap<String, Object>> cityList = null;
        HashMap<String, Object> cityMap = null;
        ArrayList<HashMap<String, String>> areaList = null;
        InputStream in = null;

        try {
            Log.i("jdoe", "index--->" + index);
            if (index == 1) {
                // The "areaCode" preference, default 0, is read at parse time, so a changed
                // setting only affects instances created afterwards.
                if (preference.getInt("areaCode",0)==1) {
                    xmlPar.setInput(in = this.context.getAssets().open("regionalism.xml"), "UTF-8");
                }else{
                    xmlPar.setInput(in = this.context.getAssets().open("regionalism_old.xml"), "UTF-8");
                }
            } else {
                xmlPar.setInput(in = context.getAssets().open("regionalism_all.xml"), "UTF-8");
            }
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
            IOUtils.closeQuietly(in);
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            IOUtils.closeQuietly(in);
            return;
        }
        try {
            // Start tags create maps and end tags attach finished children to their parent. A City
            // therefore joins its province's list only after all its counties are collected.
            while (xmlPar.getEventType() != XmlPullParser.END_DOCUMENT) {

                if (xmlPar.getEventType() == XmlPullParser.START_TAG) {
                    String nodeName = xmlPar.getName();
                    if ("Province".equals(nodeName)) {
                        HashMap<String, Object> proMap = new HashMap<String, Object>();
                        // Attributes are read by position: Province has code then name, while City
                        // and County have name then code.
                        proMap.put("code", xmlPar.getAttributeValue(0));
                        proMap.put("name", xmlPar.getAttributeValue(1));
                        this.province.add(proMap);
                        cityList = new ArrayList<HashMap<String, Object>>();
                    } else if ("City".equals(nodeName)) {
                        areaList = new ArrayList<HashMap<String, String>>();
                        cityMap = new HashMap<String, Object>();
                        cityMap.put("name", xmlPar.getAttributeValue(0));
                        cityMap.put("code", xmlPar.getAttributeValue(1));
                        cityListInfo.add(cityMap);
                    } else if ("County".equals(nodeName)) {
                        HashMap<String, String> cMap = new HashMap<String, String>();
                        cMap.put("name", xmlPar.getAttributeValue(0));
                        cMap.put("code", xmlPar.getAttributeValue(1));
                        areaList.add(cMap);
                    }
                } else if (xmlPar.getEventType() == XmlPullParser.END_TAG) {
                    String nodeName = xmlPar.getName();
                    if ("Province".equals(nodeName)) {
                        this.city.add(cityList);
                    } else if ("City".equals(nodeName)) {
                        cityMap.put("area", areaList);
                        cityList.add(cityMap);
                    }
                }
                xmlPar.next();
            }

        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Finds the province by code, with codes compared as decimal strings, so 110000 matches
     * "110000". The city within that province is searched only when cId differs from pId and is
     * positive. The county is searched only when aId differs from cId, is positive, and the city
     * was found. apppage picks the output format.
     */
    public String getPositionNameById(long pId, long cId, long aId,int apppage) {
        String result = "";
        ArrayList<HashMap<String, Object>> citylist = null;
        ArrayList<HashMap<String, Object>> area = null;
        // objIndex moves on to the matched city and county; it stays -1 only when no province matched
        int i = 0, objIndex = -1;
        String provinceName = "", cityName = "", countyName = "";
        boolean cityFound = false;
        for (i = 0; i <= this.province.size() - 1; i++) {
            if (this.province.get(i).get("code").equals(String.valueOf(pId))) {
                provinceName = this.province.get(i).get("name").toString();
                objIndex = i;
                break;
            }
        }
        // When pId equals cId, the city and county names stay "", so only the province name can
        // appear.
        if (pId != cId) {
            if (objIndex != -1 && cId > 0) {
                citylist = this.city.get(objIndex);
                for (i = 0; i <= citylist.size() - 1; i++) {
                    if (citylist.get(i).get("code").equals(String
                            .valueOf(cId))) {
                        cityName = citylist.get(i).get("name").toString();
                        cityFound = true;
                        objIndex=i;
                        break;
                    }
                }
            }

            if (cId != aId && cityFound && aId > 0) {
                area = (ArrayList<HashMap<String, Object>>) citylist.get(
                        objIndex).get("area");

                for (i = 0; i <= area.size() - 1; i++) {
                    if (area.get(i).get("code").equals(String
                            .valueOf(aId))) {
                        countyName = area.get(i).get("name").toString();
                        objIndex=i;
                        break;
                    }
                }
            }
        }
        // Page 3: province "A", city "B" and county "C" give "ABC", and a county named exactly
        // "不限" gives "AB". A city containing "不限" gives "A" plus the county, or "A" plus that city
        // when the county also contains "不限".
        if (apppage==3) {
            if (objIndex!=-1){
                if (provinceName.equals(cityName)) {
                    result=provinceName+countyName;
                }else if (cityName.contains("不限")) {
                    result=provinceName+(countyName.contains("不限")?cityName:countyName);
                }else{
                    if (countyName.equals("不限")) {
                        result=provinceName+cityName;
                    }else{
                        result=provinceName+cityName+countyName;
                    }
                }
            }
        }else{
            // If the province and city names match, page 1 shows the province alone, and other
            // pages append the county only when province+county is at most 4 chars (2+2 is
            // appended, 2+3 is dropped). Otherwise cId 0 or no city gives the province, and page 1
            // gives the city. Other pages show city+county up to 4 chars, and the city alone
            // beyond that. A part containing "不限" is replaced by its parent's name.
            if (objIndex != -1) {
                result = provinceName.equals(cityName) ? (provinceName
                        + (apppage==1?"":((provinceName + countyName).length()>4?"":((countyName.contains("不限"))?provinceName:countyName)))) : ((cId==0||StringUtil.isEmpty(cityName))?provinceName:((apppage==1)?((cityName.contains("不限"))?provinceName:cityName):((cityName + countyName).length()>4?((cityName.contains("不限"))?provinceName:cityName):((cityName.contains("不限"))?provinceName:cityName)+(countyName.contains("不限")?cityName:countyName)))) ;
            }
        }
        return result;
    }

    /**
     * Uses page mode 0, which takes the non-page-3 branch without the page-1 shortening.
     */
    public String getPositionNameById(long pId, long cId, long aId) {
        return getPositionNameById(pId, cId, aId, 0);
    }

    /**
     * With 省, 市 and 区 present, keeps the text between the first 省 and the first 区 and drops every
     * 市, so "X省Y市Z区" becomes "YZ". 县 is used the same way only when 区 is absent. Otherwise every
     * 省, 市, 区 and 县 is removed.
     */
    public String substringCity(String cityStr) {
        String city="";
        if (cityStr.contains("省")&&cityStr.contains("市")&&cityStr.contains("区")){
            city=cityStr.substring(cityStr.indexOf("省")+1,cityStr.indexOf("区")).replaceAll("市","");
        } else if (cityStr.contains("省")&&cityStr.contains("市")&&cityStr.contains("县")){
            city=cityStr.substring(cityStr.indexOf("省")+1,cityStr.indexOf("县")).replaceAll("市","");
        }else{
            city=cityStr.replaceAll("省","").replaceAll("市","").replaceAll("区","").replaceAll("县","");
        }
        return city;
    }

    /**
     * Returns the field itself, so changes made by callers affect later lookups.
     */
    public ArrayList<HashMap<String, Object>> getProvince() {
        return province;
    }
    public ArrayList<ArrayList<HashMap<String, Object>>> getCity() {
        return city;
    }

    /**
     * Matches a province by exact name and returns its position in province, or -1 if none
     * matches.
     */
    public int getCityIndex(String city){
     int cityindex=-1;
     ArrayList<HashMap<String,Object>> list=getProvince();
     for (int i = 0;i < list.size();i++){
         if (list.get(i).get("name").equals(city)){
             cityindex=i;
             break;
         }
     }
     return cityindex;
    }


    /**
     * Returns the code of the first province, in file order, whose name occurs anywhere within
     * proname; returns 0 when none does.
     */
    public long getProvinceCode(String proname){
        long procode=0L;
        for (int i=0;i<=province.size()-1;i++)
        {
            String name = String.valueOf(province.get(i).get("name"));
            if (proname.contains(String.valueOf(name)))
            {
                procode = StringUtil.toLong(String.valueOf(province.get(i).get("code")));
                break;
            }
        }
        return procode;
    }

    /**
     * Uses the same containment match over all cities, so a city name shared by two provinces
     * resolves to the first in file order; returns 0 when none matches.
     */
    public long getCityCode(String cityname){
        long cityCode=0L;
        for (int i=0;i<=cityListInfo.size()-1;i++)
        {
            String name = String.valueOf(cityListInfo.get(i).get("name"));
            if (cityname.contains(String.valueOf(name)))
            {
                cityCode = StringUtil.toLong(String.valueOf(cityListInfo.get(i).get("code")));
                break;
            }
        }
        return cityCode;
    }
}
