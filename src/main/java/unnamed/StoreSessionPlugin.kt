/*
 * The class plays two roles, chosen by its constructor: a continuation that forwards a Cast
 * store-session result to the sender, and a factory for an HTTP client plugin. The three fields
 * are typed Any because each constructor fills them with different types. Every method casts them
 * back, so prepare, install and key expect the plugin constructor, while handleTaskResult expects
 * the session constructor. In the plugin role, prepare builds a configured PluginInstance, and
 * install then runs its body and registers the hooks it collected on the client.
 */
package unnamed

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.tv.media.MediaException
import com.google.android.gms.cast.tv.media.StoreSessionRequestData
import com.google.android.gms.cast.tv.media.StoreSessionResponseData
import io.ktor.client.HttpClient
import kotlin.reflect.KType
import kotlin.reflect.typeOf

public class StoreSessionPlugin<PluginConfigT : Any> :
	HttpClientPlugin<PluginConfigT, PluginInstance<PluginConfigT>>,
	TaskContinuation<Any?, Any?> {
	// Shared by both uses: the cast session or the configuration factory
	private val castSession: Any
	// The stored request data or the plugin body
	private val storeSessionRequestData: Any
	// The session key or the plugin's attribute key
	private val storedKey: Any

	public constructor(
		castSession: CastSession,
		storeSessionRequestData: StoreSessionRequestData,
		key: String,
	) {
		this.castSession = castSession
		this.storeSessionRequestData = storeSessionRequestData
		this.storedKey = key
	}

	public constructor(
		name: String,
		createConfiguration: () -> PluginConfigT,
		body: PluginBuilder<PluginConfigT>.() -> Unit,
	) {
		this.castSession = createConfiguration
		this.storeSessionRequestData = body
		var kotlinType: KType? = null
		try {
			kotlinType = typeOf<PluginInstance<PluginConfigT>>()
		} catch (e: Throwable) {
			// the key then carries only the class
		}
		// With a null kotlinType, this TypeInfo compares by the PluginInstance class alone.
		this.storedKey = AttributeKey<PluginInstance<PluginConfigT>>(name, TypeInfo(PluginInstance::class, kotlinType))
	}

	@Suppress("UNCHECKED_CAST")
	override fun prepare(block: PluginConfigT.() -> Unit): PluginInstance<PluginConfigT> {
		val config = (castSession as () -> PluginConfigT).invoke()
		config.block()
		val body = storeSessionRequestData as PluginBuilder<PluginConfigT>.() -> Unit
		val key = storedKey as AttributeKey<PluginInstance<PluginConfigT>>
		return PluginInstance(key, config, body)
	}

	override fun install(plugin: PluginInstance<PluginConfigT>, scope: HttpClient) {
		val builder = PluginBuilder(plugin.key, scope, plugin.config)
		plugin.body.invoke(builder)
		// This is read after the body has run, so whatever onClose the body set on the builder is
		// kept.
		plugin.onClose = builder.onClose
		for (handler in builder.hooks) {
			handler.hook.install(scope, handler.handler)
		}
	}

	override fun handleTaskResult(task: Task<Any?>): Any? {
		val castSession = this.castSession as CastSession
		val key = storedKey as String
		if (task.isSuccessful) {
			val data = task.result as StoreSessionResponseData?
			if (data != null) {
				// The response takes this value from the stored request before it is sent.
				data.b.a = (storeSessionRequestData as StoreSessionRequestData).b.a
				try {
					val iCastRemote = castSession.remoteConnection.castRemote
					// A null remote means nothing is sent, and a RemoteException is swallowed;
					// either way the task still resolves to null.
					iCastRemote?.sendStoreSessionResponse(key, data)
				} catch (e: RemoteException) {
					// no-op
				}
				return null
			}
			val logger: CastLogger = CastLoggers.logger
			Log.e(
				logger.tag,
				logger.formatMessage("onStoreSession failed. The Task should not be resolved with null")
			)
			// A successful task that carries null data is treated as an error and raised as a
			// MediaException.
			throw MediaException(MediaError("ERROR", 0L, 999, null, null))
		}
		val exception = task.exception
		Checks.checkNotNull(exception)
		// A failed task rethrows its own exception to the caller.
		throw exception!!
	}

	@Suppress("UNCHECKED_CAST")
	override val key: AttributeKey<PluginInstance<PluginConfigT>>
		get() = storedKey as AttributeKey<PluginInstance<PluginConfigT>>
}
