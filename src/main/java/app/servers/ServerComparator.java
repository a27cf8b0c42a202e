package app.servers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.servers2.ServerEntity;

public final class ServerComparator<T> implements Comparator<T> {

    @Override // java.util.Comparator
    public final int compare(T serverEntity1, T serverEntity2) {
        ServerEntity serverEntity = (ServerEntity) serverEntity1;
        // The sort key joins country, city and ip with "\0" between, and a null field is joined as
        // "null".
        String s1 = "" + serverEntity.country + "\0" + serverEntity.city + "\0" + serverEntity.ip;
        serverEntity = (ServerEntity) serverEntity2;
        String s2 = "" + serverEntity.country + "\0" + serverEntity.city + "\0" + serverEntity.ip;
        return ComparisonsKt.compareValues(s1, s2);
    }
}
