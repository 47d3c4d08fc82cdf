package com.belrario.onsite.projectinfo.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详情（/zhuchang/v1/project/detail 的 data）：项目信息、报备参数、物业类型、联系人、优惠套餐
 */
public class ProjectInfoBean {
    private ProjectInfoEntity projectInfo;
    private FxSettingEntity fxSetting;
    private String protypes;
    private List<ContactsEntity> contacts;
    private List<DiscountListEntity> discountList;

    public ProjectInfoBean() {
    }

    public ProjectInfoEntity getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfoEntity projectInfo) {
        this.projectInfo = projectInfo;
    }

    public FxSettingEntity getFxSetting() {
        return fxSetting;
    }

    public void setFxSetting(FxSettingEntity fxSetting) {
        this.fxSetting = fxSetting;
    }

    public String getProtypes() {
        return protypes;
    }

    public void setProtypes(String protypes) {
        this.protypes = protypes;
    }

    public List<ContactsEntity> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsEntity> contacts) {
        this.contacts = contacts;
    }

    public List<DiscountListEntity> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountListEntity> discountList) {
        this.discountList = discountList;
    }

    /**
     * 字典项：value 为代码，desc 为显示文字
     */
    public static class ValueDescEntity implements Serializable {
        private int value;
        private String desc;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * 项目基本信息；kssj/jzsj 为开始、截止时间（毫秒）
     */
    public static class ProjectInfoEntity {
        private String name;
        private String addr;
        private int diskCapacity;
        private long kssj;
        private long jzsj;
        private String features;
        private ValueDescEntity isShow;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getDiskCapacity() {
            return diskCapacity;
        }

        public void setDiskCapacity(int diskCapacity) {
            this.diskCapacity = diskCapacity;
        }

        public long getKssj() {
            return kssj;
        }

        public void setKssj(long kssj) {
            this.kssj = kssj;
        }

        public long getJzsj() {
            return jzsj;
        }

        public void setJzsj(long jzsj) {
            this.jzsj = jzsj;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public ValueDescEntity getIsShow() {
            return isShow;
        }

        public void setIsShow(ValueDescEntity isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * 报备参数（分销设置）；*Str 为服务端拼好的显示文字
     */
    public static class FxSettingEntity implements Serializable {
        private String id;
        private String intervalTime;
        private String seeProtectTime;
        private String cjProtectTime;
        private String customerProtectTime;
        private ValueDescEntity customerProtectType;
        private ValueDescEntity reportType;
        private ValueDescEntity autoValid;
        private ValueDescEntity smsValid;
        private ValueDescEntity cjww;
        private String saleTypeStr;
        private String smsCheckStr;
        private String advanceReportTimeStr;
        private String saleProjectTimeStr;
        private String reportTypeStr;
        private String confirmTypeStr;
        private String customerProtectTimeStr;
        private String reportProtectTimeStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getSeeProtectTime() {
            return seeProtectTime;
        }

        public void setSeeProtectTime(String seeProtectTime) {
            this.seeProtectTime = seeProtectTime;
        }

        public String getCjProtectTime() {
            return cjProtectTime;
        }

        public void setCjProtectTime(String cjProtectTime) {
            this.cjProtectTime = cjProtectTime;
        }

        public String getCustomerProtectTime() {
            return customerProtectTime;
        }

        public void setCustomerProtectTime(String customerProtectTime) {
            this.customerProtectTime = customerProtectTime;
        }

        public ValueDescEntity getCustomerProtectType() {
            return customerProtectType;
        }

        public void setCustomerProtectType(ValueDescEntity customerProtectType) {
            this.customerProtectType = customerProtectType;
        }

        public ValueDescEntity getReportType() {
            return reportType;
        }

        public void setReportType(ValueDescEntity reportType) {
            this.reportType = reportType;
        }

        public ValueDescEntity getAutoValid() {
            return autoValid;
        }

        public void setAutoValid(ValueDescEntity autoValid) {
            this.autoValid = autoValid;
        }

        public ValueDescEntity getSmsValid() {
            return smsValid;
        }

        public void setSmsValid(ValueDescEntity smsValid) {
            this.smsValid = smsValid;
        }

        public ValueDescEntity getCjww() {
            return cjww;
        }

        public void setCjww(ValueDescEntity cjww) {
            this.cjww = cjww;
        }

        public String getSaleTypeStr() {
            return saleTypeStr;
        }

        public void setSaleTypeStr(String saleTypeStr) {
            this.saleTypeStr = saleTypeStr;
        }

        public String getSmsCheckStr() {
            return smsCheckStr;
        }

        public void setSmsCheckStr(String smsCheckStr) {
            this.smsCheckStr = smsCheckStr;
        }

        public String getAdvanceReportTimeStr() {
            return advanceReportTimeStr;
        }

        public void setAdvanceReportTimeStr(String advanceReportTimeStr) {
            this.advanceReportTimeStr = advanceReportTimeStr;
        }

        public String getSaleProjectTimeStr() {
            return saleProjectTimeStr;
        }

        public void setSaleProjectTimeStr(String saleProjectTimeStr) {
            this.saleProjectTimeStr = saleProjectTimeStr;
        }

        public String getReportTypeStr() {
            return reportTypeStr;
        }

        public void setReportTypeStr(String reportTypeStr) {
            this.reportTypeStr = reportTypeStr;
        }

        public String getConfirmTypeStr() {
            return confirmTypeStr;
        }

        public void setConfirmTypeStr(String confirmTypeStr) {
            this.confirmTypeStr = confirmTypeStr;
        }

        public String getCustomerProtectTimeStr() {
            return customerProtectTimeStr;
        }

        public void setCustomerProtectTimeStr(String customerProtectTimeStr) {
            this.customerProtectTimeStr = customerProtectTimeStr;
        }

        public String getReportProtectTimeStr() {
            return reportProtectTimeStr;
        }

        public void setReportProtectTimeStr(String reportProtectTimeStr) {
            this.reportProtectTimeStr = reportProtectTimeStr;
        }
    }

    /**
     * 项目联系人；type 为联系人角色
     */
    public static class ContactsEntity {
        private String workerName;
        private String phone;
        private ValueDescEntity type;

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public ValueDescEntity getType() {
            return type;
        }

        public void setType(ValueDescEntity type) {
            this.type = type;
        }
    }

    /**
     * 项目优惠套餐（套餐信息页的一行）
     */
    public static class DiscountListEntity implements Parcelable {
        private String contentStr;
        private String typeStr;

        public String getContentStr() {
            return contentStr;
        }

        public void setContentStr(String contentStr) {
            this.contentStr = contentStr;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public DiscountListEntity() {
        }

        protected DiscountListEntity(Parcel in) {
            this.contentStr = in.readString();
            this.typeStr = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.contentStr);
            dest.writeString(this.typeStr);
        }

        public static final Parcelable.Creator<DiscountListEntity> CREATOR = new Parcelable.Creator<DiscountListEntity>() {
            @Override
            public DiscountListEntity createFromParcel(Parcel source) {
                return new DiscountListEntity(source);
            }

            @Override
            public DiscountListEntity[] newArray(int size) {
                return new DiscountListEntity[size];
            }
        };
    }
}
