/*
 * Builds the season selector sheet in code and exposes its clicks as one event flow. createLayout
 * lays a back button over a RecyclerView inside the constraint-layout closure. The back button
 * emits BackButtonClicked. The list's SeasonSelectorAdapter gets this presenter and a click
 * listener bound to it. SeasonSelectorView later finds the list by id and reaches events through
 * the adapter.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.dialog.season.MobileSeasonSelectorViewConstraintLayoutClosure
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

/**
 * Builds the season selector dialog (SeasonSelectorFragment): a back button over the list of seasons
 * (SeasonSelectorAdapter, one MobileSeasonSelectorItemView each); back and a season's tap come out as
 * its UIEvents.
 */
class SeasonSelectorPresenter {
    /**
     * With no replay and room for 8 extra events, tryEmit from a click succeeds without suspending
     * while collectors keep up; while nobody collects, emissions are lost.
     */
    val events = MutableSharedFlow<UIEvent>(extraBufferCapacity = 8)

    fun createLayout(context: Context): View {
        // All children use the themed context, so attributes such as backgroundPrimary resolve
        // against SynopsisTheme whatever theme the host has.
        val themed = ContextThemeWrapper(context, R.style.SynopsisTheme)
        val listeners = object : MobileSeasonSelectorListeners {
            // Returns the insets unchanged.
            override val insets = MobileSynopsisListeners.InsetsListener { it }
            // The sheet takes the touches that miss its rows, so they don't reach the page below.
            override val touch = MobileSeasonSelectorListeners.TouchListener { true }
        }
        return MobileSeasonSelectorViewConstraintLayoutClosure(themed, listeners).apply {
            setBackgroundColor(ThemeResolver.resolveColor(themed, R.attr.backgroundPrimary))
            addView(LinearLayout(themed).apply {
                orientation = LinearLayout.VERTICAL
                addView(ImageButton(themed).apply {
                    id = R.id.season_selector_back
                    setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                    contentDescription = themed.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
                    background = ThemeResolver.resolveBackground(themed)
                    setOnClickListener { events.tryEmit(UIEvent.BackButtonClicked) }
                })
                addView(RecyclerView(themed).apply {
                    // SeasonSelectorView looks the list up by this id, so the id must stay as it
                    // is.
                    id = R.id.season_selector_list
                    layoutManager = LinearLayoutManager(themed)
                    adapter = SeasonSelectorAdapter().also {
                        // SeasonSelectorView.events dereferences this with !!, so it must be set
                        // before that view is used.
                        it.presenter = this@SeasonSelectorPresenter
                        it.listener = SeasonSelectorClickListener(this@SeasonSelectorPresenter)
                    }
                })
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
