/*
 * Holds route path constants grouped by module; each path is the module's prefix followed by a
 * screen or helper name.
 */
package unnamed

object RouterPaths {

    object NaturePaths {
        private const val naturePrefix = "/nature/"
        /**
         * For example, this resolves to /nature/VipActivity.
         */
        const val vipActivityPath = "${naturePrefix}VipActivity"
        const val homeFragmentPath = "${naturePrefix}NatureHomeFragment"
        const val interactFragmentPath = "${naturePrefix}NatureInteractFragment"
        const val avatarFragmentPath = "${naturePrefix}NatureAvatarFragment"
        const val mineFragmentPath = "${naturePrefix}NatureMineFragment"
    }

    object AppPaths {
        private const val appPrefix = "/app/"
        /**
         * Same pattern: /app/NatureDetailAdapterHelper.
         */
        const val natureDetailAdapterHelperPath = "${appPrefix}NatureDetailAdapterHelper"
        const val natureTabHelperPath = "${appPrefix}NatureTabHelper"
    }
}
