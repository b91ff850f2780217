/*
 * Carries a ScrubbingRights value inside an IllegalStateException so callers can read it after
 * catching.
 */
package dk.torletro.play.playback.usecase

import unnamed.ScrubbingRights

class ScrubbingRightsException(val scrubbingRights: ScrubbingRights) : IllegalStateException()
