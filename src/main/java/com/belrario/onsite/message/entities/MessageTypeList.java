/*
 * Holds one row of a message-type list: a numeric type, its display name, the latest message text
 * and its time, the count unNoMsg and the int typeIcon. The constructor sets every field at once,
 * and each field also has its own getter and setter.
 */
package com.belrario.onsite.message.entities;

public class MessageTypeList {
     private int type;
     private String typeName;
    private String  lastMsg;
    /**
     * The time is kept as a String and never parsed here, so its format is whatever the caller
     * supplies.
     */
    private String  lastMsgtime;
     private int unNoMsg;
    private int  typeIcon;

    /**
     * unNoMsg and typeIcon are both int and sit side by side, so passing them in the wrong order
     * still compiles and silently swaps the two values.
     */
    public MessageTypeList(int type, String typeName, String lastMsg, String lastMsgtime, int unNoMsg, int typeIcon) {
        this.type = type;
        this.typeName = typeName;
        this.lastMsg = lastMsg;
        this.lastMsgtime = lastMsgtime;
        this.unNoMsg = unNoMsg;
        this.typeIcon = typeIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMsgtime() {
        return lastMsgtime;
    }

    public void setLastMsgtime(String lastMsgtime) {
        this.lastMsgtime = lastMsgtime;
    }

    public int getUnNoMsg() {
        return unNoMsg;
    }

    public void setUnNoMsg(int unNoMsg) {
        this.unNoMsg = unNoMsg;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }
}
