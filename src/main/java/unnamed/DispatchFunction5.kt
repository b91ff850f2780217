/*
 * One function object dispatches on kind to one of ten unrelated callbacks, each casting obj and
 * owner to the types its branch needs. A kind outside 0–8 falls through to the focus-properties
 * branch. Kind 0 returns a new EpgProgram and kind 6 returns an Observable; every other kind
 * returns Unit.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.PlayerFragment
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.mediaplayer.WarnType
import dk.torletro.navigation.ui.contentscreenloader.ContentScreenLoader
import dk.torletro.play.controls.PlayerControlsType
import io.reactivex.Observable

class DispatchFunction5(val kind: Int, val owner: Any?) : (Any?) -> Any? {

  override fun invoke(obj: Any?): Any? {
    when (kind) {
      0 -> {
        val flags = obj as ProgramFlags
        val item = owner as ProgramRow.Item
        return EpgModel.EpgProgram(flags.isEnabled, item.isEnabled)
      }
      1 -> {
        val th = obj as Throwable
        val player = owner as ChromecastPlayer
        val exception = th as Exception
        // The throwable is reported to the owning Chromecast player as an error playback state.
        player.postState(PlaybackState.Error(exception, null, WarnType.CHROMECAST, 14))
        return Unit
      }
      2 -> {
        val focusState = obj as FocusState
        @Suppress("UNCHECKED_CAST")
        val isFocused = owner as MutableState<Boolean>
        isFocused.value = focusState.isFocused
        return Unit
      }
      3 -> {
        val programHolder = obj as ProgramHolder
        val programLiveData = owner as ProgramLiveData
        val epgProgram = programHolder.program
        // A holder without a program leaves the live data untouched.
        if (epgProgram != null) {
          programLiveData.k(epgProgram)
        }
        return Unit
      }
      4 -> {
        val scope = obj as io.ktor.client.a
        // The plugin registry is obtained from scope.i under the registry key with
        // RegistryFactory(0).
        val registry = scope.i.f(HttpClientPlugins.pluginRegistryKey, RegistryFactory(0)) as PluginRegistry
        val configurations = scope.k.b
        val plugin = owner as ClientPlugin
        // The !! throws NullPointerException when no configuration is stored for this plugin's
        // key. Otherwise the plugin is prepared, installed into the client and recorded in the
        // registry.
        val configuration = configurations[plugin.key]!!
        @Suppress("UNCHECKED_CAST")
        val prepared = plugin.prepare(configuration as (Any?) -> Unit)
        plugin.install(prepared, scope)
        registry.put(plugin.key, prepared)
        return Unit
      }
      5 -> {
        (owner as Disposable).dispose()
        return Unit
      }
      6 -> {
        @Suppress("UNCHECKED_CAST")
        val requests = obj as List<ContentRequest>
        val loader = owner as ContentScreenLoader
        val contentStreams = requests.map { request ->
          loader.contentService.loaderFor(request).load(request)
        }
        // A maxConcurrency of Int.MAX_VALUE makes flatMap subscribe to every content stream at
        // once, so their items interleave.
        val merged = Observable.fromIterable(contentStreams).flatMap(Mappers.IDENTITY, Int.MAX_VALUE)
        val stateStreams = loader.screenStateMapper.map(requests)
        // concat emits all screen-state streams, in order, before subscribing to the merged
        // content. For example, two requests yield the mapper's states first, then both loaders'
        // content.
        return Observable.concat(Observable.fromIterable(stateStreams), merged)
      }
      7 -> {
        val event = obj as Event
        val fragment = owner as PlayerFragment
        // A missing arguments bundle or a missing PlayerArguments entry throws
        // IllegalStateException.
        val arguments: Bundle = fragment.arguments
          ?: throw IllegalStateException("Missing expected arguments")
        val parcelable: Parcelable =
          arguments.getParcelable<Parcelable>(PlayerFragment.PlayerArguments::class.java.name)
            ?: throw IllegalStateException(
              "Arguments bundle does not contain screen arguments, key: " +
                PlayerFragment.PlayerArguments::class.java.name
            )
        val playerControlsType = (parcelable as PlayerFragment.PlayerArguments).playerControlsType
        // Only live TV controls react; events for other control types are ignored.
        if (playerControlsType is PlayerControlsType.LiveTv) {
          when (event.payload as ScreenState) {
            ScreenState.Content ->
              fragment.bindAsset(EitherMediaAsset.TorletroMediaAsset.LiveTv(playerControlsType.channelId, false))
            ScreenState.Loading -> fragment.playLiveTv(playerControlsType.channelId, false, true)
            ScreenState.Empty -> fragment.playLiveTv(playerControlsType.channelId, true, true)
            ScreenState.Error -> fragment.Y().finish()
          }
        }
        return Unit
      }
      8 -> {
        val session = owner as SelectionSession
        // The work runs under session.lock. Both current and its key must be non-null.
        synchronized(session.lock) {
          val entry = session.current!!
          val key = entry.key!!
          val index = entry.index
          var state = entry.state
          // The state holder is created and registered on first completion, so later completions
          // reuse the same holder.
          if (state == null) {
            state = StateHolder<Any?>(null)
            entry.state = state
            entry.registry.register(key, state)
          }
          entry.complete(obj, index, key, state)
        }
        return Unit
      }
      else -> {
        val focusProperties = obj as androidx.compose.ui.focus.d
        val negativeFocusRequester = owner as androidx.compose.ui.focus.f
        // The same requester from owner is passed to all four calls.
        focusProperties.i(negativeFocusRequester)
        focusProperties.a(negativeFocusRequester)
        focusProperties.d(negativeFocusRequester)
        focusProperties.f(negativeFocusRequester)
        return Unit
      }
    }
  }
}
