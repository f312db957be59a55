/*
 * Keeps a Room database as owner beside a new SlotQueue built with 7; both fields are set once.
 */
package app.holder;

import androidx.room.RoomDatabase;

import app.store.SlotQueue;

public final class CacheSlotSeven {

    public final RoomDatabase owner;
    public final SlotQueue queue;

    public CacheSlotSeven(RoomDatabase database) {
        this.owner = database;
        this.queue = new SlotQueue(7);
    }

}
