// Part of the Firebase database replacement: the value at a path when it was read.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                child = child instanceof Map ? ((Map<?, ?>) child).get(key) : null;
            }
        }
        return new DataSnapshot(child);
    }

    public Object getValue() {
        return value;
    }
}
