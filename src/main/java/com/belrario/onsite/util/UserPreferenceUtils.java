/*
 * Keeps the signed-in worker's profile, session values and project selection in one private
 * SharedPreferences file, behind a lazily created singleton. getInstance must be called first: it
 * opens the file on the first call and creates the single shared Editor that every setter writes
 * through. Writes are committed synchronously before a setter returns, so a getter called right
 * after sees the new value. Unset keys read back as an empty string, false, 0 or true, fixed per
 * key. Project lists are stored as numbered keys, and their length is kept separately under
 * projectCount.
 */
package com.belrario.onsite.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录信息
 * 
 */
public class UserPreferenceUtils {

	public static final String DUTYNUMBER ="dutyNumber";
	/**
	 * Key names here are instance fields, but since only the one singleton instance is created,
	 * each key string is the same for every caller.
	 */
	public String AUTHORIZATION = "authorization";

	public String WORKERID = "workerId";

	/**
	 * Name of the private file that every getter and setter uses; changing it would leave values
	 * saved under the old name unread.
	 */
	public static final String PREFERENCE_NAME = "configurationInfo";
	//用户中心
	public String DEPTMANAGERID = "deptManagerId";
	public String DEPTMANAGERNAME = "deptManagerName";
	public static final String IMEI = "imei";
	private String HEADPIC = "headPic";//头像路径
	private String CITYCODE = "cityCode";//城市Code
	private String CITYNAME = "cityName";//城市名称
	private String AREACODE = "areaCode";//区域code
	private String AREANAME = "areaName";//区域name

	private String PLACECODE = "placeCode";//商圈Code
	private String PLACENAME = "placeName";//商圈Name
	private String WORKYEAR = "workYear";
	private String SERVICEJSON = "serviceJson";
	private String SERVICEAREA = "serviceArea";
	private String DEPTNAME = "deptName";
	private String DEPTNUMBER = "deptNumber";
	private String WORKERNAME = "workerName";
	private String DUTYNAME = "dutyName";
	private String PARTTIME = "partTime";
	private String SHARAREA = "sharArea"; // 分享的系统区域
	private String OPSHARECODE = "opShareCode"; // 商务-分享渠道代码
	private String OPSHARE = "opShare"; // 商务-分享渠道

	private String WORKERNO = "workerNo";
	private String PUSHTAG = "pushTag";
	private String COMIDS = "comIds";
	private String SWITCHREPORTDOCKING = "switchReportDocking";
	private String TOKEN = "token";
	private String OPENFXSETTING="OpenFxSetting";


	public String getPushTag() {
		return mSharedPreferences.getString(PUSHTAG, "");
	}

	public void setPushTag(String pushTag) {
		editor.putString(PUSHTAG, pushTag);
		editor.commit();
	}

	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static UserPreferenceUtils mPreferenceUtils;
	/**
	 * Opened once in the constructor; every getter reads from it.
	 */
	private static SharedPreferences mSharedPreferences;
	/**
	 * One Editor shared by all setters, so a pending put is written by whichever setter next calls
	 * commit.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * Private so instances come only from getInstance; it fills the static preferences field that
	 * the editor is later created from.
	 */
	private UserPreferenceUtils(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}
	/**
	 * Only the context of the first call is used; later calls return the existing instance and
	 * ignore cxt.
	 */
	public static UserPreferenceUtils getInstance(Context cxt) {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new UserPreferenceUtils(cxt);
		}
		// Created after the preferences are open because edit() is called on them; once set, it is
		// never replaced.
		if (editor == null) {
			editor = mSharedPreferences.edit();
		}
		return mPreferenceUtils;
	}

	/**
	 * Generic flag store under a key the caller picks; getbooValue reads it back, giving false for
	 * a key never set.
	 */
	public void setboolean(String sign,boolean isfrist) {
		editor.putBoolean(sign, isfrist);
		editor.commit();
	}
	public boolean getbooValue(String str){
		return	mSharedPreferences.getBoolean(str,false);
	}
	/**
	 * Copies the login fields into their keys in one commit: phone goes to both phone and phone1,
	 * phoneTel to phone2, matching the keys getLoginBean reads.
	 */
	public void setLoginBean(LoginBean bean) {
		editor.putString(DUTYNAME, bean.getDutyName());
		editor.putString(WORKERNAME, bean.getName());
		editor.putString(HEADPIC, bean.getHeadPic());
		editor.putString(WORKERID, bean.getWorkerId());
		editor.putString(AUTHORIZATION, bean.getAuthorization());
		editor.putString(phone, bean.getPhone());
		editor.putString(phone1, bean.getPhone());
		editor.putString(phone2, bean.getPhoneTel());
		editor.putString(TOKEN, bean.getToken());
		editor.putString(DEPTNUMBER, bean.getDeptNumber());
		editor.putString(DEPTNAME, bean.getDeptName());
		editor.commit();
	}

	/**
	 * Builds a new bean from stored values, each defaulting to an empty string; the department
	 * fields stored at login are read through getDeptNumber and getDeptName instead.
	 */
	public LoginBean getLoginBean() {
		LoginBean bean = new LoginBean();
		bean.setHeadPic(mSharedPreferences.getString(HEADPIC, ""));
		bean.setWorkerId(mSharedPreferences.getString(WORKERID, ""));
		bean.setName(mSharedPreferences.getString(WORKERNAME, ""));
		bean.setDutyName(mSharedPreferences.getString(DUTYNAME, ""));
		bean.setAuthorization(mSharedPreferences.getString(AUTHORIZATION, ""));
		bean.setPhone(mSharedPreferences.getString(phone,""));
		bean.setPhone(mSharedPreferences.getString(phone1,""));
		bean.setPhoneTel(mSharedPreferences.getString(phone2,""));
		bean.setToken(mSharedPreferences.getString(TOKEN,""));
		return bean;
	}
	/**
	 * Overwrites the login fields with empty strings rather than removing keys, so getters then
	 * return "" just as if never set; the isLogin flag is left unchanged.
	 */
	public void clearLoginBean() {
		editor.putString(DUTYNAME, "");
		editor.putString(WORKERNAME, "");
		editor.putString(WORKERID, "");
		editor.putString(AUTHORIZATION, "");
		editor.putString(phone, "");
		editor.putString(phone1, "");
		editor.putString(phone2, "");
		editor.putString(TOKEN, "");
		editor.putString(DEPTNUMBER, "");
		editor.putString(DEPTNAME, "");
		editor.commit();
	}
	public void setImei(String imei) {
		editor.putString(IMEI, imei);
		editor.commit();
	}
	public String getImei() {
		String workerId = mSharedPreferences.getString(IMEI, "");
		return workerId;
	}
	//将登录之后的项目放入缓存
	public void setProjectList(List<ProjectListBean> beans) {
		// A null or empty list writes nothing and leaves any earlier entries in place.
		if(beans==null||beans.size()==0){
			return;
		}
		// Project i is stored under projectId_i, projectName_i and openFxSetting_i, so the second
		// project uses projectId_1. The count is not written here, so setProjectCount must also be
		// called before getProjectList returns these entries.
		for (int i = 0; i < beans.size(); i++) {
			ProjectListBean bean=beans.get(i);
			editor.putInt("projectId_" + i, bean.getProjectId());
			editor.putString("projectName_"+i,bean.getProjectName());
			editor.putInt("openFxSetting_"+i,bean.getOpenFxSetting());
		}
		editor.commit();
	}

	public void clearProjectList(){
		// Reads the list first to learn how many indexed entries exist, which comes from
		// projectCount; entries are reset to -1, "" and 0, and projectCount itself is not changed.
		List<ProjectListBean> beans=getProjectList();
		for(int i=0;i<beans.size();i++){
			editor.putInt("projectId_"+i,-1);
			editor.putString("projectName_"+i,"");
			editor.putInt("openFxSetting_"+i,0);
		}
		editor.commit();
	}
	//将当前项目放入缓存
	public void setCunrrentProject(ProjectListBean bean) {
		// The current project uses unindexed keys apart from the list entries, so selecting a
		// project leaves the cached list as it is.
		editor.putInt("projectId", bean.getProjectId());
		editor.putString("projectName",bean.getProjectName());
		editor.putInt(OPENFXSETTING,bean.getOpenFxSetting());
		editor.commit();
	}
	public  void clearCunrrentProject(){
		// Resets projectId to -1, while getCurrentProject reads 0 when the key was never written,
		// so the two states read back differently.
		editor.putInt("projectId", -1);
		editor.putString("projectName","");
		editor.putInt(OPENFXSETTING,0);
		editor.commit();
	}
	public void setWorkerNo(String workerNo) {
		editor.putString(WORKERNO, workerNo);
		editor.commit();
	}
	public void clearWorkerNo(){
		editor.putString(WORKERNO, "");
		editor.commit();
	}
	public String getWorkerNo() {
		String workerNo = mSharedPreferences.getString(WORKERNO, "");
		return workerNo;
	}
	/**
	 * Sets how many indexed entries getProjectList and clearProjectList go through.
	 */
	public void setProjectCount(int projectCount) {
		editor.putInt("projectCount", projectCount);
		editor.commit();
	}
	public void setIsLogin(boolean isLogin) {
		editor.putBoolean("isLogin", isLogin);
		editor.commit();
	}
	public boolean isLogin() {
		boolean isLogin = mSharedPreferences.getBoolean("isLogin", false);
		return isLogin;
	}
	public int getProjectCount() {
		int projectCount = mSharedPreferences.getInt("projectCount", 0);
		return projectCount;
	}

	// 存入-开关
	public void putSwitchReportDocking(int switchReportDocking) {
		// The key includes the current worker number, so each worker has their own value: with
		// workerNo "W01" the key is switchReportDocking&W01, and with no worker number stored it
		// is switchReportDocking&.
		editor.putInt(SWITCHREPORTDOCKING + "&" + getWorkerNo(),
				switchReportDocking);
		editor.commit();
	}

	// 取出-开关是否打开
	public int getSwitchReportDocking() {
		// Built the same way as in putSwitchReportDocking, so a read matches a write only under
		// the same stored worker number; a missing key reads as 0.
		int switchReportDocking = mSharedPreferences.getInt(SWITCHREPORTDOCKING
				+ "&" + getWorkerNo(), 0);
		return switchReportDocking;
	}
	//取回当前项目
	public ProjectListBean getCurrentProject() {
		ProjectListBean bean =new ProjectListBean();
		// Reads 0, "" and 0 when no current project has been stored.
		bean.setProjectId(mSharedPreferences.getInt("projectId", 0));
		bean.setProjectName(mSharedPreferences.getString("projectName",""));
		bean.setOpenFxSetting(mSharedPreferences.getInt(OPENFXSETTING,0));
		return bean;
	}

	//返回项目列表
	public List<ProjectListBean> getProjectList() {
		List<ProjectListBean> beans =new ArrayList<>();
		// The loop length comes from projectCount, not from which keys exist, so indexes beyond
		// what setProjectList stored give beans with 0, "" and 0.
		int count = getProjectCount();
		for(int i =0;i<count;i++){
			ProjectListBean bean =new ProjectListBean();
			bean.setProjectId(mSharedPreferences.getInt("projectId_"+i, 0));
			bean.setProjectName(mSharedPreferences.getString("projectName_"+i,""));
			bean.setOpenFxSetting(mSharedPreferences.getInt("openFxSetting_"+i,0));
			beans.add(bean);
		}
		return beans;
	}
	/**
	 * Key names for the phone fields used by setLoginBean, getLoginBean and clearLoginBean.
	 */
	public String phone = "phone";

	public String phone1 = "phone1";

	public String phone2 = "phone2";

	/**
	 * Returns the bean's phone, falling back to phoneTel when phone is null, and null if both are;
	 * loginBean itself must not be null.
	 */
	public static String getMobileNo(LoginBean loginBean) {
		String mobileNo = loginBean.getPhone();
		if (mobileNo == null){
			mobileNo = loginBean.getPhone();
		}
		if (mobileNo == null) {
			mobileNo = loginBean.getPhoneTel();
		}
		return mobileNo;
	}

	/**
	 * Masks the middle four characters of an 11-character number: "12345678901" becomes "123" +
	 * "****" + "8901" = "123****8901"; null or any other length comes back unchanged.
	 */
	public static String PhoneNoChange(String phone) {
		String prtNums = phone;
		if (phone!=null&&phone.length()==11){
			prtNums = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
		}
		return prtNums;
	}

	public void setWorkerId(String workerId) {
		editor.putString(WORKERID, workerId);
		editor.commit();
	}

	public String getWorkerId() {
		String workerId = mSharedPreferences.getString(WORKERID, "");
		return workerId;
	}

	/**
	 * 存入键值对
	 */
	public void setString(String key, String value) {
		// Writes under a caller-chosen key in the same file, so a key equal to one of the named
		// keys above replaces that stored value.
		editor.putString(key, value);
		editor.commit();
	}

	public String getComIds() {
		String comIds = mSharedPreferences.getString(COMIDS, "");
		return comIds;
	}

	public void setComIds(String comIds) {
		editor.putString(COMIDS, comIds);
		editor.commit();
	}

	public void setOpShare(String opShare) {
		editor.putString(OPSHARE, opShare);
		editor.commit();
	}
	public String getOpShare() {
		String opShare = mSharedPreferences.getString(OPSHARE, "");
		return opShare;
	}

	public String getOpShareCode() {
		String opShareCode = mSharedPreferences.getString(OPSHARECODE, "");
		return opShareCode;
	}

	public void setOpShareCode(String opShareCode) {
		editor.putString(OPSHARECODE, opShareCode);
		editor.commit();
	}

	/**
	 * 是否是兼职
     */
	public void setPartTime(boolean partTime){
		editor.putBoolean(PARTTIME, partTime);
		editor.commit();
	}
	public boolean getPartTime() {
		// Unlike the other flags here, an unset value reads as true.
		return mSharedPreferences.getBoolean(PARTTIME,true);
	}

	/**获取用户工号*/
	public String getDutyNumber() {
		// Reads an empty string when no duty number has been stored.
		String dutyNumber = mSharedPreferences.getString(DUTYNUMBER, "");
		return dutyNumber;
	}
	//存入用户工号
	public void setDutyNumber(String dutyNumber){
		editor.putString(DUTYNUMBER, dutyNumber);
		editor.commit();
	}

	/** 存入职位 **/
	public void setDutyName(String dutyName) {
		editor.putString(DUTYNAME, dutyName);
		editor.commit();
	}

	/** 获取职位 **/
	public String getDutyName() {
		String dutyName = mSharedPreferences.getString(DUTYNAME, "");
		return dutyName;
	}

	public void setDeptNumber(String deptNumber) {
		editor.putString(DEPTNUMBER, deptNumber);
		editor.commit();
	}

	public String getDeptNumber() {
		return mSharedPreferences.getString(DEPTNUMBER, "");
	}

	public void setDeptName(String deptName) {
		editor.putString(DEPTNAME, deptName);
		editor.commit();
	}

	public String getDeptName() {
		String deptName = mSharedPreferences.getString(DEPTNAME, "");
		return deptName;
	}

	/** 昵称 **/
	public void setWorkerName(String workerName) {
		editor.putString(WORKERNAME, workerName);
		editor.commit();
	}

	/** 昵称 **/
	public String getWorkerName() {
		String workerName = mSharedPreferences.getString(WORKERNAME, "");
		return workerName;
	}

	/** 从业年限 **/
	public void setWorkYear(String workYear) {
		editor.putString(WORKYEAR, workYear);
		editor.commit();
	}

	/** 从业年限 **/
	public String getWorkYear() {
		String chengjiao = mSharedPreferences.getString(WORKYEAR, "");
		return chengjiao;
	}

	/** 服务街道 **/
	public void setServiceJson(String serviceJson) {
		editor.putString(SERVICEJSON, serviceJson);
		editor.commit();
	}

	/** 服务街道 **/
	public String getServiceJson() {
		String serviceJson = mSharedPreferences.getString(SERVICEJSON, "");
		return serviceJson;
	}

	/** 报备地址 **/
	public void setServiceArea(String serviceArea) {
		editor.putString(SERVICEAREA, serviceArea);
		editor.commit();
	}

	/** 报备地址 **/
	public String getServiceArea() {
		String serviceArea = mSharedPreferences.getString(SERVICEAREA, "");
		return serviceArea;
	}

	public void setPlaceName(String placeName) {
		editor.putString(PLACENAME, placeName);
		editor.commit();
	}

	public String getPlaceName() {
		String placeName = mSharedPreferences.getString(PLACENAME, "");
		return placeName;
	}
	public void setPlaceCode(String placeCode) {
		editor.putString(PLACECODE, placeCode);
		editor.commit();
	}

	public String getPlaceCode() {
		String placeCode = mSharedPreferences.getString(PLACECODE, "");
		return placeCode;
	}
	/** 存入头像 **/
	public void setHeadPic(String headPic) {
		editor.putString(HEADPIC, headPic);
		editor.commit();
	}

	/** 获取头像 **/
	public String getHeadPic() {
		String headPic = mSharedPreferences.getString(HEADPIC, "");
		return headPic;
	}

	public void setCityName(String cityName) {
		editor.putString(CITYNAME, cityName);
		editor.commit();
	}
	public String getCityName() {
		String cityName = mSharedPreferences.getString(CITYNAME, "");
		return cityName;
	}
	public void setCityCode(String cityCode) {
		editor.putString(CITYCODE, cityCode);
		editor.commit();
	}
	public String getCityCode() {
		String cityCode = mSharedPreferences.getString(CITYCODE, "");
		return cityCode;
	}

	public void setAreaName(String areaName) {
		editor.putString(AREANAME, areaName);
		editor.commit();
	}
	public String getAreaName() {
		String areaName = mSharedPreferences.getString(AREANAME, "");
		return areaName;
	}
	public void setAreaCode(String areaCode) {
		editor.putString(AREACODE, areaCode);
		editor.commit();
	}
	public String getAreaCode() {
		String areaCode = mSharedPreferences.getString(AREACODE, "");
		return areaCode;
	}
	public String getToken() {
		// Set by setLoginBean or setToken and emptied by clearLoginBean; an unset token reads as
		// an empty string.
		String token = mSharedPreferences.getString(TOKEN, "");
		return token;
	}
	public void setToken(String token) {
		editor.putString(TOKEN, token);
		editor.commit();
	}
}
