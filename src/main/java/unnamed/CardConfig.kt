package unnamed

data class CardConfig(
    val parentWidth: Int = 0,
    val parentHeight: Int = 0,
    val targetWidth: Int = 0,
    val targetItemCount: Int = 0,
    val widthPadding: Int = 0,
    val heightPadding: Int = 0,
    val portrait: Boolean = false
) {
    fun layout(): CardLayout {
        val availableWidth = parentWidth - widthPadding
        val cardWidth = fitCardWidth(targetWidth.toDouble(), availableWidth.toDouble())
        // The extra scale factors grow by 0.02 for every 600 pixels of card width; a 600-wide card
        // gives 0.82 + 0.02 = 0.84 here.
        val sizeFactor = cardWidth / 600 * 0.02f
        return CardLayout(
            cardWidth.toInt(),
            scale(portrait, cardWidth).toInt(),
            (availableWidth.toDouble() / cardWidth).toInt(),
            (0.82 + sizeFactor).toFloat(),
            (cardWidth / 200 * 0.04f + 0.5f).toFloat(),
            (0.75f + sizeFactor).toFloat(),
            targetItemCount
        )
    }

    // Shrinks the card until it fits the height and the target count, then grows it while more than the target count fit.
    private fun CardConfig.fitCardWidth(w: Double, availW: Double): Double {
        var ww = w
        var count = availW / ww
        var cH = scale(portrait, ww)
        // With a single target item, first widens up to the full available width or until the
        // height limit is reached.
        if (targetItemCount == 1) {
            while (ww < availW / targetItemCount && cH < parentHeight - heightPadding) {
                ww += 1.0
                cH = scale(portrait, ww)
                count = availW / ww
            }
        }
        // Shrinks one pixel at a time until the height fits and targetItemCount cards fit across;
        // a zero target leaves only the height test.
        while (cH > parentHeight - heightPadding || (ww * targetItemCount) > availW) {
            ww -= 1.0
            cH = scale(portrait, ww).toDouble()
            count = availW / ww
        }
        // Grows back while more than the target still fit and the height allows, so the result can
        // end just above the height limit.
        while (count > targetItemCount && (ww + 1.0) * targetItemCount <= availW && cH < parentHeight - heightPadding) {
            ww += 1.0
            cH = scale(portrait, ww)
            count = availW / ww
        }
        return ww
    }

    companion object {
        // Card height for a width: 3:2 in portrait, 9:16 otherwise.
        @JvmStatic
        fun scale(portrait: Boolean, width: Double) =
            width * if (portrait) 1.5 else 0.5625
    }
}
