/*
 * Keeps a Room database as owner beside a new SlotQueue built with 5; both fields are set once.
 */
package app.holder;

import androidx.room.RoomDatabase;

import app.store.SlotQueue;

public final class CacheSlotFive {

    public final RoomDatabase owner;
    public final SlotQueue queue;

    public CacheSlotFive(RoomDatabase database) {
        this.owner = database;
        this.queue = new SlotQueue(5);
    }

}
