/*
 * Builds a decoration transform for a program: the program's image URL goes to the base, then each
 * decoration's URL is added.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import dk.soltanex.epg.models.EpgDecoration;

/** Paints a guide program's decorations over its loaded image, as {@link DecorationTransform} does for a cover. */
public final class ProgramDecorationTransform extends DecorationTransform {
    public ProgramDecorationTransform(List<EpgDecoration> decorations, String imageUrl, Context context) {
        super(imageUrl);
        // Decorations are added in list order, and an empty list leaves only the base image.
        for (EpgDecoration decoration : decorations) {
            addDecoration(decoration.getUrl());
        }
    }
}
