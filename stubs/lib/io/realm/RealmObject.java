// Stand-in for Realm Java (io.realm.RealmObject).
package io.realm;

/**
 * Base class of the stored model classes. Models are plain objects here; the store reads and
 * writes their fields by reflection.
 */
public abstract class RealmObject {
}
