/*
 * Holds a report-template response, made of an integer limit, an IsOpenBean and a list of
 * TemplateListBean, and flattens it into an Android Parcel so it can pass between components.
 * writeToParcel and the Parcel constructor handle the fields in one shared order: int, then
 * parcelable, then typed list. CREATOR rebuilds instances through that constructor.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportTemplateBean implements Parcelable {

    private int maxLength;
    private IsOpenBean isOpen;
    private List<TemplateListBean> templateList;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public IsOpenBean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(IsOpenBean isOpen) {
        this.isOpen = isOpen;
    }

    public List<TemplateListBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<TemplateListBean> templateList) {
        this.templateList = templateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reading constructor exactly; swapping any two writes would
        // make every later read take the wrong bytes.
        dest.writeInt(this.maxLength);
        dest.writeParcelable(this.isOpen, flags);
        dest.writeTypedList(this.templateList);
    }

    public ReportTemplateBean() {
    }

    protected ReportTemplateBean(Parcel in) {
        this.maxLength = in.readInt();
        this.isOpen = in.readParcelable(IsOpenBean.class.getClassLoader());
        // Each list element is rebuilt with TemplateListBean.CREATOR, so the element class must
        // keep that creator for the list to come back.
        this.templateList = in.createTypedArrayList(TemplateListBean.CREATOR);
    }

    public static final Parcelable.Creator<ReportTemplateBean> CREATOR = new Parcelable.Creator<ReportTemplateBean>() {
        @Override
        public ReportTemplateBean createFromParcel(Parcel source) {
            return new ReportTemplateBean(source);
        }

        @Override
        public ReportTemplateBean[] newArray(int size) {
            return new ReportTemplateBean[size];
        }
    };
}
