/*
 * Describes one field of a report template and carries it across an Android Parcel. The field has
 * a type, a name, creator and updater ids with their times, required, status and system flags, a
 * sort order, the owning template id, and a local selection flag. writeToParcel and the protected
 * Parcel constructor walk all thirteen fields in one shared order. CREATOR calls that constructor
 * to rebuild instances and also allocates typed arrays.
 */
package com.belrario.onsite.template.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateFieldListBean implements Parcelable {

    private int id;
    private FieldTypeBean fieldType;
    private String fieldName;
    private String createId;
    private long createDate;
    private String updateId;
    private long updateDate;
    private IsMustBean isMust;
    private int orderNum;
    private StatusBean status;
    private IsSystemBean isSystem;
    private String templateId;
    /**
     * isSelect is written into the parcel too, so a selection made on one screen survives when the
     * bean is handed to another.
     */
    private boolean isSelect;

    public TemplateFieldListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence written here is read back in the same order by the Parcel constructor. A
        // new field must be added at the same position in both places, or every value after it
        // shifts and is read as the wrong type.
        dest.writeInt(this.id);
        dest.writeParcelable(this.fieldType, flags);
        dest.writeString(this.fieldName);
        dest.writeString(this.createId);
        dest.writeLong(this.createDate);
        dest.writeString(this.updateId);
        dest.writeLong(this.updateDate);
        dest.writeParcelable(this.isMust, flags);
        dest.writeInt(this.orderNum);
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.isSystem, flags);
        dest.writeString(this.templateId);
        // The flag is sent as a single byte, 1 for true and 0 for false, and the constructor turns
        // it back into a boolean.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected TemplateFieldListBean(Parcel in) {
        this.id = in.readInt();
        // Each nested bean is read with its own class loader, which lets readParcelable locate
        // that bean's CREATOR.
        this.fieldType = in.readParcelable(FieldTypeBean.class.getClassLoader());
        this.fieldName = in.readString();
        this.createId = in.readString();
        this.createDate = in.readLong();
        this.updateId = in.readString();
        this.updateDate = in.readLong();
        this.isMust = in.readParcelable(IsMustBean.class.getClassLoader());
        this.orderNum = in.readInt();
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
        this.isSystem = in.readParcelable(IsSystemBean.class.getClassLoader());
        this.templateId = in.readString();
        // Any nonzero byte reads back as true; the writer above only emits 0 or 1.
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TemplateFieldListBean> CREATOR = new Parcelable.Creator<TemplateFieldListBean>() {
        @Override
        public TemplateFieldListBean createFromParcel(Parcel source) {
            return new TemplateFieldListBean(source);
        }

        @Override
        public TemplateFieldListBean[] newArray(int size) {
            return new TemplateFieldListBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FieldTypeBean getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldTypeBean fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public IsMustBean getIsMust() {
        return isMust;
    }

    public void setIsMust(IsMustBean isMust) {
        this.isMust = isMust;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public IsSystemBean getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(IsSystemBean isSystem) {
        this.isSystem = isSystem;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
