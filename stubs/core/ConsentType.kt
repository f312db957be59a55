// Stand-in for the Play services measurement consent types (invented name core.ConsentType); plain enum, in the SDK's declaration order.
package core

enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
