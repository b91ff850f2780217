/*
 * Builds, through the Compose runtime, a TV message saying that setting the device as primary
 * failed because it is not registered, followed by an OK button whose click runs action through an
 * ActionLambda. The requester is remembered once and is shared by the button and by the closure
 * given to Effects.launchedEffect. Dirty bits from changed allow the body to be skipped, and a
 * RestartLambda with the same action is attached after it.
 */
package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n
import androidx.compose.material.TextKt
import androidx.compose.ui.focus.f
import unnamed.ActionLambda
import unnamed.ButtonTextStyle
import kotlin.jvm.functions.Function0
import unnamed.Effects
import unnamed.Function2Result
import unnamed.NotRegisteredAction
import unnamed.RestartLambda
import unnamed.StringResources
import unnamed.ThemeResources
import unnamed.TvButtons
import yiuo.mobile.tv.R

fun InHomeNotRegisteredComposeView(action: NotRegisteredAction, composer: androidx.compose.runtime.a, changed: Int) {
    val composer1 = composer.r(-1348702466)
    // Only bits 1 to 3 are used, for action: an empty slot becomes 4 when composer1.m(action) is
    // true and 2 otherwise.
    val tmp1_dirty = if ((changed and 0b1110) == 0) (if (composer1.m(action)) 4 else 2) or changed else changed
    // With the slot at 2 and bit 0 clear, the masked value equals 0b10 and the body may be
    // skipped; a slot of 4 gives 0b0 and the body runs.
    if (((tmp1_dirty and 0b1011) == 0b10) && composer1.u()) {
        composer1.z()
    } else {
        // Focus requester shared by the button and the focus effect below
        composer1.O(-1051685723)
        var tmp4_iv = composer1.g()
        val tmp3_rcvalue = androidx.compose.runtime.a.a_2.a
        if (tmp4_iv === tmp3_rcvalue) {
            val tmp5_it = f()
            composer1.H(tmp5_it)
            tmp4_iv = tmp5_it
        }
        val requester = tmp4_iv as f
        composer1.W(false)
        val width = n.k(PaddingKt.g(androidx.compose.ui.c.a.a, 0.0f, 0.0f, 0.0f, 24f, 7), 500f)
        val size = ThemeResources.textSizeFromAttr(R.attr.textSizeP3, composer1)
        val font = ThemeResources.fontFromAttr(R.attr.fontRegular, composer1)
        val color = ThemeResources.colorFromAttr(R.attr.foregroundPrimary, composer1)
        val style = ButtonTextStyle(color, size, font, 0, 0L, 16777180)
        TextKt.b(/* text = */ StringResources.stringResource(R.string.SettingsInHomeSetPrimaryFailedDeviceNotRegistered, composer1), /* modifier = */ width, /* color = */ 0L, /* fontSize = */ 0L, /* fontStyle = */ null, /* fontWeight = */ null, /* fontFamily = */ null, /* letterSpacing = */ 0L, /* textDecoration = */ null, /* textAlign = */ null, /* lineHeight = */ 0L, /* overflow = */ 0, /* softWrap = */ false, /* maxLines = */ 0, /* minLines = */ 0, /* onTextLayout = */ null, /* style = */ style, /* composer = */ composer1, /* changed = */ 0b110000, /* changed1 = */ 0b0, /* defaults = */ 65532)
        val text = StringResources.stringResource(R.string.GlobalActionOk, composer1)
        val tvSize = ThemeResources.textSizeFromAttr(R.attr.textSizeP2, composer1)
        val fontMedium = ThemeResources.fontFromAttr(R.attr.fontMedium, composer1)
        // Click handler is recreated when the action changes
        composer1.O(-1051663079)
        val tmp7_rcvalue = composer1.g()
        // 0b100 is the slot value 4 from the check above; otherwise a new handler is made only
        // while the slot still holds the empty sentinel.
        val tmp10_iv = if (((tmp1_dirty and 0b1110) == 0b100) || (tmp7_rcvalue === tmp3_rcvalue)) {
            val tmp9_rcvalue = ActionLambda(3, action)
            composer1.H(tmp9_rcvalue)
            tmp9_rcvalue
        } else {
            tmp7_rcvalue
        }
        val tmp11_it = tmp10_iv as Function0
        composer1.W(false)
        TvButtons.primaryButtonTV(null, text, tvSize, fontMedium, requester, false, tmp11_it, composer1, 0b110000000000000, 33)
        composer1.O(-1051661042)
        val tmp12_rcvalue = composer1.g()
        // The closure is created once with the first requester and reused on later compositions.
        val tmp13_iv = if (tmp12_rcvalue === tmp3_rcvalue) {
            val tmp14_rcvalue = InHomeNotRegisteredComposeViewInHomeNotRegisteredComposeViewClosure2x1(requester)
            composer1.H(tmp14_rcvalue)
            tmp14_rcvalue
        } else {
            tmp12_rcvalue
        }
        val tmp15_it = tmp13_iv as Function2Result
        composer1.W(false)
        Effects.launchedEffect(tmp15_it, composer1, Unit)
    }
    val tmp16_scopeUpdate = composer1.Y()
    if (tmp16_scopeUpdate != null) {
        // The restart lambda keeps the caller's changed value and action; nothing is stored when
        // Y() returns null.
        tmp16_scopeUpdate.d = RestartLambda(changed, 1, action)
    }
}
