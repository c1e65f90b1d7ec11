// Stand-in for Fabric API (not Fabric): an event keeps its listeners for the host to call.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Event<T> {
    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
