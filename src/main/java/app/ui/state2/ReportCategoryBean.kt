/*
 * Holds a report category with an id, a name and a mutable selected flag.
 */
package app.ui.state2

data class ReportCategoryBean(val categoryId: Int, val name: String, var selected: Boolean) {
    /**
     * Unlike the default data-class output, this quotes the name.
     */
    override fun toString(): String {
        return "ReportCategoryBean(categoryId=$categoryId, name='$name', selected=$selected)"
    }
}
