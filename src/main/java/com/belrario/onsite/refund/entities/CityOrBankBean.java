/*
 * Holds a name and an optional list of named children, and makes both parcelable so the tree can
 * travel in a Parcel. ChildEntity carries only a name and has its own CREATOR, which the outer
 * class uses to rebuild the child list.
 */
package com.belrario.onsite.refund.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 开户银行，或省份及其下属城市（child）。
 */
public class CityOrBankBean implements Parcelable {
    private String name;
    /**
     * Null until set. writeTypedList writes a null list as a marker, and createTypedArrayList then
     * returns null rather than an empty list.
     */
    private List<ChildEntity> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildEntity> getChild() {
        return child;
    }

    public void setChild(List<ChildEntity> child) {
        this.child = child;
    }

    public CityOrBankBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract: the Parcel constructor reads name and then child in this
        // same order, so a new field must go in the same place in both methods.
        dest.writeString(this.name);
        dest.writeTypedList(this.child);
    }

    /**
     * Reached through CREATOR; ChildEntity.CREATOR rebuilds each list element, so each child is
     * read back with its own name-only layout.
     */
    protected CityOrBankBean(Parcel in) {
        this.name = in.readString();
        this.child = in.createTypedArrayList(ChildEntity.CREATOR);
    }

    public static final Creator<CityOrBankBean> CREATOR = new Creator<CityOrBankBean>() {
        @Override
        public CityOrBankBean createFromParcel(Parcel source) {
            return new CityOrBankBean(source);
        }

        @Override
        public CityOrBankBean[] newArray(int size) {
            return new CityOrBankBean[size];
        }
    };

    public static class ChildEntity implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ChildEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        protected ChildEntity(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<ChildEntity> CREATOR = new Creator<ChildEntity>() {
            @Override
            public ChildEntity createFromParcel(Parcel source) {
                return new ChildEntity(source);
            }

            @Override
            public ChildEntity[] newArray(int size) {
                return new ChildEntity[size];
            }
        };
    }
}
