package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Pauses a list's image loads while it flings, and resumes them when it slows or stops. */
object RecyclerViewHelper {
    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                val glide = Glide.with(rv.context)
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) glide.pauseRequests() else glide.resumeRequests()
            }
        })
    }

    fun bindRecyclerView(recyclerView: RecyclerView) = attach(recyclerView)
}
