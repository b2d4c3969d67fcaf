package view

/**
 * A source of UI resources: a [ViewHolder] is one over its view.
 */
interface ViewSource
