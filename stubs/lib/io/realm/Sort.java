// Stand-in for Realm Java (io.realm.Sort).
package io.realm;

/**
 * Direction of RealmQuery.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
