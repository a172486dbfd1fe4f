// Stand-in for Realm (io.realm.RealmQuery): a query over the rows of one class in the in-memory
// stand-in Realm. Conditions are joined by AND unless or() stands between two of them, and AND
// binds tighter than OR (a.or().b.and().c means a OR (b AND c)), as in Realm. sort, distinct and
// limit apply after the conditions, in the order they were called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object row);
    }

    private interface Step {
        List<Object> apply(List<Object> rows);
    }

    private final List<Object> rows;
    /** OR of groups; each group is an AND of conditions. */
    private final List<List<Condition>> groups = new ArrayList<>();
    private final List<Step> steps = new ArrayList<>();

    RealmQuery(List<E> rows) {
        // Copies the rows when the query is made, so rows stored after this and before findAll are
        // not seen. Realm reads the store when the query runs.
        this.rows = new ArrayList<>(rows);
        groups.add(new ArrayList<>());
    }

    private static Object read(Object row, String fieldName) {
        Field field = Realm.field(row.getClass(), fieldName);
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private RealmQuery<E> add(Condition condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    /**
     * There is no field type check. A value of another type simply fails to match, where Realm
     * rejects a type mismatch with an exception.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(row -> same(read(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(row -> same(read(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(row -> same(read(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(row -> same(read(row, fieldName), value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(row -> !same(read(row, fieldName), value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(row -> compare(read(row, fieldName), value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(row -> compare(read(row, fieldName), value) < 0);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        List<String> list = Arrays.asList(values);
        return add(row -> list.contains((String) read(row, fieldName)));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> comparator = (a, b) -> compare(read(a, fieldName), read(b, fieldName));
        Comparator<Object> order = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        steps.add(list -> {
            List<Object> sorted = new ArrayList<>(list);
            sorted.sort(order);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        steps.add(list -> {
            List<Object> kept = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (Object row : list) {
                if (seen.add(read(row, fieldName))) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        steps.add(list -> new ArrayList<>(list.subList(0, (int) Math.min(limit, list.size()))));
        return this;
    }

    private boolean matches(Object row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<Object> found = new ArrayList<>();
        for (Object row : rows) {
            if (matches(row)) {
                found.add(row);
            }
        }
        for (Step step : steps) {
            found = step.apply(found);
        }
        return new RealmResults<>((List<E>) (List<?>) found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
