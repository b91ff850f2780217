/*
 * Maps numbered color roles onto palette tones; several roles alias another role rather than a
 * tone. Changing role1, role5, role7, role11, role15, role21, role27, role32 or role45 therefore
 * also changes the roles that copy them.
 */
package unnamed

object ColorDefaults {

    val role1 = ColorPalette.tone15
    val role2 = ColorPalette.tone3
    val role3 = ColorPalette.tone4
    val role4 = ColorPalette.tone13
    val role5 = ColorPalette.tone24
    val role6 = ColorPalette.tone8
    val role7 = ColorPalette.tone6
    val role8 = ColorPalette.tone2
    val role9 = ColorPalette.tone1
    val role10 = ColorPalette.tone21
    val role11 = ColorPalette.tone20
    /**
     * Each alias copies its target's value when the object initializes, so it must stay declared
     * below that target.
     */
    val role12 = role11

    val role13 = ColorPalette.tone22
    val role14 = ColorPalette.tone27
    val role15 = ColorPalette.tone26
    val role16 = role15
    val role17 = ColorPalette.tone28
    val role18 = role7
    val role19 = ColorPalette.tone16
    val role20 = ColorPalette.tone33
    val role21 = ColorPalette.tone32
    val role22 = role21
    val role23 = ColorPalette.tone34

    val role24 = ColorPalette.tone17
    val role25 = ColorPalette.tone18

    val role26 = ColorPalette.tone23
    val role27 = ColorPalette.tone25
    val role28 = role27
    val role29 = role5
    val role30 = ColorPalette.tone5
    val role31 = ColorPalette.tone29
    val role32 = ColorPalette.tone31
    val role33 = role32
    val role34 = ColorPalette.tone30

    /**
     * role36 chains through role35 to role1, so both end up as tone15.
     */
    val role35 = role1
    val role36 = role35
    val role37 = ColorPalette.tone12

    val role38 = ColorPalette.tone11
    val role39 = ColorPalette.tone10
    val role40 = ColorPalette.tone14
    val role41 = ColorPalette.tone7
    val role42 = ColorPalette.tone9
    val role43 = ColorPalette.tone19
    val role44 = ColorPalette.tone35

    val role45 = ColorPalette.tone37
    val role46 = role45
    val role47 = ColorPalette.tone36
}
