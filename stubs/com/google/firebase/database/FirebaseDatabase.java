// A small working replacement of the Firebase realtime database, not served here: one tree of values in memory.
package com.google.firebase.database;

import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new HashMap<>();
    final Map<ValueEventListener, String> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            Properties data = new Properties();
            // Starting values come from stubs/database.properties, not a server; a missing file
            // throws.
            try (FileReader reader = new FileReader("stubs/database.properties")) {
                data.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            data.forEach((path, value) -> instance.set((String) path, value));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    void set(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new HashMap<String, Object>());
        }
        node.put(keys[keys.length - 1], value);
        // Every write calls every listener, even when its path is unchanged, unlike Firebase.
        listeners.forEach((listener, at) -> listener.onDataChange(new DataSnapshot(root).child(at)));
    }

    void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        listener.onDataChange(new DataSnapshot(root).child(path));
    }
}
