/*
 * Shows a mixed RecyclerView list of a primary device, removable devices and description text.
 * getItemViewType maps each DeviceListItem subtype to a number, onCreateViewHolder inflates the
 * layout for that number, and onBindViewHolder casts the holder back by the item's subtype, so the
 * two mappings must agree. Remove taps are passed to the listener with the device's id and name.
 */
package dk.soltanex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import yiuo.mobile.tv.R

/**
 * Simple adapter class for device listing page
 */
class DeviceAdapter(
  private val items: ArrayList<DeviceListItem>,
  private val listener: RemoveDeviceHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = items.size

  /**
   * PrimaryDevice maps to 2, Device to 1 and Description to 0. The when covers every subtype of
   * the sealed class, so it needs no else branch.
   */
  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is DeviceListItem.PrimaryDevice -> 2
    is DeviceListItem.Device -> 1
    is DeviceListItem.Description -> 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each cast relies on RecyclerView handing over a holder created for this position's view
    // type; a mismatch throws ClassCastException.
    when (val item: DeviceListItem = items[position]) {
      is DeviceListItem.PrimaryDevice -> {
        val h = holder as PrimaryDeviceViewHolder
        h.deviceName.text = item.name
        h.lastTime.text = item.lastUsed
      }
      is DeviceListItem.Device -> {
        val h = holder as DeviceViewHolder
        h.deviceName.text = item.name
        h.lastTime.text = item.lastUsed
        // The click listener is replaced on every bind, so a recycled holder calls back only for
        // the item it currently shows.
        h.removeButton.setOnClickListener {
          listener.invoke(item.id, item.name)
        }
      }
      is DeviceListItem.Description -> {
        val h = holder as DescriptionViewHolder
        h.descriptionText.text = item.text
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      2 -> {
        val view = inflater.inflate(R.layout.primary_device, parent, false)
        PrimaryDeviceViewHolder(view)
      }
      0 -> {
        val view = inflater.inflate(R.layout.item_description, parent, false)
        DescriptionViewHolder(view)
      }
      else -> {
        val view = inflater.inflate(R.layout.item_device, parent, false)
        DeviceViewHolder(view)
      }
    }
  }

  class PrimaryDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val deviceName: TextView = view.findViewById(R.id.device)
    val lastTime: TextView = view.findViewById(R.id.lastTime)
  }

  class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val deviceName: TextView = view.findViewById(R.id.device)
    val lastTime: TextView = view.findViewById(R.id.lastTime)
    val removeButton: ImageView = view.findViewById(R.id.remove)
    val loadingIndicator: ProgressBar = view.findViewById(R.id.loading)
  }

  class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val descriptionText: TextView = view.findViewById(R.id.description)
  }
}
