/*
 * Takes the path of a program's 16:9 image and asks ApiManager for a compressed URL at the
 * requested width and height.
 */
package unnamed;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.epgservice.models.TvProgramImageType;

/** The image host's URL of a program's 16:9 image scaled to a cover's size. */
public final class ProgramImageUrlBuilder {
    private ProgramImageUrlBuilder() {
    }

    public static String build(int width, int height, TvProgram program) {
        return ApiManager.getCompressedUrl(program.getImagePath(TvProgramImageType.SIXTEEN_BY_NINE), width, height);
    }
}
