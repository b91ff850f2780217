/*
 * Holds three prebuilt composable lambdas for a subscription selection list: a title, a subtitle
 * and a spacer. Each receives a ListItemScope, the composer it and a flags integer, and each draws
 * with values read through ThemeResources and CommonUtils from the current theme and resources via
 * the same composer. Each body either emits its content or, when the flag test and it.u() allow
 * it, calls it.z() instead. itemScope is never read.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingKt
import yiuo.mobile.tv.R

object SubscriptionComposables {
        /**
         * Title row: the SettingsSelectSubscriptionTitle string in textSizeH2 regular type and the
         * foregroundPrimary colour, with padding from spacingP150.
         */
        val subscriptionTitleComposable: androidx.compose.runtime.internal.a = androidx.compose.runtime.internal.a(
            465605572,
            object : ComposableFunction3<ListItemScope, androidx.compose.runtime.a, Int, Unit> {
                override operator fun invoke(
                    itemScope: ListItemScope,
                    it: androidx.compose.runtime.a,
                    ignore: Int
                ): kotlin.Unit {
                    // The infix calls bind before !=, so this is the same test as the other two
                    // lambdas: (ignore and 0b1010001) xor 0b10000 != 0. With ignore = 0b10000 the
                    // xor gives 0 and only it.u() decides; with ignore = 1 it gives 0b10001, so
                    // the text is always emitted.
                    if (ignore and 0b1010001 xor 0b10000 != 0 || !it.u()) {
                        // Only the fourth padding value comes from the theme; the other three are
                        // passed as 0.
                        val modifier = PaddingKt.g(
                            androidx.compose.ui.c.a.a,
                            0.0f,
                            0.0f,
                            0.0f,
                            ThemeResources.dimension(R.attr.spacingP150, it),
                            7,
                        )
                        val fontSize = ThemeResources.textSize(R.attr.textSizeH2, it)
                        val fontWeight = ThemeResources.font(R.attr.fontRegular, it)
                        val color = ThemeResources.color(R.attr.foregroundPrimary, it)
                        // One style built from the three theme values, shaped the same way as the
                        // subtitle's.
                        val style = ButtonTextStyle(color, fontSize, fontWeight, 3, 0L, 16744412)
                        TextComposables.text(
                            CommonUtils.stringResource(R.string.SettingsSelectSubscriptionTitle, it),
                            modifier,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style,
                            it,
                            0,
                            0,
                            131068,
                        )
                    } else {
                        it.z()
                    }
                    return kotlin.Unit
                }
            },
            false,
        )
        /**
         * Subtitle row: like the title but using textSizeP2, the
         * SettingSelectMultipleSubscriptionsSubtitle string and no modifier.
         */
        val subscriptionSubtitleComposable: androidx.compose.runtime.internal.a = androidx.compose.runtime.internal.a(
            -464589971,
            object : ComposableFunction3<ListItemScope, androidx.compose.runtime.a, Int, Unit> {
                override operator fun invoke(
                    itemScope: ListItemScope,
                    it: androidx.compose.runtime.a,
                    xi: Int
                ): kotlin.Unit {
                    if (xi and 0b1010001 != 0b10000 || !it.u()) {
                        val fontSize = ThemeResources.textSize(R.attr.textSizeP2, it)
                        val fontWeight = ThemeResources.font(R.attr.fontRegular, it)
                        val color = ThemeResources.color(R.attr.foregroundPrimary, it)
                        val style = ButtonTextStyle(color, fontSize, fontWeight, 3, 0L, 16744412)
                        TextComposables.text(
                            CommonUtils.stringResource(R.string.SettingSelectMultipleSubscriptionsSubtitle, it),
                            null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style,
                            it,
                            0,
                            0,
                            131070,
                        )
                    } else {
                        it.z()
                    }
                    return kotlin.Unit
                }
            },
            false,
        )
        /**
         * Spacer whose modifier is built from the base modifier and the spacingP100 dimension.
         */
        val spacerComposable: androidx.compose.runtime.internal.a = androidx.compose.runtime.internal.a(
            105681835,
            object : ComposableFunction3<ListItemScope, androidx.compose.runtime.a, Int, Unit> {
                override operator fun invoke(
                    itemScope: ListItemScope,
                    it: androidx.compose.runtime.a,
                    xi: Int
                ): kotlin.Unit {
                    if (xi and 0b1010001 != 0b10000 || !it.u()) {
                        SpacerComposables.spacer(
                            it,
                            androidx.compose.foundation.layout.n.d(
                                androidx.compose.ui.c.a.a,
                                ThemeResources.dimension(R.attr.spacingP100, it),
                            ),
                        )
                    } else {
                        it.z()
                    }
                    return kotlin.Unit
                }
            },
            false,
        )
    }
