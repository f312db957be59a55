package auth

/**
 * Role of the signed-in user. Role names from the server are normalized to these constant names
 * (upper case, hyphens and spaces as underscores).
 */
enum class UserRoleValue {
    SUPER_ADMIN,
    ADMIN,
    MANAGER,
    SUPERVISOR,
    CASHIER,
    KITCHEN_STAFF,
    VIEWER,
    UNKNOWN,
    PIN_CUSTOM,
}
