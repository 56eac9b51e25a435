/*
 * Mutable result carrier for a network call: a status code and message, plus one slot for each
 * kind of gRPC reply the app handles, from the index page and user info to album, voice and video
 * details, search, hot keys, categories and collection or history lists. Nothing in the class
 * links a slot to the status code or to another slot. Each unset slot stays null and statusCode
 * stays 0, so readers must know which slot the producer filled. Fields have package access, so
 * classes in this package can read and write them directly, bypassing the accessors.
 */
package com.bridenia.wishes.ruyiku.model;

import com.beltetor.ruyi.grpc.Media;
import com.beltetor.ruyi.grpc.User;
import com.beltetor.ruyi.grpc.Utils;

import java.util.List;

public class HttpResultModel {

    /**
     * Index-page reply, exposed as getResponse and setResponse rather than under a name matching
     * its type.
     */
    Media.IndexResponse response;
    String  message;
    /**
     * Defaults to 0 when never set; no values are checked here.
     */
    int     statusCode;
    User.UserInfo userInfo;
    User.ToppingResponse toppingResponse;

    /**
     * The list setters store the caller's reference as is, so later changes to that list show
     * through the getters, and a null list stays null.
     */
    List<Media.IndexVoice> indexVoiceList;
    Media.VoiceAlbumDetailResponse voiceAlbumDetailResponse;
    Media.VideoAlbumDetailResponse videoAlbumDetailResponse;
    Media.VoiceDetailResponse voiceDetailResponse;
    List<Media.IndexVideo> indexVideoList;
    Media.VideoDetailResponse videoDetailResponse;
    List<Utils.Hotkey> hotkeys;
    List<Media.Category> categoryListResponse;
    /**
     * Each element is a whole AlbumListResponse, not a single album.
     */
    List<Media.AlbumListResponse> albumListResponses;
    Media.SearchResponse searchResponse;
    Utils.DescResponse descResponse;
    /**
     * A single list message, unlike the java.util.List slots above.
     */
    Media.CollectionOrHistoryList collectionOrHistoryList;

    /**
     * Reads liveInfo, which is declared further down among the fields and has type IndexCourse.
     */
    public Media.IndexCourse getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(Media.IndexCourse liveInfo) {
        this.liveInfo = liveInfo;
    }

    Media.IndexCourse liveInfo;

    public Media.CollectionOrHistoryList getCollectionOrHistoryList() {
        return collectionOrHistoryList;
    }

    public void setCollectionOrHistoryList(Media.CollectionOrHistoryList collectionOrHistoryList) {
        this.collectionOrHistoryList = collectionOrHistoryList;
    }

    public Media.SearchResponse getSearchResponse() {
        return searchResponse;
    }

    public void setSearchResponse(Media.SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    public Utils.DescResponse getDescResponse() {
        return descResponse;
    }

    public void setDescResponse(Utils.DescResponse descResponse) {
        this.descResponse = descResponse;
    }

    public User.ToppingResponse getToppingResponse() {
        return toppingResponse;
    }

    public void setToppingResponse(User.ToppingResponse toppingResponse) {
        this.toppingResponse = toppingResponse;
    }

    public Media.VideoDetailResponse getVideoDetailResponse() {
        return videoDetailResponse;
    }

    public void setVideoDetailResponse(Media.VideoDetailResponse videoDetailResponse) {
        this.videoDetailResponse = videoDetailResponse;
    }

    public List<Utils.Hotkey> getHotkeys() {
        return hotkeys;
    }

    public void setHotkeys(List<Utils.Hotkey> hotkeys) {
        this.hotkeys = hotkeys;
    }

    public List<Media.IndexVideo> getIndexVideoList() {
        return indexVideoList;
    }

    public void setIndexVideoList(List<Media.IndexVideo> indexVideoList) {
        this.indexVideoList = indexVideoList;
    }

    public List<Media.Category> getCategoryListResponse() {
        return categoryListResponse;
    }

    public void setCategoryListResponse(List<Media.Category> categoryListResponse) {
        this.categoryListResponse = categoryListResponse;
    }

    public List<Media.AlbumListResponse> getAlbumListResponses() {
        return albumListResponses;
    }

    public void setAlbumListResponses(List<Media.AlbumListResponse> albumListResponses) {
        this.albumListResponses = albumListResponses;
    }

    public List<Media.IndexVoice> getIndexVoiceList() {
        return indexVoiceList;
    }

    public void setIndexVoiceList(List<Media.IndexVoice> indexVoiceList) {
        this.indexVoiceList = indexVoiceList;
    }

    public Media.VoiceAlbumDetailResponse getVoiceAlbumDetailResponse() {
        return voiceAlbumDetailResponse;
    }

    public void setVoiceAlbumDetailResponse(Media.VoiceAlbumDetailResponse voiceAlbumDetailResponse) {
        this.voiceAlbumDetailResponse = voiceAlbumDetailResponse;
    }

    public Media.VideoAlbumDetailResponse getVideoAlbumDetailResponse() {
        return videoAlbumDetailResponse;
    }

    public void setVideoAlbumDetailResponse(Media.VideoAlbumDetailResponse videoAlbumDetailResponse) {
        this.videoAlbumDetailResponse = videoAlbumDetailResponse;
    }

    public Media.VoiceDetailResponse getVoiceDetailResponse() {
        return voiceDetailResponse;
    }

    public void setVoiceDetailResponse(Media.VoiceDetailResponse voiceDetailResponse) {
        this.voiceDetailResponse = voiceDetailResponse;
    }

    public User.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Media.IndexResponse getResponse() {
        return response;
    }

    public void setResponse(Media.IndexResponse response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only an int; the class attaches no meaning to particular values.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
