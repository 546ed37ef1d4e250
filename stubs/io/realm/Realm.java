/*
 * Stand-in for Realm (io.realm): the real library needs Android native code that does not load
 * here. Only the members that the app calls. Objects are kept as JSON, one array per model class,
 * in the configuration's file under the app's files dir, so that they survive a restart.
 */
package io.realm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    /** Stored objects by model class name, in the order they were created. */
    private final Map<String, List<RealmObject>> objects = new LinkedHashMap<>();
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.setDefaultConfiguration()` first.");
        }
        // Each call builds a new instance with its own copy of the file's objects. Realm instead
        // hands out one cached instance per thread and shows every commit to all instances. Here,
        // another instance sees a commit only once it is opened again.
        Realm realm = new Realm(defaultConfiguration);
        realm.load();
        return realm;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        save();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Drops what the transaction changed: the objects are read back from the file. */
    public void cancelTransaction() {
        checkInTransaction();
        objects.clear();
        load();
        inTransaction = false;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            // Makes a plain object through the no-argument constructor, whereas Realm returns a
            // managed proxy. Field changes here stay in memory until the next commit writes the
            // whole map, and they are not refused outside a transaction.
            E object = clazz.newInstance();
            list(clazz).add(object);
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, (List<E>) list(clazz));
    }

    /** The stand-in holds no native resources. */
    public void close() {
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<RealmObject> list(Class<? extends RealmObject> clazz) {
        List<RealmObject> list = objects.get(clazz.getName());
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz.getName(), list);
        }
        return list;
    }

    private void load() {
        File file = configuration.file;
        if (!file.exists()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject root = JSON.parseObject(text);
            for (String className : root.keySet()) {
                Class<? extends RealmObject> clazz = Class.forName(className).asSubclass(RealmObject.class);
                JSONArray array = root.getJSONArray(className);
                list(clazz).addAll(array.toJavaList(clazz));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        File file = configuration.file;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JSON.toJSONString(objects).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
