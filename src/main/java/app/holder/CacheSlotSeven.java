package app.holder;

import Z2.D_2;

import app.store.SlotQueue;

/**
 * Holds an owner and a SlotQueue created with argument 7.
 */
public final class CacheSlotSeven {

    public final D_2 owner;
    public final SlotQueue queue;

    public CacheSlotSeven(D_2 database) {
        this.owner = database;
        this.queue = new SlotQueue(7);
    }

}
