package cn.droidlover.xdroidmvp.bean;

/**
 * Event posted on the EventBus: tag tells the receivers what it is about, the rest is its payload.
 */
public class EventBusModel {
    private String tag;
    private String msg;
    private String data;
    private int position;
    private int msgType;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
