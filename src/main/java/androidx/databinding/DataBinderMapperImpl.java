/*
 * Gathers the mappers of the app's modules into one merged mapper, so that a single lookup made
 * through DataBindingUtil can reach the binding class of a layout in any of them.
 */
package androidx.databinding;

/**
 * The app's binder mapper, as the build generates it: DataBindingUtil finds each layout's binding
 * class through the mappers of the modules added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private; a module whose mapper is not added here gives the merged mapper no way to
     * its layouts' bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new dk.soltanex.player.tracks.DataBinderMapperImpl());
        addMapper(new dk.soltanex.bingeview.ui.DataBinderMapperImpl());
        addMapper(new dk.soltanex.player.ui.DataBinderMapperImpl());
        addMapper(new yiuo.mobile.tv.DataBinderMapperImpl());
        addMapper(new dk.torletro.login.DataBinderMapperImpl());
        addMapper(new dk.torletro.fallback.ui.DataBinderMapperImpl());
        addMapper(new dk.torletro.play.DataBinderMapperImpl());
        addMapper(new dk.torletro.navigation.DataBinderMapperImpl());
        addMapper(new dk.torletro.app.DataBinderMapperImpl());
    }
}
