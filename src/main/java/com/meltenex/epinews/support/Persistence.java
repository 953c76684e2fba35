package com.meltenex.epinews.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one object on the device, Java-serialized into SharedPreferences under its key, so it
 * survives a restart of the app.
 */
public abstract class Persistence<T> {

    private static final String PREFERENCES = "persistence";

    private final String key;

    protected Persistence(String key) {
        this.key = key;
    }

    /**
     * Throws NotPersistentDataSavedException when nothing is stored or the stored data can no
     * longer be read back.
     */
    @SuppressWarnings("unchecked")
    public T getPersistent(Context context) throws NotPersistentDataSavedException {
        String data = preferences(context).getString(key, null);
        if (data == null) throw new NotPersistentDataSavedException(key);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            throw new NotPersistentDataSavedException(key);
        }
    }

    /**
     * Throws NotSerializableException, and stores nothing, when the object graph holds a class
     * that is not Serializable.
     */
    public void setPersistent(Context context, T value) throws NotSerializableException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (NotSerializableException e) {
            throw e;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        preferences(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }

    public void deletePersistent(Context context) {
        preferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static class NotPersistentDataSavedException extends Exception {
        public NotPersistentDataSavedException(String key) {
            super("Nothing saved under " + key);
        }
    }
}
