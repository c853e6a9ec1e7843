// Stand-in for Realm Java (io.realm.RealmConfiguration).
package io.realm;

/**
 * Names one store. Realm.getInstance keeps one in-memory store per name in the app's files
 * folder, so every configuration built with the same name sees the same objects.
 */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion = 0L;
        private boolean deleteRealmIfMigrationNeeded = false;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Kept for the record only: an in-memory store starts empty each run, so there is never
         * anything to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * Never read here. Realm Java checks it against the stored file's schema.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
