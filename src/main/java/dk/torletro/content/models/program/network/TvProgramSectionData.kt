/*
 * Carries one page of mapped TV programs with its total count and expiration time for a content
 * section.
 */
package dk.torletro.content.models.program.network

import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.program.TvProgram

data class TvProgramSectionData(
  override val totalCount: Int,
  override val data: List<TvProgram>,
  override val expirationDate: Long
) : ContentSectionData
