package dk.soltanex.torletro.tv.domain.model.odp

import dk.soltanex.torletro.tv.domain.model.core.RowItem
import java.io.Serializable

/** A mixed row's button element (`_outputType` "button"), as MixedDeserializer reads it. */
class ButtonItem : Serializable, RowItem
