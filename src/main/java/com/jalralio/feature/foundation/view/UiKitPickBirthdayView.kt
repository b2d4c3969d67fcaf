/*
 * Shows three wheels for picking a birth date whose year lies between 100 and 18 years before the
 * current one, and keeps the month and day choices inside those limits measured from today. The
 * constructor reads today's date, builds the year, month and day lists and adapters, and then
 * attaches the listeners. A year change rebuilds the month wheel and then the day wheel, while a
 * month change rebuilds only the day wheel. The picks live in selectedYear, selectedMonth and
 * selectedDay. getSelectedDate reads the wheel positions against activeMonths and days, so those
 * two must always match the adapters on the wheels.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.view.WheelView
import com.obrovan.data.member_info.constant.Month
import foundation.FoundationFeature
import com.contrarywind.adapter.ArrayWheelAdapter as ListWheelAdapter
import birthdaybinding.SuperRedPacketConfigVo
import java.util.Calendar

class UiKitPickBirthdayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Class simple name, used as the tag in every debug log call here.
     */
    private val tag = UiKitPickBirthdayView::class.java.simpleName

    private var binding: SuperRedPacketConfigVo? = null

    /**
     * Filled once in buildModel from the device calendar. currentMonth is zero-based like
     * Calendar.MONTH, so it also serves as an index into months.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    /**
     * Set by initYears to 100 and 18 years back. years holds every year between them in ascending
     * order, so a year's wheel index is the year minus minYear.
     */
    private var minYear = 0
    private var maxYear = 0

    private lateinit var monthNames: ListWheelAdapter<String>
    private lateinit var monthNamesFromCurrent: ListWheelAdapter<String>
    private lateinit var monthNamesUpToCurrent: ListWheelAdapter<String>
    private lateinit var dayAdapter: ListWheelAdapter<String>

    var defaultAge: Int = 25
        set(value) {
            field = value
            // Moves only the year wheel and selectedYear, and the month and day wheels keep their
            // lists. The index works out to 100 minus the age: 25 gives 75, and ages 18 to 100 map
            // to indexes 82 down to 0.
            val ageIndex = currentYear - value - minYear
            binding?.yearWheel?.setCurrentItem(ageIndex)
            selectedYear = currentYear - value
        }

    private var years: MutableList<Int> = mutableListOf()

    private val months: List<Month> by lazy {
        listOf(
            Month.enero, Month.febrero, Month.marzo,
            Month.abril, Month.mayo, Month.junio,
            Month.julio, Month.agosto, Month.septiembre,
            Month.octubre, Month.noviembre, Month.diciembre
        )
    }

    /**
     * Holds the month list that currently backs the month wheel. It must change together with the
     * adapter set by updateMonths so that a wheel index maps to the right month.
     */
    private var activeMonths: List<Month> = months
    /**
     * Both lists include the current month. With currentMonth 3, the first holds January to April
     * and the second holds April to December.
     */
    private var monthsUpToCurrent: MutableList<Month> = ArrayList()
    private var monthsFromCurrent: MutableList<Month> = ArrayList()

    private var days: List<String> = emptyList()
    private var selectedMonth = Month.enero
    private var selectedDay = "01"
    private var selectedYear: Int = 0

    /**
     * Runs after every property above has been initialised, because Kotlin runs initialisers and
     * init blocks in declaration order. buildModel needs years, the month lists and defaultAge to
     * be set already.
     */
    init {
        binding = SuperRedPacketConfigVo.inflate(LayoutInflater.from(context), this, true)
        buildModel()
        attachListenersIfBound()
    }

    private fun buildModel() {
        binding?.apply {
            val calendar = Calendar.getInstance()
            currentYear = calendar.get(Calendar.YEAR)
            currentMonth = calendar.get(Calendar.MONTH)
            currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            FoundationFeature.getFeature().d(tag, "buildModel :: currentYear = $currentYear  currentMonth = $currentMonth  currentDay = $currentDay")

            initYears()
            rebuildMonthLists()
            refreshDayAdapter()

            monthWheel.setDividerType(WheelView.DividerType.FILL)
            monthWheel.setTypeface(Typeface.DEFAULT)
            monthWheel.setCyclic(false)
            monthWheel.setItemsVisibleCount(9)
            yearWheel.setTypeface(Typeface.DEFAULT)
            yearWheel.setCyclic(false)
            yearWheel.setItemsVisibleCount(9)
            dayWheel.setTypeface(Typeface.DEFAULT)
            dayWheel.setCyclic(false)
            dayWheel.setItemsVisibleCount(9)

            yearWheel.setAdapter(ListWheelAdapter(years))
            // Uses the same arithmetic as the defaultAge setter, so the default of 25 selects
            // index 75.
            val index = (currentYear - defaultAge) - minYear
            yearWheel.setCurrentItem(index)
            selectedYear = years[index]
            monthWheel.setAdapter(monthNames)
            dayWheel.setAdapter(dayAdapter)
        }
    }

    private fun attachListenersIfBound() {
        binding?.let { attachWheelListeners() }
    }

    /**
     * Hooks up the day, month and year wheels so that each selection
     * refreshes the wheels that depend on it.
     */
    fun attachWheelListeners() {
        binding?.apply {
            dayWheel.setOnItemSelectedListener { index ->
                selectedDay = days[index]
            }
            monthWheel.setOnItemSelectedListener { index ->
                selectedMonth = activeMonths[index]
                // Only a boundary year has a trimmed activeMonths, with the current month first in
                // the minimum year and last in the maximum year. Only in that case is the day list
                // cut at today's day.
                val isMinYear: Boolean = (minYear == selectedYear) && index == 0
                val isMaxYear: Boolean = (maxYear == selectedYear) && index == (activeMonths.lastIndex)
                FoundationFeature.getFeature().d(tag, "setOnItemSelectedListener :: selectedMonth = $selectedMonth isMinYear = $isMinYear  isMaxYear = $isMaxYear")
                // Passes the month's position in the full list, which is the zero-based Calendar
                // month that getDays expects.
                updateDays(selectedYear, months.indexOf(selectedMonth), selectedDay, isMinYear, isMaxYear)
            }
            yearWheel.setOnItemSelectedListener { index ->
                selectedYear = years[index]
                if (selectedYear == maxYear) {//Select the maximum year: 18 years old
                    // updateMonths must run first, because it may move selectedMonth to the first
                    // entry of the trimmed list, and the lookup below needs that new value.
                    updateMonths(selectedMonth, isMaxYear = true)
                    activeMonths = monthsUpToCurrent
                    val monthIndex = monthsUpToCurrent.indexOf(selectedMonth)
                    // Passing the trimmed-list index as the Calendar month works only because
                    // monthsUpToCurrent starts at January.
                    updateDays(years[index], monthIndex, selectedDay, isMaxYear = monthIndex == monthsUpToCurrent.lastIndex)
                } else if (selectedYear == minYear) {//Select the smallest year: 100 years old
                    updateMonths(selectedMonth, isMinYear = true)
                    activeMonths = monthsFromCurrent
                    val monthIndex = monthsFromCurrent.indexOf(selectedMonth)
                    // monthsFromCurrent starts at the current month, so the Calendar month comes
                    // from the full list and the trimmed index only decides the bound.
                    updateDays(years[index], months.indexOf(selectedMonth), selectedDay, isMinYear = monthIndex == 0)
                } else {
                    updateMonths(selectedMonth)
                    activeMonths = months
                    val monthIndex = months.indexOf(selectedMonth)
                    updateDays(years[index], monthIndex, selectedDay)
                }
            }
        }
    }

    fun getDays(year: Int, month: Int, isMinYear: Boolean = false, isMaxYear: Boolean = false): List<String> {
        FoundationFeature.getFeature().d(tag, "getDays :: year = $year  month = $month  isMinYear = $isMinYear  isMaxYear = $isMaxYear")

        val calendar: Calendar = Calendar.getInstance()
        // Start from the first day so that a shorter month doesn't roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        var daysInMonth: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        FoundationFeature.getFeature().d(tag, "getDays :: daysInMonth = $daysInMonth")

        // isMaxYear is checked first. If today is the 15th of a 30-day month, the maximum year
        // gives 01 to 15 and the minimum year gives 15 to 30.
        val range = when {
            isMaxYear -> (1..currentDay)
            isMinYear -> (currentDay..daysInMonth)
            else -> (1..daysInMonth)
        }
        // Days are two-digit strings, so a selected day such as "07" can still be found by indexOf
        // after the list is rebuilt.
        return range.map { String.format("%02d", it) }
    }

    fun refreshDayAdapter() {
        // The month the wheel first shows, with no bounds, so the first day list shows a full month.
        days = getDays(currentYear - defaultAge, months.indexOf(selectedMonth))
        dayAdapter = ListWheelAdapter(days)
    }

    fun rebuildMonthLists() {
        monthNames = ListWheelAdapter(months.map { it.displayName })
        for (index: Int in 0..currentMonth) {
            monthsUpToCurrent.add(months[index])
        }
        for (index: Int in currentMonth until months.size) {
            monthsFromCurrent.add(months[index])
        }
        monthNamesFromCurrent = ListWheelAdapter(monthsFromCurrent.map { it.displayName })
        monthNamesUpToCurrent = ListWheelAdapter(monthsUpToCurrent.map { it.displayName })
    }

    fun initYears() {
        this.maxYear = currentYear - 18
        this.minYear = currentYear - 100
        FoundationFeature.getFeature().d(tag, "initYear :: maxYear = $maxYear  minYear = $minYear")
        for (year: Int in minYear..maxYear) {
            years.add(year)
        }
    }

    fun showCurrentBirthday(year: String, month: String, day: String) {
        FoundationFeature.getFeature().d(tag, "showCurrentBirthday :: year = $year  month = $month  day = $day")
        binding?.apply {
            // A year that fails to parse or lies outside the range gives index -1, and
            // selectedYear then keeps its previous value.
            val yearIndex = years.indexOf(year.toIntOrNull() ?: 0)
            yearWheel.setCurrentItem(yearIndex)
            if (yearIndex >= 0) selectedYear = years[yearIndex]
            // An unrecognised month also leaves selectedMonth unchanged. The day is found only if
            // it is written in two-digit form; otherwise updateDays falls back to the first day.
            val monthPos = months.indexOf(Month.fromValue(month))
            if (monthPos >= 0) selectedMonth = months[monthPos]
            selectedDay = day
            val isMin = selectedYear == minYear
            val isMax = selectedYear == maxYear
            updateMonths(selectedMonth, isMinYear = isMin, isMaxYear = isMax)
            // Applies the same boundary rules as the year listener, so in a boundary year the
            // restored date is held within today's month and day.
            activeMonths = if (isMax) monthsUpToCurrent else if (isMin) monthsFromCurrent else months
            val activeIndex = activeMonths.indexOf(selectedMonth)
            updateDays(selectedYear, months.indexOf(selectedMonth), selectedDay,
                isMinYear = isMin && activeIndex == 0, isMaxYear = isMax && activeIndex == activeMonths.lastIndex)
        }
    }

    fun updateDays(year: Int, month: Int, day: String, isMinYear: Boolean = false, isMaxYear: Boolean = false) {
        binding?.let { it ->
            days = getDays(year, month, isMinYear, isMaxYear)
            // A day that is missing from the new list falls back to the first entry, not the
            // nearest one, so "31" becomes "01" when the month switches to February.
            var dayIndex = days.indexOf(day)
            it.dayWheel.setAdapter(ListWheelAdapter(days))
            if (dayIndex < 0) {
                dayIndex = 0
            }
            it.dayWheel.setCurrentItem(dayIndex)
            selectedDay = days[dayIndex]
        }
    }

    fun updateMonths(month: Month, isMinYear: Boolean = false, isMaxYear: Boolean = false) {
        binding?.let { it ->
            val adapter = when {
                isMinYear -> monthNamesFromCurrent
                isMaxYear -> monthNamesUpToCurrent
                else -> monthNames
            }
            it.monthWheel.setAdapter(adapter)
            val monthLst = when {
                isMinYear -> monthsFromCurrent
                isMaxYear -> monthsUpToCurrent
                else -> months
            }
            var monthIndex = monthLst.indexOf(month)
            // indexOf returns -1 for a month outside the trimmed list, which falls back to its
            // first entry. With currentMonth 3, October in the maximum year becomes January, and
            // February in the minimum year becomes April.
            if (monthIndex <= 0) monthIndex = 0
            it.monthWheel.setCurrentItem(monthIndex)
            selectedMonth = monthLst[monthIndex]
        }
    }

    /**
     * Reads the wheel positions rather than the selected fields. The month is returned as its
     * Month value and the day as the two-digit string, and with no binding every index is 0.
     */
    fun getSelectedDate(): Triple<String, String, String> {
        val yearIndex = binding?.yearWheel?.currentItem ?: 0
        val monthIndex = binding?.monthWheel?.currentItem ?: 0
        val dayIndex = binding?.dayWheel?.currentItem ?: 0

        val year = years[yearIndex].toString()
        val month = activeMonths[monthIndex].value.toString()
        val day = days[dayIndex]
        return Triple(year, month, day)
    }

    /**
     * Replaces the count of 9 that buildModel sets on all three wheels.
     */
    fun setItemsVisibleCount(visibleCount: Int) {
        binding?.apply {
            yearWheel.setItemsVisibleCount(visibleCount)
            monthWheel.setItemsVisibleCount(visibleCount)
            dayWheel.setItemsVisibleCount(visibleCount)
        }
    }
}
