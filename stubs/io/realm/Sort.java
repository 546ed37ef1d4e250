/*
 * Stand-in for Realm (io.realm): the real library needs Android native code that does not load
 * here. Only the members that the app calls.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
