/*
 * Request subclass carrying an upload type and a list of PhotoBean. Both the constructor and the
 * setters store the values as given. The no-argument form leaves the type 0 and the list null.
 */
package com.belrario.onsite.checkorder.event;

import com.belrario.entity.Request;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;

import java.util.List;

public class UploadAttchFinishEvent extends Request {
    /**
     * 照片类别
     */
    private int uploadType;
    private List<PhotoBean> photoLists;

    public UploadAttchFinishEvent() {
    }

    public UploadAttchFinishEvent(int uploadType, List<PhotoBean> photoLists) {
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
