/*
 * Supplies the shared SourceTenantSerializer instance as a KSerializer to its callers.
 */
package app.wallet.model;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return SourceTenantSerializer.INSTANCE;
    }
}
