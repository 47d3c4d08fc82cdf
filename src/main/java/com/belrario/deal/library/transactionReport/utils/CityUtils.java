/*
 * Looks up cities together with their counties and towns from the local database, and falls back
 * to the bundled JSON asset "citys" when the database has nothing to give. The tree is joined by
 * codes: a county's ParentCode is its city's code, and a town's ParentCode is its county's code.
 * Children are attached to the loaded entities through setSubCities. saveCitys replaces all three
 * tables with a new tree. isRefsh decides whether that reload is due by checking the stored time
 * against a one-day interval.
 */
package com.belrario.deal.library.transactionReport.utils;

import android.content.Context;
import android.util.Log;

import com.belrario.base.activity.BaseApplication;
import com.belrario.db.CityDao;
import com.belrario.db.CountyDao;
import com.belrario.db.DaoSession;
import com.belrario.db.TownDao;
import com.belrario.deal.library.base.utils.DealCommonUtils;
import com.belrario.deal.library.transactionReport.entity.Response;
import com.belrario.entity.Citys;
import com.belrario.entity.County;
import com.belrario.entity.Town;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    //缓存的判断
   public static int INTERVALTIME = 1000 * 60 * 60 * 24;

    /**
     * @return 当前城市编码，未设置时返回默认编码
     */
    public static String cityCode(Context ctx) {
        String cityCode;
        cityCode = UserPreferenceUtils.getInstance(ctx).getCityCode();
        // An empty stored code is swapped for the fixed default, so callers get that code instead
        // of an empty one.
        if (StringUtils.isEmpty(cityCode)) {
            cityCode = "000002";
        }
        return cityCode;
    }

    /**
     * 获取城市、区县、镇
     */
    public static Citys citysList(Context ctx) {
        // The database is tried first; the asset is parsed only when no stored city matches the
        // current code.
        Citys citysEntity = getDbcitysList(ctx);
        if (citysEntity == null) {
            citysEntity = CityUtils.getFilecitysList(ctx, cityCode(ctx));
        }
        return citysEntity;
    }

    /**
     * Returns every city with its counties and towns attached, or the asset list when the city
     * table is empty.
     */
    public static List<Citys> citys(Context ctx) {
        List<Citys> citysEntity = getDbcitys(ctx);
        // A null or empty result means the city table holds no rows, so the full list is rebuilt
        // from the asset file.
        if (citysEntity == null || citysEntity.size() == 0) {
            citysEntity = CityUtils.getFilecitys(ctx);
        }
        return citysEntity;
    }


    /**
     * 获取城市、区县、镇
     */
    public static Citys citysList(Context ctx, String cityCode) {

        Citys citysEntity = getDbcitysList(ctx, cityCode);
        if (citysEntity == null) {
            citysEntity = CityUtils.getFilecitysList(ctx, cityCode);
        }
        return citysEntity;
    }

    /**
     * 获取城市列表
     */
    public static List<Citys> getCityList(Context ctx) {
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        // A plain loadAll, so unlike getDbcitys no counties or towns are attached here.
        List<Citys> citysEntityList = cityDao.loadAll();
        if (citysEntityList == null || citysEntityList.size() == 0) {
            citysEntityList = CityUtils.getFilecitys(ctx);
        }
        return citysEntityList;
    }

    /**
     * 获取城市列表
     */
    public static List<Citys> getCityList(Context ctx, int type) {
        List<Citys> citysEntityList = new ArrayList<Citys>();
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        // type picks the flag column that must equal 1; for example type 2 keeps rows with OpenEsf
        // == 1, and any other value, such as 0, loads every city.
        if (type == 3) {

            citysEntityList = cityDao.queryBuilder().where(CityDao.Properties.OpenZf.eq(1)).list();

        } else if (type == 2) {

            citysEntityList = cityDao.queryBuilder().where(CityDao.Properties.OpenEsf.eq(1)).list();

        } else if (type == 1) {
            citysEntityList = cityDao.queryBuilder().where(CityDao.Properties.OpenXf.eq(1)).list();

        } else {

            citysEntityList = cityDao.loadAll();


        }
        // The asset fallback is not filtered by type, so an empty filtered result returns every
        // city from the file.
        if (citysEntityList == null || citysEntityList.size() == 0) {
            citysEntityList = CityUtils.getFilecitys(ctx);
        }
        return citysEntityList;
    }
    /**
     * 获取城市列表
     */
    public static List<Citys> getDbCity(Context ctx) {

        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        // There is no asset fallback here, so the result can be empty before anything has been
        // saved.
        List<Citys> citysEntityList = cityDao.loadAll();
        return citysEntityList;
    }
    /******************************************************
     * 城市 local
     ***************************************************/

    /**
     * 获取本地城市列表
     */
    public static List<Citys> getFilecitys(Context ctx) {
        List<Citys> citysEntityList;
        // The whole asset is read as text, unwrapped from its Response envelope, and then its data
        // field is parsed; a failed array parse gives an empty list.
        String result = DealCommonUtils.getFromAssetsToString(ctx, "citys");
        Response responseEntity = ResponseHandle.getResponse(ctx, result);
        citysEntityList = ResponseHandle.parseArray(responseEntity.getData(), Citys.class);
        return citysEntityList;
    }

    /**
     * 获取本地城市列表
     */
    public static List<Citys> getDbcitys(Context ctx) {
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        List<Citys> citysEntityList = cityDao.loadAll();
        List<Citys> citysEntities = new ArrayList<Citys>();
        if (citysEntityList != null && citysEntityList.size() != 0) {
            CountyDao countyDao = daoSession.getCountyDao();

            // This runs one county query per city and one town query per county, so the cost grows
            // with the size of the tree.
            int count = citysEntityList.size();
            for (int i = 0; i < count; i++) {
                Citys citysEntity = citysEntityList.get(i);
                List<County> countyEntityList = countyDao.queryBuilder().where(CountyDao.Properties.ParentCode.eq(citysEntity.getCode())).list();
                int countyCount = 0;
                if (countyEntityList != null) {
                    countyCount = countyEntityList.size();
                }
                List<County> countyEntities = new ArrayList<County>();
                for (int k = 0; k < countyCount; k++) {
                    TownDao townDao = daoSession.getTownDao();
                    County countyEntity = countyEntityList.get(k);
                    List<Town> townEntityList = townDao.queryBuilder().where(TownDao.Properties.ParentCode.eq(countyEntity.getCode())).list();
                    // The children are set on the entity held in citysEntityList itself, which is
                    // how the returned list ends up carrying the tree.
                    countyEntity.setSubCities(townEntityList);
                    countyEntities.add(countyEntity);
                }
                citysEntity.setSubCities(countyEntities);
                citysEntities.add(citysEntity);
            }
        }
        // Returns the loadAll list, whose entries are the same objects that had counties and towns
        // attached above.
        return citysEntityList;
    }

    /**
     * 获取本地城市、区县、镇
     */
    public static Citys getDbcitysList(Context ctx) {
        // Same as the two-argument overload, but it uses the city currently chosen in preferences.
        String cityCode = cityCode(ctx);
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        Citys citysEntity = cityDao.queryBuilder().where(CityDao.Properties.Code.eq(cityCode)).unique();
        // Null means no row has this code, which makes citysList fall back to the asset file.
        if (citysEntity != null) {
            CountyDao countyDao = daoSession.getCountyDao();
            List<County> countyEntityList = countyDao.queryBuilder().where(CountyDao.Properties.ParentCode.eq(cityCode)).list();
            int countyCount = 0;
            if (countyEntityList != null) {
                countyCount = countyEntityList.size();
            }
            List<County> countyEntities = new ArrayList<County>();
            for (int i = 0; i < countyCount; i++) {
                TownDao townDao = daoSession.getTownDao();
                County countyEntity = countyEntityList.get(i);
                List<Town> townEntityList = townDao.queryBuilder().where(TownDao.Properties.ParentCode.eq(countyEntity.getCode())).list();
                countyEntity.setSubCities(townEntityList);
                countyEntities.add(countyEntity);
            }
            citysEntity.setSubCities(countyEntities);
        }
        return citysEntity;
    }

    /**
     * 获取本地城市、区县、镇
     *
     * @param cityCode 市编码
     */
    public static Citys getDbcitysList(Context ctx, String cityCode) {
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        // Looks up the city row for the given code, then builds its counties and towns the same
        // way as the one-argument version.
        Citys citysEntity = cityDao.queryBuilder().where(CityDao.Properties.Code.eq(cityCode)).unique();
        if (citysEntity != null) {
            CountyDao countyDao = daoSession.getCountyDao();
            List<County> countyEntityList = countyDao.queryBuilder().where(CountyDao.Properties.ParentCode.eq(cityCode)).list();
            int countyCount = 0;
            if (countyEntityList != null) {
                countyCount = countyEntityList.size();
            }
            List<County> countyEntities = new ArrayList<County>();
            for (int i = 0; i < countyCount; i++) {
                TownDao townDao = daoSession.getTownDao();
                County countyEntity = countyEntityList.get(i);
                List<Town> townEntityList = townDao.queryBuilder().where(TownDao.Properties.ParentCode.eq(countyEntity.getCode())).list();
                countyEntity.setSubCities(townEntityList);
                countyEntities.add(countyEntity);
            }
            citysEntity.setSubCities(countyEntities);
        }
        return citysEntity;
    }

    /**
     * 获取本地城市、区县、镇
     *
     * @param cityCode 市编码
     */
    public static Citys getFilecitysList(Context ctx, String cityCode) {
        Citys citys = null;
        String result = DealCommonUtils.getFromAssetsToString(ctx, "citys");
        Response responseEntity = ResponseHandle.getResponse(ctx, result);
        List<Citys> citysEntityList = ResponseHandle.parseArray(responseEntity.getData(), Citys.class);
        // Linear scan of the parsed asset that stops at the first matching code; it returns null
        // when no city matches.
        for (int i = 0; i < citysEntityList.size(); i++) {
            if (citysEntityList.get(i).getCode().equals(cityCode)) {
                citys = citysEntityList.get(i);
                break;
            }
        }
        return citys;
    }

    public static boolean isRefsh(Context ctx) {
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        List<Citys> citysEntityList = cityDao.loadAll();
        if (citysEntityList != null && citysEntityList.size() != 0) {
            // Only the first stored city's time is checked, so that row's time stands for the
            // whole table.
            return isTimeRefsh(citysEntityList.get(0).getTime());
        }
        // An empty table always counts as needing a refresh, which forces the first load.
        return true;
    }

    /*
     * 缓存是否过期
     */
    public static boolean isTimeRefsh(long time) {
        // Worked case: data stored 25 hours ago gives 90,000,000 > 86,400,000, so true; exactly 24
        // hours gives false because the comparison is strict.
        long times = System.currentTimeMillis() - time;
        return times > INTERVALTIME;
    }

    /**
     * 存储到本地
     */
    public static void saveCitys(Context ctx, List<Citys> citysEntityList) {
        DaoSession daoSession = BaseApplication.getDaoSession(ctx);
        CityDao cityDao = daoSession.getAllCityDao();
        // deleteAll runs before the insert so the table holds only the new list; each table's
        // delete and insert are separate calls.
        cityDao.deleteAll();
        cityDao.insertInTx(citysEntityList);

        List<County> countyEntityList = new ArrayList<County>();
        List<Town> townEntityList = new ArrayList<Town>();

        // Flattens the nested tree: counties from all cities go into one list and towns from all
        // counties into another, for bulk inserts.
        int count = citysEntityList.size();
        for (int i = 0; i < count; i++) {
            List<County> countyEntities = citysEntityList.get(i).getSubCities();
            int countyCount = 0;
            if (countyEntities != null) {
                countyCount = countyEntities.size();
            }
            for (int k = 0; k < countyCount; k++) {
                County countyEntity = countyEntities.get(k);
                List<Town> townEntities = countyEntities.get(k).getSubCities();
                countyEntity.setSubCities(townEntities);
                countyEntityList.add(countyEntity);
                townEntityList.addAll(townEntities);
            }
        }
        CountyDao countyDao = BaseApplication.getDaoSession(ctx).getCountyDao();
        countyDao.deleteAll();
        countyDao.insertInTx(countyEntityList);
        // Reads the counties back and logs the first name as a check that the insert landed.
        List<County> savedCounties = countyDao.loadAll();
        if (!savedCounties.isEmpty()) {
            County countyEntity = savedCounties.get(0);
            String name = countyEntity.getName();
            Log.i("-------------", name);
        }


        TownDao townDao = BaseApplication.getDaoSession(ctx).getTownDao();
        townDao.deleteAll();
        townDao.insertInTx(townEntityList);

        // Same read-back check for towns.
        List<Town> savedTowns = townDao.loadAll();
        if (!savedTowns.isEmpty()) {
            Town townEntity = savedTowns.get(0);
            String count1 = townEntity.getName();
            Log.i("-------------", count1);
        }
    }
}
