package app.tracking

import app.ui2.LengthPrefixedWriter
import app.ui2.ViewBridge
import extras.Extras
import lifecycle.Model
import lifecycle.ModelFactory
import kotlin.reflect.KClass

/**
 * Stateless default factory that creates a model from the Java class of the
 * requested type.
 */
object SharedEngineFactory : ModelFactory {
    /**
     * Ignores extras; the model depends only on the Java class of the requested type.
     */
    override fun create(jClass: KClass<*>, extras: Extras): Model =
        LengthPrefixedWriter.createModel(ViewBridge.getJavaClass(jClass))
}
