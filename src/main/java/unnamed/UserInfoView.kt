package unnamed

import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean

/** View of the user's info loaded by HomePresenter. */
interface UserInfoView : BaseView {
    fun showUserInfo(userInfo: UserInfoBean)
}
