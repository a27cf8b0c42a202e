/*
 * Replaces the stored favorites with a given list and returns how many ips changed. invokeSuspend
 * reads the ips currently flagged as favorites and takes the ips of the incoming list. It counts
 * the ips that appear in only one of the two lists, then clears fav_id on every row and passes the
 * new list to LocalServerSource.mergeServers.
 */
package app.data.local;

import com.ellato.data.source.local.entity.ServerDBData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.ellato.data.source.local.Local$updateFavorites$2", f = "Local.kt", l = {}, m = "invokeSuspend")
public final class UpdateFavoritesCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final List<ServerDBData> favorites;

    public final LocalServerSource local;

    @Override
    public Object invoke(Object continuation) {
        return ((UpdateFavoritesCoroutine) (Object) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Read before clearFavorites runs, because after the clear this query returns nothing and
        // the count would just equal the incoming list's size.
        Iterable iterable = this.local.db.serverDao().findFavoriteServers();
        // Presized to the source's size when it is a collection, otherwise to 10.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (true) {
            if (it.hasNext()) {
                arrayList2.add(((ServerDBData) it.next()).ip);
            } else {
                List<ServerDBData> list = this.favorites;
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        arrayList3.add(((ServerDBData) it2.next()).ip);
                    } else {
                        // Addresses that were added to or removed from the favorites
                        List list2 = CollectionsKt.plus(CollectionsKt.minus(arrayList2, arrayList3), CollectionsKt.minus(arrayList3, arrayList2));
                        // Every row loses fav_id before mergeServers is given the new list.
                        this.local.db.serverDao().clearFavorites();
                        this.local.mergeServers(this.favorites);
                        // For example, stored [a, b] and incoming [b, c] give [a] plus [c], so the
                        // result is 2. An empty incoming list returns the old favorite count. An
                        // ip that was not a favorite and appears twice in the incoming list counts
                        // once per copy, because minus keeps duplicates.
                        return new Integer(list2.size());
                    }
                }
            }
        }
    }

    /** The block before it runs (the continuation is given when it is started). */
    public UpdateFavoritesCoroutine(LocalServerSource local, List<ServerDBData> list) {
        this(local, list, null);
    }

    public UpdateFavoritesCoroutine(LocalServerSource local, List<ServerDBData> list, Continuation<? super UpdateFavoritesCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.local = local;
        this.favorites = list;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateFavoritesCoroutine(this.local, this.favorites, (Continuation) continuation);
    }
}
