/*
 * Bundles several unrelated single-method interfaces into one stateless class. Each method
 * delegates to a library or helper call and at most casts or filters the result, so no state is
 * shared and the methods can be called in any order.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.firebase.FirebaseCommonRegistrar
import java.lang.reflect.Constructor

class MediaCodecHelper : ValueConsumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, MediaCodecSelector,
    ComponentVersion.Extractor, EventStore.Function, DoubleTransform {

    override fun accept(value: Any?) {
        // The cast result is discarded, so its only effect is to throw for anything that is not a
        // non-null EmptyEvent.
        value as EmptyEvent
    }

    // Reads the transport contexts that still have stored events
    override fun apply(input: Any?): Any? =
        EventStore.withCursor(
            (input as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            TransportContextReader()
        ) as List<*>

    // Installer package name of the app, or an empty string when there is none
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // A null from the package manager means no installer was recorded; any other name is
        // passed through FirebaseCommonRegistrar.a.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun transform(x: Double): Double = TransferCurves.evaluate(TransferCurves.parameters, x)

    override fun getConstructor(): Constructor<*>? = DefaultExtractorsFactory.b()

    /**
     * Filters out secure codecs.
     */
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        // Secure decoders are still requested when requiresSecureDecoder is true and are removed
        // afterwards, so that case can end with an empty list; given a.decoder and
        // a.decoder.secure, only a.decoder is kept.
        return MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        )
            // Strip off .secure codecs
            .filterNot { it.name.endsWith(".secure") }
    }
}
