/*
 * Holds one record of many named values, stored as Strings, boxed Integers and longs, and carries
 * it across Android Parcel boundaries. The getters and setters only read or assign single fields.
 * They apply no checks or defaults and keep no link between related fields. writeToParcel flattens
 * all fields into a Parcel in one fixed sequence, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. That sequence is the only contract
 * between writer and reader, because the Parcel holds no field names, so any change on one side
 * must be mirrored at the same position on the other.
 */
package com.belrario.deal.library.transactionReport.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable requires describeContents, writeToParcel and a public static field named
 * CREATOR. Android finds CREATOR by that exact name when it rebuilds an instance, so renaming or
 * removing it breaks unparcelling.
 */
public class CustomerRequireEntity implements Parcelable {

    /**
     * These four Strings are declared first but written near the end of the Parcel. Declaration
     * order plays no part in the Parcel layout, which follows writeToParcel alone.
     */
    private String bargId, rqHxStr,payWayStr,rqHx ;
    /**
     * These are boxed Integers, so an unset value can be null rather than 0. Each is sent with
     * writeValue and read with readValue, which carry null through. For example, a record with
     * rqPriceStart null and rqPriceEnd 500 comes back with rqPriceStart still null and rqPriceEnd
     * 500.
     */
    private Integer rqCqnxSel,rqRoiEnd,rqAreaStart,firstPay,rqYxfl,monYg,
            rqFEnd, rqType,rqTStart, houseType,rqCqnx,rqLcStart,rqTEnd,
            rqAreaEnd,rqArea,rqFStart,rqPriceEnd,rqRealType, rqPrice,rqPriceStart,rqStatus,
            rqLcEnd, rqRoiStart,payWay;
    /**
     * These are primitive longs, so they start at 0 and can never be null. A 0 read back from a
     * Parcel cannot be told apart from a value that was never set. They travel with writeLong and
     * readLong, not writeValue.
     */
    private long insertDate, rqDateEnd,rqDateStart, updateDate;
    /**
     * Plain Strings, null until set. Several share a stem with other fields (rqHx, rqHxStr,
     * rqHxBit; rqCx, rqCxStr, rqCxBit), but the class keeps no link between them. Setting one
     * leaves its siblings unchanged, so callers must keep them consistent themselves.
     */
    private String rqFailReason, haveLc,rqBulidingTypeBit, rqRemark,rqBulidingTypeStr,rqAppliancesStr,insertWorkerUuid, rqPriceStr,rqAppliancesBit,  rqZxStr,rqBuyPurposeStr, rqCqnxSelStr,rqTypeStr, rqPropertyUse, rqBasicSupport,
            removeLc, midSchool, rqSubwayRouteStr, showRqStr,insertWorkerId,
            insertDateStr,updateDateStr ,rqCityArea , rqHxjgStr, rqCx, rqAreaStr, rqBuyPurpose, rqSubwayRouteBit, rqHsl, eleSchool, rqTag,
          id, parentId,customerId,rqBulidingType, rqPropertyUseStr,rqZxBit, rqRealTypeStr,rqCxBit, rqCscqpqName, rqZx, rqTagBit, rqTagStr,rqCxStr, rqBasicSupportStr,
            rqHxjg, rqBasicSupportBit, rqPropertyUseBit, rqHslId,rqBuyPurposeBit, rqSubwayRoute,  rqHxBit,  rqStatusStr,rqCscqpq,  rqHxjgBit,rqPq;


    /**
     * Getters and setters follow an order of their own, unrelated to both the declarations and the
     * Parcel sequence. Adding a field and its accessors does not by itself put the field into the
     * Parcel; writeToParcel and the Parcel constructor must both be extended.
     */
    public String getRqHxjgBit() {
        return rqHxjgBit;
    }

    public void setRqHxjgBit(String rqHxjgBit) {
        this.rqHxjgBit = rqHxjgBit;
    }

    /**
     * Returns the stored Integer, which may be null. Assigning it straight to an int unboxes it
     * and throws NullPointerException when it is null.
     */
    public Integer getRqCqnxSel() {
        return rqCqnxSel;
    }

    /**
     * Accepts null, which clears the value; a null here is parcelled as null and read back as
     * null.
     */
    public void setRqCqnxSel(Integer rqCqnxSel) {
        this.rqCqnxSel = rqCqnxSel;
    }

    public String getRqFailReason() {
        return rqFailReason;
    }

    public void setRqFailReason(String rqFailReason) {
        this.rqFailReason = rqFailReason;
    }

    public Integer getRqRoiEnd() {
        return rqRoiEnd;
    }

    public void setRqRoiEnd(Integer rqRoiEnd) {
        this.rqRoiEnd = rqRoiEnd;
    }

    public String getHaveLc() {
        return haveLc;
    }

    public void setHaveLc(String haveLc) {
        this.haveLc = haveLc;
    }


    public String getRqBulidingTypeBit() {
        return rqBulidingTypeBit;
    }

    public void setRqBulidingTypeBit(String rqBulidingTypeBit) {
        this.rqBulidingTypeBit = rqBulidingTypeBit;
    }

    /**
     * Returns 0 if never set, since the field is a primitive long rather than a boxed value.
     */
    public long getInsertDate() {
        return insertDate;
    }

    /**
     * Stores the value only. insertDateStr is a separate String and is not updated to match.
     */
    public void setInsertDate(long insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * Returns 0 when unset, the same starting value as every long field in this class.
     */
    public long getRqDateEnd() {
        return rqDateEnd;
    }

    /**
     * No comparison with rqDateStart is made, so an end before the start is stored and parcelled
     * as given.
     */
    public void setRqDateEnd(long rqDateEnd) {
        this.rqDateEnd = rqDateEnd;
    }

    public long getRqDateStart() {
        return rqDateStart;
    }

    /**
     * Not checked against rqDateEnd; any long, including negatives, is accepted unchanged.
     */
    public void setRqDateStart(long rqDateStart) {
        this.rqDateStart = rqDateStart;
    }
    public String getRqPq() {
        return rqPq;
    }

    public void setRqPq(String rqPq) {
        this.rqPq = rqPq;
    }

    public String getRqBulidingTypeStr() {
        return rqBulidingTypeStr;
    }

    public void setRqBulidingTypeStr(String rqBulidingTypeStr) {
        this.rqBulidingTypeStr = rqBulidingTypeStr;
    }

    public Integer getRqAreaStart() {
        return rqAreaStart;
    }

    /**
     * Stored as given. Nothing checks it against rqAreaEnd or rejects negatives, so a start of 120
     * with an end of 80 is kept and parcelled unchanged.
     */
    public void setRqAreaStart(Integer rqAreaStart) {
        this.rqAreaStart = rqAreaStart;
    }

    public String getRqAppliancesStr() {
        return rqAppliancesStr;
    }

    public void setRqAppliancesStr(String rqAppliancesStr) {
        this.rqAppliancesStr = rqAppliancesStr;
    }

    /**
     * May return null, so arithmetic on the result needs a null check before unboxing.
     */
    public Integer getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(Integer firstPay) {
        this.firstPay = firstPay;
    }

    public String getRqRemark() {
        return rqRemark;
    }

    public void setRqRemark(String rqRemark) {
        this.rqRemark = rqRemark;
    }

    public String getRqBuyPurposeStr() {
        return rqBuyPurposeStr;
    }

    public void setRqBuyPurposeStr(String rqBuyPurposeStr) {
        this.rqBuyPurposeStr = rqBuyPurposeStr;
    }
    public Integer getRqYxfl() {
        return rqYxfl;
    }

    public void setRqYxfl(Integer rqYxfl) {
        this.rqYxfl = rqYxfl;
    }

    public String getRqCqnxSelStr() {
        return rqCqnxSelStr;
    }

    public void setRqCqnxSelStr(String rqCqnxSelStr) {
        this.rqCqnxSelStr = rqCqnxSelStr;
    }

    public String getRqTypeStr() {
        return rqTypeStr;
    }

    public void setRqTypeStr(String rqTypeStr) {
        this.rqTypeStr = rqTypeStr;
    }

    public String getInsertWorkerUuid() {
        return insertWorkerUuid;
    }

    public void setInsertWorkerUuid(String insertWorkerUuid) {
        this.insertWorkerUuid = insertWorkerUuid;
    }
    public String getRqPriceStr() {
        return rqPriceStr;
    }

    public void setRqPriceStr(String rqPriceStr) {
        this.rqPriceStr = rqPriceStr;
    }

    public String getRqAppliancesBit() {
        return rqAppliancesBit;
    }

    public void setRqAppliancesBit(String rqAppliancesBit) {
        this.rqAppliancesBit = rqAppliancesBit;
    }

    public Integer getMonYg() {
        return monYg;
    }

    public void setMonYg(Integer monYg) {
        this.monYg = monYg;
    }

    /**
     * rqPropertyUse, rqPropertyUseStr and rqPropertyUseBit are three independent Strings; setting
     * this one does not touch the other two.
     */
    public String getRqPropertyUse() {
        return rqPropertyUse;
    }

    public void setRqPropertyUse(String rqPropertyUse) {
        this.rqPropertyUse = rqPropertyUse;
    }

    public Integer getRqFEnd() {
        return rqFEnd;
    }

    public void setRqFEnd(Integer rqFEnd) {
        this.rqFEnd = rqFEnd;
    }

    public String getRqZxStr() {
        return rqZxStr;
    }

    public void setRqZxStr(String rqZxStr) {
        this.rqZxStr = rqZxStr;
    }

    public Integer getRqType() {
        return rqType;
    }

    public void setRqType(Integer rqType) {
        this.rqType = rqType;
    }

    public String getRqBasicSupport() {
        return rqBasicSupport;
    }

    public void setRqBasicSupport(String rqBasicSupport) {
        this.rqBasicSupport = rqBasicSupport;
    }

    public Integer getRqTStart() {
        return rqTStart;
    }

    public void setRqTStart(Integer rqTStart) {
        this.rqTStart = rqTStart;
    }

    /**
     * Plain String with no format check; haveLc and removeLc are separate fields and are not kept
     * in step by this class.
     */
    public String getRemoveLc() {
        return removeLc;
    }

    public void setRemoveLc(String removeLc) {
        this.removeLc = removeLc;
    }

    public String getMidSchool() {
        return midSchool;
    }

    public void setMidSchool(String midSchool) {
        this.midSchool = midSchool;
    }

    public String getRqBulidingType() {
        return rqBulidingType;
    }

    public void setRqBulidingType(String rqBulidingType) {
        this.rqBulidingType = rqBulidingType;
    }

    public String getRqSubwayRouteStr() {
        return rqSubwayRouteStr;
    }

    public void setRqSubwayRouteStr(String rqSubwayRouteStr) {
        this.rqSubwayRouteStr = rqSubwayRouteStr;
    }

    public String getInsertDateStr() {
        return insertDateStr;
    }

    /**
     * Independent of insertDate. Writing text here does not change the long, and the two travel as
     * separate Parcel entries.
     */
    public void setInsertDateStr(String insertDateStr) {
        this.insertDateStr = insertDateStr;
    }

    public Integer getHouseType() {
        return houseType;
    }

    public void setHouseType(Integer houseType) {
        this.houseType = houseType;
    }

    public String getRqCityArea() {
        return rqCityArea;
    }

    public void setRqCityArea(String rqCityArea) {
        this.rqCityArea = rqCityArea;
    }

    public String getRqHxjgStr() {
        return rqHxjgStr;
    }

    public void setRqHxjgStr(String rqHxjgStr) {
        this.rqHxjgStr = rqHxjgStr;
    }

    public String getInsertWorkerId() {
        return insertWorkerId;
    }

    public void setInsertWorkerId(String insertWorkerId) {
        this.insertWorkerId = insertWorkerId;
    }

    public String getShowRqStr() {
        return showRqStr;
    }

    public void setShowRqStr(String showRqStr) {
        this.showRqStr = showRqStr;
    }

    /**
     * Held as a String, not a number. The class performs no bit operations on it and does not
     * derive rqSubwayRoute or rqSubwayRouteStr from it.
     */
    public String getRqSubwayRouteBit() {
        return rqSubwayRouteBit;
    }

    public void setRqSubwayRouteBit(String rqSubwayRouteBit) {
        this.rqSubwayRouteBit = rqSubwayRouteBit;
    }

    public String getRqBuyPurpose() {
        return rqBuyPurpose;
    }

    public void setRqBuyPurpose(String rqBuyPurpose) {
        this.rqBuyPurpose = rqBuyPurpose;
    }

    /**
     * rqHsl and rqHslId are separate Strings; neither is looked up from the other here.
     */
    public String getRqHsl() {
        return rqHsl;
    }

    public void setRqHsl(String rqHsl) {
        this.rqHsl = rqHsl;
    }

    public Integer getRqCqnx() {
        return rqCqnx;
    }

    public void setRqCqnx(Integer rqCqnx) {
        this.rqCqnx = rqCqnx;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public String getEleSchool() {
        return eleSchool;
    }

    public void setEleSchool(String eleSchool) {
        this.eleSchool = eleSchool;
    }

    public Integer getRqLcStart() {
        return rqLcStart;
    }

    public void setRqLcStart(Integer rqLcStart) {
        this.rqLcStart = rqLcStart;
    }

    public Integer getRqTEnd() {
        return rqTEnd;
    }

    public void setRqTEnd(Integer rqTEnd) {
        this.rqTEnd = rqTEnd;
    }

    public String getRqTag() {
        return rqTag;
    }

    public void setRqTag(String rqTag) {
        this.rqTag = rqTag;
    }

    public String getRqCx() {
        return rqCx;
    }

    public void setRqCx(String rqCx) {
        this.rqCx = rqCx;
    }

    public Integer getRqAreaEnd() {
        return rqAreaEnd;
    }

    public void setRqAreaEnd(Integer rqAreaEnd) {
        this.rqAreaEnd = rqAreaEnd;
    }

    public Integer getRqArea() {
        return rqArea;
    }

    public void setRqArea(Integer rqArea) {
        this.rqArea = rqArea;
    }

    public String getRqAreaStr() {
        return rqAreaStr;
    }

    public void setRqAreaStr(String rqAreaStr) {
        this.rqAreaStr = rqAreaStr;
    }

    /**
     * id, parentId and customerId are plain Strings with no format check. Null is kept and
     * survives a Parcel round trip via writeString and readString.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRqPropertyUseStr() {
        return rqPropertyUseStr;
    }

    public void setRqPropertyUseStr(String rqPropertyUseStr) {
        this.rqPropertyUseStr = rqPropertyUseStr;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRqZxBit() {
        return rqZxBit;
    }

    public void setRqZxBit(String rqZxBit) {
        this.rqZxBit = rqZxBit;
    }

    public Integer getRqFStart() {
        return rqFStart;
    }

    public void setRqFStart(Integer rqFStart) {
        this.rqFStart = rqFStart;
    }

    public Integer getRqPriceEnd() {
        return rqPriceEnd;
    }

    public void setRqPriceEnd(Integer rqPriceEnd) {
        this.rqPriceEnd = rqPriceEnd;
    }

    public String getRqRealTypeStr() {
        return rqRealTypeStr;
    }

    public void setRqRealTypeStr(String rqRealTypeStr) {
        this.rqRealTypeStr = rqRealTypeStr;
    }

    public Integer getRqRealType() {
        return rqRealType;
    }

    public void setRqRealType(Integer rqRealType) {
        this.rqRealType = rqRealType;
    }

    public Integer getRqLcEnd() {
        return rqLcEnd;
    }

    public void setRqLcEnd(Integer rqLcEnd) {
        this.rqLcEnd = rqLcEnd;
    }

    public String getRqCxBit() {
        return rqCxBit;
    }

    public void setRqCxBit(String rqCxBit) {
        this.rqCxBit = rqCxBit;
    }

    /**
     * rqCscqpqName is not derived from rqCscqpq; each must be set on its own.
     */
    public String getRqCscqpqName() {
        return rqCscqpqName;
    }

    public void setRqCscqpqName(String rqCscqpqName) {
        this.rqCscqpqName = rqCscqpqName;
    }

    public String getRqZx() {
        return rqZx;
    }

    public void setRqZx(String rqZx) {
        this.rqZx = rqZx;
    }

    public String getRqTagBit() {
        return rqTagBit;
    }

    public void setRqTagBit(String rqTagBit) {
        this.rqTagBit = rqTagBit;
    }

    public String getRqBasicSupportStr() {
        return rqBasicSupportStr;
    }

    public void setRqBasicSupportStr(String rqBasicSupportStr) {
        this.rqBasicSupportStr = rqBasicSupportStr;
    }

    public String getRqTagStr() {
        return rqTagStr;
    }

    public void setRqTagStr(String rqTagStr) {
        this.rqTagStr = rqTagStr;
    }

    /**
     * May return null. rqPriceStr is a separate String and is not derived from this value.
     */
    public Integer getRqPrice() {
        return rqPrice;
    }

    public void setRqPrice(Integer rqPrice) {
        this.rqPrice = rqPrice;
    }

    /**
     * Range bounds such as rqPriceStart and rqPriceEnd are independent nullable Integers, so
     * either bound can be absent while the other is set.
     */
    public Integer getRqPriceStart() {
        return rqPriceStart;
    }

    public void setRqPriceStart(Integer rqPriceStart) {
        this.rqPriceStart = rqPriceStart;
    }

    public String getRqHxjg() {
        return rqHxjg;
    }

    public void setRqHxjg(String rqHxjg) {
        this.rqHxjg = rqHxjg;
    }

    public String getRqBasicSupportBit() {
        return rqBasicSupportBit;
    }

    public void setRqBasicSupportBit(String rqBasicSupportBit) {
        this.rqBasicSupportBit = rqBasicSupportBit;
    }

    public String getRqPropertyUseBit() {
        return rqPropertyUseBit;
    }

    public void setRqPropertyUseBit(String rqPropertyUseBit) {
        this.rqPropertyUseBit = rqPropertyUseBit;
    }

    public String getRqHslId() {
        return rqHslId;
    }

    public void setRqHslId(String rqHslId) {
        this.rqHslId = rqHslId;
    }

    public String getRqBuyPurposeBit() {
        return rqBuyPurposeBit;
    }

    public void setRqBuyPurposeBit(String rqBuyPurposeBit) {
        this.rqBuyPurposeBit = rqBuyPurposeBit;
    }

    /**
     * Returns 0 when unset. updateDateStr is kept separately and is not derived from this value.
     */
    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getRqSubwayRoute() {
        return rqSubwayRoute;
    }

    public void setRqSubwayRoute(String rqSubwayRoute) {
        this.rqSubwayRoute = rqSubwayRoute;
    }

    public Integer getRqRoiStart() {
        return rqRoiStart;
    }

    public void setRqRoiStart(Integer rqRoiStart) {
        this.rqRoiStart = rqRoiStart;
    }

    public String getRqHxBit() {
        return rqHxBit;
    }

    public void setRqHxBit(String rqHxBit) {
        this.rqHxBit = rqHxBit;
    }

    public String getRqCxStr() {
        return rqCxStr;
    }

    public void setRqCxStr(String rqCxStr) {
        this.rqCxStr = rqCxStr;
    }

    public String getRqStatusStr() {
        return rqStatusStr;
    }

    public void setRqStatusStr(String rqStatusStr) {
        this.rqStatusStr = rqStatusStr;
    }

    public String getRqCscqpq() {
        return rqCscqpq;
    }

    public void setRqCscqpq(String rqCscqpq) {
        this.rqCscqpq = rqCscqpq;
    }

    public String getRqHx() {
        return rqHx;
    }

    public void setRqHx(String rqHx) {
        this.rqHx = rqHx;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    /**
     * payWayStr is stored on its own and is not recomputed from payWay.
     */
    public String getPayWayStr() {
        return payWayStr;
    }

    public void setPayWayStr(String payWayStr) {
        this.payWayStr = payWayStr;
    }

    public String getRqHxStr() {
        return rqHxStr;
    }

    public void setRqHxStr(String rqHxStr) {
        this.rqHxStr = rqHxStr;
    }

    public String getBargId() {
        return bargId;
    }

    public void setBargId(String bargId) {
        this.bargId = bargId;
    }

    /**
     * An Integer that may be null. rqStatusStr is a separate field and is not recomputed when this
     * changes.
     */
    public Integer getRqStatus() {
        return rqStatus;
    }

    public void setRqStatus(Integer rqStatus) {
        this.rqStatus = rqStatus;
    }


    @Override
    public int describeContents() {
        // Returning 0 sets no CONTENTS_FILE_DESCRIPTOR flag. The fields are only Strings, Integers
        // and longs, none of which is a file descriptor.
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same for every call. The write order here is
     * the Parcel layout, and the Parcel constructor must read the same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value. A null Integer is therefore recorded as
        // null, and readValue later returns null instead of 0. Switching to writeInt would throw
        // on unboxing a null.
        dest.writeValue(this.rqCqnxSel);
        // writeString accepts null and readString then returns null, so String fields need no null
        // check before writing.
        dest.writeString(this.rqFailReason);
        dest.writeValue(this.rqRoiEnd);
        dest.writeString(this.haveLc);
        dest.writeString(this.rqBulidingTypeBit);
        // writeLong is paired with readLong at the matching position. Using writeValue here
        // instead would misalign every later read, because writeValue adds a type tag and readLong
        // expects none.
        dest.writeLong(this.insertDate);
        dest.writeString(this.rqHxjgBit);
        dest.writeString(this.rqPq);
        dest.writeLong(this.rqDateEnd);
        dest.writeString(this.rqBulidingTypeStr);
        dest.writeValue(this.rqAreaStart);
        dest.writeString(this.rqAppliancesStr);
        dest.writeValue(this.firstPay);
        dest.writeString(this.rqRemark);
        dest.writeString(this.rqBuyPurposeStr);
        dest.writeValue(this.rqYxfl);
        dest.writeString(this.rqCqnxSelStr);
        dest.writeString(this.rqTypeStr);
        dest.writeString(this.insertWorkerUuid);
        dest.writeString(this.rqPriceStr);
        dest.writeString(this.rqAppliancesBit);
        dest.writeValue(this.monYg);
        dest.writeString(this.rqPropertyUse);
        dest.writeValue(this.rqFEnd);
        dest.writeString(this.rqZxStr);
        dest.writeValue(this.rqType);
        dest.writeString(this.rqBasicSupport);
        dest.writeValue(this.rqTStart);
        dest.writeString(this.removeLc);
        dest.writeString(this.midSchool);
        dest.writeLong(this.rqDateStart);
        dest.writeString(this.rqBulidingType);
        dest.writeString(this.rqSubwayRouteStr);
        dest.writeString(this.insertDateStr);
        dest.writeValue(this.houseType);
        dest.writeString(this.rqCityArea);
        dest.writeString(this.rqHxjgStr);
        dest.writeString(this.insertWorkerId);
        dest.writeString(this.showRqStr);
        dest.writeString(this.rqSubwayRouteBit);
        dest.writeString(this.rqBuyPurpose);
        dest.writeString(this.rqHsl);
        dest.writeValue(this.rqCqnx);
        dest.writeString(this.updateDateStr);
        dest.writeString(this.eleSchool);
        dest.writeValue(this.rqLcStart);
        dest.writeValue(this.rqTEnd);
        dest.writeString(this.rqTag);
        dest.writeString(this.rqCx);
        dest.writeValue(this.rqAreaEnd);
        dest.writeValue(this.rqArea);
        dest.writeString(this.rqAreaStr);
        // The identifiers sit in the middle of the sequence. Inserting a new entry before them
        // shifts every following position, so the reader must change in the same place.
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.rqPropertyUseStr);
        dest.writeString(this.customerId);
        dest.writeString(this.rqZxBit);
        dest.writeValue(this.rqFStart);
        dest.writeValue(this.rqPriceEnd);
        dest.writeString(this.rqRealTypeStr);
        dest.writeValue(this.rqRealType);
        dest.writeValue(this.rqLcEnd);
        dest.writeString(this.rqCxBit);
        dest.writeString(this.rqCscqpqName);
        dest.writeString(this.rqZx);
        dest.writeString(this.rqTagBit);
        dest.writeString(this.rqBasicSupportStr);
        dest.writeString(this.rqTagStr);
        dest.writeValue(this.rqPrice);
        dest.writeValue(this.rqPriceStart);
        dest.writeString(this.rqHxjg);
        dest.writeString(this.rqBasicSupportBit);
        dest.writeString(this.rqPropertyUseBit);
        dest.writeString(this.rqHslId);
        dest.writeString(this.rqBuyPurposeBit);
        dest.writeLong(this.updateDate);
        dest.writeString(this.rqSubwayRoute);
        dest.writeValue(this.rqRoiStart);
        dest.writeString(this.rqHxBit);
        dest.writeString(this.rqCxStr);
        dest.writeString(this.rqStatusStr);
        dest.writeString(this.rqCscqpq);
        dest.writeString(this.rqHx);
        dest.writeValue(this.payWay);
        dest.writeString(this.payWayStr);
        dest.writeString(this.rqHxStr);
        dest.writeString(this.bargId);
        // Last entry written. A new field may be appended after it, provided the Parcel
        // constructor gains the matching read after rqStatus.
        dest.writeValue(this.rqStatus);
    }

    /**
     * Leaves every String and Integer null and every long 0; the setters fill in the values
     * afterwards.
     */
    public CustomerRequireEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A read out of step with the
     * writer gives fields the wrong values or fails on a cast.
     */
    protected CustomerRequireEntity(Parcel in) {
        // The cast is needed because readValue returns Object. The tag written by writeValue makes
        // it yield an Integer, or null when null was written.
        this.rqCqnxSel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqFailReason = in.readString();
        this.rqRoiEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.haveLc = in.readString();
        this.rqBulidingTypeBit = in.readString();
        // Matches the writeLong at the same position in writeToParcel. A readValue here would
        // misread the raw long as a type tag.
        this.insertDate = in.readLong();
        this.rqHxjgBit = in.readString();
        this.rqPq = in.readString();
        this.rqDateEnd = in.readLong();
        this.rqBulidingTypeStr = in.readString();
        this.rqAreaStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqAppliancesStr = in.readString();
        this.firstPay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqRemark = in.readString();
        this.rqBuyPurposeStr = in.readString();
        this.rqYxfl = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqCqnxSelStr = in.readString();
        this.rqTypeStr = in.readString();
        this.insertWorkerUuid = in.readString();
        this.rqPriceStr = in.readString();
        this.rqAppliancesBit = in.readString();
        this.monYg = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqPropertyUse = in.readString();
        this.rqFEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqZxStr = in.readString();
        this.rqType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqBasicSupport = in.readString();
        this.rqTStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.removeLc = in.readString();
        this.midSchool = in.readString();
        this.rqDateStart = in.readLong();
        this.rqBulidingType = in.readString();
        this.rqSubwayRouteStr = in.readString();
        this.insertDateStr = in.readString();
        this.houseType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqCityArea = in.readString();
        this.rqHxjgStr = in.readString();
        this.insertWorkerId = in.readString();
        this.showRqStr = in.readString();
        this.rqSubwayRouteBit = in.readString();
        this.rqBuyPurpose = in.readString();
        this.rqHsl = in.readString();
        this.rqCqnx = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateDateStr = in.readString();
        this.eleSchool = in.readString();
        this.rqLcStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqTEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqTag = in.readString();
        this.rqCx = in.readString();
        this.rqAreaEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqArea = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqAreaStr = in.readString();
        this.id = in.readString();
        this.parentId = in.readString();
        this.rqPropertyUseStr = in.readString();
        this.customerId = in.readString();
        this.rqZxBit = in.readString();
        this.rqFStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqPriceEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqRealTypeStr = in.readString();
        this.rqRealType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqLcEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqCxBit = in.readString();
        this.rqCscqpqName = in.readString();
        this.rqZx = in.readString();
        this.rqTagBit = in.readString();
        this.rqBasicSupportStr = in.readString();
        this.rqTagStr = in.readString();
        this.rqPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqPriceStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqHxjg = in.readString();
        this.rqBasicSupportBit = in.readString();
        this.rqPropertyUseBit = in.readString();
        this.rqHslId = in.readString();
        this.rqBuyPurposeBit = in.readString();
        this.updateDate = in.readLong();
        this.rqSubwayRoute = in.readString();
        this.rqRoiStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rqHxBit = in.readString();
        this.rqCxStr = in.readString();
        this.rqStatusStr = in.readString();
        this.rqCscqpq = in.readString();
        this.rqHx = in.readString();
        this.payWay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payWayStr = in.readString();
        this.rqHxStr = in.readString();
        this.bargId = in.readString();
        // Final read, matching the last writeValue. Any field appended to writeToParcel must be
        // read after this line.
        this.rqStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's unparcelling looks up this field by name to rebuild instances. Its
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CustomerRequireEntity> CREATOR = new Creator<CustomerRequireEntity>() {
        @Override
        public CustomerRequireEntity createFromParcel(Parcel source) {
            // Hands the Parcel to the constructor, which consumes exactly the entries
            // writeToParcel produced for one object. That leaves the Parcel positioned at whatever
            // was written after it.
            return new CustomerRequireEntity(source);
        }

        @Override
        public CustomerRequireEntity[] newArray(int size) {
            // Returns an array of the requested size holding only nulls. The framework fills it
            // when reading an array of these objects.
            return new CustomerRequireEntity[size];
        }
    };
}
