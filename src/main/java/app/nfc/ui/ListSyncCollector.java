/*
 * Keeps a snapshot list of interactions that have started and not yet ended. The variant fixed at
 * construction decides which kinds are tracked: 0 covers hover, focus and press, while 1 and any
 * other value also cover drag. Each emit updates the list at once and returns Unit without
 * suspending.
 */
package app.nfc.ui;

import coroutines.Continuation;
import flow.FlowCollector;
import interaction.DeviceHandle;
import interaction.DragCancel;
import interaction.DragStart;
import interaction.DragStop;
import interaction.FocusGained;
import interaction.FocusLost;
import interaction.HoverEnter;
import interaction.HoverExit;
import interaction.Interaction;
import interaction.PressCancel;
import interaction.PressRelease;
import snapshots.SnapshotStateList;
import stdlib.Unit;

/**
 * A {@link FlowCollector} that applies {@link Interaction} events to a {@link SnapshotStateList}:
 * starting events are added, ending events remove the event they end.
 */
public final class ListSyncCollector implements FlowCollector {

    /**
     * 0 selects hover, focus and press handling; 1 and every other value also handle drag events.
     */
    public final int variant;
    /**
     * Holds the start events that are still open; emit adds and removes entries here.
     */
    public final SnapshotStateList list;

    public ListSyncCollector(SnapshotStateList receiver, int variant) {
        this.variant = variant;
        this.list = receiver;
    }

    /**
     * obj must be an Interaction; any other type makes the cast throw ClassCastException.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Interaction event = (Interaction) obj;
                SnapshotStateList receiver = this.list;
                // Removal targets the exact start object that an end event carries. For example,
                // emitting hover enter e makes the list [e], and a later exit whose enter is e
                // empties it again. DeviceHandle acts as the press start and is removed by
                // PressRelease or PressCancel. Types not listed leave the list unchanged.
                if (event instanceof HoverEnter) receiver.add(event);
                else if (event instanceof HoverExit) receiver.remove(((HoverExit)event).enter);
                else if (event instanceof FocusGained) receiver.add(event);
                else if (event instanceof FocusLost) receiver.remove(((FocusLost)event).focus);
                else if (event instanceof DeviceHandle) receiver.add(event);
                else if (event instanceof PressRelease) receiver.remove(((PressRelease)event).press);
                else if (event instanceof PressCancel) receiver.remove(((PressCancel)event).press);
                return Unit.INSTANCE;
            }
            case 1: {
                Interaction event = (Interaction) obj;
                SnapshotStateList receiver = this.list;
                // Same handling as case 0, plus drag: DragStart is added, and DragStop or
                // DragCancel removes its start. The default branch below behaves the same way.
                if (event instanceof HoverEnter) receiver.add(event);
                else if (event instanceof HoverExit) receiver.remove(((HoverExit)event).enter);
                else if (event instanceof FocusGained) receiver.add(event);
                else if (event instanceof FocusLost) receiver.remove(((FocusLost)event).focus);
                else if (event instanceof DeviceHandle) receiver.add(event);
                else if (event instanceof PressRelease) receiver.remove(((PressRelease)event).press);
                else if (event instanceof PressCancel) receiver.remove(((PressCancel)event).press);
                else if (event instanceof DragStart) receiver.add(event);
                else if (event instanceof DragStop) receiver.remove(((DragStop)event).start);
                else if (event instanceof DragCancel) receiver.remove(((DragCancel)event).start);
                return Unit.INSTANCE;
            }
            default: {
                Interaction event = (Interaction) obj;
                SnapshotStateList receiver = this.list;
                if (event instanceof HoverEnter) receiver.add(event);
                else if (event instanceof HoverExit) receiver.remove(((HoverExit)event).enter);
                else if (event instanceof FocusGained) receiver.add(event);
                else if (event instanceof FocusLost) receiver.remove(((FocusLost)event).focus);
                else if (event instanceof DeviceHandle) receiver.add(event);
                else if (event instanceof PressRelease) receiver.remove(((PressRelease)event).press);
                else if (event instanceof PressCancel) receiver.remove(((PressCancel)event).press);
                else if (event instanceof DragStart) receiver.add(event);
                else if (event instanceof DragStop) receiver.remove(((DragStop)event).start);
                else if (event instanceof DragCancel) receiver.remove(((DragCancel)event).start);
                return Unit.INSTANCE;
            }
        }
    }
}
