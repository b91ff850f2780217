package com.pelrivan.model

/**
 * Setting type classification.
 * @property id the type identification
 * @property value the type value.
 */
public enum class SettingType(public val id: Int, public val value: String) {
    /** A boolean setting */
    BOOLEAN(0, "Boolean"),

    /** A string setting */
    STRING(1, "String"),

    /** A int number setting */
    INT(2, "Int"),

    /** A double number setting */
    DOUBLE(3, "Double"),

    /** A JS number setting */
    JS_NUMBER(-1, "JsNumber");
}
