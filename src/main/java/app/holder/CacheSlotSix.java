package app.holder;

import Z2.D_2;

import app.store.SlotQueue;

/**
 * Holds an owner and a SlotQueue created with argument 6.
 */
public final class CacheSlotSix {

    public final D_2 owner;
    public final SlotQueue queue;

    public CacheSlotSix(D_2 database) {
        this.owner = database;
        this.queue = new SlotQueue(6);
    }

}
