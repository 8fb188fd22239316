// Stand-in for Realm (io.realm), the on-device database whose Java classes need Android's native
// library. Data lives in memory, one store per configuration name (see Store).
package io.realm;

/**
 * Names a store and the schema version, key and migration it is opened with. The store belongs to
 * the files folder of the app that called Realm.init, so a fresh app data folder starts empty.
 */
public class RealmConfiguration {
    final String name;
    final String path;
    final long schemaVersion;
    final byte[] key;
    final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        name = b.name;
        path = Realm.directory == null ? b.name : Realm.directory + "/" + b.name;
        schemaVersion = b.schemaVersion;
        key = b.key;
        migration = b.migration;
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private byte[] key;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** A store made with a key opens only with the same key. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) throw new IllegalArgumentException("The provided key must be 64 bytes");
            this.key = key.clone();
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
