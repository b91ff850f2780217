/*
 * Shows one day of the TV guide as vertical pager pages with a date label and a horizontal date
 * picker. The day lives in the calendar field: loadTvDay asks the view model for that day's
 * timeslots, and the first non-empty list makes populateMenu split the day into pages and pick the
 * one to select. Choosing a date arrives as a setTime event from EpgPresenter through
 * EpgEventReceiver, which relabels, rebuilds and reloads. Presenters and receivers start in
 * onResume and stop in onPause, and epgPresenter is created in onCreateContentView, which must run
 * before onResume dereferences it. While attached with auto-rotate on, the screen orientation is
 * locked.
 */
package dk.torletro.tvuniverse.epg

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import dk.soltanex.channels.domain.UserChannelsRepository
import dk.soltanex.epg.models.TimeSlotEntry
import dk.torletro.base.presenter.PresenterReceiver
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.tvuniverse.epg.VerticalSlidingMenuItem.TimeslotType
import dk.torletro.tvuniverse.epg.model.EPGCalendar
import dk.torletro.tvuniverse.epg.view.DatePickerView
import dk.torletro.tvuniverse.epg.view.EpgPresenter

import java.io.Serializable
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import org.koin.java.KoinJavaComponent

import unnamed.CalendarFactory
import unnamed.FragmentClickListener
import unnamed.FragmentMarker
import unnamed.FragmentRunnable
import unnamed.ImageLoaderFactory
import unnamed.ScrollToViewRunnable
import unnamed.ToolbarFragment
import unnamed.UserInfoRepository
import androidx.lifecycle.Observer
import unnamed.VerticalEpgAdapter
import unnamed.VerticalEpgViewModelFactory

import yiuo.mobile.tv.R

@Suppress("DEPRECATION")
@FragmentMarker
class VerticalEpgFragment : ToolbarFragment() {
  /**
   * Created only once in onCreateContentView and kept across view recreation; onPause and onResume
   * assert it is non-null, so they rely on the view having been created first.
   */
  private var epgPresenter: EpgPresenter? = null
  lateinit var pager: VerticalViewPagerWithHeaderMenu
  private lateinit var contentView: View
  private lateinit var channelLogos: View
  /**
   * Null until the first populateMenu after a view is built; onDestroyView clears it so a
   * recreated view gets a fresh adapter attached to its new pager.
   */
  private var menuAdapter: VerticalEpgAdapter? = null
  private lateinit var calendar: EPGCalendar
  lateinit var channelsPresenter: VerticalChannelsPresenter
  private lateinit var viewModel: VerticalEpgViewModel
  /**
   * Page to select, reset to 0 on each populateMenu and then set from the now-and-next page on
   * today, the page covering the calendar time on other days, or the pager's current page when an
   * adapter already exists.
   */
  var selectedIndex = 0
  // When the guide last loaded a day; pages older than three hours build their lists afresh.
  @JvmField var lastRefreshTime: Long = 0
  private lateinit var progressBar: ProgressBar
  private val epgReceiver = EpgEventReceiver()
  private val channelReceiver = ChannelEventReceiver()
  /**
   * Elapsed-realtime stamp from the last onPause, carried through saved state under "pausedTime".
   */
  private var pausedTime: Long = 0
  private lateinit var dateTextView: TextView
  private val userRepository: Lazy<UserInfoRepository> = KoinJavaComponent.inject(UserInfoRepository::class.java)
  private val channelRepository: Lazy<UserChannelsRepository> = KoinJavaComponent.inject(UserChannelsRepository::class.java)

  private lateinit var datePicker: DatePickerView
  lateinit var datePickerScrollView: HorizontalScrollView

  /**
   * Runs after a layout pass to scroll the date picker so today's cell is visible, then
   * unregisters itself so it fires only once per registration.
   */
  private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      datePicker.getTodayView()?.let { todayView ->
        datePickerScrollView.post(ScrollToViewRunnable(this@VerticalEpgFragment, todayView))
      }

      pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
  }

  // Builds the menu once the first non-empty timeslot list has arrived
  private val timeslotsObserver = object : Observer<List<TimeSlotEntry>> {
    override fun onChanged(slots: List<TimeSlotEntry>) {
      if (slots.isNotEmpty()) {
        // Removing itself first means the menu is built once per loadTvDay; each new day re-adds
        // the observer.
        viewModel.timeslots.removeObserver(this)
        populateMenu(calendar.timeInMillis)
        // Sent after the pages exist so the channels presenter can size its cells for them.
        ImageLoaderFactory.fireEvent(requireActivity(), VerticalChannelsPresenter::class.java, VerticalChannelsPresenter.Event.setCellHeights, null)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // With auto-rotate on, the screen is locked to the orientation it currently has
    requireActivity().apply {
      // The system setting is 1 when auto-rotate is on; 0 is used if the setting is missing.
      var setting = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
      var result = setting == 1

      if (result) {
        val orientation = resources.configuration.orientation
        val rotation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        // Maps the current orientation and display rotation to a fixed orientation, e.g. portrait
        // at ROTATION_180 gives REVERSE_PORTRAIT and landscape at ROTATION_270 gives
        // REVERSE_LANDSCAPE, so the screen stops turning while the guide is shown.
        requestedOrientation = when (orientation) {
          Configuration.ORIENTATION_PORTRAIT -> {
            if (!(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270)) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
          }
          Configuration.ORIENTATION_LANDSCAPE -> {
            if (!(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
          }
          else -> orientation
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Starts at now; a saved non-zero "currentDate" brings back the day that was shown before
    // recreation.
    calendar = EPGCalendar.now()
    channelsPresenter = VerticalChannelsPresenter(requireActivity(), VerticalChannelsPresenter.Event::class.java, savedInstanceState)
    if (savedInstanceState != null) {
      pausedTime = savedInstanceState.getLong("pausedTime")
      val currentDate = savedInstanceState.getLong("currentDate")
      if (currentDate != 0L) {
        calendar.timeInMillis = currentDate
      }
    }
    val factory = VerticalEpgViewModelFactory()
    factory.channelsRepository = channelRepository.value
    factory.userRepository = userRepository.value
    // The repositories must be set on the factory before this call; ViewModelProvider only uses
    // the factory when no view model is stored for this fragment yet.
    viewModel = ViewModelProvider(this, factory).get(VerticalEpgViewModel::class.java)
  }

  override fun onDestroy() {
    super.onDestroy()
    channelsPresenter?.stop()
    epgPresenter?.stop()
  }

  override fun onDetach() {
    super.onDetach()
    // Releases the orientation lock set on attach
    requireActivity().let {
      val setting = Settings.System.getInt(it.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
      val result = setting == 1

      if (result) {
        it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
      }
    }
  }

  override fun onPause() {
    super.onPause()
    pausedTime = SystemClock.elapsedRealtime()
    channelsPresenter.stop()
    epgPresenter!!.stop()
    // Paired with the registrations in onResume, so events are only handled while the fragment is
    // resumed.
    ImageLoaderFactory.unregisterReceiver(requireActivity(), epgReceiver)
    ImageLoaderFactory.unregisterReceiver(requireActivity(), channelReceiver)
  }

  override fun onResume() {
    super.onResume()
    channelsPresenter.start()
    epgPresenter!!.start()
    // Only datePickerClick, setTime and hideProgress are subscribed here; EpgEventReceiver acts on
    // setTime and hideProgress and ignores the rest.
    ImageLoaderFactory.registerReceiver(requireActivity(), EpgPresenter::class.java, epgReceiver, EpgPresenter.Event.datePickerClick, EpgPresenter.Event.setTime,
        EpgPresenter.Event.hideProgress)
    ImageLoaderFactory.registerReceiver(requireActivity(), VerticalChannelsPresenter::class.java, channelReceiver, VerticalChannelsPresenter.Event.blockTouchEvents)

    // Scrolls the date picker back to today on every resume, not just after the first layout.
    datePicker.getTodayView()?.let { todayView ->
      datePickerScrollView.post(ScrollToViewRunnable(this, todayView))
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putLong("pausedTime", pausedTime)
    // Saved in milliseconds so onCreate can restore the same day.
    outState.putLong("currentDate", calendar.timeInMillis)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    menuAdapter = null
  }

  override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Guarded so a recreated view reuses the presenter built for the first view.
    if (epgPresenter == null) {
      epgPresenter = EpgPresenter(requireActivity(), savedInstanceState)
    }
    val view = inflater.inflate(R.layout.vertical_epg, container, false)
    val title = resources.getString(R.string.GlobalActionTvGuide)
    titleView?.text = title

    datePicker = view.findViewById(R.id.datePicker)
    // Marks the calendar's day of month in the picker.
    datePicker.setNewDay(calendar.get(Calendar.DAY_OF_MONTH))

    datePickerScrollView = view.findViewById(R.id.datePickerScrollView)
    channelLogos = view.findViewById(R.id.channel_logos)

    // Looked up in baseView, not in the inflated content view.
    dateTextView = baseView.findViewById(R.id.dateTextView)

    // Inside the main navigation the fragment's own header is hidden
    with(requireActivity().supportFragmentManager) {
      fragments.forEach { fragment ->
        if (fragment is MainNavigationFragment) {
          baseView.findViewById<View>(R.id.toolbar).visibility = View.GONE
          baseView.findViewById<View>(R.id.headlineContainer).visibility = View.GONE
          baseView.findViewById<View>(R.id.channelLogo).visibility = View.GONE
        }
      }
    }

    dateTextView.setOnClickListener(FragmentClickListener(1, this))

    dateTextView.text = formatDateLabel(EPGCalendar.isSameDayAsToday(calendar), calendar)

    progressBar = view.findViewById(R.id.progress_bar)
    pager = view.findViewById(R.id.page)
    // Pager content that stays invisible while a day is loading.
    contentView = pager.findViewById(R.id.viewContent)
    // Needs progressBar, channelLogos and contentView, so it must follow their lookups.
    loadTvDay()

    datePickerScrollView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    return view
  }

  // Splits the day from 06:00 into timeslots; on today the slot holding the
  // current hour is split into before, now-and-next and after
  fun populateMenu(timeInMillis: Long) {
    // This local calendar shadows the field and is only read when choosing the selected page on a
    // day that is not today.
    val calendar = EPGCalendar.now()
    calendar.timeInMillis = timeInMillis
    selectedIndex = 0
    val isToday = EPGCalendar.isSameDayAsToday(calendar)
    val pageSizes = VerticalViewPagerWithHeaderMenu.pageSizes
    val calendarStart = EPGCalendar.now()
    calendarStart.timeInMillis = timeInMillis

    val nowCal = EPGCalendar.now()
    val nowHour = nowCal.get(Calendar.HOUR_OF_DAY)

    val itemsList = ArrayList<VerticalSlidingMenuItem>()

    // First slot starts at 06:00 on the requested day; day of year and year come from
    // calendarStart.
    var fromCalendar = CalendarFactory.create()
    fromCalendar.set(Calendar.MILLISECOND, 0)
    fromCalendar.set(Calendar.SECOND, 0)
    fromCalendar.set(Calendar.MINUTE, 0)
    fromCalendar.set(Calendar.HOUR_OF_DAY, 6)
    fromCalendar.set(Calendar.DAY_OF_YEAR, calendarStart.get(Calendar.DAY_OF_YEAR))
    fromCalendar.set(Calendar.YEAR, calendarStart.get(Calendar.YEAR))

    var toCalendar = fromCalendar.clone() as Calendar
    var i = 0
    var pageCountIndex = 0
    // Twelve slots are walked, so pageSizes must have at least twelve entries; the i+1 < 12 check
    // keeps the extension step inside that range.
    val size = 12

    while (i < size) {
      val sizeHours = pageSizes[i]

      toCalendar.add(Calendar.HOUR_OF_DAY, sizeHours)
      val fromHour = fromCalendar.get(Calendar.HOUR_OF_DAY)
      val toHour = toCalendar.get(Calendar.HOUR_OF_DAY)

      // Applies only when the requested day is today. The first clause covers a slot that wraps
      // past midnight, e.g. 22 to 2 holds now if the hour is 22 or later or below 2; the second
      // covers a plain slot such as 18 to 21 holding 18, 19 or 20.
      if (EPGCalendar.isSameDayAsToday(calendarStart) && (toHour < fromHour && (nowHour < toHour || nowHour >= fromHour) || fromHour <= nowHour && nowHour < toHour)) {

        // Less than an hour into the slot: merge with the previous slot
        if (nowCal.timeInMillis - fromCalendar.timeInMillis < 3600000) {
          // The first slot has no earlier page to merge into, so it is split as it is.
          if (i > 0) {
            itemsList.removeAt(itemsList.size - 1)
            // Keeps page indexes contiguous after the removal.
            pageCountIndex--
            fromCalendar.add(Calendar.HOUR_OF_DAY, pageSizes[i - 1] * -1)
          }
        }
        // The same nowCal instance is passed to all three pages of the split.
        itemsList.add(VerticalSlidingMenuItem(fromCalendar, nowCal, TimeslotType.BEFORE_NOW_AND_NEXT, pageCountIndex++))

        itemsList.add(VerticalSlidingMenuItem(nowCal, nowCal, TimeslotType.NOW_AND_NEXT, pageCountIndex++))

        // Less than an hour left in the slot: extend it with the next one
        if (toCalendar.timeInMillis - nowCal.timeInMillis < 3600000) {
          if (i+1 < 12) {
            // Together with the loop's own increment this skips the absorbed slot.
            i++
            toCalendar.add(Calendar.HOUR_OF_DAY, pageSizes[i])
          }
        }

        itemsList.add(VerticalSlidingMenuItem(nowCal, toCalendar, TimeslotType.AFTER_NOW_AND_NEXT, pageCountIndex++))
      } else {
        itemsList.add(VerticalSlidingMenuItem(fromCalendar, toCalendar, TimeslotType.REGULAR, pageCountIndex++))
      }

      // Cloned so the next slot's start does not move when toCalendar is advanced.
      fromCalendar = toCalendar.clone() as Calendar
      i++
    }

    if (menuAdapter == null) {
      val adapter = VerticalEpgAdapter(childFragmentManager)
      adapter.context = requireContext()
      menuAdapter = adapter
      pager.setPagerAdapter(adapter)
      // On today the first now-and-next page wins; on other days a page matches when its range
      // strictly contains the calendar time or its end equals it, and the last match wins since
      // there is no break.
      for (menuItem in itemsList) {
        if (isToday) {
          if (menuItem.isNowAndNext) {
            selectedIndex = menuItem.pageIndex
            break
          }
        } else if ((calendar.after(menuItem.fromCalendar) && calendar.before(menuItem.toCalendar)) || calendar == menuItem.toCalendar) {
          selectedIndex = menuItem.pageIndex
        }
      }
    } else {
      // With an existing adapter the pager keeps the page the user is on.
      selectedIndex = pager.selectedViewPagerIndex
    }
    menuAdapter?.items = itemsList
    menuAdapter?.notifyDataSetChanged()

    Handler().postDelayed(FragmentRunnable(3, this), 2000)
  }

  fun loadTvDay() {
    setLoadingVisibility(View.VISIBLE)
    // Wall-clock time, compared against the three-hour rule on lastRefreshTime.
    lastRefreshTime = System.currentTimeMillis()

    viewModel.fetchTvDay(viewLifecycleOwner, calendar.time)
    // Observation starts after the fetch request; the observer stays attached until a non-empty
    // list arrives.
    viewModel.timeslots.observe(viewLifecycleOwner, timeslotsObserver)
  }

  /**
   * Only VISIBLE and GONE are accepted; any other value, INVISIBLE included, throws. While
   * loading, logos and content are INVISIBLE so they keep their layout space.
   */
  fun setLoadingVisibility(visibility: Int) {
    when (visibility) {
      View.VISIBLE -> {
        progressBar.visibility = View.VISIBLE
        channelLogos.visibility = View.INVISIBLE
        contentView.visibility = View.INVISIBLE
      }
      View.GONE -> {
        progressBar.visibility = View.GONE
        channelLogos.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
      }
      else -> throw IllegalArgumentException("Unsupported visibility")
    }
  }

  /**
   * Danish names: a Tuesday 5 March not today gives "tirsdag - 5. marts"; today uses the
   * DateUtilToday string in place of the weekday. Calendar.MONTH runs 0–11 and DAY_OF_WEEK 1–7,
   * matching the months and weekdays arrays.
   */
  private fun formatDateLabel(today: Boolean, calendar: Calendar): String {
    val loc = Locale("da")
    val dateText: String?
    val monthsFormatSymbols = DateFormatSymbols(loc).months
    var month = monthsFormatSymbols[calendar[Calendar.MONTH]]
    if (today) {
      dateText = getString(R.string.DateUtilToday)
    } else {
      val weekdaysFormatSymbols = DateFormatSymbols(loc).weekdays
      dateText = weekdaysFormatSymbols[calendar[Calendar.DAY_OF_WEEK]]
    }
    return String.format("%s - %d. %s", dateText, calendar[Calendar.DAY_OF_MONTH], month.lowercase())
  }

  private inner class EpgEventReceiver : PresenterReceiver<EpgPresenter.Event>(EpgPresenter.Event::class.java) {
    override fun onEvent(event: EpgPresenter.Event?, data: Serializable?) {
      // Events can arrive after detach, when requireActivity and the views could not be used.
      if (!isAdded) {
        Log.e("VerticalEpgFragment", "Fragment have not been added yet, or have been detached")
        return
      }

      when (event) {
        EpgPresenter.Event.setTime -> {
          if (data != null) {
            // Payload is in seconds, e.g. 86400 becomes 86400000 ms; null resets the calendar to
            // 0.
            calendar.timeInMillis = data as Long * 1000
          } else {
            calendar.timeInMillis = 0
          }
          if (EPGCalendar.isSameDayAsToday(calendar)) {
            dateTextView.text = formatDateLabel(true, calendar)
          } else {
            dateTextView.text = formatDateLabel(false, calendar)
          }
          // The menu is rebuilt for the new day at once, then loading is shown and the day
          // fetched; the timeslots observer calls populateMenu again when data arrives.
          populateMenu(calendar.timeInMillis)
          setLoadingVisibility(View.VISIBLE)
          // Hides the date picker with a slide-out once a date is chosen.
          if (datePickerScrollView.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_out_bottom)
            datePickerScrollView.startAnimation(animation)
            datePickerScrollView.visibility = View.INVISIBLE
          }
          loadTvDay()
        }
        EpgPresenter.Event.hideProgress -> {
          setLoadingVisibility(View.GONE)
        }
        else -> {
        }
      }
    }
  }

  private inner class ChannelEventReceiver : PresenterReceiver<VerticalChannelsPresenter.Event>(VerticalChannelsPresenter.Event::class.java) {
    override fun onEvent(event: VerticalChannelsPresenter.Event?, data: Serializable?) {
      when (event) {
        VerticalChannelsPresenter.Event.blockTouchEvents -> {
          // Data is cast to Boolean, so a null or non-Boolean payload throws.
          pager.blockTouchEvents = data as Boolean
        }
        else -> {
          // Any other channels event is only logged.
          println("VerticalEpgFragment - setCellHeights event")
          Log.e("VerticalEpgFragment", "Unsupported event: ${event?.name}")
        }
      }
    }
  }

}
