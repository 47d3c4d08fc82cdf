/*
 * Supplies the deal service's base address and the request paths appended to it. getBaseUrlDeal
 * resolves the base lazily, in this order: a value already in the static field, then the
 * "add_new_deal" preference, then a fixed fallback. Whatever it settles on stays cached in the
 * static field for the life of the process.
 */
package com.belrario.deal.library.base.api;

import android.content.Context;
import android.text.TextUtils;

import com.belrario.prefs.AppPrefs;

public class DealUrl {


    /**
     * Cached base address; it is public, so any assignment here overrides the preference lookup on
     * later calls.
     */
    public static String url;

    public static String getBaseUrlDeal(Context context){

        // Once this holds a non-empty value, the preference is not read again, so later preference
        // changes are not picked up.
        if (TextUtils.isEmpty(url)){
            url = AppPrefs.get(context).getString("add_new_deal", "");
        }
        if (TextUtils.isEmpty(url)){
            url = "https://deal.example";
        }
        return url;

    }


    /**
     * Paths are relative to the base address; all but DEALLIST end with a slash.
     */
    public final static String DEALLIST = "/jjscj/app/queryCjMainInfos";


    public final static String QUERYCUSTOMERINFO = "/jjscj/newHouse/queryCustomerInfo/";

    public final static String GETDETAILPROJECT = "/jjscj/newHouse/getDetailProject/";
    public final static String QUERYYSLLPINFO = "/jjscj/newHouse/queryYslLpInfo/";
    public final static String QUERYPROJECTINFO = "/jjscj/newHouse/queryProjectInfo/";
    public final static String QUERYWORKERINFO = "/jjscj/newHouse/queryWorkerInfo/";
    public final static String ADDNEWCJ = "/jjscj/newHouse/addNewCj/";
    public final static String DEALALLTASK = "/jjscj/app/getAllTask/";
    public final static String RETURNPERCENTAGE = "/jjscj/newHouse/returnPercentage/";
    public final static String QUERYDGINFOBYCOMID = "/jjscj/newHouse/queryDgInfoByComId/";
    public final static String QUERYFHINFOBYDGID = "/jjscj/newHouse/queryFhInfoByDgId/";
    public final static String GETYSLFYBL = "/jjscj/newHouse/getYslFybl/";
    public final static String GETCUSTOMERREQUIRE = "/jjscj/newHouse/getCustomerRequire/";
    public final static String AJAXQUERYHTSJ = "/jjscj/newHouse/ajaxQueryHtsj/";
}
