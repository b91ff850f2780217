/*
 * Builds, through the Compose runtime, a TV screen for a device that is not the primary one: a
 * subtitle, a line naming currentPrimary, a description, and a button whose click calls
 * onSetPrimary. The caller's changed flags become dirty bits, which let the whole body be skipped
 * when neither argument needs work. One requester is remembered across compositions and is handed
 * both to the button and to a remembered closure passed to Effects.launchedEffect. After the body,
 * a restart lambda holding the same arguments is attached to the scope if one exists.
 */
package dk.torletro.settings.ui.manageaccount.inhome.tvui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n
import androidx.compose.material.TextKt
import androidx.compose.ui.focus.f
import unnamed.AlignmentHolder
import unnamed.ButtonTextStyle
import kotlin.jvm.functions.Function0
import unnamed.Effects
import unnamed.Function2Result
import unnamed.PrimaryActionLambda
import unnamed.PrimaryRestartLambda
import unnamed.SetPrimaryAction
import unnamed.StringResources
import unnamed.ThemeResources
import unnamed.TvButtons
import yiuo.mobile.tv.R

/**
 * Bits 1 to 3 of changed describe currentPrimary and bits 4 to 6 describe onSetPrimary; a zero
 * slot is filled in below from the composer's checks on each argument.
 */
fun InHomeNotPrimaryComposeView(currentPrimary: String, onSetPrimary: SetPrimaryAction, composer: androidx.compose.runtime.a, changed: Int) {
    val composer1 = composer.r(1807730523)
    // An empty slot becomes 4 when composer1.N(currentPrimary) is true and 2 otherwise; a slot the
    // caller already set is kept as it is.
    val tmp1_dirty = if ((changed and 0b1110) == 0) (if (composer1.N(currentPrimary)) 4 else 2) or changed else changed
    val tmp2_dirty = if ((changed and 0b1110000) == 0) tmp1_dirty or (if (composer1.m(onSetPrimary)) 32 else 16) else tmp1_dirty
    // The mask keeps bit 0 plus the low two bits of each slot, so slots of 2 and 16 give 0b10010
    // and the body may be skipped, while a currentPrimary slot of 4 gives 0b10000 and forces the
    // body to run.
    if (((tmp2_dirty and 0b1011011) == 0b10010) && composer1.u()) {
        composer1.z()
    } else {
        // Focus requester shared by the button and the focus effect below
        composer1.O(224595287)
        var tmp5_iv = composer1.g()
        val tmp4_rcvalue = androidx.compose.runtime.a.a_2.a
        // The sentinel means the slot is still empty, so a new requester is made and stored only
        // on the first composition and read back on later ones.
        if (tmp5_iv === tmp4_rcvalue) {
            val tmp6_it = f()
            composer1.H(tmp6_it)
            tmp5_iv = tmp6_it
        }
        val requester = tmp5_iv as f
        composer1.W(false)
        val width = n.k(PaddingKt.g(androidx.compose.ui.c.a.a, 0.0f, 0.0f, 0.0f, 24f, 7), 500f)
        val size = ThemeResources.textSizeFromAttr(R.attr.textSizeH3, composer1)
        val font = ThemeResources.fontFromAttr(R.attr.fontMedium, composer1)
        val color = ThemeResources.colorFromAttr(R.attr.foregroundPrimary, composer1)
        val style = ButtonTextStyle(color, size, font, 0, 0L, 16777180)
        TextKt.b(/* text = */ StringResources.stringResource(R.string.SettingsInHomeSubtilteNotPrimary, composer1), /* modifier = */ width, /* color = */ 0L, /* fontSize = */ 0L, /* fontStyle = */ null, /* fontWeight = */ null, /* fontFamily = */ null, /* letterSpacing = */ 0L, /* textDecoration = */ null, /* textAlign = */ null, /* lineHeight = */ 0L, /* overflow = */ 0, /* softWrap = */ false, /* maxLines = */ 0, /* minLines = */ 0, /* onTextLayout = */ null, /* style = */ style, /* composer = */ composer1, /* changed = */ 0b110000, /* changed1 = */ 0b0, /* defaults = */ 65532)
        val width1 = PaddingKt.g(n.o(n.k(androidx.compose.ui.c.a.a, 500f), AlignmentHolder.defaults.horizontal, 2), 0.0f, 0.0f, 0.0f, 8f, 7)
        val size1 = ThemeResources.textSizeFromAttr(R.attr.textSizeP3, composer1)
        val font1 = ThemeResources.fontFromAttr(R.attr.fontRegular, composer1)
        val color1 = ThemeResources.colorFromAttr(R.attr.foregroundSecondary, composer1)
        val style1 = ButtonTextStyle(color1, size1, font1, 0, 0L, 16777180)
        // format fills the first resource's placeholders with currentPrimary, the second resource
        // follows after a space, and the text ends with a space.
        TextKt.b(/* text = */ "${StringResources.stringResource(R.string.SettingsInHomeCurrentPrimary, composer1).format(currentPrimary)} ${StringResources.stringResource(R.string.SettingsInHomeCurrentPrimaryManualSelected, composer1)} ", /* modifier = */ width1, /* color = */ 0L, /* fontSize = */ 0L, /* fontStyle = */ null, /* fontWeight = */ null, /* fontFamily = */ null, /* letterSpacing = */ 0L, /* textDecoration = */ null, /* textAlign = */ null, /* lineHeight = */ 0L, /* overflow = */ 0, /* softWrap = */ false, /* maxLines = */ 0, /* minLines = */ 0, /* onTextLayout = */ null, /* style = */ style1, /* composer = */ composer1, /* changed = */ 0b110000, /* changed1 = */ 0b0, /* defaults = */ 65532)
        val width2 = n.k(PaddingKt.g(androidx.compose.ui.c.a.a, 0.0f, 0.0f, 0.0f, 24f, 7), 500f)
        val size2 = ThemeResources.textSizeFromAttr(R.attr.textSizeP3, composer1)
        val font2 = ThemeResources.fontFromAttr(R.attr.fontRegular, composer1)
        val color2 = ThemeResources.colorFromAttr(R.attr.foregroundPrimary, composer1)
        val style2 = ButtonTextStyle(color2, size2, font2, 0, 0L, 16777180)
        TextKt.b(/* text = */ StringResources.stringResource(R.string.SettingsInHomeDescriptionNotPrimary, composer1), /* modifier = */ width2, /* color = */ 0L, /* fontSize = */ 0L, /* fontStyle = */ null, /* fontWeight = */ null, /* fontFamily = */ null, /* letterSpacing = */ 0L, /* textDecoration = */ null, /* textAlign = */ null, /* lineHeight = */ 0L, /* overflow = */ 0, /* softWrap = */ false, /* maxLines = */ 0, /* minLines = */ 0, /* onTextLayout = */ null, /* style = */ style2, /* composer = */ composer1, /* changed = */ 0b110000, /* changed1 = */ 0b0, /* defaults = */ 65532)
        val text = StringResources.stringResource(R.string.InHomeSetPrimaryDeviceAction, composer1)
        val tvSize = ThemeResources.textSizeFromAttr(R.attr.textSizeP2, composer1)
        val fontMedium = ThemeResources.fontFromAttr(R.attr.fontMedium, composer1)
        // Click handler is recreated when the callback changes
        composer1.O(224650477)
        val tmp8_rcvalue = composer1.g()
        // The value 32 in the onSetPrimary slot comes from composer1.m(onSetPrimary) being true;
        // with 16, the stored handler is reused and still captures the earlier callback.
        val tmp11_iv = if (((tmp2_dirty and 0b1110000) == 0b100000) || (tmp8_rcvalue === tmp4_rcvalue)) {
            val tmp10_rcvalue = PrimaryActionLambda(0, onSetPrimary)
            composer1.H(tmp10_rcvalue)
            tmp10_rcvalue
        } else {
            tmp8_rcvalue
        }
        val tmp12_it = tmp11_iv as Function0
        composer1.W(false)
        TvButtons.primaryButtonTV(null, text, tvSize, fontMedium, requester, false, tmp12_it, composer1, 0b110000000000000, 33)
        composer1.O(224652576)
        val tmp13_rcvalue = composer1.g()
        // This slot has no argument check, so the closure made with the first requester is kept
        // for later compositions.
        val tmp14_iv = if (tmp13_rcvalue === tmp4_rcvalue) {
            val tmp15_rcvalue = InHomeNotPrimaryComposeViewInHomeNotPrimaryComposeViewClosure2x1(requester)
            composer1.H(tmp15_rcvalue)
            tmp15_rcvalue
        } else {
            tmp13_rcvalue
        }
        val tmp16_it = tmp14_iv as Function2Result
        composer1.W(false)
        Effects.launchedEffect(tmp16_it, composer1, Unit)
    }
    val tmp17_scopeUpdate = composer1.Y()
    if (tmp17_scopeUpdate != null) {
        // Stores the caller's original changed value, not the dirty bits, together with both
        // arguments; when Y() returns null nothing is stored.
        tmp17_scopeUpdate.d = PrimaryRestartLambda(changed, 0, currentPrimary, onSetPrimary)
    }
}
