package dk.soltanex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BindingInflater
import unnamed.BundleFactory
import unnamed.DeviceLimitObserver
import unnamed.DeviceStateHandler
import unnamed.FragmentActiveDeviceListBinding
import unnamed.SingleLiveEvent
import unnamed.Stream
import yiuo.mobile.tv.R

/**
 * Bottom sheet listing the active devices; when dismissed it reports whether a device was removed
 * or the sheet was just dismissed.
 */
class ActiveDevicesBottomSheetFragment() : BottomSheetDialogFragment() {
    val viewModel by viewModel<DeviceLimitViewModel>()

    val stateEvents = SingleLiveEvent<Stream<DeviceLimitViewModel.DeviceLimitState>>()

    val stateObserver = DeviceLimitObserver<DeviceLimitViewModel.DeviceLimitState>(DeviceStateHandler(0, this))

    var binding: FragmentActiveDeviceListBinding? = null

    var deviceRemoved = false

    /**
     * Expands the sheet, builds the list from the arguments and starts observing the device state.
     */
    override fun S() {
        super.S()

        (this.l0 as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            // Opens the sheet fully expanded rather than at its peek height.
            BottomSheetBehavior.x(it).B(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Missing arguments or a missing screen-arguments entry fail fast with
        // IllegalStateException.
        val arguments = this.g_3 ?: throw IllegalStateException("Missing expected arguments")
        val parcelable = arguments.getParcelable<Parcelable>(ActiveDevicesFragmentArguments::class.java.name)
            ?: throw IllegalStateException(
                "Arguments bundle does not contain screen arguments, key: " +
                    ActiveDevicesFragmentArguments::class.java.name
            )
        val args = parcelable as ActiveDevicesFragmentArguments

        // The description row is always first, followed by one row per device in argument order.
        binding?.recyclerView?.let { recyclerView ->
            val items = listOf(DeviceListItem.Description2(args.message)) + args.devices.map { device ->
                if (device.isPrimary) DeviceListItem.PrimaryDevice(
                    deviceName = device.deviceName,
                    deviceId = device.deviceId,
                    lastUsed = formatLastUsed(device.deviceLastTimeUsed)
                )
                else DeviceListItem.Device2(
                    deviceName = device.deviceName,
                    deviceId = device.deviceId,
                    lastUsed = formatLastUsed(device.deviceLastTimeUsed)
                )
            }
            recyclerView.adapter = DeviceAdapter(
                items = items,
                onRemoveDeviceRequestedListener = RemoveDeviceHandler(this)
            )
        }

        // Paired with the removal in I(), so the observer is not left attached after the view goes
        // away.
        viewModel.devicesState.addObserver(stateObserver)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The result is published under "ActiveDevicesResult" on every dismissal, so listeners
        // also learn of a plain dismiss.
        val result = if (deviceRemoved) RemovalReason.DeviceRemoved else RemovalReason.Dismissed
        t().Z(BundleFactory.create(
            "result" to result.value,
        ), "ActiveDevicesResult")
    }

    override fun Q() {
        F = true
        this.l0?.window?.let { window ->
            window.setLayout(
                u().getDimensionPixelSize(R.dimen.synopsis_bottom_sheet_width).takeIf { it > 0 }
                    ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun I() {
        F = true
        viewModel.devicesState.removeObserver(stateObserver)
    }

    /**
     * Inflates the binding here, so it already exists when S() fills the recycler view.
     */
    override fun l0(bundle: Bundle?): Dialog {
        val dialog = super.l0(bundle) as BottomSheetDialog

        val inflater = LayoutInflater.from(dialog.context)
        val binding = BindingInflater.inflate(
            inflater,
            R.layout.fragment_active_device_list,
            null,
            false,
            null
        ) as FragmentActiveDeviceListBinding
        dialog.setContentView(binding.e_3)

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        a0()
        recyclerView.layoutManager = LinearLayoutManager(1)

        this.binding = binding
        return dialog
    }

    /**
     * Prefixes the localized title, e.g. "<title> 05 Mar 14:30", using the default time zone.
     */
    fun formatLastUsed(lastUsed: Long): String {
        val res = v(R.string.DeviceManagementLastUsedTitle)
        val lastUsedTime = DateTime().u(lastUsed)
        val formatter = org.joda.time.format.a.a("dd MMM HH:mm")
        val formattedDate = formatter.b(lastUsedTime)
        return "$res $formattedDate"
    }
}
