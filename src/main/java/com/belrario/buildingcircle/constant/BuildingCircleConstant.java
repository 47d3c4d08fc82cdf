/*
 * Builds request URLs for the building-circle service and reads a few stored values from app
 * preferences. getBaseUrl resolves the base address once, from a preference or a built-in
 * fallback, and keeps it in a static field. getCommonURL appends one of the endpoint path
 * constants to that base. The remaining helpers read stored counts, a picture URL and a refresh
 * time from the same preference store, each with an empty or zero default.
 */
package com.belrario.buildingcircle.constant;

import android.content.Context;
import android.text.TextUtils;

import com.belrario.buildingcircle.utils.AppUrlPrefs;

/**
 * Description : 接口和一些常量
 */

public class BuildingCircleConstant {

    /**
     * Static cache of the base address; once it is non-empty, getBaseUrl returns it unchanged, so
     * later preference changes are not picked up.
     */
    public static String BUILDINGCIRCLE_URL="";

    public static String PROJECTION_SELETION = "/zhuchang/v1/project/serviceProject"; //委托类型


    public static String getBaseUrl(Context context) {
        if (TextUtils.isEmpty(BUILDINGCIRCLE_URL)) {
            // With a null context the fallback is returned without being cached, so a later call
            // with a context can still load the stored preference.
            if (context == null) {
                return "https://api.circle-app.example";
            } else {
                BUILDINGCIRCLE_URL = AppUrlPrefs.get(context).getString("zc&buildingCircleUrl", "");
            }
        }
        // When the preference is missing or empty, the fallback is cached, so later calls do not
        // read the preference again.
        if (TextUtils.isEmpty(BUILDINGCIRCLE_URL)) {
            BUILDINGCIRCLE_URL = "https://api.circle-app.example";
        }
        return BUILDINGCIRCLE_URL;
    }

    public static String getCommonURL(Context context,String urlName) {
        // Joins base and path with no separator, so each path must start with a slash; for
        // example, the base followed by METHOD_CODE_LPLIST gives the base plus
        // /zhuchang/v1/louquan/getLqList.
        String url = String.format("%s%s", getBaseUrl(context), urlName);
        return url;
    }


    public static String getPictureUrl(Context context) {
        // Has no fallback and returns an empty string when the preference is unset, unlike
        // getBaseUrl.
        return AppUrlPrefs.get(context).getString("zc&PictureUrl", "");
    }
    //************************************************ 楼圈接口 ***********************************************************//

    public static final String METHOD_CODE_LQDETAIL = "/zhuchang/v1/louquan/getLqDetail"; /** 楼圈详情 */
    public static final String METHOD_CODE_LPLIST = "/zhuchang/v1/louquan/getLqList"; /** 楼盘列表 */
    public static final String METHOD_CODE_PRAISELIST = "/zhuchang/v1/louquan/getLqThumbUpList"; /** 点赞列表*/
    public static final String METHOD_CODE_THUMBUP = "/zhuchang/v1/louquan/thumbUp";/** 点赞 */
    public static final String METHOD_CODE_POSTCOMMENT = "/zhuchang/v1/louquan/postComment";/** 发表评论 */
    public static final String METHOD_CODE_DELETELQINFOCOMMENT = "/zhuchang/v1/louquan/deleteLqInfoComment";/** 删除评论 */
    public static final String METHOD_CODE_DELETELQ = "/zhuchang/v1/louquan/deleteLqInfo";/** 删除楼圈 */
    public static final String METHOD_CODE_RELEASE_BUILDINGCIRCLE = "/zhuchang/v1/louquan/postInfo";/** 发布楼圈 */

    public static final String METHOD_CODE_CIRCLEDYNAMIC = "/zhuchang/v1/louquan/getLqNews";/** 楼圈动态消息 */
    public static final String METHOD_CODE_QINIU_TOKEN = "/zhuchang/v1/seeRecord/getUpToken";
   // zc&buildingCircle_newLqCount
   public static int getBuildingCircleNewCount(Context context) {
       // Returns 0 when this key has never been stored.
       return AppUrlPrefs.get(context).getInt("zc&buildingCircle_newLqCount", 0);
   }
//    zc&buildingCircleNewCount_unreadNewsCount
public static int getLqUnreadNewsCount(Context context) {
    // Returns 0 when no unread count has been stored.
    return AppUrlPrefs.get(context).getInt("zc&buildingCircleNewCount_unreadNewsCount", 0);
}

    //            zc&RefreshTime
    public static String getRefreshTime(Context context){
        // Returns an empty string when no refresh time has been stored.
        return AppUrlPrefs.get(context).getString("zc&RefreshTime","");
    }


    //*******************************************        参数          **********************************************************//

    public static final String IMG_THUMBNAIL = "?imageView2/2/w/{wide}/h/{high}";/** 缩略图参数 */
}
