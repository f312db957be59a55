/*
 * Supplies TokenResponseDtoSerializer's shared instance as this type's KSerializer.
 */
package bootstrap.auth.dto;

import kotlinx.serialization.KSerializer;

public final class TransactionRecordSerializerHolder {
    public final KSerializer serializer() {
        return TokenResponseDtoSerializer.INSTANCE;
    }
}
