/*
 * A plain holder that lets a single Json instance be passed around.
 */
package app.serialization

import kotlinx.serialization.json.Json

class SerializerHolder(val json: Json)
