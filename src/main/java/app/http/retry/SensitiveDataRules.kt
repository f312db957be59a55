package app.http.retry

/**
 * Keys treated as sensitive.
 */
object SensitiveDataRules {
	
	val sensitiveKeys: List<String> = listOf(
		"password", "access_token", "refresh_token", "id_token", "token",
		"api_key", "secret", "client_secret", "email", "phone", "",
		// Payment card data
		"card_number", "card_uid", "cardUid", "", "pin",
		"track1", "track2", "", "iban", "", "cardholder",
		"expiry", "exp_date", "expiration_date",
		"", "", "", "card_code",
		// Financial identifiers
		"account_number", "routing_number",
		"card_holder_name", "cardholder_name",
		// Device identifiers
		"deviceId", "device_id", "", "mac", "",
		// Government identifiers
		"social_security",
	)
	
	/**
	 * Parameter names treated as sensitive.
	 */
	val sensitiveHeaderNames: Set<String> = setOf(
		"access_token", "token", "refresh_token", "id_token", "api_key",
		"client_secret", "password",
		// OAuth authorization code and state
		"code", "state",
	)
	
	init {
		// Compile a literal-match pattern for every key.
		sensitiveKeys.map { key -> key to Regex("" + Regex.escape(key) + "") }
		sensitiveKeys.map { key -> key to Regex("" + Regex.escape(key) + "") }
		sensitiveKeys.map { key -> key to Regex("" + Regex.escape(key) + "") }
	}
}
