/*
 * Shows a bottom sheet that lists the active devices passed in the fragment arguments, with a
 * description row first, and tells the parent fragment manager on dismissal whether a device was
 * removed. onCreateDialog inflates the binding and sets up the recycler view. onStart then expands
 * the sheet, builds the list from the arguments and starts observing the view model's state.
 * onResume sizes the window, and onDestroyView stops observing. The deviceRemoved flag chooses the
 * result sent in onDismiss.
 */
package dk.soltanex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DeviceLimitObserver
import unnamed.DeviceStateHandler
import unnamed.Event
import unnamed.FragmentActiveDeviceListBinding
import yiuo.mobile.tv.R

class ActiveDevicesBottomSheetFragment() : BottomSheetDialogFragment() {
    val viewModel by viewModel<DeviceLimitViewModel>()

    val stateEvents = MutableLiveData<Event<DeviceLimitViewModel.DeviceLimitState>>()

    /**
     * The same instance is added in onStart and removed in onDestroyView, so the removal matches
     * the registration.
     */
    val stateObserver = DeviceLimitObserver<DeviceLimitViewModel.DeviceLimitState>(DeviceStateHandler(0, this))

    /**
     * Set in onCreateDialog. While it is null, onStart leaves the list unfilled.
     */
    var binding: FragmentActiveDeviceListBinding? = null

    /**
     * Left false, onDismiss reports Dismissed instead of DeviceRemoved.
     */
    var deviceRemoved = false

    override fun onStart() {
        super.onStart()

        (this.dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            // Opens the sheet fully expanded rather than at its collapsed height.
            BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        val arguments = this.arguments ?: throw IllegalStateException("Missing expected arguments")
        // The arguments are stored under the class name of ActiveDevicesFragmentArguments; a
        // missing bundle or key ends in IllegalStateException.
        val parcelable = arguments.getParcelable<Parcelable>(ActiveDevicesFragmentArguments::class.java.name)
            ?: throw IllegalStateException(
                "Arguments bundle does not contain screen arguments, key: " +
                    ActiveDevicesFragmentArguments::class.java.name
            )
        val args = parcelable as ActiveDevicesFragmentArguments

        // The description row always comes first, followed by one row per device in argument
        // order. For example, two devices, one primary, give three items: Description,
        // PrimaryDevice, Device.
        binding?.recyclerView?.let { recyclerView ->
            val items = listOf(DeviceListItem.Description(args.message)) + args.devices.map { device ->
                if (device.isPrimary) DeviceListItem.PrimaryDevice(
                    name = device.deviceName,
                    id = device.deviceId,
                    lastUsed = formatLastUsed(device.deviceLastTimeUsed)
                )
                else DeviceListItem.Device(
                    name = device.deviceName,
                    id = device.deviceId,
                    lastUsed = formatLastUsed(device.deviceLastTimeUsed)
                )
            }
            recyclerView.adapter = DeviceAdapter(
                items = ArrayList(items),
                listener = RemoveDeviceHandler(this)
            )
        }

        // Paired with the removal in onDestroyView(), so the observer is not left attached after the
        // view goes away.
        viewModel.state.observeForever(stateObserver)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val result = if (deviceRemoved) RemovalReason.DeviceRemoved else RemovalReason.Dismissed
        // The parent listens under "ActiveDevicesResult" and reads the reason string under
        // "result".
        parentFragmentManager.setFragmentResult("ActiveDevicesResult", bundleOf(
            "result" to result.reason,
        ))
    }

    override fun onResume() {
        super.onResume()
        // The width comes from the dimension when it is positive, otherwise MATCH_PARENT; a value
        // of 0 therefore gives full width. The height is always MATCH_PARENT.
        this.dialog?.window?.let { window ->
            window.setLayout(
                resources.getDimensionPixelSize(R.dimen.synopsis_bottom_sheet_width).takeIf { it > 0 }
                    ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObserver(stateObserver)
    }

    /**
     * Inflates the binding here, so it already exists when onStart() fills the recycler view.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds.
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog

        val inflater = LayoutInflater.from(dialog.context)
        // No parent is given here; the root becomes the dialog's content on the next line instead.
        val binding = FragmentActiveDeviceListBinding.inflate(
            inflater,
            null,
            false
        )
        dialog.setContentView(binding.root)

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        this.binding = binding
        return dialog
    }

    /**
     * Prefixes the localized title to the epoch-millisecond time, formatted in the default time
     * zone, for example "<title> 05 Mar 14:30".
     */
    fun formatLastUsed(lastUsed: Long): String {
        val res = getString(R.string.DeviceManagementLastUsedTitle)
        val lastUsedTime = DateTime().withMillis(lastUsed)
        val formatter = DateTimeFormat.forPattern("dd MMM HH:mm")
        val formattedDate = formatter.print(lastUsedTime)
        return "$res $formattedDate"
    }
}
