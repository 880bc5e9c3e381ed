package loyaltyprogress

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivobex.R
import com.renrinex.base.models.loyalty.Progress

/**
 * The points card of the loyalty dashboard (a child of LoyaltyFragment): the current points, how far
 * they reach between the tier's start and end, and the next reward.
 */
class ProgressFragment : Fragment(R.layout.fragment_loyalty_progress) {

    /**
     * Set by the dashboard on each load; shown at once when the view exists, else when it is created.
     */
    var progress: Progress? = null
        set(value) {
            field = value
            view?.let { render(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        render(view)
    }

    private fun render(view: View) {
        val progress = progress ?: return
        val points = progress.currentStatus?.points ?: 0
        val start = progress.pointsStart ?: 0
        val end = progress.pointsEnd ?: points
        view.findViewById<TextView>(R.id.loyaltyPointsText).text = getString(R.string.loyalty_points_format, points)
        view.findViewById<ProgressBar>(R.id.loyaltyPointsBar).apply {
            max = (end - start).coerceAtLeast(0)
            this.progress = (points - start).coerceIn(0, max)
        }
        view.findViewById<TextView>(R.id.loyaltyNextRewardText).text =
            progress.pointsNextReward?.let { getString(R.string.loyalty_next_reward_format, it) }
    }

    companion object {
        fun create(): ProgressFragment = ProgressFragment()
    }
}
