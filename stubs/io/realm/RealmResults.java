// Stand-in for Realm (io.realm.RealmResults): the rows a stand-in RealmQuery found, in query order
// (a snapshot taken when the query ran).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every row of these results from the store; the results become empty. */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        for (E row : rows) {
            Realm.deleteManaged((RealmModel) row);
        }
        rows.clear();
        return any;
    }
}
