/*
 * Builds a scrolling debug screen for choosing a main endpoint environment, a second-tier
 * environment for each topic and a debug-info flag, then shows the device ID and a close button.
 * The main choice and the debug flag live in remembered state seeded from deviceInfo, while each
 * second-tier selection is read from deviceInfo.secondTierEndPointEnvs() on every composition.
 * Clicks go to the handler objects SelectEnvironment, SelectSecondTier and ToggleDebug, which each
 * receive deviceInfo and the state they concern. Each row keeps its own focus flag, so a focused
 * row gets a tinted, rounded background during focus-based navigation.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dk.torletro.buildproperties.EndPointEnv
import java.util.Locale
import yiuo.mobile.tv.R

@Composable
fun DeviceInfoScreen(deviceInfo: DeviceInfo, deviceId: String) {
    // Padding is start, top, end, bottom, so the right edge gets 24dp and the other three sides
    // get 32dp; verticalScroll lets the long list scroll when it is taller than the screen.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                32.dp,
                32.dp,
                24.dp,
                32.dp
            )
    ) {
        // It is only read inside the second-tier rows and handed to SelectSecondTier; remember
        // keeps the value across recompositions but not across activity recreation.
        var switchChecked = remember { mutableStateOf(false) }
        // The remember block runs only on first composition, so a later change to
        // deviceInfo.endPointEnv() shows up here only if a handler writes this state.
        var selectedEndPoint = remember { mutableStateOf(deviceInfo.endPointEnv()) }
        // Seeded once from showDebugInfo(); the checkbox and its label both read and toggle
        // through this state.
        var endPointQaOverride = remember { mutableStateOf(deviceInfo.showDebugInfo()) }
        // enumValues returns every constant in declaration order, so the rows appear in that
        // order.
        val envs = enumValues<EndPointEnv>()

        Text(
            "Endpoint Environment",
            modifier = Modifier
                .then(Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp))
                .clickable(onClick = {
                }),
            style = TextStyle(
                color = ThemeResources.color(R.attr.foregroundPrimary),
                fontSize = ThemeResources.textSize(R.attr.textSizeH3),
                fontFamily = ThemeResources.font(R.attr.fontRegular),
            )
        )
        // One row per environment; each iteration has its own remembered focus flag, tied to its
        // position in the loop, which stays stable because the enum order is fixed.
        envs.forEach { env ->
            val selected = remember { mutableStateOf(false) }
            // The focused row gets the alpha8 tint and every other row stays transparent, so at
            // most one row looks highlighted at a time.
            val rowBackground =
                if (selected.value) ThemeResources.color(R.attr.alpha8) else ThemeResources.color(R.attr.transparent)
            // The same handler serves the row click and the radio click, so both paths select the
            // environment in the same way.
            val selectEnv = SelectEnvironment(env, deviceInfo, selectedEndPoint)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(rowBackground, RoundedCornerShape(8.dp))
                    .onFocusChanged { selected.value = it.isFocused || it.isCaptured }
                    .clickable(onClick = selectEnv)
            ) {
                // Reading selectedEndPoint.value here makes every radio recompose when the
                // selection changes, so exactly one radio is checked.
                RadioButton(
                    selected = env == selectedEndPoint.value,
                    onClick = selectEnv,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ThemeResources.color(R.attr.accentPrimary),
                        unselectedColor = ThemeResources.color(R.attr.foregroundPrimary),
                    )
                )
                // Lowercased and then capitalised, so STAGING is shown as Staging; Locale.ROOT
                // keeps the casing the same on every device locale, avoiding cases such as the
                // Turkish dotless i.
                val endpointName = env.name.lowercase(Locale.ROOT)
                Text(
                    endpointName.replaceFirstChar { it.uppercase(Locale.ROOT) },
                    modifier = Modifier
                        .padding(4.dp, 0.dp, 16.dp, 0.dp),
                    style = TextStyle(
                        color = ThemeResources.color(R.attr.alpha72),
                        fontSize = ThemeResources.textSize(R.attr.textSizeP3),
                        fontFamily = ThemeResources.font(R.attr.fontRegular),
                    )
                )
            }
        }

        // The 32dp start inset places this group visually beneath the main environment list.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 32.dp, top = 12.dp)
        ) {
            Text(
                "Second Tier Endpoint Environment",
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 16.dp),
                style = TextStyle(
                    color = ThemeResources.color(R.attr.foregroundPrimary),
                    fontSize = ThemeResources.textSize(R.attr.textSizeP1),
                    fontFamily = ThemeResources.font(R.attr.fontMedium)
                )
            )
            // Each topic name gets a heading followed by its own radio group of environments.
            SecondTierEndpoints.names.forEach { topic ->
                Text(
                    topic,
                    modifier = Modifier
                        .then(Modifier.padding(0.dp, 4.dp, 0.dp, 4.dp)),
                    style = TextStyle(
                        color = ThemeResources.color(R.attr.foregroundPrimary),
                        fontSize = ThemeResources.textSize(R.attr.textSizeP2),
                        fontFamily = ThemeResources.font(R.attr.fontMedium)
                    )
                )
                // STAGING is never offered as a second-tier choice; the filter builds a new list
                // for every topic on each composition.
                envs.filter { it != EndPointEnv.STAGING }.forEach { env ->
                    val selected = remember { mutableStateOf(false) }
                    val rowBackground =
                        if (selected.value) ThemeResources.color(R.attr.alpha8) else ThemeResources.color(R.attr.transparent)
                    // Unlike the main rows, selection here comes from deviceInfo rather than from
                    // a remembered value, so a change to switchChecked is what recomposes these
                    // rows after a click.
                    val selectEnv = SelectSecondTier(deviceInfo, topic, env, switchChecked)
                    // read so these rows observe the state
                    switchChecked.value

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(
                                rowBackground,
                                RoundedCornerShape(8.dp)
                            )
                            .onFocusChanged { selected.value = it.isFocused || it.isCaptured }
                            .clickable(onClick = selectEnv)
                    ) {
                        // A topic with no entry in the map counts as
                        // DeviceInfo.defaultEndPointEnv, so the radio for that environment is the
                        // checked one until a choice is stored.
                        RadioButton(
                            selected = deviceInfo.secondTierEndPointEnvs()
                                .getOrDefault(topic, DeviceInfo.defaultEndPointEnv) == env,
                            onClick = selectEnv,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = ThemeResources.color(R.attr.accentPrimary),
                                unselectedColor = ThemeResources.color(R.attr.foregroundPrimary)
                            )
                        )
                        val endpointName = env.name.lowercase(Locale.ROOT)
                        Text(
                            endpointName.replaceFirstChar { it.uppercase(Locale.ROOT) },
                            modifier = Modifier
                                .padding(4.dp, 0.dp, 16.dp, 0.dp),
                            style = TextStyle(
                                color = ThemeResources.color(R.attr.alpha72),
                                fontSize = ThemeResources.textSize(R.attr.textSizeP3),
                                fontFamily = ThemeResources.font(R.attr.fontRegular)
                            )
                        )
                    }
                }
            }
        }
        Text(
            "Player",
            modifier = Modifier
                .then(Modifier.padding(0.dp, 24.dp, 0.dp, 16.dp)),
            style = TextStyle(
                color = ThemeResources.color(R.attr.foregroundPrimary),
                fontSize = ThemeResources.textSize(R.attr.textSizeH3),
                fontFamily = ThemeResources.font(R.attr.fontRegular)
            )
        )
        // A single focus flag for the Player row; it is declared in the outer scope, so it is
        // separate from the flags inside the loops.
        val selected = remember { mutableStateOf(false) }
        val rowBackground =
            if (selected.value) ThemeResources.color(R.attr.alpha8) else ThemeResources.color(R.attr.transparent)
        // Used as onCheckedChange, so it is called with the new checked value.
        val toggleDebug = ToggleDebug(deviceInfo, endPointQaOverride)
        // Unlike the environment rows, this row has no click handler of its own; the checkbox and
        // its label handle taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(
                    rowBackground,
                    RoundedCornerShape(8.dp)
                )
                .onFocusChanged { selected.value = it.isFocused || it.isCaptured }
        ) {
            // Checkbox passes the negated value to toggleDebug, for example false when the box is
            // currently checked.
            Checkbox(
                checked = endPointQaOverride.value,
                onCheckedChange = toggleDebug,
                colors = CheckboxDefaults.colors(
                    checkedColor = ThemeResources.color(R.attr.accentPrimary),
                    uncheckedColor = ThemeResources.color(R.attr.foregroundPrimary),
                )
            )
            // The label sends the negation of the current value, the same value a tap on the
            // checkbox would send.
            Text(
                "Show Debug Info",
                modifier = Modifier
                    .padding(4.dp, 0.dp, 16.dp, 0.dp)
                    .clickable(onClick = { toggleDebug(!endPointQaOverride.value) }),
                style = TextStyle(
                    color = ThemeResources.color(R.attr.foregroundPrimary),
                    fontSize = ThemeResources.textSize(R.attr.textSizeP3),
                    fontFamily = ThemeResources.font(R.attr.fontRegular)
                )
            )
        }

        // The ID goes on its own line below the label, so a long ID is shown in full.
        Text(
            "Full Device ID:\n$deviceId",
            modifier = Modifier
                .then(Modifier.padding(0.dp, 24.dp, 0.dp, 0.dp)),
            style = TextStyle(
                color = ThemeResources.color(R.attr.foregroundPrimary),
                fontSize = ThemeResources.textSize(R.attr.textSizeP3),
                fontFamily = ThemeResources.font(R.attr.fontRegular)
            )
        )

        // Get activity for the close action
        val context = LocalContext.current
        // as? yields null when the context is not an Activity, such as a wrapping ContextWrapper;
        // the close action then does nothing.
        val activity = context as? Activity

        // Close button at the bottom of the screen
        closeOptionButton(
            text = stringResource(R.string.GlobalActionClose),
            closeButtonAction = {
                activity?.finish()
            },
            modifier = Modifier.padding(0.dp, 24.dp, 0.dp, 0.dp),
            textSize = ThemeResources.textSize(R.attr.textSizeP2),
            fontFamily = ThemeResources.font(R.attr.fontMedium)
        )
    }
}
