package com.xx.specialguests.cache;

import com.xx.specialguests.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Key/value store kept as one serialized map in the app's files dir, so values survive restarts.
 * Values come back with the type they were stored with; putting null removes the key.
 */
public class LocalCache {
    private static final String FILE_NAME = "local_cache";
    private static LocalCache instance;

    private LocalCache() {
    }

    public static synchronized LocalCache getInstance() {
        if (instance == null) {
            instance = new LocalCache();
        }
        return instance;
    }

    public synchronized void put(String key, Serializable value) {
        HashMap<String, Serializable> map = read();
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key was never stored.
     */
    public synchronized Serializable getAsSerializable(String key) {
        return read().get(key);
    }

    // The file is read on every call, so the map always matches what is on disk.
    @SuppressWarnings("unchecked")
    private HashMap<String, Serializable> read() {
        File file = file();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (HashMap<String, Serializable>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    private File file() {
        return new File(BaseApplication.getContext().getFilesDir(), FILE_NAME);
    }
}
