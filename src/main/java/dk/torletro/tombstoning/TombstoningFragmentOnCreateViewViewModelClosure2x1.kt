package dk.torletro.tombstoning

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TombstoningFragmentOnCreateViewViewModelClosure2x1(
    arity: Int,
    receiverObject: Any?,
    ownerClass: Class<*>,
    functionName: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity, receiverObject, ownerClass, functionName, signature, flags
), () -> Any? {
    override fun invoke(): Any? {
        (receiver as TombstoningFragment).apply {
            // Debug builds carry a ".debug" package suffix; strip it to get the store listing id.
            val apkLocation = requireContext().packageName.replace(".debug", "")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${apkLocation}"))
            // NEW_TASK lets the store open in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                requireContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app on the device can open the store listing.
            }
        }
        return Unit
    }
}
