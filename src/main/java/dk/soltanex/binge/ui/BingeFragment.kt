/*
 * Fragment that shows the next episode from its Koin-provided view model. onCreateView inflates a
 * data-bound layout and hands it the view model and the view's lifecycle. onViewCreated then finds
 * the next-episode text view and copies each nextEpisode value into it.
 */
package dk.soltanex.binge.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BingeFragmentBinding
import unnamed.BingeViewModel
import yiuo.mobile.tv.R

class BingeFragment : Fragment() {

    private val bingeViewModel: BingeViewModel by viewModel()
    private var textNextEpisode: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: BingeFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.binge_fragment, container, false)
        binding.viewModel = bingeViewModel
        // Lets LiveData expressions in the layout update while the view exists and stop once it is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val orientation = resources.configuration.orientation
        textNextEpisode = view.findViewById(R.id.tv_next_episode)
        // Using viewLifecycleOwner, not the fragment, removes this observer when the view is
        // destroyed, so a recreated view does not gain a duplicate observer.
        bingeViewModel.nextEpisode.observe(viewLifecycleOwner, Observer {
            textNextEpisode?.text = it.toString()
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
