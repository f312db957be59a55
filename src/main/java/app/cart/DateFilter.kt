package app.cart

/**
 * Date range chosen in the transaction list filter. Each range is resolved against the device's
 * default zone when the paged query is built.
 */
public sealed interface DateFilter
