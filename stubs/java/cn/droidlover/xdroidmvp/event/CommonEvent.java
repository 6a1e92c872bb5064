// Stand-in for XDroidMvp's CommonEvent: a tagged event carrying named values.
package cn.droidlover.xdroidmvp.event;

import java.util.HashMap;
import java.util.Map;

public class CommonEvent {

    private final int tag;
    private final Map<String, Object> values = new HashMap<>();

    public CommonEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
