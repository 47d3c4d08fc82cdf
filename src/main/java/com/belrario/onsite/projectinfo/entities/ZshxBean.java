package com.belrario.onsite.projectinfo.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 在售户型（/zhuchang/layout/list 的 datas 列表项）；select 只在界面上用（编辑模式的勾选）
 */
public class ZshxBean implements Serializable {
    private String layoutId;
    private String name;
    private String room;
    private String hall;
    private String bathroom;
    private double area;
    private double price;
    private String diskCapacity;
    private String imageUrl;
    private String imageSyUrl;
    private List<AlbumListEntity> albumList;
    private boolean select;

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDiskCapacity() {
        return diskCapacity;
    }

    public void setDiskCapacity(String diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSyUrl() {
        return imageSyUrl;
    }

    public void setImageSyUrl(String imageSyUrl) {
        this.imageSyUrl = imageSyUrl;
    }

    public List<AlbumListEntity> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumListEntity> albumList) {
        this.albumList = albumList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
