/*
 * Keeps a Room database as owner beside a new SlotQueue built with 6; both are set once.
 */
package app.holder;

import androidx.room.RoomDatabase;

import app.store.SlotQueue;

public final class CacheSlotSix {

    public final RoomDatabase owner;
    public final SlotQueue queue;

    public CacheSlotSix(RoomDatabase database) {
        this.owner = database;
        this.queue = new SlotQueue(6);
    }

}
