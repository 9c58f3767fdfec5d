// Stand-in for Cobblemon's EventObservable.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventObservable<T> {
    private final List<Function1<T, Unit>> subscribers = new CopyOnWriteArrayList<>();

    /**
     * Ignores priority; Cobblemon orders subscribers by it.
     */
    public void subscribe(Priority priority, Function1<T, Unit> handler) { subscribers.add(handler); }

    public void post(T event) { subscribers.forEach(s -> s.invoke(event)); }
}
