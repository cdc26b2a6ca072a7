package unnamed

import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase

/** Saves a widget into "my widgets" and hands the stored record to the attached detail page to add it. */
class MyWidgetPresenter {
    private var view: WidgetDetailView? = null

    fun attachView(view: WidgetDetailView) {
        this.view = view
    }

    fun saveMyWidget(entity: WidgetEntity) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetEntity?>() {
            override fun doInBackground(): WidgetEntity? {
                val id = AppWidgetDatabase.getInstance().getConfigDao().insert(entity)
                return AppWidgetDatabase.getInstance().getConfigDao().findById(id.toInt())
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: WidgetEntity?) {
                result ?: return
                view?.onAddWidget(result)
            }
        })
    }
}
