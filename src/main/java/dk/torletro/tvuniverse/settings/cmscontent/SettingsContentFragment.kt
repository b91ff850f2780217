package dk.torletro.tvuniverse.settings.cmscontent

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import dk.soltanex.dialog.fragments.DialogLauncher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppLogger
import unnamed.EnvironmentHolder
import yiuo.mobile.tv.R
import yiuo.mobile.tv.databinding.FragmentSettingsContentBinding

/**
 * This screen loads a content page from a remote CMS service.
 * The retrieved content is rendered as HTML in this screen itself.
 *
 * Our own h2 and div tags are converted to a readable format.
 *
 */
class SettingsContentFragment : Fragment() {

    /**
     * Held only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSettingsContentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSettingsContentBinding.bind(inflater.inflate(R.layout.fragment_settings_content, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The args must be stored under the class name of SettingsContentScreenArgs; a missing
        // bundle or entry fails fast.
        val bundle = arguments ?: error("Missing expected arguments")
        val args = bundle.getParcelable<SettingsContentScreenArgs>(SettingsContentScreenArgs::class.java.name)
            ?: error("Arguments bundle does not contain screen arguments, key: " + SettingsContentScreenArgs::class.java.name)

        binding!!.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(EnvironmentHolder.serviceUrl("cms/"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        // The path is built from a fixed flavour and the content id, so the id forms part of the
        // file name.
        retrofit.create(SettingsContentPageService::class.java)
            .getSettingsPageContent("tvbrand", args.settingsContentId)
            .enqueue(object : Callback<SettingsContentPage> {
                // A response with an error status or no body leaves the content view unchanged, as
                // does a page whose content is empty.
                override fun onResponse(
                    call: Call<SettingsContentPage>,
                    response: Response<SettingsContentPage>
                ) {
                    // Rewrites headings: an empty h2 becomes a single break, others become bold
                    // enlarged text, and each closing div gets an extra break. For example
                    // "<h2>Hi</h2>" becomes "<div><br><b><big>Hi</big></b><br>".
                    val backendContent = response.body()?.content?.
                            replace("<h2></h2>","<br>")
                        ?.replace("<h2>","<div><br><b><big>")
                        ?.replace("</h2>","</big></b><br>")
                        ?.replace("</div>","</div><br>")
                    if (backendContent?.isEmpty() != false) return
                    // Runs when the request completes; nothing is shown if the view is gone, since
                    // the binding is cleared in onDestroyView.
                    binding?.contentView?.text = Html.fromHtml(backendContent,Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                }

                override fun onFailure(call: Call<SettingsContentPage>, t: Throwable) {
                    AppLogger.d(t)
                    // No dialog is shown if the fragment is no longer attached when the request
                    // fails.
                    val activity = this@SettingsContentFragment.activity ?: return
                    val title = activity.getString(R.string.ErrorUnknownTitle)
                    DialogLauncher.showErrorDialog(activity,
                        title) { activity.onBackPressed() }
                }
            })
    }


}
