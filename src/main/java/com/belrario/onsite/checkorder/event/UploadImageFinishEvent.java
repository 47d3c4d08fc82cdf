/*
 * Plain event object, not a Request, posted on EventBus by the upload dialog when uploading ends.
 * The list is null after a failure and is the message's photo list after success. The dialog's
 * type is copied into uploadType.
 */
package com.belrario.onsite.checkorder.event;

import com.belrario.onsite.seeconfirm.entities.PhotoBean;

import java.util.List;

public class UploadImageFinishEvent {
    private int uploadType;
    private List<PhotoBean> photoLists;

    public UploadImageFinishEvent() {
    }

    public UploadImageFinishEvent(int uploadType, List<PhotoBean> photoLists) {
        this.uploadType = uploadType;
        this.photoLists = photoLists;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public List<PhotoBean> getPhotoLists() {
        return photoLists;
    }

    public void setPhotoLists(List<PhotoBean> photoLists) {
        this.photoLists = photoLists;
    }
}
