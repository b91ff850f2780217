/*
 * Actions a recommendation can refer to, each with its lowercase wire name.
 */
package dk.soltanex.recommendations.model

internal enum class ActionApiModel(val apiName: String) {
    View("view"),
    Play("play"),
    Favorite("favorite"),
    Record("record"),
    Buy("buy")
}
