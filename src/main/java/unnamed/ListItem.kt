package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** 多类型列表的条目 (BaseMultiItemQuickAdapter 按 itemType 取布局) */
interface ListItem : MultiItemEntity
