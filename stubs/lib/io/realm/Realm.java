// Stand-in for Realm Java (io.realm.Realm): an in-memory object store, one per configuration name.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the stored objects of each model class in insertion order. The objects handed out by
 * queries are the stored ones, so changes made through their setters are seen by later reads.
 */
public class Realm {

    private static final Map<String, Realm> INSTANCES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    /**
     * The app's files folder, where a store lives: a new app data folder starts with no stores.
     */
    private static String directory = "";

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /**
     * Bumped on every write; live results re-run their query when it differs from theirs.
     */
    int version;

    private Realm() {
    }

    /**
     * Notes the app's files folder, under which the stores are kept.
     */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir().getPath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Returns the store named by the configuration in the app's files folder, creating it empty on
     * first use.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = directory + "/" + configuration.name;
        Realm realm = INSTANCES.get(path);
        if (realm == null) {
            realm = new Realm();
            INSTANCES.put(path, realm);
        }
        return realm;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Runs the transaction on this store; setter changes made inside it are visible to live
     * results afterwards.
     */
    public void executeTransaction(Transaction transaction) {
        // Changes made before a throw stay in this stub. Realm Java cancels the transaction and
        // rethrows.
        try {
            transaction.execute(this);
        } finally {
            version++;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a field-by-field copy of the object and returns that copy; the passed object stays
     * unstored. A second object with the same @PrimaryKey value is refused.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        // Works outside a transaction here. Realm Java throws IllegalStateException for a write
        // outside one.
        Class<?> clazz = object.getClass();
        List<Object> table = table(clazz);
        Field primaryKey = null;
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        try {
            if (primaryKey != null) {
                Object key = primaryKey.get(object);
                for (Object stored : table) {
                    Object storedKey = primaryKey.get(stored);
                    if (storedKey == null ? key == null : storedKey.equals(key)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key);
                    }
                }
            }
            E copy = (E) clazz.getDeclaredConstructor().newInstance();
            for (Field field : fields(clazz)) {
                field.set(copy, field.get(object));
            }
            table.add(copy);
            version++;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /**
     * Removes exactly the given objects (by identity) from the class's table.
     */
    void remove(Class<?> clazz, List<?> objects) {
        Iterator<Object> iterator = table(clazz).iterator();
        while (iterator.hasNext()) {
            Object stored = iterator.next();
            for (Object object : objects) {
                if (object == stored) {
                    iterator.remove();
                    break;
                }
            }
        }
        version++;
    }

    /**
     * The instance fields of a model class and its superclasses up to RealmObject.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field not found: " + clazz.getSimpleName() + "." + name);
    }

    static Object get(Object object, String fieldName) {
        try {
            return field(object.getClass(), fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, String fieldName, Object value) {
        try {
            field(object.getClass(), fieldName).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
