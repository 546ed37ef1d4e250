/*
 * Stand-in for Realm (io.realm): the real library needs Android native code that does not load
 * here. Only the members that the app calls; fields are read by name from the model class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        // Copied when where() runs, so objects created later never appear here; Realm's
        // RealmResults are live and follow later commits.
        this.objects = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        objects.removeIf(object -> !Objects.equals(value, get(object, fieldName)));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) get(a, fieldName);
                Comparable y = (Comparable) get(b, fieldName);
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        });
        return new RealmResults<>(sorted);
    }

    private Object get(E object, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName(), e);
        }
    }
}
