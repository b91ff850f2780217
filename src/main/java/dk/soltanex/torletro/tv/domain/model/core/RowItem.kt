package dk.soltanex.torletro.tv.domain.model.core

/** Marks a model that can stand as one item of a content row. */
interface RowItem
