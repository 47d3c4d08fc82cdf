/*
 * Parcelable holder of a report template: an int id, a name and an ordered list of
 * TemplateFieldListBean, carried between screens by writing those three values into a Parcel and
 * reading them back. The CREATOR rebuilds an instance through the protected constructor, which
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报备模板：id、名称与所含字段（按顺序）
 */
public class TemplateListBean implements Parcelable {
    private int id;
    private String name;
    private List<TemplateFieldListBean> templateFieldList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TemplateFieldListBean> getTemplateFieldList() {
        return templateFieldList;
    }

    public void setTemplateFieldList(List<TemplateFieldListBean> templateFieldList) {
        this.templateFieldList = templateFieldList;
    }

    public TemplateListBean() {
    }

    /**
     * Reads id, then name, then the field list; the order must match writeToParcel, or values land
     * in the wrong fields. A list written as null comes back as null.
     */
    protected TemplateListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.templateFieldList = in.createTypedArrayList(TemplateFieldListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Each element is written through its own writeToParcel, so TemplateFieldListBean must
        // stay Parcelable with a matching CREATOR.
        dest.writeTypedList(this.templateFieldList);
    }

    public static final Parcelable.Creator<TemplateListBean> CREATOR = new Parcelable.Creator<TemplateListBean>() {
        @Override
        public TemplateListBean createFromParcel(Parcel source) {
            return new TemplateListBean(source);
        }

        @Override
        public TemplateListBean[] newArray(int size) {
            return new TemplateListBean[size];
        }
    };
}
