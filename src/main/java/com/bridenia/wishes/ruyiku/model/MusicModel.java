/*
 * Deprecated serializable flattening of a Media.IndexVoice. Its only constructor copies the
 * voice's id, picture, description, title, URL, create time, time and category into plain fields
 * through the setters. The setters are public, so any field can be changed afterwards.
 */
package com.bridenia.wishes.ruyiku.model;

import com.beltetor.ruyi.grpc.Media;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived default changes if the field set changes,
 * breaking earlier serialized data.
 */
@Deprecated
public class MusicModel implements Serializable {
    /**
     * Holds 0 until the constructor sets it last, after the string fields.
     */
    int id_;
    /**
     * These empty-string defaults last only until the constructor overwrites them with whatever
     * the item's getters return.
     */
    String pic_ = "" ;
    String desc_ = "";
    String title_ = "";
    String url_ = "";
    String createTime_ = "";
    String time_ = "";
    String category_ = "";

    /**
     * A null item throws NullPointerException on the first getter call. The values are copied once
     * here, so later use of the item does not change this model.
     */
    public MusicModel(Media.IndexVoice item) {
        setPic_(item.getPic());
        setDesc_(item.getDesc());
        setTitle_(item.getTitle());
        setUrl_(item.getUrl());
        setCreateTime_(item.getCreateTime());
        setTime_(item.getTime());
        setCategory_(item.getCategory());
        setId_(item.getId());
    }

    public int getId_() {
        return id_;
    }

    public void setId_(int id_) {
        this.id_ = id_;
    }

    public String getPic_() {
        return pic_;
    }

    public void setPic_(String pic_) {
        this.pic_ = pic_;
    }

    public String getDesc_() {
        return desc_;
    }

    public void setDesc_(String desc_) {
        this.desc_ = desc_;
    }

    public String getTitle_() {
        return title_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public String getUrl_() {
        return url_;
    }

    public void setUrl_(String url_) {
        this.url_ = url_;
    }

    public String getCreateTime_() {
        return createTime_;
    }

    public void setCreateTime_(String createTime_) {
        this.createTime_ = createTime_;
    }

    public String getTime_() {
        return time_;
    }

    public void setTime_(String time_) {
        this.time_ = time_;
    }

    public String getCategory_() {
        return category_;
    }

    public void setCategory_(String category_) {
        this.category_ = category_;
    }
}
