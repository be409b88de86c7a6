package unnamed;

/**
 * Event posted on the bus: a key naming what happened ("KEY_ACTION_LOGIN_SUCCESS") and its data.
 * getKey and getAction read the same key.
 */
public class MessageEvent {

    public String key;
    public Object data;

    public MessageEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getAction() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
