/*
 * Analytics events with no payload, each identified by an int index. getName maps each index to a
 * fixed event name, and the public constants supply one instance for each index from 0 to 20.
 * equals is not overridden, so two UiEventType objects with the same index are equal only when
 * they are the same object, and comparisons hold only when the shared constants are used.
 */
package app.analytics;

/**
 * Analytics events without a payload; each value is identified only by its
 * event name.
 */
public final class UiEventType implements AnalyticsEvent {

    /**
     * Each constant's index must match its case in getName. Renumbering a constant without
     * changing the switch would report a different event name.
     */
    public static final UiEventType AUTH_BOOTSTRAP_QR_SCANNED = new UiEventType(0);

    public static final UiEventType ADD_TO_CART = new UiEventType(1);

    public static final UiEventType FETCH_STARTED = new UiEventType(2);

    public static final UiEventType CHARGE_AMOUNT_CLEARED = new UiEventType(3);

    public static final UiEventType CHARGE_CART_CLEARED = new UiEventType(4);

    public static final UiEventType CHARGE_HANDOFF_BLOCKED = new UiEventType(5);

    public static final UiEventType CHARGE_HANDOFF_IGNORED = new UiEventType(6);

    public static final UiEventType CHARGE_HANDOFF_TO_PAYMENT = new UiEventType(7);

    public static final UiEventType CHARGE_HUB_ENTERED = new UiEventType(8);

    public static final UiEventType MASTER_SECRET_ATTESTATION_REPLAYED_RECOVERED = new UiEventType(9);

    public static final UiEventType MASTER_SECRET_LOAD_STARTED = new UiEventType(10);

    public static final UiEventType PAYMENT_ENTRY_GATE_DENIED = new UiEventType(11);

    public static final UiEventType PRELOAD_CONFIRMED = new UiEventType(12);

    public static final UiEventType PRELOAD_ENTERED = new UiEventType(13);

    public static final UiEventType PRELOAD_TAP_STARTED = new UiEventType(14);

    public static final UiEventType SYNC_NETWORK_RECOVERY_DEBOUNCED = new UiEventType(15);

    public static final UiEventType TRANSACTION_DETAIL_OPENED = new UiEventType(16);

    public static final UiEventType TRANSACTION_FILTER_CLEARED = new UiEventType(17);

    public static final UiEventType TRANSACTION_LIST_OPENED = new UiEventType(18);

    public static final UiEventType WRISTBAND_RETRY_TAPPED = new UiEventType(19);

    public static final UiEventType WRISTBAND_TAP_DETECTED = new UiEventType(20);

    /**
     * Selects the event name in getName. It is set once in the constructor, with no range check.
     */
    public final int index;

    public UiEventType(int index) {
        this.index = index;
    }

    @Override
    public String getName() {
        // The switch has explicit cases 0 to 19. Index 20 and any other value, negative or above
        // 20, fall to the default, so new UiEventType(99).getName() returns
        // wristband_tap_detected.
        switch (index) {
            case 0:  return "auth_bootstrap_qr_scanned";
            case 1:  return "catalog_add_to_cart";
            case 2:  return "catalog_fetch_started";
            case 3:  return "charge_amount_cleared";
            case 4:  return "charge_cart_cleared";
            case 5:  return "charge_handoff_blocked";
            case 6:  return "charge_handoff_ignored";
            case 7:  return "charge_handoff_to_payment";
            case 8:  return "charge_hub_entered";
            case 9:  return "master_secret_attestation_replayed_recovered";
            case 10: return "master_secret_load_started";
            case 11: return "payment_entry_gate_denied";
            case 12: return "preload_confirmed";
            case 13: return "preload_entered";
            case 14: return "preload_tap_started";
            case 15: return "sync_network_recovery_debounced";
            case 16: return "transaction_detail_opened";
            case 17: return "transaction_filter_cleared";
            case 18: return "transaction_list_opened";
            case 19: return "wristband_retry_tapped";
            default: return "wristband_tap_detected";
        }
    }
}
