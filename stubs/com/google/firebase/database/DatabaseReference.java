// Part of the Firebase database replacement: a path in its tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public DatabaseReference push() {
        return child(Long.toString(System.nanoTime()));
    }

    public void setValue(Object value) {
        FirebaseDatabase.getInstance().set(path, value);
    }

    /**
     * Calls the listener at once; Firebase delivers value events later, asynchronously.
     */
    public void addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listeners.remove(listener);
    }
}
