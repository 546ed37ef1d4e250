/*
 * Stand-in for Realm (io.realm): the real library needs Android native code that does not load
 * here. Only the members that the app calls.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
