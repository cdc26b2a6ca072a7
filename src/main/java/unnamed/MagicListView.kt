package unnamed

/** 自制魔法壁纸与制作记录接收所加载的魔法壁纸的视图，即 MagicDetailView */
typealias MagicListView = MagicDetailView
