// Stand-in for Realm Java (io.realm.RealmResults).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A live list of the objects matching a query: after any write to the store the query runs again
 * on the next read.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private int rowsVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.run();
        this.rowsVersion = query.realm.version;
    }

    private List<E> rows() {
        if (rowsVersion != query.realm.version) {
            rows = query.run();
            rowsVersion = query.realm.version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Sets the field on every object in the results.
     */
    public void setValue(String fieldName, Object value) {
        // No transaction is needed here. Realm Java throws IllegalStateException when a write
        // happens outside one.
        for (E row : rows()) {
            Realm.set(row, fieldName, value);
        }
        query.realm.version++;
    }

    /**
     * Removes every object in the results from the store; false when there was none.
     */
    public boolean deleteAllFromRealm() {
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        query.realm.remove(query.clazz, current);
        return true;
    }
}
