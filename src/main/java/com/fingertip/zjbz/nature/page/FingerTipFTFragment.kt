package com.fingertip.zjbz.nature.page

import androidx.fragment.app.Fragment

/**
 * 指尖渠道的第二个页面。它所在的模块不在本工程里（路由取不到它的页面时才用这里），所以是空页面。
 */
class FingerTipFTFragment : Fragment()
