/*
 * Models a chat message list response: a message string and a numeric code at the top, plus a data
 * object whose list holds one entry per direct message. Each entry carries sender and receiver
 * ids, names and image URLs, and a message type string. It also holds text, image, address, video
 * and audio descriptions, gift fields, coordinates and time strings. On top of these come a send
 * status, a show-time flag and a viewed state. All fields are reached only through plain getters
 * and setters, none of which validate their input.
 */
package com.brivitia.clubmemberpro.entry;

import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus;

import java.util.List;

public class ChatMessageListEntry {

    private String msg;
    /**
     * Boxed Integer, so it stays null when no code was set; unboxing it, for example comparing
     * against an int, would then throw NullPointerException.
     */
    private Integer code;
    /**
     * Null until setData is called, so callers must check it before reaching the message list.
     */
    private DataDTO data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The setter stores the caller's list reference itself, so later changes to that list show
         * through getDirectmessageList.
         */
        private List<DirectmessageListDTO> directmessageList;

        public List<DirectmessageListDTO> getDirectmessageList() {
            return directmessageList;
        }

        public void setDirectmessageList(List<DirectmessageListDTO> directmessageList) {
            this.directmessageList = directmessageList;
        }

        /**
         * Static nested, so it can be created without an enclosing DataDTO instance.
         */
        public static class DirectmessageListDTO {

            private String fromobjName;
            private String fromobjImgurl;
            private String toobjName;
            private String toobjImgurl;
            /**
             * messageType is a free-form String; nothing in this class ties its value to which of
             * the describe fields is filled.
             */
            private String messageType;
            private String directTextdescribe;
            private String directImgdescribe;
            private String directAddressdescribe;
            /**
             * directtime and directTimes are separate fields with separate accessors; setting one
             * leaves the other unchanged.
             */
            private String directtime;
            private String directVideodescribe;
            private String directAudiodescribe;
            private String giftImgurl;
            private String giftName;
            private String giftSvgurl;


            /**
             * Coordinates are kept as Strings and never parsed here, so a caller needing numbers
             * must parse them and handle null or non-numeric text.
             */
            private String latitude;
            private String longitude;
            /**
             * The three ids are boxed Integers and null until set, so unboxing them, such as in an
             * == against an int, throws NullPointerException.
             */
            private Integer directmessageId;
            private Integer fromobjinfoId;
            private Integer toobjinfoId;
            private String directTimes;
            /**
             * msgId is a String and is distinct from the Integer directmessageId.
             */
            private String msgId;
            //发送状态
            private MsgSendStatus sentStatus;

            //是否显示时间
            private boolean showTime = true;
            //是否查看过
            private String imagevideochakanState;

            public Integer getDirectmessageId() {
                return directmessageId;
            }

            public void setDirectmessageId(Integer directmessageId) {
                this.directmessageId = directmessageId;
            }

            public Integer getFromobjinfoId() {
                return fromobjinfoId;
            }

            public void setFromobjinfoId(Integer fromobjinfoId) {
                this.fromobjinfoId = fromobjinfoId;
            }

            public String getFromobjName() {
                return fromobjName;
            }

            public void setFromobjName(String fromobjName) {
                this.fromobjName = fromobjName;
            }

            public String getFromobjImgurl() {
                return fromobjImgurl;
            }

            public void setFromobjImgurl(String fromobjImgurl) {
                this.fromobjImgurl = fromobjImgurl;
            }

            public Integer getToobjinfoId() {
                return toobjinfoId;
            }

            public void setToobjinfoId(Integer toobjinfoId) {
                this.toobjinfoId = toobjinfoId;
            }

            public String getToobjName() {
                return toobjName;
            }

            public void setToobjName(String toobjName) {
                this.toobjName = toobjName;
            }

            public String getToobjImgurl() {
                return toobjImgurl;
            }

            public void setToobjImgurl(String toobjImgurl) {
                this.toobjImgurl = toobjImgurl;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getDirectTextdescribe() {
                return directTextdescribe;
            }

            public void setDirectTextdescribe(String directTextdescribe) {
                this.directTextdescribe = directTextdescribe;
            }

            public String getDirectImgdescribe() {
                return directImgdescribe;
            }

            public void setDirectImgdescribe(String directImgdescribe) {
                this.directImgdescribe = directImgdescribe;
            }

            public String getDirectAddressdescribe() {
                return directAddressdescribe;
            }

            public void setDirectAddressdescribe(String directAddressdescribe) {
                this.directAddressdescribe = directAddressdescribe;
            }


            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getDirecttime() {
                return directtime;
            }

            public void setDirecttime(String directtime) {
                this.directtime = directtime;
            }

            /**
             * Null until setSentStatus is called; the class assigns no default status.
             */
            public MsgSendStatus getSentStatus() {
                return sentStatus;
            }

            public void setSentStatus(MsgSendStatus sentStatus) {
                this.sentStatus = sentStatus;
            }

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getDirectVideodescribe() {
                return directVideodescribe;
            }

            public void setDirectVideodescribe(String directVideodescribe) {
                this.directVideodescribe = directVideodescribe;
            }

            public String getDirectAudiodescribe() {
                return directAudiodescribe;
            }

            public void setDirectAudiodescribe(String directAudiodescribe) {
                this.directAudiodescribe = directAudiodescribe;
            }

            public String getGiftImgurl() {
                return giftImgurl;
            }

            public void setGiftImgurl(String giftImgurl) {
                this.giftImgurl = giftImgurl;
            }

            public String getGiftSvgurl() {
                return giftSvgurl;
            }

            public String getDirectTimes() {
                return directTimes;
            }

            public void setDirectTimes(String directTimes) {
                this.directTimes = directTimes;
            }

            public void setGiftSvgurl(String giftSvgurl) {
                this.giftSvgurl = giftSvgurl;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            /**
             * Returns true for a new entry because the field starts true; it becomes false only
             * through setShowTime(false).
             */
            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }

            /**
             * The viewed state is held as a String rather than a boolean and is null until set.
             */
            public String getImagevideochakanState() {
                return imagevideochakanState;
            }

            public void setImagevideochakanState(String imagevideochakanState) {
                this.imagevideochakanState = imagevideochakanState;
            }
        }
    }
}
