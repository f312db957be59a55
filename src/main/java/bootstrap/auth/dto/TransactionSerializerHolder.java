/*
 * Supplies ClientCredentialsRequestDtoSerializer's shared instance as this type's KSerializer.
 */
package bootstrap.auth.dto;

import kotlinx.serialization.KSerializer;

public final class TransactionSerializerHolder {
    public final KSerializer serializer() {
        return ClientCredentialsRequestDtoSerializer.INSTANCE;
    }
}
