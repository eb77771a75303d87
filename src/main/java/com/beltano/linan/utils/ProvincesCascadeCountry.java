/*
 * Builds province → city → county lists from a country-wide XML asset in one cached instance, and
 * resolves codes to names. newInstance creates and parses only on its first call, and later calls
 * return that object whatever context they pass. getProvinceCode stores the matched province's
 * position in proIndex, which getCityCode uses to search only that province's cities. The two must
 * therefore be called in that order. getPositionNameById walks province, city and county by code
 * and formats the names by page mode.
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

public class ProvincesCascadeCountry {
    private Context context = null;
    private static ProvincesCascadeCountry pc = null;
    private ArrayList<HashMap<String, Object>> province = null;
    private ArrayList<ArrayList<HashMap<String, Object>>> city = null;
    private ArrayList<HashMap<String, Object>> cityListInfo = null;
    /**
     * Position of the province last matched by getProvinceCode. It is -1 until a match and is not
     * cleared when a later call finds nothing.
     */
    private int proIndex=-1;
    private Preference preference;
    private ProvincesCascadeCountry(Context context) {
        this.context = context.getApplicationContext();
        this.province = new ArrayList<HashMap<String, Object>>();
        this.city = new ArrayList<ArrayList<HashMap<String, Object>>>();
        this.cityListInfo=new ArrayList<>();
        preference=Preference.getInstance();
        this.init();
    }

    /**
     * The asset is chosen from the preference only at this first construction; later preference
     * changes don't reach the cached instance.
     */
    public static ProvincesCascadeCountry newInstance(Context context) {
        if (pc == null) {
            pc = new ProvincesCascadeCountry(context);
        }
        return pc;
    }

    private void init() {
        XmlPullParser xmlPar = Xml.newPullParser();
        ArrayList<HashMap<String, Object>> cityList = null;
        HashMap<String, Object> cityMap = null;
        ArrayList<HashMap<String, String>> areaList = null;
        InputStream in = null;

        try {
            // "areaCode" equal to 1 reads regionalism_country.xml; any other value, including the
            // default 0, reads regionalism_country_old.xml.
            if (preference.getInt("areaCode",0)==1) {
                in = this.context.getAssets().open("regionalism_country.xml");
                xmlPar.setInput(in, "UTF-8");
            }else{
                in = this.context.getAssets().open("regionalism_country_old.xml");
                xmlPar.setInput(in, "UTF-8");
            }
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
            IOUtils.closeQuietly(in);
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        try {
            // Start tags create maps and end tags attach them, so city.get(i) lines up with
            // province.get(i). Each city's counties are complete before the city is added to its
            // province.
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
     * Codes are compared as decimal strings. The city search runs for any cId that differs from
     * pId. The county search needs only a found city and an aId that differs from cId.
     */
    public String getPositionNameById(long pId, long cId, long aId,int apppage) {
        String result = "";
        ArrayList<HashMap<String, Object>> citylist = null;
        ArrayList<HashMap<String, Object>> area = null;
        // objIndex moves on to the matched city and county; it stays -1 only when no province matched
        int i = 0, objIndex = -1, cityIndex = -1;
        String provinceName = "", cityName = "", countyName = "";
        for (i = 0; i <= this.province.size() - 1; i++) {
            if (this.province.get(i).get("code").equals(String.valueOf(pId))) {
                provinceName = this.province.get(i).get("name").toString();
                objIndex = i;
                break;
            }
        }
        if (pId != cId) {
            if (objIndex != -1) {
                citylist = this.city.get(objIndex);
                for (i = 0; i <= citylist.size() - 1; i++) {
                    if (citylist.get(i).get("code").equals(String
                            .valueOf(cId))) {
                        cityName = citylist.get(i).get("name").toString();
                        objIndex=i;
                        cityIndex=i;
                        break;
                    }
                }
            }

            // cityIndex keeps the city position, because objIndex is reused for the city and then
            // the county position.
            if (cId != aId && cityIndex != -1) {
                area = (ArrayList<HashMap<String, Object>>) citylist.get(
                        cityIndex).get("area");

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
        // "不限" gives "AB". A city containing "不限" gives "A" plus the county name as it is.
        if (apppage==3) {
            if (objIndex!=-1){
                if (provinceName.equals(cityName)) {
                    result=provinceName+countyName;
                }else if (cityName.contains("不限")) {
                    result=provinceName+countyName;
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
            // pages append the county only when province+county is at most 4 chars. Otherwise cId
            // 0 or no city gives the province, and page 1 gives the city. Other pages add the
            // county only while city+county is at most 4 chars. A part containing "不限" is replaced
            // by its parent's name.
            if (objIndex != -1) {
                result = provinceName.equals(cityName) ? (provinceName
                        + (apppage==1?"":((provinceName + countyName).length()>4?"":((countyName.contains("不限"))?provinceName:countyName)))) : ((cId==0||StringUtil.isEmpty(cityName))?provinceName:((apppage==1)?((cityName.contains("不限"))?provinceName:cityName):((cityName + countyName).length()>4?((cityName.contains("不限"))?provinceName:cityName):((cityName.contains("不限"))?provinceName:cityName)+(countyName.contains("不限")?cityName:countyName)))) ;
            }
        }
        return result;
    }

    public ArrayList<HashMap<String, Object>> getProvince() {
        return province;
    }

    public ArrayList<ArrayList<HashMap<String, Object>>> getCity() {
        return city;
    }

    /**
     * Matches a province by exact name and returns its position in province, or -1.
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
     * An empty name, as judged by StringUtil.isEmpty, returns 0 and leaves proIndex as it was.
     * Otherwise the first province whose name occurs within proname wins: its code is returned and
     * its position is kept for getCityCode.
     */
    public long getProvinceCode(String proname){
        long procode=0L;
        if (!StringUtil.isEmpty(proname)) {
            for (int i = 0; i <= province.size() - 1; i++) {
                String name = String.valueOf(province.get(i).get("name"));
                if (proname.contains(String.valueOf(name))) {
                    procode = StringUtil.toLong(String.valueOf(province.get(i).get("code")));
                    proIndex=i;
                    break;
                }
            }
        }
        return procode;
    }

    /**
     * Searches only the cities of the province at proIndex and returns the first code whose name
     * occurs within cityname, or 0. Nothing is searched while no province has been matched.
     */
    public long getCityCode(String cityname) {
        Log.i("jdoe","cityStr--->"+cityname);
        long cityCode = 0L;
        if (!StringUtil.isEmpty(cityname) && proIndex != -1) {
            ArrayList<HashMap<String, Object>> list = this.city.get(proIndex);
            for (int i = 0; i <= list.size() - 1; i++) {
                String name = String.valueOf(list.get(i).get("name"));
                if (cityname.contains(String.valueOf(name))) {
                    cityCode = StringUtil.toLong(String.valueOf(list.get(i).get("code")));
                    break;
                }
            }
        }
        return cityCode;
    }
}
