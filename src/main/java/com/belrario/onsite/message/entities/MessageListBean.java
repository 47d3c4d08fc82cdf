/*
 * A Serializable message bean, so a whole message, together with its nested extras, can be put in
 * an Intent or Bundle. It holds display text, a content address with an isHtml flag, the send time
 * as text, a summary and an image, and a local isCheck flag. MessageAdapter reads isCheck for its
 * check boxes. The nested entity carries the business ids and a state code.
 */
package com.belrario.onsite.message.entities;

import java.io.Serializable;

/**
 * 一条消息（msgapi getReceiveList）：标题、内容、内容地址、发送时间、类型（sendType 1 为系统消息），
 * 以及推送附带的业务信息 messageExtras（state "1" 报备、"2" 带看、"3" 订单、"4" 退款；bId 业务 id，pId 项目 id）
 */
public class MessageListBean implements Serializable {
    private String silId;
    private String messageTitle;
    private String messageContent;
    private String messageContentUrl;
    /**
     * Stored as an int, not a boolean. This class does not interpret its values.
     */
    private int isHtml;
    /**
     * Send time as text. The adapters show it as is, without parsing.
     */
    private String insertTime;
    /**
     * The outer sendType and the one in messageExtras are separate fields. Nothing here keeps them
     * equal.
     */
    private int sendType;
    private String summaryContent;
    private String summaryImg;
    private MessageExtrasEntity messageExtras;
    /**
     * Local selection flag, not part of the message content. Whoever handles check changes must
     * update it, or rows redraw with the old state.
     */
    private boolean isCheck;

    public String getSilId() {
        return silId;
    }

    public void setSilId(String silId) {
        this.silId = silId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContentUrl() {
        return messageContentUrl;
    }

    public void setMessageContentUrl(String messageContentUrl) {
        this.messageContentUrl = messageContentUrl;
    }

    public int getIsHtml() {
        return isHtml;
    }

    public void setIsHtml(int isHtml) {
        this.isHtml = isHtml;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSummaryContent() {
        return summaryContent;
    }

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
    }

    public String getSummaryImg() {
        return summaryImg;
    }

    public void setSummaryImg(String summaryImg) {
        this.summaryImg = summaryImg;
    }

    public MessageExtrasEntity getMessageExtras() {
        return messageExtras;
    }

    public void setMessageExtras(MessageExtrasEntity messageExtras) {
        this.messageExtras = messageExtras;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Must be Serializable too, because the outer bean holds it in a field and serializing a
     * message serializes its extras.
     */
    public static class MessageExtrasEntity implements Serializable {
        private int sendType;
        /**
         * The state is a string, so compare it with "1", not with the number 1.
         */
        private String state;
        private String bId;
        private String pId;
        private String customerId;
        /**
         * Extra text carried with the extras, separate from messageContent.
         */
        private String content;

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Accessors keep the lower-case letter after get (getbId, getpId) to match the field names
         * bId and pId.
         */
        public String getbId() {
            return bId;
        }

        public void setbId(String bId) {
            this.bId = bId;
        }

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
