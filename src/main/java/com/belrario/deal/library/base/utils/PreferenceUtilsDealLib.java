/*
 * Keeps a search history of up to 10 strings in a private SharedPreferences file, oldest first,
 * stored as a count under Search_size and one entry per index under Search_0, Search_1 and so on.
 * getInstance creates the singleton on first call and fetches a new editor on every call, so
 * writes go through the editor from the most recent getInstance.
 */
package com.belrario.deal.library.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtilsDealLib {

    public static final String PREFERENCE_NAME = "configurationInfoDealLib";
    /**
     * Static and set only by the constructor, so the first caller's preferences file serves every
     * later caller.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    private static PreferenceUtilsDealLib mPreferenceUtils;

    private PreferenceUtilsDealLib(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
                cxt.MODE_PRIVATE);
    }

    public static PreferenceUtilsDealLib getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferenceUtilsDealLib(cxt);
        }
        // The static editor is replaced on every call, and every write method commits through it.
        editor = mSharedPreferences.edit();
        return mPreferenceUtils;
    }

    /**
     * ****************************************
     * 历史数据更换
     * *****************************************
     */
    public void setSearchHistory(String name) {
        List<String> mList = getSearchHistory();
        // Null or empty names are ignored and nothing is committed.
        if (!TextUtils.isEmpty(name)) {
            // At 10 entries the oldest is dropped first, e.g. 10 stored plus a new name keeps
            // indexes 0 to 9 with the new name at 9.
            if (mList.size() >= 10) {
                mList.remove(0);//删除第一个
            }
            mList.add(name);
            editor.putInt("Search_size", mList.size());
            // Every index is rewritten because dropping the first entry shifts all the others down
            // by one.
            for (int i = 0; i < mList.size(); i++) {
                editor.remove("Search_" + i);
                editor.putString("Search_" + i, mList.get(i));
            }
            editor.commit();
        }
    }


    public List<String> getSearchHistory() {
        List<String> list = new ArrayList<String>();
        list.clear();
        int num = mSharedPreferences.getInt("Search_size", 0);
        for (int i = 0; i < num; i++) {
            // A missing key adds null to the list.
            list.add(mSharedPreferences.getString("Search_" + i, null));
        }
        return list;
    }
    public void  clearSearchHistory(){
        List<String> mList = getSearchHistory();
        // Within one edit the later remove on Search_size wins, so after commit no count is stored
        // and getSearchHistory returns an empty list.
        editor.putInt("Search_size", mList.size());
        for (int i = 0; i < mList.size(); i++) {
            editor.remove("Search_" + i);
        }
        editor.remove("Search_size");
        editor.commit();
    }
}
