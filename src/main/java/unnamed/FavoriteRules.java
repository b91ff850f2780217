/*
 * One static check that needs all three conditions. A null program fails at once, and a program
 * whose series channel id is 0 is never offered, even to a signed-in user.
 */
package unnamed;

import dk.torletro.epgservice.models.TvProgram;

/** Whether the older player offers a program as a favourite: a signed-in user, a program of a series (its favourite key). */
public final class FavoriteRules {
    private FavoriteRules() {
    }

    public static boolean canBeFavorited(TvProgram program, Session session) {
        return program != null && session.isLoggedIn() && program.getSeriesChannelId() > 0;
    }
}
