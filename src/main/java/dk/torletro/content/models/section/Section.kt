/*
 * Describes one section of content: an id, a display title, the content requests that fill it and
 * an optional action. The companion holds fixed ids that code can compare a section's id against
 * to find known sections, such as settings, TV, search, kids, my page, rental, movies and series.
 */
package dk.torletro.content.models.section

import dk.torletro.content.models.contentrequest.ContentRequest

data class Section(
    val id: String,
    val title: String,
    val requests: List<ContentRequest>,
    val action: String?
) {
    /**
     * Ids are compared as plain strings, so spelling and case must match exactly.
     */
    companion object {
        const val GUID_SETTINGS = "7cfd922a-ac7b-4ca2-b056-e47a472f2e25"

        const val GUID_TV_LIVE_TV = "f054c0f1-a66f-40af-aa2f-c36873b721f5"
        const val GUID_TV_ARCHIVE_CHANNELS = "5cdb229b-2e0d-4ff5-84af-59d883935edd"
        const val GUID_TV = "1b5967f3-403a-44c7-b9ad-19d8b331f69e"
        /**
         * Not a GUID, unlike most of its neighbours, but a readable key.
         */
        const val ID_ALL_CHANNELS = "ALL_CHANNELS"

        const val GUID_SEARCH = "13dca0d7-41b4-407e-af86-18c12aa4e237"

        const val GUID_KIDS_CURRENT = "895da184-110d-4c81-9888-ee156a6d65a4"
        const val GUID_KIDS_LIVE_TV = "5b06a965-6e39-4f44-96ff-8f66ea719226"
        const val GUID_CHANNELS = "b2fd58216-0eee-41449-9445-c8f439ec1d6a"
        const val GUID_SPORTS_MINIVERSE = "fcfdf71a-e1bc-4e81-949c-882564ca108c"
        const val GUID_KIDS = "fcfdf71a-e1bc-4e81-949c-882564ca108b"

        const val GUID_MY_PAGE = "735594b7-4a27-4298-9866-c64eca88e846"
        const val GUID_MY_PAGE_RECORDINGS = "735594b7-4a28-6169-125d-c70eca91e847"
        /**
         * The recorded and scheduled ids are the recordings id with a -1 or -2 suffix.
         */
        const val GUID_MY_PAGE_RECORDINGS_RECORDED = "735594b7-4a28-6169-125d-c70eca91e847-1"
        const val GUID_MY_PAGE_RECORDINGS_SCHEDULED = "735594b7-4a28-6169-125d-c70eca91e847-2"
        const val GUID_MY_PAGE_CHILD_REMINDERS = "735594b7-4a27-6172-128d-c64eca88e846"
        const val GUID_MY_PAGE_RENTAL_MOVIES = "735594b7-4a27-4298-9866-c64eca88e846"

        const val GUID_RENTAL = "4ad7a30c-d21a-4251-a010-91c700b101e5"
        const val GUID_RENTAL_MOVIES_CURRENT = "bfd36c3a-938d-499c-808e-b060a6135298"
        const val GUID_SERIES = "b2fd8216-0eee-4449-9445-c8f439ec1d6a"
        const val GUID_MOVIES = "4ad7a29c-d21a-4251-a010-91c700b101e5"


        const val GUID_MOVIES_CURRENT = "bfd36c3a-938d-499c-808e-b057a6135298"

        const val GUID_SERIES_CURRENT = "acdef23a-6cef-8888-808e-bd652ecad009"

        const val GUID_SERIES_PACKAGES = "777a5abd-9303-4ea7-9aa3-d2e82a9cec2a"

        /**
         * Like ID_ALL_CHANNELS, this is a plain word key rather than a GUID.
         */
        const val FRONT_PAGE = "FRONT_PAGE"
    }
}
