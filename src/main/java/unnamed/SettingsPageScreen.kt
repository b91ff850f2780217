/*
 * Draws a settings page as a top-aligned column on the theme's primary background, with a
 * fixed-height SettingsForm header first and PageContent below it. The width rule for the content
 * area is worked out from the form factor and orientation before the column is built. That rule is
 * applied only to PageContent, not to the header or the column.
 */
package unnamed

import android.content.res.Configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.ui.container.PageContent

import yiuo.mobile.tv.R
import unnamed.ThemeResources.color
import unnamed.ThemeResources.dimen

object SettingsPageScreen {

    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun render(
        viewModel: SettingsPageViewModel,
        settingsPageArgs: SettingsPageArgs,
        navController: NavController
    ) {
        // Phones fill the screen; tablets in landscape get a fixed width.
        val isPhone = currentFormFactor() is DisplayInfo.FormFactor.Phone
        // Phones fill both axes and keep spacingP100 padding on every side.
        val taskBarWidth = if (isPhone) {
            Modifier.fillMaxWidth(1F).fillMaxHeight(1F).padding(dimen(R.attr.spacingP100))
        } else {
            // Any form factor other than phone lands here. Only a landscape tablet gets a fixed
            // 800dp width at full height with no padding; everything else fills the size with
            // spacingP100 padding.
            when (currentFormFactor() is DisplayInfo.FormFactor.Tablet &&
                LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                true -> Modifier.fillMaxHeight(1F).width(800.dp)
                else -> Modifier.fillMaxSize().padding(dimen(R.attr.spacingP100))
            }
        }

        val backgroundColor = color(R.attr.backgroundPrimary)
        // Top padding comes before background in the chain, so the spacingP25 strip above the
        // column is not painted with backgroundColor.
        Column(
            modifier = Modifier
                .padding(top = dimen(R.attr.spacingP25))
                .background(
                    color = backgroundColor,
                    shape = RectangleShape,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding follows height, so the header stays 64dp tall in total, with its start, top
            // and end insets inside that height.
            SettingsForm(
                viewModel = viewModel,
                args = settingsPageArgs,
                modifier = Modifier
                    .height(64.dp)
                    .fillMaxWidth(1f)
                    .padding(
                        start = dimen(R.attr.spacingP75),
                        top = dimen(R.attr.spacingP50),
                        end = dimen(R.attr.spacingP75),
                    ),
            )

            PageContent(
                viewModel = viewModel,
                navController = navController,
                isFullContent = settingsPageArgs.fullContentFit,
                modifier = taskBarWidth
            )
        }
    }

}
