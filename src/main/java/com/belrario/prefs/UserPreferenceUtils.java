/*
 * Stores the logged-in worker's profile, session and location values as strings or booleans in the
 * private "configurationInfo" SharedPreferences file. getInstance must run first: it builds the
 * single instance, whose constructor fills the static preferences handle, and then creates the one
 * static Editor that every setter shares. Each setter puts one value and commits at once. Each
 * getter reads with an empty-string default, except getPartTime and isLogin. Most key names are
 * instance fields, while IMEI and FLAVOR are static constants.
 */
package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferenceUtils {
    /**
     * Static so the static IMEI methods can read it; it is assigned only in the constructor, so it
     * stays null until getInstance first runs.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Created once in getInstance after the preferences handle exists, then reused by every
     * setter, including the static setImei.
     */
    private static SharedPreferences.Editor editor;

    public final static String PREFERENCE_NAME = "configurationInfo";

    /**
     * Created lazily on the first getInstance call and returned to every later caller.
     */
    private static UserPreferenceUtils mPreferenceUtils;


    private UserPreferenceUtils(Context cxt) {

        // MODE_PRIVATE keeps the file readable only by this app; the handle comes from whichever
        // context first reaches getInstance.
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);

    }
    //手机号
    public String phone = "phone";
    public String phone1 = "phone1";
    public String phone2 = "phone2";
    /**
     * Public, like the phone keys, so callers can pass it to setString or getStringValue.
     */
    public String WORKERID = "workerId";
    public String AUTHORIZATION = "authorization";
    public String DEPTMANAGERID = "deptManagerId";
    //部门主管
    public String DEPTMANAGERNAME = "deptManagerName";
    //头像
    private String HEADPIC = "headPic";
    //城市code
    private String CITYCODE = "cityCode";
    //城市name
    private String CITYNAME = "cityName";
    //服务区域经纪人数据
    private String AREACODE = "areaCode";
    private String AREANAME = "areaName";
    private String PLACECODE = "placeCode";
    private String PLACENAME = "placeName";
    //服务的小区数据
    private String WORKYEAR = "workYear";
    private String SERVICEJSON = "serviceJson";
    private String SERVICEAREA = "serviceArea";
    //登录的部门
    private String DEPTNAME = "deptName";
    private String DEPTNUMBER = "deptNumber";
    //员工姓名
    private String WORKERNAME = "workerName";
    //职务名称
    private String DUTYNAME = "dutyName";
    //经纪人参与分享状态 包含后面两个字段;是:true;否:false
    private String PARTTIME = "partTime";
    //代理区域
    private String SHARAREA = "sharArea";
    //运营分享编码  后面的\分享\不分享就是这个编码转过来的
    private String OPSHARECODE = "opShareCode";
    //运营分享
    private String OPSHARE = "opShare";
    //经纪人编号
    private String WORKERNO = "workerNo";
    private String PUSHTAG = "pushTag";


    private String COMIDS = "comIds";


    public String getPushTag() {
        return mSharedPreferences.getString(PUSHTAG, "");
    }

    public void setPushTag(String paramStr) {
        editor.putString(PUSHTAG, paramStr);
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here, as in every setter below.
        editor.commit();
    }

    /**
     * Later calls ignore their context and return the first instance. The editor check comes after
     * the instance check because edit() needs mSharedPreferences, which only the constructor sets.
     */
    public static UserPreferenceUtils getInstance(Context cxt) {
        //创建SharedPreferences
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new UserPreferenceUtils(cxt);
        }
        if (editor == null) {
            editor = mSharedPreferences.edit();
        }


        return mPreferenceUtils;

    }

    /**
     * Writes any key, so it can reach keys that also have typed accessors; for example,
     * setString(phone, "x") followed by getStringValue(phone) returns "x".
     */
    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getComIds() {
        return mSharedPreferences.getString(COMIDS, "");
    }

    public void setComIds(String paramStr) {
        editor.putString(COMIDS, paramStr);
        editor.commit();
    }


    public String getAuthorization() {
        return mSharedPreferences.getString(AUTHORIZATION, "");
    }

    /**
     * Returns an empty string both for a key never written and for one blanked by clearLoginBean,
     * so callers cannot tell the two apart.
     */
    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setOpShare(String paramStr) {
        editor.putString(OPSHARE, paramStr);
        editor.commit();
    }

    public String getOpShare() {
        return mSharedPreferences.getString(OPSHARE, "");
    }

    public void setOpShareCode(String paramStr) {
        editor.putString(OPSHARECODE, paramStr);
        editor.commit();
    }

    /**
     * Public so callers can also reach the flavor value through setString or getStringValue.
     */
    public final static String FLAVOR = "flavor";
    public String getFlavor() {
        return mSharedPreferences.getString(FLAVOR, "");
    }
    public void setFlavor(String paramStr) {
        editor.putString(FLAVOR, paramStr);
        editor.commit();
    }

    //工号
    public String getWorkerNo() {
        return mSharedPreferences.getString(WORKERNO, "");
    }

    public void setWorkerNo(String paramStr) {
        editor.putString(WORKERNO, paramStr);
        editor.commit();
    }


    public String getOpShareCode() {
        return mSharedPreferences.getString(OPSHARECODE, "");
    }

    public void setSharArea(String paramStr) {
        editor.putString(SHARAREA, paramStr);
        editor.commit();
    }

    public String getSharArea() {
        return mSharedPreferences.getString(SHARAREA, "");
    }

    public void setPartTime(boolean b) {
        editor.putBoolean(PARTTIME, b);
        editor.commit();
    }

    /**
     * Defaults to true, so a worker with nothing stored reads as true until setPartTime(false) is
     * called.
     */
    public boolean getPartTime() {
        return mSharedPreferences.getBoolean(PARTTIME, true);
    }

    public void setDutyName(String paramStr) {
        editor.putString(DUTYNAME, paramStr);
        editor.commit();
    }

    public String getDutyName() {
        return mSharedPreferences.getString(DUTYNAME, "");
    }

    public void setWorkerName(String paramStr) {
        editor.putString(WORKERNAME, paramStr);
        editor.commit();
    }

    public String getWorkerName() {
        return mSharedPreferences.getString(WORKERNAME, "");
    }

    public void setDeptNumber(String paramStr) {
        editor.putString(DEPTNUMBER, paramStr);
        editor.commit();
    }

    public String getDeptNumber() {
        return mSharedPreferences.getString(DEPTNUMBER, "");
    }

    public void setDeptName(String paramStr) {
        editor.putString(DEPTNAME, paramStr);
        editor.commit();
    }

    public String getDeptName() {
        return mSharedPreferences.getString(DEPTNAME, "");
    }

    public void setWorkerId(String paramStr) {
        editor.putString(WORKERID, paramStr);
        editor.commit();
    }

    public String getWorkerId() {
        return mSharedPreferences.getString(WORKERID, "");
    }

    public void setHeadPic(String paramStr) {
        editor.putString(HEADPIC, paramStr);
        editor.commit();
    }

    public String getHeadPic() {
        return mSharedPreferences.getString(HEADPIC, "");
    }

    public void setCityCode(String paramStr) {
        editor.putString(CITYCODE, paramStr);
        editor.commit();
    }

    public String getCityCode() {
        return mSharedPreferences.getString(CITYCODE, "");
    }

    public void setCityName(String paramStr) {
        editor.putString(CITYNAME, paramStr);
        editor.commit();
    }

    public String getCityName() {
        return mSharedPreferences.getString(CITYNAME, "");
    }

    public void setAreaCode(String paramStr) {
        editor.putString(AREACODE, paramStr);
        editor.commit();
    }

    public String getAreaCode() {
        return mSharedPreferences.getString(AREACODE, "");
    }

    public void setAreaName(String paramStr) {
        editor.putString(AREANAME, paramStr);
        editor.commit();
    }

    public String getAreaName() {
        return mSharedPreferences.getString(AREANAME, "");
    }

    public void setPlaceCode(String paramStr) {
        editor.putString(PLACECODE, paramStr);
        editor.commit();
    }

    public String getPlaceCode() {
        return mSharedPreferences.getString(PLACECODE, "");
    }

    public void setPlaceName(String paramStr) {
        editor.putString(PLACENAME, paramStr);
        editor.commit();
    }

    public String getPlaceName() {
        return mSharedPreferences.getString(PLACENAME, "");
    }

    public void setWorkYear(String paramStr) {
        editor.putString(WORKYEAR, paramStr);
        editor.commit();
    }

    public String getWorkYear() {
        return mSharedPreferences.getString(WORKYEAR, "");
    }

    public void setServiceJson(String paramStr) {
        editor.putString(SERVICEJSON, paramStr);
        editor.commit();
    }

    public String getServiceJson() {
        return mSharedPreferences.getString(SERVICEJSON, "");
    }

    public void setServiceArea(String paramStr) {
        editor.putString(SERVICEAREA, paramStr);
        editor.commit();
    }

    public String getServiceArea() {
        return mSharedPreferences.getString(SERVICEAREA, "");
    }


    /**
     * Stores projectId with putInt, so it has to be read back with getInt; reading that key with
     * getString throws ClassCastException.
     */
    public void clearCunrrentProject() {
        editor.putInt("projectId", -1);
        editor.putString("projectName", "");
        editor.commit();
    }

    public void setIsLogin(boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    /**
     * Stays false until setIsLogin(true) is called, and clearLoginBean leaves it unchanged.
     */
    public boolean isLogin() {
        return mSharedPreferences.getBoolean("isLogin", false);
    }

    /**
     * Blanks ten keys by writing empty strings instead of removing them. This reads back the same
     * as an absent key, because every string getter defaults to an empty string. The workerNo,
     * location, service, push and isLogin keys keep their values, and all ten puts are saved by a
     * single commit.
     */
    public void clearLoginBean() {

        editor.putString(DUTYNAME, "");
        editor.putString(WORKERNAME, "");
        editor.putString(WORKERID, "");
        editor.putString(AUTHORIZATION, "");
        editor.putString(phone, "");
        editor.putString(phone1, "");
        editor.putString(phone2, "");
        // TOKEN is declared further down, but instance fields are initialized before any method
        // can run, so the key is already set here.
        editor.putString(TOKEN, "");
        editor.putString(DEPTNUMBER, "");
        editor.putString(DEPTNAME, "");
        editor.commit();
    }
/**
 * The literal matches WORKERNO's value, so getWorkerNo returns an empty string afterwards.
 */
public void clearWorkerNo(){
    editor.putString("workerNo", "");
    editor.commit();
}

    private String TOKEN = "token";

    public void setToken(String strToken) {
        editor.putString(TOKEN, strToken);
        editor.commit();
    }
    public String getToken() {
        return mSharedPreferences.getString(TOKEN, "");
    }
    public static final String IMEI="imei";
    /**
     * Static, so it uses the static editor directly and throws NullPointerException unless
     * getInstance has already run once.
     */
    public static void setImei( String imei) {
        editor.putString(IMEI, imei);
        editor.commit();
    }

    /**
     * Also reads the static handle, so it needs getInstance to have run first; it returns an empty
     * string when no IMEI is stored.
     */
    public static String getImei() {
        return mSharedPreferences.getString(IMEI, "");
    }
}
