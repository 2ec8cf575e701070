/*
 * Response holding a list of categories, each with its name, icon, background image and a nested
 * list of audio rows. It extends ColorRingBean, so it also carries the inherited categoryNumber
 * and type alongside data. Each DataBean and each RowsBean has its own separate categoryNumber
 * field. The nested classes are static, so they can be built without an outer instance and are
 * linked to it only through the data list.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.List;

public class ColorRingCatBean extends ColorRingBean {

    /**
     * One DataBean per category; it is null until set, as no default list is created.
     */
    public List<DataBean> data;

    /**
     * Category entry; its audio rows sit in audioInfo rather than in a separate list on the outer
     * bean.
     */
    public static class DataBean {

        private String categoryNumber;
        private String categoryName;
        private String categoryIcon;
        private String backImg;
        /**
         * Audio rows for this category; the getter and setter pass the same list reference
         * through, so changes made to the list are seen by every holder of it.
         */
        private List<RowsBean> audioInfo;

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public String getBackImg() {
            return backImg;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public List<RowsBean> getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(List<RowsBean> audioInfo) {
            this.audioInfo = audioInfo;
        }

    }

    /**
     * One audio item. It extends BaseEntity directly rather than ColorRingBean, so it does not
     * inherit the type field or the outer categoryNumber.
     */
    public static class RowsBean extends BaseEntity {

        private String audioNumber;
        private String title;
        private String categoryNumber;
        private int audioType;
        private String singer;
        private String audioCover;
        private String audioAddress;
        private String audioSource;
        /**
         * Both listen counts are kept as strings, while showListenNumber and setRingToneNumber are
         * ints; a caller that needs arithmetic on the counts must parse them first.
         */
        private String realListenNumber;
        private String virtualListenNumber;
        private int showListenNumber;
        private int setRingToneNumber;
        /**
         * Tags are kept as a raw int array; getTags returns the stored array itself, so writing
         * into the returned array changes this bean.
         */
        private int[] tags;

        public String getAudioNumber() {
            return audioNumber;
        }

        public void setAudioNumber(String audioNumber) {
            this.audioNumber = audioNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }

        public int getAudioType() {
            return audioType;
        }

        public void setAudioType(int audioType) {
            this.audioType = audioType;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getAudioCover() {
            return audioCover;
        }

        public void setAudioCover(String audioCover) {
            this.audioCover = audioCover;
        }

        public String getAudioAddress() {
            return audioAddress;
        }

        public void setAudioAddress(String audioAddress) {
            this.audioAddress = audioAddress;
        }

        public String getAudioSource() {
            return audioSource;
        }

        public void setAudioSource(String audioSource) {
            this.audioSource = audioSource;
        }

        public String getRealListenNumber() {
            return realListenNumber;
        }

        public void setRealListenNumber(String realListenNumber) {
            this.realListenNumber = realListenNumber;
        }

        public String getVirtualListenNumber() {
            return virtualListenNumber;
        }

        public void setVirtualListenNumber(String virtualListenNumber) {
            this.virtualListenNumber = virtualListenNumber;
        }

        public int getShowListenNumber() {
            return showListenNumber;
        }

        public void setShowListenNumber(int showListenNumber) {
            this.showListenNumber = showListenNumber;
        }

        public int getSetRingToneNumber() {
            return setRingToneNumber;
        }

        public void setSetRingToneNumber(int setRingToneNumber) {
            this.setRingToneNumber = setRingToneNumber;
        }

        public int[] getTags() {
            return tags;
        }

        public void setTags(int[] tags) {
            this.tags = tags;
        }
    }
}
