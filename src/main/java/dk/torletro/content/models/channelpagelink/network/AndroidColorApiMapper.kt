package dk.torletro.content.models.channelpagelink.network

import android.graphics.Color

class AndroidColorApiMapper(private val primaryVariant: Int) : ColorApiMapper {
    /**
     * The string comparison is exact and case-sensitive, so "#001d14" goes through
     * Color.parseColor instead. Malformed hex makes parseColor throw IllegalArgumentException.
     */
    override fun map(colorHex: String): Int {
        // This one colour is replaced by the given primary variant
        return if (colorHex == "#001D14")
            primaryVariant
        else
            Color.parseColor(colorHex)
    }
}
