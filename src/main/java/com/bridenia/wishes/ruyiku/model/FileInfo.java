/*
 * Mutable serializable record for one media file: identity, URL, name and picture, album and play
 * details, and int length, finished and type values. It is filled either through the
 * twelve-argument constructor or through the no-argument constructor plus setters, and read back
 * through getters. Nothing is validated or derived, and toString shows only part of the state.
 */
package com.bridenia.wishes.ruyiku.model;

import java.io.Serializable;

/**
 * Bean实体类
 */

public class FileInfo implements Serializable {

    private int id;//id
    private String url; //下载路径
    private String fileName; //文件名
    private String filepic;//文件图片
    private int length;
    private int finished;
    private int type;
    private String fileData;
    private String albumInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getQingxidu() {
        return qingxidu;
    }

    public void setQingxidu(String qingxidu) {
        this.qingxidu = qingxidu;
    }

    /**
     * Neither constructor assigns this field, so it stays null until setQingxidu is called.
     */
    private String qingxidu; //清晰度

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this.
     */
    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    private String playCount;
    private String CreatTime;

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    private String playTime;


    /**
     * Argument order differs from field declaration order: albumInfo and the three play strings
     * come before length, finished and type.
     */
    public FileInfo(int id, String url, String fileName, String filepic, String albumInfo, String playCount, String creatTime, String playTime, int length, int finished, int type, String  fileData) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.filepic = filepic;
        this.albumInfo = albumInfo;
        this.playCount = playCount;
        this.CreatTime = creatTime;
        this.playTime = playTime;
        this.length = length;
        this.finished = finished;
        this.type = type;
        this.fileData = fileData;
    }

    public String getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(String albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filepic='" + filepic + '\'' +
                ", length=" + length +
                ", finished=" + finished +
                '}';
    }

    public String getFilepic() {
        return filepic;
    }

    public void setFilepic(String filepic) {
        this.filepic = filepic;
    }


    /**
     * Leaves strings null and ints 0 for the setters to fill.
     */
    public FileInfo() {
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }


}
