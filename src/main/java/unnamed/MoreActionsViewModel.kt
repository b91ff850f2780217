/*
 * Each call to create returns a new vertical LinearLayout holding, from top to bottom, the back
 * button, the title, the subtitle and an empty items container. Its ids are the ones
 * MoreActionsView looks up, so the two must stay in step.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import yiuo.mobile.tv.R

/**
 * Builds the more-actions sheet for MoreActionsFragment: a back button, the asset's title and
 * subtitle, and the list the actions are bound into (MoreActionsView).
 */
class MoreActionsViewModel {
    fun create(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(ImageButton(context).apply {
            id = R.id.more_actions_back
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            contentDescription = context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        })
        // The textSize setter takes sp, so the title is 20 sp; the subtitle keeps the default
        // size.
        addView(TextView(context).apply { id = R.id.more_actions_title; textSize = 20f })
        addView(TextView(context).apply { id = R.id.more_actions_subtitle })
        addView(LinearLayout(context).apply { id = R.id.more_actions_items; orientation = LinearLayout.VERTICAL })
    }
}
