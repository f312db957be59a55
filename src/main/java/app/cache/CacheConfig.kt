package app.cache

/**
 * HTTP cache settings handed to the API client builder. The builder takes it but installs no
 * cache, so it carries no settings.
 */
class CacheConfig
