/*
 * Holds one record as a plain mutable data object: flat String fields on the outer class, plus
 * four nested static classes. One nested class is attached as a single object and three as lists.
 * Nothing here computes, validates or converts. Each getter returns exactly what its setter last
 * stored, and until then returns null, or 0 for the two int fields of CjPeopleInfoArrayEntity.
 * Callers build the nested objects and lists themselves and attach them through the outer setters,
 * in any order.
 */
package com.belrario.deal.library.transactionReport.entity;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * unset. equals and hashCode are inherited from Object, so two instances with identical field
 * values still compare unequal and count as different keys in hash-based collections.
 */
public class AddTr {
    /**
     * 来源
     */
    private String from;
    /**
     * Every scalar field in this class is a String with no format or length check. Null, an empty
     * string and a blank string are three distinct values and are each stored and returned
     * unchanged.
     */
    private String cjlx;
    /**
     * 城市 ID
     */
    private String cityId;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 商圈名称
     */
    private String pqName;
    /**
     * 项目名称
     */
    private String lpMc;
    /**
     * 楼栋名称
     */
    private String dgMc;
    /**
     * 房间名称
     */
    private String fhMc;
    /**
     * 用途
     */
    private String wyyt;
    /**
     * 层权性质
     */
    private String cqxz;
    /**
     * 支付方式
     */
    private String zffs;
    /**
     * 区域id
     */
    private String areaId;
    /**
     * 商圈id
     */
    private String pqId;
    /**
     * From here down to qdbz the fields have no doc comment. They are all Strings, so any value a
     * caller treats as a number is held as text. Parsing, and handling its failure on null, "" or
     * malformed input, falls entirely to the caller.
     */
    private String orderId;

    private String payNum;
    private String bf3;
    private String bf4;
    private String khyj;
    private String djrId;
    private String kdzl;
    private String jdzl;
    private String cdzl;
    private String projectId;
    private String lpId;
    private String dgId;
    private String fhId;
    private String fjsl;
    private String ktsl;
    private String wssl;
    private String cfsl;
    private String ytsl;
    private String jzmj;
    private String zdrId;
    private String zdr;
    private String cjj;
    private String cjdj;
    private String cjrq;
    private String yhgfsmbh;
    private String yzyjds;
    private String yzyj;
    private String bzyj;
    private String xjjze;
    private String jhyj;
    private String zyl;
    private String qdbz;

    /**
     * A single nested object, not a list. It stays null until setKhxqInfo is called, so a reader
     * must check it before calling any of its getters.
     */
    private KhxqInfoEntity khxqInfo;
    private String requireId;
    /**
     * Independent of CustomerInfoEntity.customerId. Setting one never changes the other, so a
     * caller that needs both filled must set each one.
     */
    private String customerId;
    /**
     * Has no link to the fromNet fields of CustomerInfoEntity or CjCustomerInfoEntity. All three
     * are stored and read separately.
     */
    private String csFromNet;
    private String csRefWorkerId;
    private CustomerInfoEntity customerInfo;
    /**
     * The three lists are kept by reference: each setter stores the caller's list object, and each
     * getter hands back that same object. Adding or removing elements through either reference
     * changes what this AddTr holds. A null list and an empty list are both kept as given.
     */
    private List<CjPeopleInfoArrayEntity> cjPeopleInfoArray;
    private List<CjCustomerInfoEntity> cjCustomerInfo;
    private List<CjYjFyArrayEntity> cjYjFyArray;


    /**
     * Accessors are listed in a different order from the fields. Order in the source has no effect
     * on behaviour.
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Like every setter here, it overwrites without checks and accepts null, so a later call fully
     * replaces the earlier value.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getBf3() {
        return bf3;
    }

    public void setBf3(String bf3) {
        this.bf3 = bf3;
    }

    public String getBf4() {
        return bf4;
    }

    public void setBf4(String bf4) {
        this.bf4 = bf4;
    }

    public String getKhyj() {
        return khyj;
    }

    public void setKhyj(String khyj) {
        this.khyj = khyj;
    }

    public String getDjrId() {
        return djrId;
    }

    public void setDjrId(String djrId) {
        this.djrId = djrId;
    }

    public String getKdzl() {
        return kdzl;
    }

    public void setKdzl(String kdzl) {
        this.kdzl = kdzl;
    }

    public String getJdzl() {
        return jdzl;
    }

    public void setJdzl(String jdzl) {
        this.jdzl = jdzl;
    }

    public String getCdzl() {
        return cdzl;
    }

    public void setCdzl(String cdzl) {
        this.cdzl = cdzl;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getLpId() {
        return lpId;
    }

    public void setLpId(String lpId) {
        this.lpId = lpId;
    }

    public String getDgId() {
        return dgId;
    }

    public void setDgId(String dgId) {
        this.dgId = dgId;
    }

    public String getFhId() {
        return fhId;
    }

    public void setFhId(String fhId) {
        this.fhId = fhId;
    }

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }

    public String getKtsl() {
        return ktsl;
    }

    public void setKtsl(String ktsl) {
        this.ktsl = ktsl;
    }

    public String getWssl() {
        return wssl;
    }

    public void setWssl(String wssl) {
        this.wssl = wssl;
    }

    public String getCfsl() {
        return cfsl;
    }

    public void setCfsl(String cfsl) {
        this.cfsl = cfsl;
    }

    public String getYtsl() {
        return ytsl;
    }

    public void setYtsl(String ytsl) {
        this.ytsl = ytsl;
    }

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    public String getZdrId() {
        return zdrId;
    }

    public void setZdrId(String zdrId) {
        this.zdrId = zdrId;
    }

    public String getZdr() {
        return zdr;
    }

    public void setZdr(String zdr) {
        this.zdr = zdr;
    }

    public String getCjj() {
        return cjj;
    }

    public void setCjj(String cjj) {
        this.cjj = cjj;
    }

    public String getCjdj() {
        return cjdj;
    }

    public void setCjdj(String cjdj) {
        this.cjdj = cjdj;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    public String getYhgfsmbh() {
        return yhgfsmbh;
    }

    public void setYhgfsmbh(String yhgfsmbh) {
        this.yhgfsmbh = yhgfsmbh;
    }

    public String getYzyjds() {
        return yzyjds;
    }

    public void setYzyjds(String yzyjds) {
        this.yzyjds = yzyjds;
    }

    public String getYzyj() {
        return yzyj;
    }

    public void setYzyj(String yzyj) {
        this.yzyj = yzyj;
    }

    public String getBzyj() {
        return bzyj;
    }

    public void setBzyj(String bzyj) {
        this.bzyj = bzyj;
    }

    public String getXjjze() {
        return xjjze;
    }

    public void setXjjze(String xjjze) {
        this.xjjze = xjjze;
    }

    public String getJhyj() {
        return jhyj;
    }

    public void setJhyj(String jhyj) {
        this.jhyj = jhyj;
    }

    public String getZyl() {
        return zyl;
    }

    public void setZyl(String zyl) {
        this.zyl = zyl;
    }

    public String getQdbz() {
        return qdbz;
    }

    public void setQdbz(String qdbz) {
        this.qdbz = qdbz;
    }


    /**
     * Returns the stored object itself, not a copy. Changes made through the returned reference
     * show up from this AddTr as well.
     */
    public KhxqInfoEntity getKhxqInfo() {
        return khxqInfo;
    }

    /**
     * Passing null detaches any previously attached KhxqInfoEntity.
     */
    public void setKhxqInfo(KhxqInfoEntity khxqInfo) {
        this.khxqInfo = khxqInfo;
    }

    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCsFromNet() {
        return csFromNet;
    }

    public void setCsFromNet(String csFromNet) {
        this.csFromNet = csFromNet;
    }

    public String getCsRefWorkerId() {
        return csRefWorkerId;
    }

    public void setCsRefWorkerId(String csRefWorkerId) {
        this.csRefWorkerId = csRefWorkerId;
    }

    /**
     * Backs the first declared field even though it appears near the end. Java resolves fields
     * regardless of where their accessors sit.
     */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCjlx() {
        return cjlx;
    }

    public void setCjlx(String cjlx) {
        this.cjlx = cjlx;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPqName() {
        return pqName;
    }

    public void setPqName(String pqName) {
        this.pqName = pqName;
    }

    public String getLpMc() {
        return lpMc;
    }

    public void setLpMc(String lpMc) {
        this.lpMc = lpMc;
    }

    public String getDgMc() {
        return dgMc;
    }

    public void setDgMc(String dgMc) {
        this.dgMc = dgMc;
    }

    public String getFhMc() {
        return fhMc;
    }

    public void setFhMc(String fhMc) {
        this.fhMc = fhMc;
    }

    public String getWyyt() {
        return wyyt;
    }

    public void setWyyt(String wyyt) {
        this.wyyt = wyyt;
    }

    public String getCqxz() {
        return cqxz;
    }

    public void setCqxz(String cqxz) {
        this.cqxz = cqxz;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPqId() {
        return pqId;
    }

    public void setPqId(String pqId) {
        this.pqId = pqId;
    }

    public CustomerInfoEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoEntity customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * Returns null when the list was never set, so iteration needs a null check first.
     */
    public List<CjPeopleInfoArrayEntity> getCjPeopleInfoArray() {
        return cjPeopleInfoArray;
    }

    public void setCjPeopleInfoArray(List<CjPeopleInfoArrayEntity> cjPeopleInfoArray) {
        this.cjPeopleInfoArray = cjPeopleInfoArray;
    }

    public List<CjCustomerInfoEntity> getCjCustomerInfo() {
        return cjCustomerInfo;
    }

    public void setCjCustomerInfo(List<CjCustomerInfoEntity> cjCustomerInfo) {
        this.cjCustomerInfo = cjCustomerInfo;
    }

    public List<CjYjFyArrayEntity> getCjYjFyArray() {
        return cjYjFyArray;
    }

    /**
     * Replaces the whole list reference. Elements of a previously stored list are not merged in.
     */
    public void setCjYjFyArray(List<CjYjFyArrayEntity> cjYjFyArray) {
        this.cjYjFyArray = cjYjFyArray;
    }

    /**
     * Declared static, so it can be created on its own as new AddTr.KhxqInfoEntity() without an
     * enclosing AddTr, and it holds no reference back to one.
     */
    static public class KhxqInfoEntity {
        /**
         * 需求类型
         */
        private String xqLxId;

        /**
         * Each field ending in Id and the field of the same name without Id (xqLxId/xqLx,
         * yxDdId/yxDd, hxId/hx, zsMdId/zsMd) are set separately. No code keeps such a pair
         * consistent.
         */
        private String xqLx;
        /**
         * 意向地段
         */
        private String yxDdId;

        private String yxDd;
        /**
         * 户型
         */
        private String hxId;

        /**
         * Every field in this class is a String, price and yxMj included, so any numeric
         * comparison or range check is done by the caller after parsing.
         */
        private String hx;
        /**
         * 价格
         */
        private String price;
        /**
         * 意向面积
         */
        private String yxMj;
        /**
         * 装修程度 moduleId
         */
        private String zsMdId;

        /**
         * Stays null unless setZsMd is called. Setting zsMdId alone leaves it unset.
         */
        private String zsMd;

        public String getXqLxId() {
            return xqLxId;
        }

        public void setXqLxId(String xqLxId) {
            this.xqLxId = xqLxId;
        }

        public String getXqLx() {
            return xqLx;
        }

        public void setXqLx(String xqLx) {
            this.xqLx = xqLx;
        }

        public String getYxDdId() {
            return yxDdId;
        }

        public void setYxDdId(String yxDdId) {
            this.yxDdId = yxDdId;
        }

        public String getYxDd() {
            return yxDd;
        }

        public void setYxDd(String yxDd) {
            this.yxDd = yxDd;
        }

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getYxMj() {
            return yxMj;
        }

        public void setYxMj(String yxMj) {
            this.yxMj = yxMj;
        }

        public String getZsMdId() {
            return zsMdId;
        }

        public void setZsMdId(String zsMdId) {
            this.zsMdId = zsMdId;
        }

        public String getZsMd() {
            return zsMd;
        }

        public void setZsMd(String zsMd) {
            this.zsMd = zsMd;
        }
    }

    ;

    /**
     * The single customer object attached through setCustomerInfo. It is static, so it is
     * constructed independently as new AddTr.CustomerInfoEntity().
     */
    static public class CustomerInfoEntity {

        /**
         * An Integer, not an int, so an unset value reads as null rather than 0. Auto-unboxing
         * that null into an int, as in int s = getSex(), throws NullPointerException.
         */
        private Integer sex;//客户性别
        private String fromNet;// 来源网络

        /**
         * id and customerId are separate fields with no code relating them. Each keeps whatever
         * its own setter last received.
         */
        private String id;

        private String sfzId;//身份证

        private String khsf;// 省份

        private String customerId;

        private String csbh;

        /**
         * 联系人
         */
        private String surName;

        /**
         * 客户姓名
         */
        private String name;

        /**
         * 客户名称
         */
        private String khxm;

        /**
         * 客户电话类型
         */
        private String khdhlx;

        /**
         * Stored as given, with no check against khzjlx or khzjhm.
         */
        private String zjNumber;

        /**
         * 客户电话号码
         */
        private String khdhhm_;

        /**
         * 客户证件类型
         */
        private String khzjlx;

        /**
         * 居住证
         */
        private String jgz;

        /**
         * 客户证件号码
         */
        private String khzjhm;
        /**
         * csAccountProvince/ppSfC and csAccountCity/ppCsC are written through separate setters.
         * Updating one of a pair leaves the other as it was.
         */
        private String csMaritalStatus;// 婚姻状态
        private String csLanguage;// 语言
        private String csAccountProvince;// 户籍省份 id
        private String ppSfC;//省份
        private String csAccountCity;// 户籍城市
        private String ppCsC;//市

        /**
         * These accessors appear before the field they read and write. Java allows a field to be
         * used above its declaration, so they behave like the others.
         */
        public String getKhInfoType() {
            return khInfoType;
        }

        public void setKhInfoType(String khInfoType) {
            this.khInfoType = khInfoType;
        }

        private String khInfoType;//客户类型

        /**
         * Returns the stored Integer unchanged, possibly null.
         */
        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getFromNet() {
            return fromNet;
        }

        public void setFromNet(String fromNet) {
            this.fromNet = fromNet;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSfzId() {
            return sfzId;
        }

        public void setSfzId(String sfzId) {
            this.sfzId = sfzId;
        }

        public String getKhsf() {
            return khsf;
        }

        public void setKhsf(String khsf) {
            this.khsf = khsf;
        }

        /**
         * Same name as AddTr.getCustomerId but reads this nested object's own field, so the two
         * can disagree.
         */
        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCsbh() {
            return csbh;
        }

        public void setCsbh(String csbh) {
            this.csbh = csbh;
        }

        public String getSurName() {
            return surName;
        }

        public void setSurName(String surName) {
            this.surName = surName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKhxm() {
            return khxm;
        }

        public void setKhxm(String khxm) {
            this.khxm = khxm;
        }

        public String getKhdhlx() {
            return khdhlx;
        }

        public void setKhdhlx(String khdhlx) {
            this.khdhlx = khdhlx;
        }

        public String getZjNumber() {
            return zjNumber;
        }

        public void setZjNumber(String zjNumber) {
            this.zjNumber = zjNumber;
        }

        public String getKhdhhm_() {
            return khdhhm_;
        }

        public void setKhdhhm_(String khdhhm_) {
            this.khdhhm_ = khdhhm_;
        }

        public String getKhzjlx() {
            return khzjlx;
        }

        public void setKhzjlx(String khzjlx) {
            this.khzjlx = khzjlx;
        }

        public String getJgz() {
            return jgz;
        }

        public void setJgz(String jgz) {
            this.jgz = jgz;
        }

        public String getKhzjhm() {
            return khzjhm;
        }

        public void setKhzjhm(String khzjhm) {
            this.khzjhm = khzjhm;
        }

        public String getCsMaritalStatus() {
            return csMaritalStatus;
        }

        public void setCsMaritalStatus(String csMaritalStatus) {
            this.csMaritalStatus = csMaritalStatus;
        }

        public String getCsLanguage() {
            return csLanguage;
        }

        public void setCsLanguage(String csLanguage) {
            this.csLanguage = csLanguage;
        }

        public String getCsAccountProvince() {
            return csAccountProvince;
        }

        public void setCsAccountProvince(String csAccountProvince) {
            this.csAccountProvince = csAccountProvince;
        }

        public String getPpSfC() {
            return ppSfC;
        }

        public void setPpSfC(String ppSfC) {
            this.ppSfC = ppSfC;
        }

        public String getCsAccountCity() {
            return csAccountCity;
        }

        public void setCsAccountCity(String csAccountCity) {
            this.csAccountCity = csAccountCity;
        }

        public String getPpCsC() {
            return ppCsC;
        }

        public void setPpCsC(String ppCsC) {
            this.ppCsC = ppCsC;
        }
    }

    ;

    /**
     * Element type of cjPeopleInfoArray, declared static like the other nested classes.
     */
    static public class CjPeopleInfoArrayEntity {

        /**
         * 客服名称
         */
        private String kfsName;

        public String getKfsName() {
            return kfsName;
        }

        public void setKfsName(String kfsName) {
            this.kfsName = kfsName;
        }

        /**
         * 客户名称
         */
        private String ppName;

        /**
         * 报备类型
         */
        private int ppLx;

        /**
         * 联系方式类型
         */
        private int ppDhlx;

        /**
         * 联系方式
         */
        private String ppDhhm;

        public String getPpName() {
            return ppName;
        }

        public void setPpName(String ppName) {
            this.ppName = ppName;
        }

        /**
         * Never returns null: the result is 0 until setPpLx stores another value.
         */
        public int getPpLx() {
            return ppLx;
        }

        public void setPpLx(int ppLx) {
            this.ppLx = ppLx;
        }

        public int getPpDhlx() {
            return ppDhlx;
        }

        public void setPpDhlx(int ppDhlx) {
            this.ppDhlx = ppDhlx;
        }

        public String getPpDhhm() {
            return ppDhhm;
        }

        public void setPpDhhm(String ppDhhm) {
            this.ppDhhm = ppDhhm;
        }
    }

    ;

    /**
     * Element type of the cjCustomerInfo list. Instances are built and filled by the caller and
     * then added to the list.
     */
    static public class CjCustomerInfoEntity {

        /**
         * 客户姓名
         */
        private String ppName;

        /**
         * 证件号码
         */
        private String ppZj;

        /**
         * 客户备注
         */
        private String ppYy;

        /**
         * 状态变更联系电话
         */
        private String ppJh;

        /**
         * 报备类型
         */
        private String ppLx;

        /**
         * 性别
         */
        private Integer ppSex;
        /**
         * 联系方式类型
         */
        private String ppDhlx;

        /**
         * 联系方式
         */
        private String ppDhhm;

        /**
         * 证件类型
         */
        private String ppZjlx;

        /**
         * 身份证
         */
        private String sfzid;
        /**
         * id
         */
        private String linkid;
        /**
         * id
         */
        private String pid;
        /**
         * Stored separately from AddTr.csFromNet and CustomerInfoEntity.fromNet. Nothing copies a
         * value between them.
         */
        private String fromNet;
        private String customerSource;
        private String khInfoType;// 客户类型

        private String csbh;

        public String getCustomerSource() {
            return customerSource;
        }

        public void setCustomerSource(String customerSource) {
            this.customerSource = customerSource;
        }

        /**
         * A String here, unlike the int ppLx of CjPeopleInfoArrayEntity. Moving "2" across needs
         * Integer.parseInt("2"), which gives 2, while parseInt throws NumberFormatException on
         * null or "".
         */
        public String getPpLx() {
            return ppLx;
        }

        public void setPpLx(String ppLx) {
            this.ppLx = ppLx;
        }

        public String getPpName() {
            return ppName;
        }

        public void setPpName(String ppName) {
            this.ppName = ppName;
        }

        /**
         * An Integer, so null when unset. Unboxing it into an int without a null check throws
         * NullPointerException.
         */
        public Integer getPpSex() {
            return ppSex;
        }

        public void setPpSex(Integer ppSex) {
            this.ppSex = ppSex;
        }

        public String getCsbh() {
            return csbh;
        }

        public void setCsbh(String csbh) {
            this.csbh = csbh;
        }

        /**
         * pid and linkid are plain Strings with no code linking them to any other id in this class
         * or in AddTr.
         */
        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getLinkid() {
            return linkid;
        }

        public void setLinkid(String linkid) {
            this.linkid = linkid;
        }

        public String getSfzid() {
            return sfzid;
        }

        public void setSfzid(String sfzid) {
            this.sfzid = sfzid;
        }


        public String getPpDhlx() {
            return ppDhlx;
        }

        public void setPpDhlx(String ppDhlx) {
            this.ppDhlx = ppDhlx;
        }

        public String getPpDhhm() {
            return ppDhhm;
        }

        public void setPpDhhm(String ppDhhm) {
            this.ppDhhm = ppDhhm;
        }

        public String getPpJh() {
            return ppJh;
        }

        public void setPpJh(String ppJh) {
            this.ppJh = ppJh;
        }

        public String getPpZjlx() {
            return ppZjlx;
        }

        public void setPpZjlx(String ppZjlx) {
            this.ppZjlx = ppZjlx;
        }

        public String getPpZj() {
            return ppZj;
        }

        public void setPpZj(String ppZj) {
            this.ppZj = ppZj;
        }

        public String getPpYy() {
            return ppYy;
        }

        public void setPpYy(String ppYy) {
            this.ppYy = ppYy;
        }

        public String getKhInfoType() {
            return khInfoType;
        }

        public void setKhInfoType(String khInfoType) {
            this.khInfoType = khInfoType;
        }

        public String getFromNet() {
            return fromNet;
        }

        public void setFromNet(String fromNet) {
            this.fromNet = fromNet;
        }

    }

    ;

    /**
     * Element type of the cjYjFyArray list. Every field is a String, including fybl, so totals
     * across the list require parsing each entry first.
     */
    static public class CjYjFyArrayEntity {

        /**
         * 提成分类型  的类型
         */
        private String tcflx;

        private String workerId;
        private String workerName;
        /**
         * Kept as raw text: "30" and " 30" are different values here, and trimming or parsing is
         * up to the caller.
         */
        private String fybl;
        private String deptId;
        private String deptName;
        private String phone;
        /**
         * Independent of the outer AddTr.jhyj field of the same name. Setting one never updates
         * the other.
         */
        private String jhyj;

        public String getTcflx() {
            return tcflx;
        }

        public void setTcflx(String tcflx) {
            this.tcflx = tcflx;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getFybl() {
            return fybl;
        }

        public void setFybl(String fybl) {
            this.fybl = fybl;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJhyj() {
            return jhyj;
        }

        public void setJhyj(String jhyj) {
            this.jhyj = jhyj;
        }
    }

    ;
}
