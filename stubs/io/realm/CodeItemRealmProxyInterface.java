/*
 * Stand-in for Realm (io.realm): the interface that Realm's annotation processor would generate
 * for com.fenriza.bean.CodeItem.
 */
package io.realm;

import java.util.Date;

public interface CodeItemRealmProxyInterface {
    String realmGet$lotteryId();

    void realmSet$lotteryId(String value);

    Date realmGet$date();

    void realmSet$date(Date value);

    String realmGet$phase();

    void realmSet$phase(String value);

    String realmGet$code();

    void realmSet$code(String value);

    long realmGet$zhushu();

    void realmSet$zhushu(long value);
}
