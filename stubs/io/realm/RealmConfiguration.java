/*
 * Stand-in for Realm (io.realm): the real library needs Android native code that does not load
 * here. Only the members that the app calls.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.dir, builder.name);
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The stand-in keeps one schema, so the version is not checked. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** The stand-in has no schema changes to migrate. */
        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
