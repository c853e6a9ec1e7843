// Stand-in for Realm Java (io.realm.RealmQuery).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Equality filters on fields, an optional sort, and max/findAll over the matching objects.
 */
public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> clazz;
    private final List<String> equalFields = new ArrayList<>();
    private final List<Object> equalValues = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalFields.add(fieldName);
        equalValues.add(value);
        return this;
    }

    /**
     * Orders by the field's natural order (text compares as text); nulls come first in ascending
     * order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Largest value of a numeric field among the matching objects, or null when none match.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : run()) {
            Number value = (Number) Realm.get(row, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Live results: they re-run this query whenever the store has changed.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object stored : realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < equalFields.size() && match; i++) {
                Object value = Realm.get(stored, equalFields.get(i));
                Object wanted = equalValues.get(i);
                match = value == null ? wanted == null : value.equals(wanted);
            }
            if (match) {
                rows.add((E) stored);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, (a, b) -> {
                Comparable<Object> x = (Comparable<Object>) Realm.get(a, sortField);
                Comparable<Object> y = (Comparable<Object>) Realm.get(b, sortField);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            });
        }
        return rows;
    }
}
