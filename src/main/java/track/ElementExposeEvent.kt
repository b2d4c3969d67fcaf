package track

import event.AnalysisEvent

/**
 * Exposure of list elements: the ids of the items that came into view.
 */
class ElementExposeEvent(category: String, action: String, items: List<String>) :
    AnalysisEvent(category, action, items)
