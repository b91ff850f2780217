/*
 * Finds the class discriminator key for a serial descriptor. The first JsonClassDiscriminator
 * annotation on it wins; otherwise the Json configuration's default is used.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

fun SerialDescriptor.classDiscriminator(json: Json): String {
    annotations.forEach { annotation ->
        if (annotation is JsonClassDiscriminator) {
            return annotation.discriminator
        }
    }
    return json.configuration.classDiscriminator
}
